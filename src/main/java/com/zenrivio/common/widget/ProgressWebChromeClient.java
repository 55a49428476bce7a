/*
 * Mirrors a WebView's load progress onto an optional ProgressBar, then passes the event on to the
 * default WebChromeClient handling.
 */
package com.zenrivio.common.widget;

import android.content.Context;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;

public class ProgressWebChromeClient extends WebChromeClient {
    private Context context;
    private ProgressBar progressBar;

    public ProgressWebChromeClient(Context context, ProgressBar progressBar) {
        this.context = context;
        this.progressBar = progressBar;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        try {
            if (null != progressBar) {
                // At 100 the bar is hidden; any lower value shows it again if it is gone and sets
                // the value, so a new load after completion makes it visible again. Exceptions
                // from the bar are swallowed, so the super call still runs.
                if (100 == newProgress) {
                    progressBar.setVisibility(View.GONE);
                } else {
                    if (progressBar.getVisibility()==View.GONE)
                        progressBar.setVisibility(View.VISIBLE);
                    progressBar.setProgress(newProgress);
                }
            }
        } catch (Exception ignored) {
        }

        super.onProgressChanged(view, newProgress);
    }
}
