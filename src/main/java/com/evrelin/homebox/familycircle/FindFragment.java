/*
 * Builds a screen of tappable rows. onCreateView inflates the layout, looks up each row, and
 * registers the fragment as the single click listener for all of them. onClick chooses its action
 * from the clicked view's id: seven rows share one branch that shows a fixed short toast, and no
 * other id is handled.
 */
package com.evrelin.homebox.familycircle;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.evrelin.homebox.R;
import com.evrelin.homebox.base.BaseFragment;

public class FindFragment extends BaseFragment implements View.OnClickListener {

    private View rootView;
    private LinearLayout ll_familyCircle;
    private RelativeLayout rl_clean, rl_delete, rl_restore, rl_cloud, rl_space, rl_way, rl_musicAlbum;

    private static final String TAG = FindFragment.class.getSimpleName();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Order matters: initView fills the row fields that initBindEvent dereferences, so
        // swapping these calls would throw a NullPointerException.
        initView(container);
        initData();
        initBindEvent();
        return rootView;
    }

    private void initView(ViewGroup container) {
        // Inflates through the activity's inflater service rather than the inflater parameter.
        // Passing container with attachToRoot false lets layout params come from the parent while
        // the fragment framework attaches the view itself.
        rootView = ((LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.fragment_find, container, false);
        ll_familyCircle = (LinearLayout) rootView.findViewById(R.id.ll_familyCircle);
        rl_musicAlbum = (RelativeLayout) rootView.findViewById(R.id.rl_musicAlbum);
        rl_clean = (RelativeLayout) rootView.findViewById(R.id.rl_clean);
        rl_delete = (RelativeLayout) rootView.findViewById(R.id.rl_delete);
        rl_restore = (RelativeLayout) rootView.findViewById(R.id.rl_restore);
        rl_cloud = (RelativeLayout) rootView.findViewById(R.id.rl_cloud);
        rl_space = (RelativeLayout) rootView.findViewById(R.id.rl_space);
        rl_way = (RelativeLayout) rootView.findViewById(R.id.rl_way);
    }

    private void initData() {
    }

    private void initBindEvent() {
        // ll_familyCircle is registered too, but onClick has no case for its id, so a tap on it
        // falls through the switch with no effect.
        ll_familyCircle.setOnClickListener(this);
        rl_musicAlbum.setOnClickListener(this);
        rl_clean.setOnClickListener(this);
        rl_delete.setOnClickListener(this);
        rl_restore.setOnClickListener(this);
        rl_cloud.setOnClickListener(this);
        rl_space.setOnClickListener(this);
        rl_way.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Cases fall through to one shared toast, so adding a row with distinct behaviour needs
        // its own case placed before this group.
        switch (v.getId()) {
            case R.id.rl_musicAlbum:
            case R.id.rl_clean:
            case R.id.rl_delete:
            case R.id.rl_restore:
            case R.id.rl_cloud:
            case R.id.rl_space:
            case R.id.rl_way:
                Toast.makeText(getActivity(), "开发中，敬请期待...", Toast.LENGTH_SHORT).show();
                break;
        }
    }
}
