/*
 * Supplies a FragmentStatePagerAdapter whose page count is set from outside and whose fragments
 * are created on demand by an OnFragmentChangeListener callback. The pager calls getItem with a
 * page index whenever it needs a fragment for that page.
 */
package com.evrelin.homebox.contact.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

public class CustomFragmentPagerAdapter extends FragmentStatePagerAdapter {

    private OnFragmentChangeListener mFragmentChangeListener = null;

    private int mCount = 0;

    public CustomFragmentPagerAdapter(FragmentManager fragmentManager,
                                      OnFragmentChangeListener fragmentChangeListener) {
        super(fragmentManager);
        mFragmentChangeListener = fragmentChangeListener;
    }

    /**
     * Sets the value getCount returns; it stays 0 until set, so the pager shows no pages.
     */
    public void setCount(int count) {
        mCount = count;
    }

    @Override
    public int getCount() {
        return mCount;
    }

    /**
     * 由监听器提供指定位置的 fragment，未设置监听器时返回 null
     */
    @Override
    public Fragment getItem(int position) {
        if (mFragmentChangeListener == null) {
            return null;
        }

        return mFragmentChangeListener.getFragment(position);
    }

    public interface OnFragmentChangeListener {
        Fragment getFragment(int position);
    }
}
