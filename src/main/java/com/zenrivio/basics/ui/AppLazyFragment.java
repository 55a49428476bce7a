/*
 * Base lazy fragment that reports page start and end to Umeng analytics under the concrete class's
 * simple name. Unlike the activity base, it sends only page events, not the session resume and
 * pause calls.
 */
package com.zenrivio.basics.ui;

import com.core.lib.base.BaseLazyFragment;
import com.core.lib.base.mvp.MvpView;
import com.core.lib.base.mvp.ViewAttachable;
import com.umeng.analytics.MobclickAgent;

public abstract class AppLazyFragment<V extends MvpView, P extends ViewAttachable> extends BaseLazyFragment<V, P> {

    /**
     * 是否进行友盟页面统计
     *
     * @return true 则统计当前 Fragment 页面
     */
    protected boolean shouldTrackPage() {
        return true;
    }

    @Override
    public void onPause() {
        super.onPause();
        // 页面统计结束
        if (shouldTrackPage()) {
            MobclickAgent.onPageEnd(this.getClass().getSimpleName());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // 页面统计开始
        if (shouldTrackPage()) {
            MobclickAgent.onPageStart(this.getClass().getSimpleName());
        }
    }

    /**
     * Empty by default, and nothing in this class calls it.
     */
    protected void initRxBus() {

    }
}
