/*
 * Supplies a ViewPager with fragments from a list the caller passes in: page i is
 * fragments.get(i), and the list is kept by reference, so changes the caller makes to it show up
 * in getCount.
 */
package com.welmenix.bocop.container.adpter.pay;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

public class PayFragmentPagerAdapter extends FragmentPagerAdapter {

    private ArrayList<Fragment> fragments;

    @Override
    public int getCount() {
        // 得到页数
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }
    @Override
    public int getItemPosition(Object object) {
        // The base implementation reports every page as unchanged, so notifyDataSetChanged keeps
        // the existing fragments rather than rebuilding them.
        return super.getItemPosition(object);
    }

    public PayFragmentPagerAdapter(FragmentManager fm, ArrayList<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }
}
