/*
 * Checks two custom widgets. DividerItemDecoration rejects an invalid orientation, reserves its
 * height only below each row, and paints full-width strips in those gaps. ProgressWebChromeClient
 * hides its bar at 100 and shows it with the current value below that.
 */
package com.zenrivio.common.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import android.app.Application;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;

import com.zenrivio.bean.resp.Link;
import com.zenrivio.view.home.adapter.SpecificAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WidgetTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void dividerChecksOrientationAndReservesSpaceBelow() {
        try {
            // 5 is neither list orientation, so the constructor must throw
            // IllegalArgumentException.
            new DividerItemDecoration(app, 5);
            fail();
        } catch (IllegalArgumentException expected) {
        }
        RecyclerView list = new RecyclerView(app);
        LinearLayoutManager layout = new LinearLayoutManager(app);
        list.setLayoutManager(layout);
        SpecificAdapter adapter = new SpecificAdapter();
        adapter.setNewData(new ArrayList<>(Arrays.asList(new Link(), new Link())));
        list.setAdapter(adapter);
        // The divider is 7 pixels high and red, which the offset and strip checks below rely on.
        DividerItemDecoration divider = new DividerItemDecoration(app, LinearLayoutManager.VERTICAL, 7, Color.RED);
        list.addItemDecoration(divider);
        // Measuring and laying out by hand at 500 by 500 lays out both rows without a window.
        int exactly = View.MeasureSpec.makeMeasureSpec(500, View.MeasureSpec.EXACTLY);
        list.measure(exactly, exactly);
        list.layout(0, 0, 500, 500);
        assertEquals(2, list.getChildCount());
        for (int i = 0; i < 2; i++) {
            View item = list.getChildAt(i);
            assertEquals(7, layout.getBottomDecorationHeight(item));
            assertEquals(0, layout.getTopDecorationHeight(item) + layout.getLeftDecorationWidth(item)
                    + layout.getRightDecorationWidth(item));
        }
        // The 7-pixel offset sits between the rows, so the second row starts 7 pixels below the
        // first row's bottom.
        assertEquals(list.getChildAt(0).getBottom() + 7, list.getChildAt(1).getTop());

        // The strips are painted below each row, across the list.
        final List<RectF> strips = new ArrayList<>();
        // A Canvas subclass that records each drawRect call instead of painting, so the strips can
        // be compared. The state argument is passed as null.
        divider.onDraw(new Canvas() {
            @Override
            public void drawRect(float left, float top, float right, float bottom, Paint paint) {
                strips.add(new RectF(left, top, right, bottom));
            }
        }, list, null);
        int bottom = list.getChildAt(1).getBottom();
        // Each strip runs across the full width from a row's bottom to 7 pixels lower. If row 0
        // ended at 100, its strip would be (0, 100, 500, 107), which is also row 1's top.
        assertEquals(Arrays.asList(new RectF(0, list.getChildAt(0).getBottom(), 500, list.getChildAt(1).getTop()),
                new RectF(0, bottom, 500, bottom + 7)), strips);
    }

    @Test
    public void progressBarHiddenAtHundredAndShownBelow() {
        ProgressBar bar = new ProgressBar(app, null, android.R.attr.progressBarStyleHorizontal);
        ProgressWebChromeClient client = new ProgressWebChromeClient(app, bar);
        // A WebView is not needed here, and null is passed. At 100 the bar is hidden, and at 40 it
        // is shown again with progress 40.
        client.onProgressChanged(null, 100);
        assertEquals(View.GONE, bar.getVisibility());
        client.onProgressChanged(null, 40);
        assertEquals(View.VISIBLE, bar.getVisibility());
        assertEquals(40, bar.getProgress());
    }
}
