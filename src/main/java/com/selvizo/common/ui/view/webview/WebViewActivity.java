package com.selvizo.common.ui.view.webview;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.selvizo.common.R;
import com.selvizo.common.config.UrlConstant;
import com.selvizo.common.router.ActivityJumper;
import com.selvizo.common.router.RouterPath;
import com.selvizo.common.ui.base.activity.BaseActivity;
import com.selvizo.common.ui.base.view.IBasePresenter;
import com.selvizo.common.utils.PrintlabelUtil;

/**
 * The web page container: loads url, with the title bar only when showTitleBar is set (its title is
 * titleStr, else the page's own title). The app's own pages reach the app through JsInterface.
 */
@Route(path = RouterPath.Common.webview)
public class WebViewActivity extends BaseActivity {
    @Autowired
    String url;
    @Autowired
    boolean showTitleBar;
    @Autowired
    String titleStr;

    WebView mWebView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_common_webview;
    }

    @Override
    protected IBasePresenter initPresenter() {
        return null;
    }

    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface"})
    @Override
    protected void initData() {
        findViewById(R.id.head_layout).setVisibility(showTitleBar ? View.VISIBLE : View.GONE);
        initTitle(titleStr);
        mWebView = findViewById(R.id.webView);
        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // only the app's own pages reach the bridge
        boolean ownPage = url != null && url.startsWith(UrlConstant.getApiHost());
        if (ownPage) {
            mWebView.addJavascriptInterface(new JsInterface(this, mWebView), JsInterface.NAME);
        }
        // links stay in this screen, except an own page's links to other sites: they open in a screen without the bridge
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String next) {
                if (ownPage && !next.startsWith(UrlConstant.getApiHost())) {
                    ActivityJumper.toCommonWebView(next, true);
                    return true;
                }
                return false;
            }
        });
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                if (TextUtils.isEmpty(titleStr)) {
                    ((TextView) findViewById(R.id.head_title)).setText(title);
                }
            }
        });
        mWebView.loadUrl(url);
    }

    @Override
    public void onBackPressed() {
        if (mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // a printer connection opened by a page ends with it
        PrintlabelUtil.close(this);
        if (mWebView != null) {
            mWebView.destroy();
        }
        super.onDestroy();
    }
}
