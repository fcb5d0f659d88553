/*
 * Bottom popup with a two-item wheel for picking a gender, reported to OnConfirmClickListener as
 * the wheel index. The wheel's change listener stores the latest index in selected. The confirm
 * button hands that value to the listener and dismisses the popup, while cancel only dismisses.
 * setGender moves the wheel and relies on initView having run in the constructor.
 */
package com.evrelin.homebox.common.popupwindow;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.animation.Animation;
import android.widget.TextView;

import cn.addapp.pickers.common.LineConfig;
import cn.addapp.pickers.util.ConvertUtils;
import cn.addapp.pickers.widget.WheelListView;

import com.evrelin.homebox.R;

import razerdp.basepopup.BasePopupWindow;

public class GenderPicker extends BasePopupWindow implements View.OnClickListener {

    private Context mContext;
    private OnConfirmClickListener mListener;

    // 出现的动画
    @Override
    protected Animation onCreateShowAnimation() {
        // Translates vertically from offset 1 to 0 over 300 ms, so the picker rises into view;
        // dismissal runs the reverse range.
        return getTranslateVerticalAnimation(1f, 0f, 300);
    }

    // 消失动画
    @Override
    protected Animation onCreateDismissAnimation() {
        return getTranslateVerticalAnimation(0f, 1f, 300);
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.gender_picker_popup);
    }

    public GenderPicker(Context context) {
        super(context);
        mContext = context;
        // initView must come before bindEvent, because bindEvent sets listeners on the buttons
        // that initView finds.
        initView();
        bindEvent();
    }

    public interface OnConfirmClickListener{
        public void confirmClickListener(int genderType);
    }

    public void setOnItemClickListener(OnConfirmClickListener listener){
        mListener = listener;
    }

    private TextView mCancelBtn;
    private TextView mSureBtn;
    private WheelListView mWvGender;
    /**
     * Starts at 0 and changes only in onItemSelected, so confirm reports the index the wheel last
     * sent, or 0 if it sent none.
     */
    private int selected = 0;
    /**
     * These values match the order of the items given to setItems: index 0 is the first item and
     * index 1 the second.
     */
    public static int GENDER_MAN = 0;
    public static int GENDER_WOMAN = 1;

    private void initView(){
        mCancelBtn = (TextView) findViewById(R.id.cancel);
        mSureBtn = (TextView) findViewById(R.id.sure);

        mWvGender = (WheelListView) findViewById(R.id.wheelview_gender);
        mWvGender.setItems(new String[]{"男", "女"}, 1);
        mWvGender.setSelectedTextColor(0xffdbdeec);
        mWvGender.setTextSize(mContext.getResources().getDimensionPixelSize(R.dimen.text_size_52px));
        mWvGender.setSelectTextSize(mContext.getResources().getDimensionPixelSize(R.dimen.text_size_69px));
        mWvGender.setSelectedIndex(0);
        // Styles the wheel's line: a fixed color, alpha 100, a thickness of 1 converted to pixels
        // by ConvertUtils, and no shadow.
        LineConfig config = new LineConfig();
        config.setColor(Color.parseColor("#FF2E3046"));
        config.setAlpha(100);
        config.setThick(ConvertUtils.toPx(mContext, 1f));
        config.setShadowVisible(false);
        mWvGender.setLineConfig(config);
        mWvGender.setOnWheelChangeListener(new WheelListView.OnWheelChangeListener() {
            @Override
            public void onItemSelected(int position, String item) {
                selected = position;
            }
        });
    }

    public void setGender(int gender) {
        // Expects 0 or 1, matching the two wheel items.
        mWvGender.setSelectedIndex(gender);
    }

    private void bindEvent(){
        mSureBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(mListener != null){
                    // The listener runs before the popup is dismissed.
                    mListener.confirmClickListener(selected);
                }
                dismiss();
            }
        });

        mCancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    @Override
    public void onClick(View view) {

    }
}
