/*
 * Shows a home's contribution list. startActivity packs the home id into the Intent, and onCreate
 * reads it back and rejects a missing one. It then sets up the RecyclerView and adapter and
 * fetches contributions over HTTP. The request runs on the io scheduler and its result is
 * delivered on the main thread, where a non-null list goes to the adapter. Both error callbacks
 * are empty, so a failed request leaves the list as it was.
 */
package com.evrelin.homebox.contribution;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.evrelin.homebox.R;
import com.evrelin.homebox.base.BaseActivity;
import com.evrelin.homebox.databinding.ActivityFamilyContributionBinding;
import com.evrelin.homebox.network.HttpUtils;
import com.evrelin.homebox.network.base.ApiResponseHttpCallback;
import com.evrelin.homebox.network.interfaces.NetworkService;
import com.evrelin.homebox.network.model.familycontributions.ContributionVo;
import com.evrelin.homebox.network.model.familycontributions.FamilyContributionRequest;
import com.evrelin.homebox.network.model.familycontributions.FamilyContributionResponse;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import retrofit2.HttpException;

public class FamilyContributionActivity extends BaseActivity {

    /**
     * Intent extra key shared by startActivity, which writes it, and onCreate, which reads it.
     */
    private final static String KEY_HOME_ID = "homeId";
    private ActivityFamilyContributionBinding mBinding;
    private FamilyContributionAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_family_contribution);
        String homeId = getIntent().getStringExtra(KEY_HOME_ID);
        // A null id means the Activity was started without the extra, so it stops here before any
        // view or request is set up.
        if (homeId == null) throw new IllegalArgumentException("homeId can't be null");
        // initViews must run before initData so that mAdapter exists by the time the response
        // callback submits data to it.
        initViews();

        initData(homeId);
    }

    private void initViews() {
        mBinding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new FamilyContributionAdapter();
        mBinding.recyclerView.setAdapter(mAdapter);
        mBinding.activityImIvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    private void initData(String homeId) {
        HttpUtils.getHttpService(NetworkService.class).getFamilyContributions(new FamilyContributionRequest(homeId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiResponseHttpCallback<FamilyContributionResponse>() {
                    @Override
                    protected void onSuccess(FamilyContributionResponse result) {
                        List<ContributionVo> datas = result.getContributions();
                        // A null list is skipped, so the adapter keeps whatever it showed before.
                        if (datas != null) mAdapter.submitData(datas);
                    }

                    @Override
                    protected void onReturnError(String returnCode, String returnMessage) {

                    }

                    @Override
                    protected void onNetworkError(HttpException httpException) {

                    }
                });
    }

    /**
     * Entry point for opening the screen; homeId must be non-null or onCreate throws.
     */
    public static void startActivity(Context context, String homeId) {
        Intent intent = new Intent(context, FamilyContributionActivity.class);
        intent.putExtra(KEY_HOME_ID, homeId);
        context.startActivity(intent);
    }
}
