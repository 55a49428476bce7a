/*
 * Base for plain activities with optional swipe-to-close and a fixed setup order. onCreate
 * registers the activity in ActivityStack and installs the swipe helper when isSwipeEnabled
 * returns true. It then calls initData, reads animation extras from the intent, and calls
 * initViews and initListeners. The back key and back press both end in handleBackKey, which runs
 * onPreExit and finishes with RESULT_OK, and onDestroy removes the activity from ActivityStack.
 */
package com.core.lib.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.core.lib.R;
import com.core.lib.util.ActivityStack;
import com.core.lib.util.ActivityUtils;
import com.core.lib.util.DisplayUtils;
import com.core.lib.util.NullCheck;

import me.imid.swipebacklayout.lib.SwipeBackLayout;
import me.imid.swipebacklayout.lib.app.SwipeBackActivityHelper;
import me.imid.swipebacklayout.lib.app.a;

/**
 * <p>
 * 1.支持滑动返回
 */
public abstract class BaseActivity extends Activity {

    private static final String TAG = BaseActivity.class.getSimpleName();

    /**
     * activity 进入或者退出 anim任务
     */
    private int backEnterAnim = 0;
    private int backExitAnim = 0;
    private String animType = "";

    /**
     * 支持滑动返回销毁activity
     */
    private SwipeBackActivityHelper swipeBackHelper;
    /**
     * Forwards the layout's callback, with its activity argument, to onSwipeFinished.
     */
    private SwipeBackLayout.b swipeListener = new SwipeBackLayout.b() {
        @Override
        public void a(Activity activity) {
            onSwipeFinished(activity);
        }
    };
    private a swipeBackLayoutProvider = new a() {
        @Override
        public SwipeBackLayout c_() {
            return swipeBackHelper.getSwipeBackLayout();
        }
    };

    /**
     * Fields change only for extras that are present, so an intent without them keeps animType
     * empty and both ids at 0.
     */
    private void parseIntentAnim() {
        Intent mIntent = getIntent();
        if (NullCheck.isNotNull(mIntent)) {
            if (mIntent.hasExtra("KEY_ACTIVITYANIMTYPE")) {
                animType = mIntent.getStringExtra("KEY_ACTIVITYANIMTYPE");
            }

            if (mIntent.hasExtra("KEY_BACKENTERANIM")) {
                backEnterAnim = mIntent.getIntExtra("KEY_BACKENTERANIM", 0);
            }

            if (mIntent.hasExtra("KEY_BACKEXITANIM")) {
                backExitAnim = mIntent.getIntExtra("KEY_BACKEXITANIM", 0);
            }
        }
    }

    /**
     * onBackPressed passes keyCode -1 and a null event; only onKeyDown passes a real event.
     */
    protected void handleBackKey(int keyCode, KeyEvent event) {
        onPreExit();
        //退出
        ActivityUtils.finishWithResult(this, Activity.RESULT_OK, null);
    }

    /**
     * activity滑动结束后会触发此回调
     */
    protected void onSwipeFinished(Activity activatiy) {

    }


    /**
     * 是否开启滑动返回,子类可以重写设置
     */
    protected boolean isSwipeEnabled() {
        // Read again in onPostCreate, so the answer must not change after onCreate:
        // swipeBackHelper is null whenever this was false during onCreate.
        return true;
    }

    @Override
    public View findViewById(int id) {
        View v = super.findViewById(id);
        // The helper is consulted only after the normal lookup returns null, and only when swipe
        // was enabled.
        if (NullCheck.isNull(v) && NullCheck.isNotNull(swipeBackHelper)) {
            return swipeBackHelper.findViewById(id);
        }
        return v;
    }

    /**
     * Example: animType "alpha" gives pull_alpha_in and pull_alpha_out. Unknown or empty types
     * fall back to backEnterAnim and backExitAnim, which stay 0 (no animation) unless the intent
     * supplied them. animType is still empty while initData runs.
     */
    public void applyAnimation() {

        if ("slide".equals(animType)) {
            overridePendingTransition(R.anim.pull_right_in, R.anim.pull_right_out);
        } else if ("pushup".equals(animType)) {
            overridePendingTransition(R.anim.pull_bottom_in, R.anim.pull_bottom_out);
        } else if ("center".equals(animType)) {
            overridePendingTransition(R.anim.pull_center_in, R.anim.pull_center_out);
        } else if ("alpha".equals(animType)) {
            overridePendingTransition(R.anim.pull_alpha_in, R.anim.pull_alpha_out);
        } else {
            overridePendingTransition(backEnterAnim, backExitAnim);
        }
    }


    /**
     * 初始化View
     */
    protected void initViews() {
    }

    /**
     * 注册监听器
     */
    protected void initListeners() {
    }


    /**
     * 初始化数据
     */
    protected abstract void initData( Bundle savedInstanceState);

    /**
     * 按下返回键预先处理信息
     */
    protected abstract void onPreExit();

    public void onBackPressed() {
        handleBackKey(-1, null);
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityStack.getInstance().add(this);

        if (isSwipeEnabled()) {
            swipeBackHelper = new SwipeBackActivityHelper(this);
            swipeBackHelper.onActivityCreate();
            swipeBackLayoutProvider.c_().setEdgeSize(DisplayUtils.getSwipeEdgeSize());
            //支持边缘滑动
            swipeBackLayoutProvider.c_().setEdgeTrackingEnabled(SwipeBackLayout.EDGE_LEFT);
            swipeBackLayoutProvider.c_().setSwipeProcess(swipeListener);
        }

        // Runs after swipe setup but before the intent's animation extras are parsed.
        initData(savedInstanceState);

        parseIntentAnim();

        initViews();

        initListeners();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityStack.getInstance().remove(this);
    }


    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled = false;

        // A held back key produces repeat events; only the first one triggers handleBackKey, and
        // later ones go to the superclass.
        if (KeyEvent.KEYCODE_BACK == keyCode && event.getRepeatCount() == 0) {
            handleBackKey(keyCode, event);
            handled = true;
        } else {
            handled = super.onKeyDown(keyCode, event);
        }
        return handled;
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        if (isSwipeEnabled()) {
            swipeBackHelper.onPostCreate();
        }
    }

}
