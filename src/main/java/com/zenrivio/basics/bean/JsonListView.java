package com.zenrivio.basics.bean;

import com.core.lib.base.mvp.MvpView;

import java.util.List;

/**
 * filename: JsonListView
 * description: 数据泛型接口
 */

public interface JsonListView<T extends BaseJson> extends MvpView {

    //数据加载完成，返回单个bean的list
    void onDataLoaded(List<T> t);

    //加载错误信息，不做处理，页数-1
    void onLoadFailed();
}
