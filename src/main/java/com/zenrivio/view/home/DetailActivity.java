/*
 * Shows one Link in a CustomWebView, with its title in the toolbar and page progress in a progress
 * bar. The link arrives as a serializable extra written by open and read back by
 * loadLinkFromIntent, which also stores it as the saved article in AppPreferences. onPreExit
 * clears that saved article again, and MainActivity.showLastReadDialog reads whatever is left. The
 * back key walks the web view's history before it leaves the screen.
 */
package com.zenrivio.view.home;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.core.lib.base.mvp.ViewAttachable;
import com.core.lib.util.ActivityUtils;
import com.core.lib.util.NullCheck;
import com.zenrivio.R;
import com.zenrivio.basics.ui.AppBaseCompatActivity;
import com.zenrivio.bean.resp.Link;
import com.zenrivio.common.util.AppPreferences;
import com.zenrivio.common.widget.CustomWebView;
import com.zenrivio.common.widget.ProgressWebChromeClient;
import com.zenrivio.view.home.contract.DetailView;
import com.zenrivio.view.home.presenter.DetailPresenter;

public class DetailActivity extends AppBaseCompatActivity implements DetailView {

    private CustomWebView webView;
    private Link link;

    /**
     * The extra key "specific" must match the key loadLinkFromIntent checks, or the screen opens
     * with no link.
     */
    public static void open(Activity activity, Link link) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("specific", link);
        // 请求码58在MainActivity.onActivityResult中处理
        ActivityUtils.startForResult(activity, DetailActivity.class, bundle, 58);
    }

    /**
     * Without the extra, link stays null and initListeners loads nothing. Saving the link here
     * means a later last-read prompt in MainActivity offers it unless onPreExit clears it first.
     */
    private void loadLinkFromIntent() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null && bundle.containsKey("specific")) {
            link = (Link) bundle.getSerializable("specific");
            AppPreferences.saveArticle(link);
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        setContentView(R.layout.activity_detail);
        loadLinkFromIntent();
    }

    @Override
    protected ViewAttachable createPresenter() {
        return newPresenter();
    }

    @Override
    protected void initViews() {
        super.initViews();
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_menu_back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleBackKey(-1, null);
            }
        });
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
        }
        webView = (CustomWebView) findViewById(R.id.wv_detail);
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        // The title, progress client and URL are set only when a link arrived, so a missing extra
        // leaves an empty page under the toolbar.
        if (link != null) {
            ((TextView) findViewById(R.id.toolbar_title)).setText(link.getTitle());
            final ProgressBar progressBar = (ProgressBar) findViewById(R.id.progressbar);
            webView.setWebChromeClient(new ProgressWebChromeClient(getBaseContext(), progressBar));
            webView.loadUrl(link.getUrl());
        }
    }

    @Override
    protected void onPreExit() {
        super.onPreExit();
        // Clearing the saved article on a normal exit means MainActivity offers it as last read
        // only when this screen never reached onPreExit.
        AppPreferences.saveArticle(null);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed only while the page has history. For example, after following two links
        // inside the page, two presses step back through them and the third falls through to the
        // default handling. Any other key, or a null web view, also falls through.
        if (!NullCheck.isNotNull(webView) || !webView.canGoBack() || KeyEvent.KEYCODE_BACK != keyCode)
            return super.onKeyDown(keyCode, event);
        webView.goBack();
        return true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The web view is paused and resumed with the activity, so its page work is suspended
        // while the screen is hidden.
        webView.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        webView.onResume();
    }

    protected DetailPresenter newPresenter() {
        return new DetailPresenter();
    }

}
