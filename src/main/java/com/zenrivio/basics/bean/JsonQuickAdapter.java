/*
 * Base list adapter for JSON beans that starts every subclass with a new, empty ArrayList as its
 * data.
 */
package com.zenrivio.basics.bean;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;

/**
 * filename: JsonQuickAdapter
 * description: 数据泛型基类
 */

public abstract class JsonQuickAdapter<T extends BaseJson> extends BaseQuickAdapter<T> {
    public JsonQuickAdapter(int layoutResId) {
        super(layoutResId, new ArrayList<T>());
    }
}
