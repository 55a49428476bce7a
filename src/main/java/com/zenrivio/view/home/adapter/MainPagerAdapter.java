/*
 * Pager adapter with one page, whose fragment comes from SpecificFragment.newInstance and whose
 * title is a string resource.
 */
package com.zenrivio.view.home.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.core.lib.base.BaseApplication;
import com.zenrivio.R;
import com.zenrivio.view.home.SpecificFragment;

/**
 * The main screen's pager: one page, the link list.
 */
public class MainPagerAdapter extends FragmentPagerAdapter {

    public MainPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        // position is ignored; FragmentPagerAdapter calls this only when no fragment is stored for
        // the page yet.
        return SpecificFragment.newInstance();
    }

    @Override
    public int getCount() {
        return 1;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return BaseApplication.getInstance().getString(R.string.text_tab_specific);
    }
}
