/*
 * Shows a bottom-sheet dialog fragment that lists families and lets the user pick one. getInstance
 * reuses the fragment already registered under the class-name tag, or creates a new one. In both
 * cases it replaces the family list and clears the selection. When the view is built, the adapter
 * is bound to that list and the selection is seeded from items already flagged as selected.
 * Tapping a row makes it the only selected family, passes a one-element list to the listener and
 * dismisses the dialog, so setOnClickListener must be called before the dialog is shown.
 */
package com.evrelin.homebox.common.popupwindow;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evrelin.homebox.R;
import com.evrelin.homebox.common.util.ToastUtil;
import com.evrelin.homebox.homepage.adapter.FamilyAdapter;
import com.evrelin.homebox.homepage.comments.FamilyBean;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

import razerdp.util.SimpleAnimationUtils;

public class ShowToFamilyDialog extends DialogFragment {

    private RecyclerView rvFamilyList;

    // 家庭列表数据
    private List<FamilyBean> familyList = new ArrayList<>();

    // 当前选择的家庭
    private List<FamilyBean> selectList = new ArrayList<>();

    // 回调点击事件
    private OnClickListener onClickListener;

    private Context mContext;
    private TextView tvSure;
    private FamilyAdapter familyAdapter;

    public interface OnClickListener {
        void onClickListener(List<FamilyBean> list);
    }

    /**
     * Looking up by the class-name tag returns the same fragment on repeated calls while it is
     * registered, so the style and cancelable setup only run for a newly created instance.
     */
    public static ShowToFamilyDialog getInstance(Context context, FragmentManager fragmentManager, List<FamilyBean> familyBeans) {
        ShowToFamilyDialog fragment;
        String tag = ShowToFamilyDialog.class.getName();
        Fragment fragmentByTag = fragmentManager.findFragmentByTag(tag);
        if (fragmentByTag == null) {
            // Fragment.instantiate builds the instance by reflection from the class name, which
            // needs the public no-argument constructor.
            fragment = (ShowToFamilyDialog) Fragment.instantiate(context, tag);
            // 设置dialog显示样式
            fragment.setStyle(STYLE_NO_TITLE, R.style.CommentBottomInputDialog);
            // 设置可取消
            fragment.setCancelable(true);
        } else {
            fragment = (ShowToFamilyDialog) fragmentByTag;
        }
        fragment.setfamilyData(familyBeans);
        return fragment;
    }

    /**
     * Keeps the caller's list object itself, so the setSelect calls made on a row tap also change
     * the caller's beans. The selection is reset so an earlier pick does not carry over.
     */
    private void setfamilyData(List<FamilyBean> list) {
        familyList = list;
        selectList = new ArrayList<>();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Setting the style again here also covers an instance the system recreates. setStyle has
        // to run before the dialog is created.
        super.onCreate(savedInstanceState);
        // 设置dialog显示样式
        setStyle(STYLE_NO_TITLE, R.style.CommentBottomInputDialog);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mContext = getActivity();
        View view = inflater.inflate(R.layout.layout_share_to_family_pop, container);
        initView(view);
        initData();
        bindEvent();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // 获取dialog所属的window，相当于Activity中的getWindow（）
        Window dialogWindow = getDialog().getWindow();
        if (dialogWindow != null) {
            // 获取布局参数
            WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
            // 设置布局的宽高
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            // 设置布局位置
            layoutParams.gravity = Gravity.BOTTOM;
            // 设置布局
            dialogWindow.setAttributes(layoutParams);
        }
    }

    private void initView(View view) {
        rvFamilyList = view.findViewById(R.id.rv_familyList);
        tvSure = view.findViewById(R.id.tv_sure);
        // The confirm button stays hidden, so a row tap is the only way to confirm.
        tvSure.setVisibility(View.GONE);
    }

    private void initData() {
        familyAdapter = new FamilyAdapter(familyList);
        rvFamilyList.setLayoutManager(new LinearLayoutManager(mContext));
        rvFamilyList.setAdapter(familyAdapter);

        // Seeds the selection from beans already flagged as selected, for example a family the
        // caller marked beforehand.
        for (FamilyBean familyBean : familyList) {
            if (familyBean.getSelect()) {
                selectList.add(familyBean);
            }
        }
    }

    private void bindEvent() {
        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onConfirm();
            }
        });
        familyAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // For example, with three families, tapping position 1 sets the flags to false,
                // true, false and makes selectList hold only that family before confirming.
                selectList.clear();
                for (int i = 0; i < familyList.size(); i++) {
                    if (position == i) {
                        familyList.get(position).setSelect(true);
                    } else {
                        familyList.get(i).setSelect(false);
                    }
                }
                familyAdapter.notifyDataSetChanged();
                selectList.add(familyList.get(position));
                onConfirm();
            }
        });
    }

    private void onConfirm() {
        // A null or empty selection shows a long toast and keeps the dialog open.
        if (selectList == null || selectList.size() == 0) {
            ToastUtil.showByLongDuration(mContext, "请至少选择一个家庭");
            return;
        }
        // The listener is called without a null check and receives selectList itself.
        onClickListener.onClickListener(selectList);
        dismiss();
    }

    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        // Fragment transitions slide in from offset 1 to 0 on enter, and from 0 to 1 on exit, over
        // 1000 ms.
        return SimpleAnimationUtils.getTranslateVerticalAnimation(enter ? 1 : 0, enter ? 0 : 1, 1000);
    }

    public boolean isDialogShow() {
        // Also false before the dialog has been created, since getDialog() is null then.
        return getDialog() != null && getDialog().isShowing();
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }
}
