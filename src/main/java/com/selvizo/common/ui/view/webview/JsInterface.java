package com.selvizo.common.ui.view.webview;

import android.app.Activity;
import android.content.Intent;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.selvizo.common.utils.PrintlabelUtil;

import org.json.JSONObject;

/**
 * The bridge the web pages call as window.android: label printing, and handing a chosen resource
 * back to the screen that opened the page for a result. Pages call in on a binder thread, so each
 * call moves to the main thread.
 */
public class JsInterface {
    public static final String NAME = "android";

    private final Activity activity;
    private final WebView webView;

    public JsInterface(Activity activity, WebView webView) {
        this.activity = activity;
        this.webView = webView;
    }

    /**
     * Prints a label: type is one of PrintlabelUtil's printer types, labelXml the label in that
     * printer's form. Results come back through callbackPrint.
     */
    @JavascriptInterface
    public void printLabel(int type, String labelXml) {
        activity.runOnUiThread(() -> new PrintlabelUtil(activity, this, type, labelXml).print());
    }

    /**
     * Hands the printer's results (a JSON array as text) to the page's callbackPrint function.
     */
    public void callbackPrint(String jsonArray) {
        webView.post(() -> webView.evaluateJavascript("callbackPrint(" + JSONObject.quote(jsonArray) + ")", null));
    }

    /**
     * The resource the user chose on a page opened for a result; the opener reads resId, resTypeId
     * and resName.
     */
    @JavascriptInterface
    public void selectRes(String resId, String resTypeId, String resName) {
        activity.runOnUiThread(() -> {
            Intent data = new Intent();
            data.putExtra("resId", resId);
            data.putExtra("resTypeId", resTypeId);
            data.putExtra("resName", resName);
            activity.setResult(Activity.RESULT_OK, data);
            activity.finish();
        });
    }

    /**
     * Closes the page, e.g. after it saved a record; the opener refreshes on the result.
     */
    @JavascriptInterface
    public void closePage() {
        activity.runOnUiThread(activity::finish);
    }
}
