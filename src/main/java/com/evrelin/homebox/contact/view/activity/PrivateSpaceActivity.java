/*
 * Shows a personal space photo row. Setup builds the list, pops up the explanation dialog at once,
 * and asks the SDK for the personal space list with load size 5 and type 0. A successful response
 * refills mAlbumDatas and switches between the row and an empty placeholder. A failed one changes
 * nothing. Tapping the explain item shows the same dialog again.
 */
package com.evrelin.homebox.contact.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belvilor.ability.BelvilorSdk;
import com.belvilor.ability.callback.ApiCallback;
import com.belvilor.ability.protocol.resource.listtopersonalspace.ListToPersonalSpaceReqBean;
import com.belvilor.ability.protocol.resource.listtopersonalspace.ListToPersonalSpaceResBean;
import com.belvilor.ability.protocol.resource.listtopersonalspace.ListToPersonalSpaceResponse;
import com.evrelin.homebox.R;
import com.evrelin.homebox.base.BaseActivity;
import com.evrelin.homebox.common.dialog.ExplainDialog;
import com.evrelin.homebox.contact.adapter.PrivateFamilyPhotoAdapter;

import java.util.ArrayList;
import java.util.List;

public class PrivateSpaceActivity extends BaseActivity implements View.OnClickListener {


    private TextView mTitle;
    private View mBack;
    private View mPhotoEmpty;
    private ExplainDialog mDialog;
    private RecyclerView mPhotoRv;//家庭图像列表
    private PrivateFamilyPhotoAdapter mAdapter;
    /**
     * Created once and passed to the adapter at construction. reFreshView refills it in place with
     * clear and addAll rather than assigning a new list.
     */
    private List<ListToPersonalSpaceResBean> mAlbumDatas = new ArrayList<>();
    private BelvilorSdk mBelvilorSdk;
    private RelativeLayout mItemExplain;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_private_space);

        initView();
        initData();
        initListenr();
    }

    private void initListenr() {
        mBack.setOnClickListener(this);
        mItemExplain.setOnClickListener(this);
    }

    private void initView() {

        initTitle();

        mPhotoRv = (RecyclerView) findViewById(R.id.rv_photo);
        mItemExplain = (RelativeLayout) findViewById(R.id.item_explain);
        // Returning false from canScrollHorizontally stops the horizontal row from scrolling, so
        // only the items that fit on screen can be seen.
        RecyclerView.LayoutManager layoutManager1 = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false) {
            @Override
            public boolean canScrollHorizontally() {
                return false;
            }
        };

        mPhotoRv.setLayoutManager(layoutManager1);
        mPhotoEmpty = findViewById(R.id.empty_photo);
        mAdapter = new PrivateFamilyPhotoAdapter(this, mAlbumDatas);
        mPhotoRv.setAdapter(mAdapter);

        // The dialog appears on every creation, before initData sends the request.
        showExplainDialog();
    }

    private void initTitle() {
        mTitle = (TextView) findViewById(R.id.tv_maintitle);
        mBack = findViewById(R.id.mainback);
        mTitle.setText(getString(R.string.title_space));
    }

    private void initData() {
        mBelvilorSdk = BelvilorSdk.getInstance();
        requestData();
    }

    private void requestData() {
        ListToPersonalSpaceReqBean reqBean = new ListToPersonalSpaceReqBean();
        reqBean.setLoadSize("5");
        reqBean.setType("0");
        mBelvilorSdk.userListToPersonalSpace(reqBean, new ApiCallback<ListToPersonalSpaceResponse>() {
            @Override
            public void onResponse(boolean success, int code, ListToPersonalSpaceResponse resBean) {
                // Only a successful response touches the screen; the result code is not used.
                if (success) {
                    reFreshView(resBean);
                }
            }
        });
    }

    private void reFreshView(ListToPersonalSpaceResponse resBean) {

        List<ListToPersonalSpaceResBean> perSpaceList = resBean.getPerSpaceList();
        mAlbumDatas.clear();
        mAlbumDatas.addAll(perSpaceList);
        // Example: a response with 3 entries hides the empty placeholder and shows the row; 0
        // entries shows the placeholder and hides the row.
        if (mAlbumDatas.size() > 0) {
            mPhotoEmpty.setVisibility(View.GONE);
            mPhotoRv.setVisibility(View.VISIBLE);
        } else {
            mPhotoEmpty.setVisibility(View.VISIBLE);
            mPhotoRv.setVisibility(View.GONE);
        }
        mAdapter.notifyDataSetChanged();

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (R.id.mainback == id) {
            finish();
        } else if (R.id.item_explain == id) {
            showExplainDialog();
        }
    }


    private void showExplainDialog() {
        // Built once and then reused, so repeated taps on the explain item reshow one dialog
        // instead of stacking new ones. Confirming only dismisses it.
        if (mDialog == null) {
            mDialog = new ExplainDialog(this, 0);

            mDialog.setOnEditTextCallBack(new ExplainDialog.OnEditTextCallBackListener() {
                @Override
                public void onConfirmed() {
                    mDialog.dismiss();
                }
            });
        }

        mDialog.show();
    }


}
