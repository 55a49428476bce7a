package com.zenrivio.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

import com.core.lib.base.AutoImageWebViewClient;

/**
 * WebView with JavaScript on; images are held back until the page has finished loading.
 */
public class CustomWebView extends WebView {

    public CustomWebView(Context context) {
        super(context);
        init();
    }

    /**
     * Layout inflation uses this constructor, so it calls init as well.
     */
    public CustomWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        getSettings().setJavaScriptEnabled(true);
        // AutoImageWebViewClient switches image loading back on in onPageFinished.
        getSettings().setLoadsImagesAutomatically(false);
        // The client is given this view so it can reach these settings when the page finishes.
        setWebViewClient(new AutoImageWebViewClient(this));
    }
}
