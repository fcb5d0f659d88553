/*
 * Shows notices as a paged, pull-to-refresh list and lets the user answer each one with an agree
 * or an ignore button. The view model supplies a LiveData of paged notices. Each new list is
 * handed to NotificationAdapter, sets the empty-state flag and ends the refresh animation. A pull,
 * a doRefresh call and a successful answer all go through NotificationViewModel.refreshNotices,
 * which invalidates the current data source so that a fresh list arrives through the same
 * observer. Answers are sent with the addFamilyMember network call, using ids parsed from the
 * notice's extra JSON.
 */
package com.evrelin.homebox.interaction;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.paging.PagedList;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.evrelin.homebox.R;
import com.evrelin.homebox.base.MyApplication;
import com.evrelin.homebox.databinding.FragmentNotificaionBinding;
import com.evrelin.homebox.interaction.adapter.NotificationAdapter;
import com.evrelin.homebox.main.Refreshable;
import com.evrelin.homebox.network.HttpUtils;
import com.evrelin.homebox.network.base.ApiResponseHttpCallback;
import com.evrelin.homebox.network.interfaces.NetworkService;
import com.evrelin.homebox.network.model.addFamilyMember.AddFamilyMemberRequest;
import com.evrelin.homebox.network.model.addFamilyMember.AddFamilyMemberResponse;
import com.evrelin.homebox.network.model.noticelist.NoticeDto;
import com.google.gson.Gson;
import com.liaoinstan.springview.container.DefaultHeader;
import com.liaoinstan.springview.widget.SpringView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import retrofit2.HttpException;

/**
 * Implements Refreshable so that a host can reload the list through doRefresh without knowing
 * about the view model.
 */
public class NotificationFragment extends Fragment implements Refreshable {
    private NotificationViewModel mViewModel;
    private NotificationAdapter mNotificationAdapter;
    /**
     * Set in onCreateView and read by every listener below, so it is only usable once the view has
     * been created.
     */
    FragmentNotificaionBinding mBinding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToParent is false because the fragment manager attaches the returned root view
        // itself.
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_notificaion, container, false);
        return mBinding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initViews runs before mViewModel is assigned. This order works because the listeners it
        // installs only read mViewModel later, when the user pulls the list or taps a button.
        initViews();
        // Scoping to this fragment returns the same view model, and so the same LiveData, after a
        // configuration change.
        mViewModel = ViewModelProviders.of(this).get(NotificationViewModel.class);
        // The observer is tied to this fragment's lifecycle. It receives the first list and every
        // list built after an invalidation.
        mViewModel.getPagedInteractions().observe(this, new Observer<PagedList<NoticeDto>>() {
            @Override
            public void onChanged(@Nullable PagedList<NoticeDto> notices) {
                mNotificationAdapter.submitList(notices);

                // The empty-state layout is shown both before any list exists (null) and when the
                // list has no rows.
                mBinding.setIsNoData(notices == null || notices.isEmpty());

                // The refresh animation is stopped here because after an invalidation the arrival
                // of the new list, not the Runnable, marks the end of the reload.
                mBinding.springView.onFinishFreshAndLoad();
            }
        });
    }

    private void initViews() {
        mNotificationAdapter = new NotificationAdapter();


        mBinding.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mBinding.recyclerView.setAdapter(mNotificationAdapter);
        DividerItemDecoration divider = new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL);
        divider.setDrawable(getResources().getDrawable(R.drawable.divider_item_interaction));
        mBinding.recyclerView.addItemDecoration(divider);
        // The footer is disabled, so only pull-down refresh is offered and onLoadmore stays empty.
        // Further pages are loaded by the paged list as the user scrolls.
        mBinding.springView.setType(SpringView.Type.FOLLOW);
        mBinding.springView.setHeader(new DefaultHeader(getActivity()));
        mBinding.springView.setEnableFooter(false);
        mBinding.springView.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                // The Runnable only runs when there is no data source to invalidate. Otherwise the
                // observer above ends the animation.
                mViewModel.refreshNotices(new Runnable() {
                    @Override
                    public void run() {
                        mBinding.springView.onFinishFreshAndLoad();
                    }
                });
            }

            @Override
            public void onLoadmore() {

            }
        });

        mNotificationAdapter.setmOnItemClickListener(new NotificationAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, final int position) {
                // position is the value captured when the row was bound, read against the
                // adapter's current list.
                final NoticeDto noticeDto = mNotificationAdapter.getCurrentList().get(position);
                Gson gson = new Gson();
                Map<String, String> map1 = new HashMap<String, String>();
                // noticeExIf holds a JSON object. Gson parses it into a map keyed by field name,
                // and the "homeId" and "userId" entries are read below. map1 only supplies the
                // HashMap class.
                Map<String, String> map2 = gson.fromJson(noticeDto.getNoticeExIf(), map1.getClass());
                // The view id tells which of the row's two buttons was tapped.
                switch (view.getId()) {
                    case R.id.agree_tv:
                        // The request combines the home id and user id from the notice with the
                        // current login's user id, and sends "1" in its fourth argument. The call
                        // runs on the io scheduler and the callbacks run on the main thread, so
                        // they can touch views.
                        HttpUtils
                                .getHttpService(NetworkService.class)
                                .addFamilyMember(
                                        new AddFamilyMemberRequest(
                                                map2.get("homeId"),
                                                MyApplication.getLoginInfo().getUserId(),
                                                "99",
                                                "1",
                                                map2.get("userId")
                                        )
                                )
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new ApiResponseHttpCallback<AddFamilyMemberResponse>() {
                                    @Override
                                    protected void onReturnError(String code, String message) {
                                        // Failures are only logged. The notice stays in the list
                                        // and can be answered again.
                                        Log.e("alex", "AddFamilyMemberRequest onReturnError:" + code + " " + message);

                                    }

                                    @Override
                                    protected void onSuccess(AddFamilyMemberResponse response) {
                                        // A successful answer reloads the list through the same
                                        // path as a pull-to-refresh.
                                        Log.e("alex", "AddFamilyMemberRequest onSuccess:" + response);
                                        // The paged list cannot drop a single row, so it is
                                        // reloaded to remove the handled notice.
                                        doRefresh();

                                    }

                                    @Override
                                    protected void onNetworkError(HttpException e) {
                                        Log.e("alex", "AddFamilyMemberRequest onNetworkError:" + Log.getStackTraceString(e));
                                    }
                                });


                        break;

                    case R.id.ignore_tv:
                        // The request is the same as the agree request except that it sends "0" in
                        // its fourth argument.
                        HttpUtils
                                .getHttpService(NetworkService.class)
                                .addFamilyMember(
                                        new AddFamilyMemberRequest(
                                                map2.get("homeId"),
                                                MyApplication.getLoginInfo().getUserId(),
                                                "99",
                                                "0",
                                                map2.get("userId")
                                        )
                                )
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new ApiResponseHttpCallback<AddFamilyMemberResponse>() {
                                    @Override
                                    protected void onReturnError(String code, String message) {
                                        Log.e("alex", "getNoticeList onReturnError:" + code + " " + message);

                                    }

                                    @Override
                                    protected void onSuccess(AddFamilyMemberResponse response) {
                                        Log.e("alex", "getNoticeList onSuccess:" + response);
                                        // As with agree, the list is reloaded after success so
                                        // that the answered notice's new state is fetched.
                                        doRefresh();

                                    }

                                    @Override
                                    protected void onNetworkError(HttpException e) {
                                        Log.e("alex", "getNoticeList onNetworkError:" + Log.getStackTraceString(e));
                                    }
                                });
                        break;
                }

            }
        });
    }

    @Override
    public void doRefresh() {
        // The same path as a pull-to-refresh: invalidate when a list exists, otherwise just stop
        // the animation.
        mViewModel.refreshNotices(new Runnable() {
            @Override
            public void run() {
                mBinding.springView.onFinishFreshAndLoad();
            }
        });
    }
}
