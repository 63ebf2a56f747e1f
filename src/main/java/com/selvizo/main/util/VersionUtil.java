/*
 * Checks for an app update. checkVersion posts the app id with the stored token to the version
 * service, parses the JSON answer and compares its versionCode with the installed one. When the
 * server's code is greater and the activity is still open, showUpdate offers a dialog whose
 * confirm button opens the download link. The listener is then told whether a newer version
 * exists.
 */
package com.selvizo.main.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.selvizo.common.R;
import com.selvizo.common.config.CommonConfig;
import com.selvizo.common.config.HttpResponseCode;
import com.selvizo.common.config.SPConfig;
import com.selvizo.common.config.UrlConstant;
import com.selvizo.common.http.okhttp.OkHttpUtil;
import com.selvizo.common.ui.base.dialog.BaseDialog;
import com.selvizo.common.ui.base.dialog.LoadingDialog;
import com.selvizo.common.ui.base.dialog.MessageDialog;
import com.selvizo.common.utils.SpUtils;
import com.selvizo.common.utils.ToastUtil;
import com.selvizo.common.utils.Utils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.FormBody;

/**
 * Asks the version service for the app's latest version and offers its download when it is newer
 * than the installed one.
 */
public class VersionUtil {

    public interface CheckListener {
        /**
         * success is true when a newer version was found (and offered), false when this one is the
         * latest. A failed request reports nothing.
         */
        void onResult(boolean success);
    }

    /**
     * Only the path of URL_POO_HOST is kept. Its scheme and host are replaced by the current
     * domain from UrlConstant.
     */
    public static void checkVersion(Activity activity, boolean showLoading, CheckListener listener) {
        // the version service's path, on the server the app talks to
        String url = UrlConstant.getDomainName() + Uri.parse(UrlConstant.URL_POO_HOST).getPath();
        Map<String, String> headers = new HashMap<>();
        // The token read from SpUtils is sent as the Authorization header.
        headers.put("Authorization", SpUtils.decodeString(SPConfig.TOKEN));
        FormBody body = new FormBody.Builder().add("appId", CommonConfig.PACKAGE_ID).build();
        if (showLoading) {
            LoadingDialog.show(activity);
        }
        OkHttpUtil.post(url, headers, body, new OkHttpUtil.HttpListener() {
            @Override
            public void requestFinish(String reponse) {
                // The loading dialog is closed on every outcome, whether or not it was shown.
                LoadingDialog.close();
                JsonObject answer;
                // Malformed or non-object text makes Gson throw. That case is reported as a system
                // error and the listener is not called.
                try {
                    answer = JsonParser.parseString(reponse).getAsJsonObject();
                } catch (RuntimeException e) {
                    ToastUtil.show(R.string.sys_err);
                    return;
                }
                // Any code other than RESPONSE_OK shows the server's msg and also skips the
                // listener.
                if (answer.get("code").getAsInt() != HttpResponseCode.RESPONSE_OK.getCode()) {
                    ToastUtil.show(answer.get("msg").getAsString());
                    return;
                }
                JsonObject version = answer.getAsJsonObject("data");
                // The comparison is strictly greater: server 12 against installed 11 is newer, but
                // 11 against 11 is not.
                boolean newer = version.get("versionCode").getAsInt() > Utils.getVersionCode();
                // The dialog is skipped for a finishing activity, yet the listener below still
                // reports true.
                if (newer && !activity.isFinishing()) {
                    showUpdate(activity, version);
                }
                listener.onResult(newer);
            }

            @Override
            public void requestError(Exception e) {
                LoadingDialog.close();
                ToastUtil.show(R.string.sys_err);
            }
        });
    }

    private static void showUpdate(Activity activity, JsonObject version) {
        new MessageDialog.Builder(activity)
                .setTitle("发现新版本 v" + version.get("versionName").getAsString())
                .setMessage(version.get("content").getAsString())
                .setConfirm("立即更新")
                .setCancel("以后再说")
                .setListener(new MessageDialog.OnListener() {
                    @Override
                    public void onConfirm(BaseDialog dialog) {
                        // Opens downloadUrl in whatever app handles ACTION_VIEW for that link.
                        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(version.get("downloadUrl").getAsString())));
                    }
                })
                .show();
    }
}
