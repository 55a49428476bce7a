/*
 * Turns on automatic image loading for the held WebView once a page finishes, so images held back
 * during loading arrive after the content. Link clicks keep the default handling.
 */
package com.core.lib.base;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.core.lib.util.NullCheck;

public class AutoImageWebViewClient extends WebViewClient {

    WebView webView;


    public AutoImageWebViewClient(WebView webView) {
        this.webView = webView;

    }


    // 页面加载完成后开启图片自动加载
    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);

        // Checks the WebView given to the constructor, not the callback argument, and skips it
        // when it is null or already loading images.
        if (NullCheck.isNotNull(webView) && !webView.getSettings().getLoadsImagesAutomatically()) {
            webView.getSettings().setLoadsImagesAutomatically(true);
        }
    }

    // 点击链接继续在当前browser中响应
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {


        return super.shouldOverrideUrlLoading(view, url);
    }
}
