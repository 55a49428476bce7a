/*
 * Serializable value pairing an index with an image URL string; Banner's pages read only the URL,
 * which they hand to Glide.
 */
package com.altefen.brioalbanner.entity;

import java.io.Serializable;

/**
 * Banner的基本数据类
 */
public class BannerEntity implements Serializable{
    private int mIndex;
    private String mImageUrl;

    public BannerEntity(int mIndex, String mImageUrl) {
        this.mIndex = mIndex;
        this.mImageUrl = mImageUrl;
    }

    public String getmImageUrl() {
        return mImageUrl;
    }

    public int getmIndex() {
        return mIndex;
    }

    public void setmImageUrl(String mImageUrl) {
        this.mImageUrl = mImageUrl;
    }

    public void setmIndex(int mIndex) {
        this.mIndex = mIndex;
    }


}
