/*
 * Lets the user pick one or more families from a list and hands the picked ones to a caller
 * callback. The constructor seeds a separate selection list from the beans already flagged as
 * selected, then finds the views, attaches the adapter and wires the clicks, in that order since
 * each step uses fields set by the one before. Tapping a row flips that bean's flag and keeps the
 * selection list in step. The confirm button passes the list on only when it is non-empty;
 * otherwise it shows a toast and the popup stays open.
 */
package com.evrelin.homebox.common.popupwindow;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evrelin.homebox.R;
import com.evrelin.homebox.common.util.ToastUtil;
import com.evrelin.homebox.homepage.adapter.FamilyAdapter;
import com.evrelin.homebox.homepage.comments.FamilyBean;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

public class ShowToFamilyPopup extends BasePopupWindow {

  private Context mContext;
  private RecyclerView rvFamilyList;
  private FamilyAdapter familyAdapter;
  private List<FamilyBean> familyList;
  private List<FamilyBean> selectList;
  private TextView tvSure;
  private OnClickListener onClickListener;

  public ShowToFamilyPopup(Context context,List<FamilyBean> familyList) {
    super(context);
    mContext = context;
    this.familyList = familyList;
    selectList = new ArrayList<>();
    // A null familyList leaves the selection empty, so confirming right away only shows the toast.
    if (familyList != null) {
      for (FamilyBean bean : familyList) {
        if (bean.getSelect()) {
          selectList.add(bean);
        }
      }
    }
    // The adapter is built in initData and its item listener is set in bindEvent, so these three
    // calls must keep this order.
    initView();
    initData();
    bindEvent();
  }

  private void initView() {
    rvFamilyList = (RecyclerView) findViewById(R.id.rv_familyList);
    tvSure = (TextView) findViewById(R.id.tv_sure);
  }

  private void initData() {
    familyAdapter = new FamilyAdapter(familyList);
    rvFamilyList.setLayoutManager(new LinearLayoutManager(mContext));
    rvFamilyList.setAdapter(familyAdapter);
  }

  private void bindEvent() {
    tvSure.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        // The popup closes only after a non-empty selection has been delivered to the listener.
        if (selectList != null && selectList.size() != 0) {
          onClickListener.onClickListener(selectList);
          dismiss();
        } else {
          ToastUtil.showByLongDuration(mContext, "\u8bf7\u81f3\u5c11\u9009\u62e9\u4e00\u4e2a\u5bb6\u5ead");
        }
      }
    });
    familyAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
      @Override
      public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Toggling changes the caller's own FamilyBean objects, so the new flag is also seen by
        // whoever owns familyList.
        familyList.get(position).setSelect(!familyList.get(position).getSelect());
        familyAdapter.notifyDataSetChanged();
        // The flag is read again after the toggle: a bean that just turned on is appended, and one
        // that just turned off is removed, so selectList keeps tracking the flagged beans.
        if (familyList.get(position).getSelect()) {
          selectList.add(familyList.get(position));
        } else {
          selectList.remove(familyList.get(position));
        }
      }
    });
  }

  @Override public View onCreateContentView() {
    return createPopupById(R.layout.layout_share_to_family_pop);
  }

  @Override protected Animation onCreateShowAnimation() {
    return getTranslateVerticalAnimation(1f, 0, 300);
  }

  @Override protected Animation onCreateDismissAnimation() {
    return getTranslateVerticalAnimation(0, 1f, 300);
  }


  public void setOnClickListener(OnClickListener listener) {
    this.onClickListener = listener;
  }

  /**
   * Receives the selection list itself, not a copy.
   */
  public interface OnClickListener {
    void onClickListener(List<FamilyBean> list);
  }
}
