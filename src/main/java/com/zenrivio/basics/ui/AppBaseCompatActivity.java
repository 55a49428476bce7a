/*
 * Base activity that reports page start and end, plus activity resume and pause, to Umeng
 * analytics under the concrete class's simple name. Subclasses return false from shouldTrackPage
 * to opt out of both.
 */
package com.zenrivio.basics.ui;

import com.core.lib.base.BaseCompatActivity;
import com.core.lib.base.mvp.MvpView;
import com.core.lib.base.mvp.ViewAttachable;
import com.umeng.analytics.MobclickAgent;

public abstract class AppBaseCompatActivity<V extends MvpView, P extends ViewAttachable> extends BaseCompatActivity<V, P> {

    /**
     * 是否进行友盟页面统计
     */
    protected boolean shouldTrackPage() {
        // Tracking is on by default. An override should return the same value in onPause and
        // onResume, so that each reported start has a matching end.
        return true;
    }

    protected void initRxBus() {

    }

    @Override
    protected void onPause() {
        super.onPause();
        // 页面统计结束
        if (shouldTrackPage()) {
            MobclickAgent.onPageEnd(this.getClass().getSimpleName());
            MobclickAgent.onPause(this);
        }
    }

    /**
     * Page start is reported in onResume, so each reported end in onPause has its start.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // 页面统计开始
        if (shouldTrackPage()) {
            MobclickAgent.onPageStart(this.getClass().getSimpleName());
            MobclickAgent.onResume(this);
        }
    }
}
