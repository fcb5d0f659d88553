/*
 * Shows a family's QR code card with its avatar and name. onCreateView finds the views, copies the
 * home id, name and avatar from the arguments into fields, and wires the back button. Each
 * visibility change then redraws the card from those fields.
 */
package com.evrelin.homebox.contact.view.fragement;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belvilor.base.utils.StringUtil;
import com.evrelin.homebox.R;
import com.evrelin.homebox.base.LazyFragment;
import com.evrelin.homebox.base.LoadResourceHelper;
import com.evrelin.homebox.common.view.RoundImageView;
import com.evrelin.homebox.qrcode.QRModelImpl;

/**
 * @ClassName :FamilyQRCodeFragment
 * @Description :邀请家庭加入
 */
public class FamilyQRCodeFragment extends LazyFragment {

    /**
     * 头部
     */
    private View vBack;
    private TextView tvTitle;

    /**
     * 中部
     */
    private RoundImageView rivAvatar;
    private TextView tvName;
    private ImageView ivCode;
    private LinearLayout linCode;

    private String homeId;
    private String homeName;
    private String homeAtavar;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_family_qr_code, container, false);
        initView(rootView);
        initData();
        initListener();
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);

        // loadData runs on every visibility change, both to shown and to hidden, so the failure
        // toast can appear more than once.
        loadData();
    }

    private void initData() {
        setLazyActivity(getActivity());

        Bundle mBundle = getArguments();
        // Missing keys default to an empty string; without any arguments the three fields keep
        // their initial values.
        if (mBundle != null) {
            homeId = mBundle.getString("home_id", "");
            homeName = mBundle.getString("home_name", "");
            homeAtavar = mBundle.getString("home_avatar", "");
        }
        tvTitle.setText("家庭二维码");
    }

    private void loadData() {

        // Both the id and the name are required. The avatar may be empty and is passed to
        // loadAvatar as it is. The QR bitmap is built from homeId alone.
        if (!StringUtil.isEmpty(homeId) && !StringUtil.isEmpty(homeName)) {
            linCode.setVisibility(View.VISIBLE);
            LoadResourceHelper.getIntence().loadAvatar(getLazyActivity(), homeAtavar, rivAvatar);
            tvName.setText(homeName);
            Bitmap qrcode = new QRModelImpl().getHomeQRCodeBitmap(getLazyActivity(), homeId);
            ivCode.setImageBitmap(qrcode);
        } else {
            toastContent("获取数据失败");
            // INVISIBLE hides the card but keeps its space in the layout.
            linCode.setVisibility(View.INVISIBLE);
        }
    }

    private void initListener() {

        vBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back finishes the whole host activity rather than just leaving this fragment.
                getLazyActivity().finish();
            }
        });
    }

    private void initView(View view) {
        vBack = view.findViewById(R.id.mainback);
        tvTitle = (TextView) view.findViewById(R.id.tv_maintitle);
        rivAvatar = (RoundImageView) view.findViewById(R.id.fragment_family_qr_code_riv_avatar);
        tvName = (TextView) view.findViewById(R.id.fragment_family_qr_code_tv_name);
        ivCode = (ImageView) view.findViewById(R.id.fragment_family_qr_code_iv_code);
        linCode = (LinearLayout) view.findViewById(R.id.fragment_family_qr_code_lin_code);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
