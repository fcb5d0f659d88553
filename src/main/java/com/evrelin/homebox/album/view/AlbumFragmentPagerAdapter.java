/*
 * Pager adapter whose page count and pages both come from outside: setCount sets the count, and a
 * listener builds each fragment by position.
 */
package com.evrelin.homebox.album.view;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

public class AlbumFragmentPagerAdapter extends FragmentStatePagerAdapter {

    private OnFragmentChangeListener mFragmentChangeListener = null;

    /**
     * getCount returns this value; it starts at 0, so the pager shows no pages until setCount is
     * called.
     */
    private int mCount = 0;

    public void setCount(int count) {
        mCount = count;
    }

    public AlbumFragmentPagerAdapter(FragmentManager fm, OnFragmentChangeListener fragmentChangeListener) {
        super(fm);
        mFragmentChangeListener = fragmentChangeListener;
    }

    @Override
    public int getCount() {
        return mCount;
    }

    @Override
    public Fragment getItem(int position) {
        // Without a listener no fragment can be built, and null is returned for every position.
        if(mFragmentChangeListener == null){
            return null;
        }
        return  (Fragment)mFragmentChangeListener.getFragment(position);
    }

    public interface OnFragmentChangeListener {
        public Fragment getFragment(int position);
    }
}
