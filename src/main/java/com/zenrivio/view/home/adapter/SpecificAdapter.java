/*
 * Binds each Link's title and description to an item_specific row.
 */
package com.zenrivio.view.home.adapter;

import android.support.v4.content.ContextCompat;

import com.chad.library.adapter.base.BaseViewHolder;
import com.zenrivio.R;
import com.zenrivio.basics.bean.JsonQuickAdapter;
import com.zenrivio.bean.resp.Link;

/**
 * The link list; a read link's title is drawn in text_small_color.
 */
public class SpecificAdapter extends JsonQuickAdapter<Link> {

    public SpecificAdapter() {
        super(R.layout.item_specific);
    }

    @Override
    protected void convert(BaseViewHolder helper, Link item) {
        // Boolean.TRUE.equals treats a null look like false, so a link never marked read stays
        // black instead of throwing on unboxing.
        int color = Boolean.TRUE.equals(item.getLook()) ? R.color.text_small_color : R.color.colorBlack;
        helper.setText(R.id.tv_title, item.getTitle())
                .setTextColor(R.id.tv_title, ContextCompat.getColor(mContext, color))
                .setText(R.id.tv_desc_text, item.getDesc());
    }
}
