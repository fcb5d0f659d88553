/*
 * Sets up the personal moment screen: inflates its layout, gives the MaxHeightListView a
 * PersonalMomentDynAdapter built with this activity, then calls setHeightBasedOnChildren on that
 * list.
 */
package com.evrelin.homebox.personalcenter.ui.personalmoment;

import android.os.Bundle;

import com.evrelin.homebox.R;
import com.evrelin.homebox.base.BaseActivity;
import com.evrelin.homebox.moments.widget.MaxHeightListView;
import com.evrelin.homebox.personalcenter.adapter.PersonalMomentDynAdapter;

public class PersonalMomentActivity extends BaseActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_moment);
        MaxHeightListView mLv = findViewById(R.id.activity_personal_moment_lv);
        PersonalMomentDynAdapter mAdapter = new PersonalMomentDynAdapter(this);
        mLv.setAdapter(mAdapter);
        // Runs after setAdapter, so any measuring it does already sees the adapter's rows.
        mLv.setHeightBasedOnChildren();
    }

}
