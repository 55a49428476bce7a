/*
 * Stacks a full-size ViewPager, a bottom text bar and a dot indicator in one RelativeLayout.
 * Scroll callbacks from the pager move the indicator's selected dot. A self-reposting Runnable on
 * the handler advances the page on a timer, and it keeps polling at a longer interval when there
 * is nothing to show. setEntities supplies the data and builds an adapter that inflates one page
 * per entry and loads its image with Glide.
 */
package com.altefen.brioalbanner.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.altefen.brioalbanner.Resources2;
import com.altefen.brioalbanner.entity.BannerEntity;
import com.altefen.brioalbanner.listener.PagerClickListener;
import com.bumptech.glide.Glide;

import java.util.List;

/**
 * Banner的对外封装类
 */
public class Banner extends RelativeLayout {
    //变量
    private List<BannerEntity> entities;//待显示数据
    /**
     * Used only as part of the loop's repost delay.
     */
    private int changeDuration;//滚动过程时间
    private long pauseDuration;//停顿持续时间
    private int alpha = 70;//背景的透明度
    private boolean running = true;//Banner当前运行状态
    private boolean autoPlay = true;//是否自动滚动
    private PagerClickListener pagerClickListener;

    private ViewPager viewPager;
    private TextView descriptionText;
    private TextView timeText;
    private TextView userNameText;
    private BottonLayout indicator;
    private View textBar;
    private Runnable loop;
    /**
     * Only runs posted Runnables; handleMessage adds nothing to the default behaviour.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, Resources2.Styleable.Banner);
        // Defaults of 2000 ms pause and 800 ms change apply when the attributes are absent.
        pauseDuration = typedArray.getInteger(Resources2.Styleable.Banner_banner_pause_duration, 2000);
        changeDuration = typedArray.getInteger(Resources2.Styleable.Banner_banner_change_duration, 800);
        typedArray.recycle();

        //ViewPager
        viewPager = new ViewPager(getContext());
        LayoutParams RP = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        addView(viewPager, RP);

        //背景文字
        View text = LayoutInflater.from(getContext()).inflate(Resources2.Layout.content_bg, null, false);
        LayoutParams LP = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        LP.addRule(ALIGN_PARENT_BOTTOM);
        descriptionText = (TextView) text.findViewById(Resources2.Id.tv_desc);
        userNameText = (TextView) text.findViewById(Resources2.Id.tv_user_name);
        timeText = (TextView) text.findViewById(Resources2.Id.tv_time);
        addView(text, LP);
        textBar = text;
        // Must follow the assignment to textBar, because setAlpha dereferences textBar's
        // background.
        setAlpha(alpha);

        //指示器
        indicator = new BottonLayout(getContext());
        LayoutParams IP = new LayoutParams(LayoutParams.MATCH_PARENT, 50);
        IP.addRule(ALIGN_PARENT_BOTTOM);
        IP.setMargins(0, 0, 0, 32);
        addView(indicator, IP);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // position is the page on the left and positionOffset its 0..1 fraction toward the
                // next, so the selected dot slides between them.
                indicator.setCurrentIndex(position);
                indicator.setProgress(positionOffset);
            }
        });


        //循环
        loop = new Runnable() {
            @Override
            public void run() {
                // Reads the fields on every tick, so later setter calls take effect at the next
                // repost.
                if (running && autoPlay && entities != null && !entities.isEmpty()) {
                    int position = viewPager.getCurrentItem();
                    // Modulo wraps the last page back to 0; with 3 entries, page 2 goes to 0.
                    viewPager.setCurrentItem((position + 1) % entities.size(), true);
                    // With the defaults this advances every 2*2000+800 = 4800 ms.
                    handler.postDelayed(this, 2 * pauseDuration + changeDuration);
                } else {
                    // With nothing to play, it checks again after 4*2000+800 = 8800 ms instead of
                    // stopping.
                    handler.postDelayed(this, pauseDuration * 4 + changeDuration);
                }
            }
        };
        handler.postDelayed(loop, pauseDuration);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Restarts the loop stopped at detach; removing it first keeps a single loop.
        handler.removeCallbacks(loop);
        handler.postDelayed(loop, pauseDuration);
    }

    @Override
    protected void onDetachedFromWindow() {
        // A loop left posted would keep the view and its context alive after its screen is gone.
        handler.removeCallbacks(loop);
        super.onDetachedFromWindow();
    }

    public void setAlpha(int alpha) {
        this.alpha = alpha;
        // mutate() gives this view its own drawable state, so the alpha change does not reach
        // other users of the same background.
        textBar.getBackground().mutate().setAlpha(alpha);
    }

    public void setAuto(boolean auto) {
        // The loop keeps running; it only skips advancing while this is false.
        autoPlay = auto;
    }

    public void setChangeDuration(int changeDuration) {
        this.changeDuration = changeDuration;
    }

    /**
     * entities must be non-null, because its size is read at once for the dot count.
     */
    public void setEntities(List<BannerEntity> entities) {
        this.entities = entities;
        indicator.setDotSum(entities.size());
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return entities.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // Inflated against the container for its layout params but attached by hand below;
                // the page view itself is the adapter's key, as isViewFromObject compares
                // identity.
                View page = LayoutInflater.from(getContext()).inflate(Resources2.Layout.content, container, false);
                Glide.with(getContext()).load(entities.get(position).getmImageUrl())
                        .into((ImageView) page.findViewById(Resources2.Id.fra_iv_image));
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
    }

    public void setPagerClickListener(PagerClickListener pagerClickListener) {
        this.pagerClickListener = pagerClickListener;
    }

    public void setPauseDuration(long pauseDuration) {
        this.pauseDuration = pauseDuration;
    }


}
