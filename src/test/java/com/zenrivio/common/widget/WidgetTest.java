package com.zenrivio.common.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import android.app.Application;
import android.graphics.Color;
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

@RunWith(RobolectricTestRunner.class)
public class WidgetTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void dividerChecksOrientationAndReservesSpaceBelow() {
        try {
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
        list.addItemDecoration(new DividerItemDecoration(app, LinearLayoutManager.VERTICAL, 7, Color.RED));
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
        assertEquals(list.getChildAt(0).getBottom() + 7, list.getChildAt(1).getTop());
    }

    @Test
    public void progressBarHiddenAtHundredAndShownBelow() {
        ProgressBar bar = new ProgressBar(app, null, android.R.attr.progressBarStyleHorizontal);
        ProgressWebChromeClient client = new ProgressWebChromeClient(app, bar);
        client.onProgressChanged(null, 100);
        assertEquals(View.GONE, bar.getVisibility());
        client.onProgressChanged(null, 40);
        assertEquals(View.VISIBLE, bar.getVisibility());
        assertEquals(40, bar.getProgress());
    }
}
