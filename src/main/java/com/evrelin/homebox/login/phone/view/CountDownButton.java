/*
 * A button that shows a resend label, and while its CountDownTimer runs shows that label with the
 * remaining seconds in full-width parentheses in a second color. Callers check isFinish before
 * start: it is true after construction and after onFinish, and false from the first tick on. Total
 * time and tick interval come from styled attributes, defaulting to 60 s and 1 s, and the timer is
 * built from them once in the constructor.
 */
package com.evrelin.homebox.login.phone.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatButton;

import com.evrelin.homebox.R;
import com.evrelin.homebox.common.util.AppUtils;

/**
 *
 * 将计时的状态和Button组合在起来
 */
public class CountDownButton extends AppCompatButton {

    private final int DEFAULT_TOTAL_TIME = 60 * 1000;
    private final int DEFAULT_INTERVAL_TIME = 1000;

    private long millisecondInFuture;   //总计时间
    private long countdowninterva;      //计时间隔
    private int normalColor;            //normal字体颜色
    private int countDownColor;         //countDown字体颜色
    private boolean isFinish;           //计时是否完成
    private CountDownTimer countDownTimer;  //计时器

    private String contentText = null;

    public CountDownButton(Context context) {
        this(context, null);
    }

    public CountDownButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CountDownButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray a = context.getTheme().obtainStyledAttributes(attrs,R.styleable.CountDownButton, defStyleAttr, 0);

        // Attributes are read by raw index (2 total time, 1 interval, 3 normal color, 0 countdown
        // color), which must match the order of the generated styleable array.
        millisecondInFuture = a.getInt(2, DEFAULT_TOTAL_TIME);
        countdowninterva = a.getInt(1, DEFAULT_INTERVAL_TIME);
        normalColor = a.getColor(3,  AppUtils.getColor(context, R.color.color_898989));
        countDownColor = a.getColor(0,  AppUtils.getColor(context, R.color.colorAccent));

        a.recycle();

        isFinish = true;

        contentText= context.getString(R.string.btn_txt_get_sms_code_again);
        setGravity(Gravity.CENTER);
        setNormalTextStatus();

        countDownTimer = new CountDownTimer(millisecondInFuture, countdowninterva) {
            @Override
            public void onTick(long millisUntilFinished) {
                isFinish = false;

                // One second is subtracted after rounding, e.g. 59,990 ms left shows 59 and about
                // 1,000 ms left shows 0; the clamp stops ticks under 500 ms left from showing -1.
                long seconds = Math.round((double) millisUntilFinished/1000) - 1;
                if (seconds < 0){
                    seconds = 0;
                }

                String countDownText = contentText + "（" + seconds + "s）";
                setText(countDownText);
                setTextColor(countDownColor);
            }

            @Override
            public void onFinish() {
                isFinish = true;
                setNormalTextStatus();
            }
        };
    }

    private void setNormalTextStatus(){
        setText(contentText);
        setTextColor(normalColor);
    }

    public boolean isFinish(){
        return isFinish;
    }

    public void cancel(){
        // cancel does not call onFinish, so isFinish stays false and the countdown text remains.
        countDownTimer.cancel();
    }

    public void start(){
        countDownTimer.start();
    }

    public void setNormalColor(int colorCode) {
        normalColor = colorCode;
        setTextColor(normalColor);
    }

    public void setCountDownColor(int colorRes) {
        countDownColor = colorRes;
        setTextColor(countDownColor);
    }
}
