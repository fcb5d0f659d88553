/*
 * Shows a details screen whose tag flow lists home names, separated by an enumeration comma.
 * onCreate runs three steps in a fixed order. initView binds the widgets, initData builds a
 * TagAdapter over the shared mHomeDatas list and attaches it to the flow layout, and requestData
 * fills that list with fixed entries and tells the adapter to refresh. The back button in the
 * title bar is the only view routed to onClick, which closes the activity.
 */
package com.evrelin.homebox.contact.view.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evrelin.homebox.R;
import com.evrelin.homebox.R;
import com.evrelin.homebox.base.BaseActivity;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

public class ApplicationInfoActivity extends BaseActivity implements View.OnClickListener {

    private ImageView mPortrait;
    private TextView mNickName;
    private Button mBtChangeRemark;
    private Button mBtFrienfPermission;
    private EditText mEtApplication;

    private RecyclerView mRv;
    private TagFlowLayout mFl;
    private TagAdapter mTagAdapter;
    /**
     * Created when the field is initialized, so it is never null. The adapter is built over this
     * same list, so entries added later show up after notifyDataChanged.
     */
    private List<String> mHomeDatas = new ArrayList<>();

    private LayoutInflater mInflater;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_application_info);
        initView();
        initData();
        // Must follow initData, because it calls notifyDataChanged on mTagAdapter, which stays
        // null until initData runs.
        requestData();
    }

    private void initView(){
        initTitle();
        mPortrait = (ImageView) findViewById(R.id.info_portrait);
        mNickName = (TextView) findViewById(R.id.info_nickName);
        mBtChangeRemark = (Button) findViewById(R.id.info_changeRemark);
        mBtFrienfPermission = (Button) findViewById(R.id.info_friendPermission);

        mEtApplication = (EditText) findViewById(R.id.application_text);

        mRv = (RecyclerView)findViewById(R.id.rv_common_friends);
        mFl = (TagFlowLayout)findViewById(R.id.fl_homeInfo);

        mInflater = LayoutInflater.from(this);

    }

    private void initTitle() {
        findViewById(R.id.mainback).setOnClickListener(this);
        ((TextView) findViewById(R.id.tv_maintitle)).setText(getString(R.string.title_details));
    }

    private void initData() {
        mTagAdapter = new TagAdapter<String>(mHomeDatas) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView tv = new TextView(ApplicationInfoActivity.this);
                // Every label except the last gets the separator appended, so entries A, B, C
                // render as "A、", "B、", "C".
                if (position == mHomeDatas.size() - 1) {
                    tv.setText(s);
                } else {
                    tv.setText(s + "、");
                }
                return tv;
            }
        };

        mFl.setAdapter(mTagAdapter);
    }

    private void requestData(){
        mHomeDatas.add("小宝之家");
        mHomeDatas.add("小清之家");
        mHomeDatas.add("小宝之家");
        mHomeDatas.add("小宝之家");
        mHomeDatas.add("小宝之家");
        mHomeDatas.add("小宝之家");

        mTagAdapter.notifyDataChanged();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (R.id.mainback == id) {
            finish();
        }
    }
}
