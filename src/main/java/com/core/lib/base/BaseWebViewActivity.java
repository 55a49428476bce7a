/*
 * Activity base whose back key first walks back through the history of a webView that a subclass
 * assigns.
 */
package com.core.lib.base;

import android.view.KeyEvent;
import android.webkit.WebView;

import com.core.lib.util.NullCheck;

/***
 * baseActivity，封装一些公用方法
 */

public abstract class BaseWebViewActivity extends BaseActivity {
    public WebView webView;
    private static final String TAG = BaseWebViewActivity.class.getSimpleName();

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled = false;

        // No repeat check here: each back event goes back one page while history remains, and
        // otherwise BaseActivity handles the key.
        if (NullCheck.isNotNull(webView) && webView.canGoBack() && KeyEvent.KEYCODE_BACK == keyCode) {
            webView.goBack();
            handled = true;
        } else {
            handled = super.onKeyDown(keyCode, event);
        }
        return handled;
    }


}
