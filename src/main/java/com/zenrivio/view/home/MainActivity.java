/*
 * Home screen. A drawer lists Framework menu entries read from DbManager, a pager linked to a
 * TabLayout shows the content fragments, and three native banners plus a rewarded video ad are
 * loaded. Choosing a menu entry saves its name through AppPreferences and posts ChangeMenuEvent on
 * RxBus for the list fragment. After the pager's first layout a ShowEvent is posted; the
 * subscriber from initRxBus then loads the menu on first launch, colours the status bar and offers
 * the article that DetailActivity left saved. Returns from DetailActivity are counted in adCounter
 * to decide when the rewarded video plays.
 */
package com.zenrivio.view.home;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.NavigationView;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.core.lib.base.mvp.ViewAttachable;
import com.core.lib.util.NullCheck;
import com.core.lib.util.ToastUtils;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.NativeExpressAdView;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.zenrivio.R;
import com.zenrivio.basics.ui.AppBaseCompatActivity;
import com.zenrivio.bean.RxBusBean.ChangeMenuEvent;
import com.zenrivio.bean.RxBusBean.ShowEvent;
import com.zenrivio.bean.resp.Framework;
import com.zenrivio.bean.resp.Link;
import com.zenrivio.common.RxBus;
import com.zenrivio.common.util.AppPreferences;
import com.zenrivio.db.DbManager;
import com.zenrivio.view.home.adapter.MainPagerAdapter;
import com.zenrivio.view.home.adapter.MenuAdapter;
import com.zenrivio.view.home.contract.MainView;
import com.zenrivio.view.home.presenter.MainPresenter;

import java.util.List;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 首页Activity
 */
public class MainActivity extends AppBaseCompatActivity implements MainView {

    private ActionBarDrawerToggle drawerToggle;
    private DrawerLayout drawerLayout;
    private RecyclerView menuRecyclerView;
    private MenuAdapter menuAdapter;
    private ViewPager viewPager;
    private TabLayout tabLayout;
    private Toolbar toolbar;
    private NavigationView navigationView;
    private MainPagerAdapter pagerAdapter;
    private NativeExpressAdView bannerThree;
    private NativeExpressAdView bannerOne;
    private NativeExpressAdView bannerTwo;
    private RewardedVideoAd rewardedVideoAd;
    /**
     * Counts returns from DetailActivity; onActivityResult resets it so it cycles from 0 to 3.
     */
    private int adCounter = 0;
    /**
     * Name of the selected menu entry. A click on that same entry only closes the drawer.
     */
    private String currentMenu;
    /**
     * Cleared in onDestroy so showLastReadDialog shows no dialog on an activity being torn down.
     */
    private boolean isActive = true;
    /**
     * True for two seconds after the first back press; a second press inside that window finishes
     * the activity.
     */
    private boolean backPressed;
    /**
     * Kept so onDestroy can stop receiving bus events.
     */
    private Subscription showSubscription;

    /**
     * Each call fetches the shared rewarded ad instance, gives it a listener that ignores every
     * callback, and starts loading an ad for the unit id in resources. onActivityResult calls it
     * again after each show attempt, so the next ad is already loading.
     */
    private void initRewardedAd() {
        rewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);
        rewardedVideoAd.setRewardedVideoAdListener(new RewardedVideoAdListener() {
            @Override
            public void onRewardedVideoAdLoaded() {
            }

            @Override
            public void onRewardedVideoAdOpened() {
            }

            @Override
            public void onRewardedVideoStarted() {
            }

            @Override
            public void onRewardedVideoAdClosed() {
            }

            @Override
            public void onRewarded(RewardItem rewardItem) {
            }

            @Override
            public void onRewardedVideoAdLeftApplication() {
            }

            @Override
            public void onRewardedVideoAdFailedToLoad(int errorCode) {
            }
        });
        rewardedVideoAd.loadAd(getString(R.string.video_admob), new AdRequest.Builder().build());
    }

    private void loadBannerAds() {
        bannerTwo.loadAd(new AdRequest.Builder().build());
        bannerOne.loadAd(new AdRequest.Builder().build());
        bannerThree.loadAd(new AdRequest.Builder().build());
        // Only the third banner gets a listener. It collapses to GONE when it fails to load or is
        // closed, while the other two keep their space.
        bannerThree.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                bannerThree.setVisibility(View.GONE);
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
                bannerThree.setVisibility(View.GONE);
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
            }
        });
    }

    /**
     * Reads and clears the saved article in one step, so each saved article is offered at most
     * once. Choosing yes reopens it in DetailActivity, which saves it again.
     */
    private synchronized void showLastReadDialog() {
        final Link article = AppPreferences.getSavedArticle();
        AppPreferences.saveArticle(null);
        // Nothing is shown when no article was saved or the activity is already being destroyed.
        if (article != null && isActive) {
            new AlertDialog.Builder(this)
                    .setTitle(R.string.text_lase_read)
                    .setMessage(article.getTitle())
                    .setNegativeButton(android.R.string.no, null)
                    .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            DetailActivity.open(MainActivity.this, article);
                        }
                    })
                    .show();
        }
    }

    /**
     * The database query runs on an io thread and the list reaches the menu adapter on the main
     * thread, replacing whatever the menu showed.
     */
    private void loadFrameworks() {
        Observable
                .create(new Observable.OnSubscribe<List<Framework>>() {
                    @Override
                    public void call(Subscriber<? super List<Framework>> subscriber) {
                        // Emits a single list; the subscriber's onCompleted and onError do
                        // nothing.
                        subscriber.onNext(DbManager.getInstance().getAllFrameworks());
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<Framework>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(List<Framework> frameworks) {
                        menuAdapter.setNewData(frameworks);
                    }
                });
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        setContentView(R.layout.activity_main);
        AppPreferences.incrementBannerCount();
    }

    @Override
    protected ViewAttachable createPresenter() {
        return newPresenter();
    }

    @Override
    protected boolean isSwipeEnabled() {
        return false;
    }

    @Override
    protected void initViews() {
        super.initViews();
        setStatusBarTranslucent();
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        bannerThree = (NativeExpressAdView) findView(R.id.av_banner_three);
        bannerTwo = (NativeExpressAdView) findView(R.id.av_banner_two);
        bannerOne = (NativeExpressAdView) findView(R.id.av_banner);
        pagerAdapter = new MainPagerAdapter(getSupportFragmentManager());
        drawerLayout = (DrawerLayout) findView(R.id.fl_left);
        navigationView = (NavigationView) findView(R.id.nv_left);
        viewPager = (ViewPager) findViewById(R.id.vp_content);
        viewPager.setAdapter(pagerAdapter);
        tabLayout = (TabLayout) findViewById(R.id.tl_top);
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setTabMode(TabLayout.MODE_FIXED);

        // The toggle draws the drawer icon on the toolbar. The click listener set right after it
        // replaces the toolbar's navigation click, so a tap opens the drawer.
        drawerToggle = new ActionBarDrawerToggle(this, drawerLayout, this.toolbar, R.string.text_open, R.string.text_close);
        drawerToggle.syncState();
        drawerLayout.addDrawerListener(drawerToggle);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                drawerLayout.openDrawer(navigationView);
            }
        });
        menuRecyclerView = (RecyclerView) findView(R.id.rcv_menu);
        menuRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        menuAdapter = new MenuAdapter();
        menuRecyclerView.setAdapter(menuAdapter);
        menuRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void SimpleOnItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The bounds check skips positions past the end of the data, and picking the entry
                // already shown only closes the drawer. Otherwise the name becomes the toolbar
                // title and is saved so initListeners restores it next launch. It is also
                // highlighted and posted as ChangeMenuEvent so SpecificFragment reloads its links.
                if (position < menuAdapter.getData().size() && !menuAdapter.getData().get(position).getName().equals(currentMenu)) {
                    toolbar.setTitle(menuAdapter.getData().get(position).getName());
                    AppPreferences.saveFirstMenu(menuAdapter.getData().get(position).getName());
                    currentMenu = menuAdapter.getData().get(position).getName();
                    menuAdapter.setSelectedMenu(currentMenu);
                    RxBus.getInstance().post(new ChangeMenuEvent(menuAdapter.getData().get(position).getName()));
                }
                drawerLayout.closeDrawer(navigationView);
            }
        });
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        // Restores the menu chosen last time; SpecificFragment reads the same preference for its
        // first load.
        this.currentMenu = AppPreferences.getFirstMenu();
        this.toolbar.setTitle(currentMenu);

        // On first open the menu is loaded only after ShowEvent arrives; see initRxBus.
        if (!AppPreferences.isFirstOpen()) {
            loadFrameworks();
        }

        initRxBus();
        loadBannerAds();
        initRewardedAd();
        // A view's posted runnable runs after its first layout, in which the pager creates
        // SpecificFragment, so both ShowEvent subscribers receive it.
        viewPager.post(new Runnable() {
            @Override
            public void run() {
                RxBus.getInstance().post(new ShowEvent());
            }
        });
    }

    /**
     * Empty and without a super call, so this screen skips the base class pre-exit step.
     */
    @Override
    protected void onPreExit() {

    }

    @Override
    protected void initRxBus() {
        // Every bus event reaches this action, but only ShowEvent is handled; other types such as
        // ChangeMenuEvent pass through untouched.
        showSubscription = RxBus.getInstance().getObservable().subscribe(new Action1<Object>() {
            @Override
            public void call(Object bean) {
                if (bean instanceof ShowEvent) {
                    // On first launch the menu load that initListeners held back happens here.
                    // Recording the launch makes later starts load the menu directly.
                    if (AppPreferences.isFirstOpen()) {
                        AppPreferences.recordLaunch();
                        loadFrameworks();
                    }
                    setStatusBarColor(R.color.colorPrimary);
                    showLastReadDialog();
                }
            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 58为DetailActivity的请求码
        if (58 == requestCode) {
            if (adCounter == 3) {
                if (rewardedVideoAd.isLoaded()) {
                    rewardedVideoAd.show();
                }
                initRewardedAd();
                adCounter = -1;
            }
            adCounter++;
        }
    }

    @Override
    protected void onDestroy() {
        // Cleared before unsubscribing and releasing the three banners.
        isActive = false;
        if (NullCheck.isNotNull(showSubscription)) {
            showSubscription.unsubscribe();
        }
        if (NullCheck.isNotNull(bannerOne)) {
            bannerOne.destroy();
        }

        if (NullCheck.isNotNull(bannerTwo)) {
            bannerTwo.destroy();
        }

        if (NullCheck.isNotNull(bannerThree)) {
            bannerThree.destroy();
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Every key, back included, returns false after this logic. The Handler is created on the
        // main thread, so after 2000 ms the flag drops there and a later press starts the cycle
        // over.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (backPressed) {
                backPressed = false;
                finish();
            } else {
                backPressed = true;
                ToastUtils.show(R.string.press_back_exit);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        backPressed = false;
                    }
                }, 2000);
            }
        }
        return false;
    }

    @Override
    protected void onPause() {
        // Banners are paused here but resumed in onRestart, so they resume only when the activity
        // comes back after being stopped.
        if (NullCheck.isNotNull(bannerOne)) {
            bannerOne.pause();
        }

        if (NullCheck.isNotNull(bannerTwo)) {
            bannerTwo.pause();
        }

        if (NullCheck.isNotNull(bannerThree)) {
            bannerThree.pause();
        }
        super.onPause();
    }

    @Override
    protected void onRestart() {
        if (NullCheck.isNotNull(bannerOne)) {
            bannerOne.resume();
        }

        if (NullCheck.isNotNull(bannerTwo)) {
            bannerTwo.resume();
        }

        if (NullCheck.isNotNull(bannerThree)) {
            bannerThree.resume();
        }
        super.onRestart();
    }

    protected MainPresenter newPresenter() {
        return new MainPresenter();
    }
}
