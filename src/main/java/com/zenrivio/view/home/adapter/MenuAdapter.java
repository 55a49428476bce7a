/*
 * List adapter over Framework rows that draws each name in black, or in colorPrimary when it
 * equals the selected name.
 */
package com.zenrivio.view.home.adapter;

import android.support.v4.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenrivio.R;
import com.zenrivio.bean.resp.Framework;

import java.util.ArrayList;

/**
 * The drawer's list of frameworks; the selected one is drawn in colorPrimary.
 */
public class MenuAdapter extends BaseQuickAdapter<Framework> {

    /**
     * null until setSelectedMenu is called, so no row matches and none is highlighted.
     */
    private String selectedMenu;

    public MenuAdapter() {
        super(R.layout.item_menu, new ArrayList<Framework>());
    }

    public void setSelectedMenu(String name) {
        selectedMenu = name;
        // Redraws every row, since the old and the new highlighted rows are not tracked.
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, Framework item) {
        int color = item.getName().equals(selectedMenu) ? R.color.colorPrimary : R.color.colorBlack;
        helper.setText(R.id.tv_menu_name, item.getName())
                .setTextColor(R.id.tv_menu_name, ContextCompat.getColor(mContext, color));
    }
}
