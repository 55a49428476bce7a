/*
 * Extends the raw BaseFragment; its onDestroy only calls BaseFragment's version, which detaches
 * any presenter.
 */
package com.core.lib.base;

public abstract class BaseWebViewFragment extends BaseFragment {

    private static final String TAG = BaseWebViewFragment.class.getSimpleName();
    @Override
    public void onDestroy() {
        super.onDestroy();

    }

}
