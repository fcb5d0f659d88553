/*
 * Builds the moments screen: it inflates its layout, puts a moments adapter on a list that sizes
 * itself to its rows, and returns the inflated root for the fragment to show. onCreateView runs
 * its three setup steps in a fixed order, and initData depends on the list view that initView
 * finds. When the fragment becomes visible again it logs the change and calls forbidSlidingMenu,
 * which initData also calls on the first build.
 */
package com.evrelin.homebox.moments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.evrelin.homebox.R;
import com.evrelin.homebox.base.BaseFragment;
import com.evrelin.homebox.common.util.LogUtil;
import com.evrelin.homebox.moments.adapter.MomentDynAdapter;
import com.evrelin.homebox.moments.widget.MaxHeightListView;

public class MomentsFragment extends BaseFragment {
    private View rootView;

    private static final String TAG = MomentsFragment.class.getSimpleName();
    private MaxHeightListView listView;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // initView must run first, because initData reads listView, which stays null until the
        // layout is inflated and searched.
        initView(container);
        initData();
        initBindEvent();
        return rootView;
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            LogUtil.d(TAG,"界面不可见");
        } else {
            LogUtil.d(TAG,"界面可见");
            forbidSlidingMenu();
        }
    }


    private void initView(final ViewGroup viewGroup) {
        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with attachToRoot false because the fragment framework attaches the returned
        // view to the container itself.
        rootView = inflater.inflate(R.layout.fragment_moments, viewGroup, false);
        listView = rootView.findViewById(R.id.fragment_moments_lv);
    }

    private void initData() {
        forbidSlidingMenu();
        MomentDynAdapter adapter = new MomentDynAdapter(getContext());
        listView.setAdapter(adapter);
        // The height is computed after setAdapter, since it measures the rows the adapter now
        // provides.
        listView.setHeightBasedOnChildren();
    }

    private void initBindEvent() {
    }

    private void forbidSlidingMenu() {
    }


}
