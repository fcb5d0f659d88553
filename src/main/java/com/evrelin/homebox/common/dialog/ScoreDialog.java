/*
 * Shows a dialog with a points or money amount, a description and a unit label. The views are
 * looked up in onCreate, which runs on the first show. Until then the fields are null, and the
 * null-checking setters quietly do nothing. setYuan and setScoreNumber each write the number and
 * switch the unit label.
 */
package com.evrelin.homebox.common.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evrelin.homebox.R;
import com.evrelin.homebox.common.util.LogUtil;
import com.evrelin.homebox.utils.Utils;

/**
 * 积分或金额提示对话框
 */
public class ScoreDialog extends AlertDialog {

    private Context mContext;
    private TextView scoreType;
    private TextView scoreNumber;
    private TextView tvYuanOrScore;

    public ScoreDialog(Context context, int theme) {
        super(context, theme);
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_score);
        initView();
        // Applied after setContentView, so the window wraps its content in both directions.
        getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    private void initView() {
        scoreType = findViewById(R.id.dialog_score_type);
        scoreNumber = findViewById(R.id.dialog_score_number);
        tvYuanOrScore =  findViewById(R.id.tv_yuan_or_score);
    }

    public void setScoreType(String exPointdesc) {
        // A null or empty description leaves the layout's existing text.
        if (scoreType != null && exPointdesc != null && !exPointdesc.isEmpty()) {
            scoreType.setText(exPointdesc);
        }
    }

    public void setYuan(float v) {
        // Utils.getYuan formats the float, and the unit label switches to the yuan string.
        String str = Utils.getYuan(v);
        if (scoreNumber != null) {
            scoreNumber.setText(str);
        }
        if (tvYuanOrScore != null) {
            tvYuanOrScore.setText(R.string.yuan);
        }

    }

    public void setScoreNumber(String number) {
        LogUtil.e("userDynAdd","setScoreNumber : number" + number);
        // A null or empty number leaves the previous number shown, but the label below still
        // switches to the score string.
        if (scoreNumber != null && number != null && !number.isEmpty()) {
            scoreNumber.setText(number);

        }
        if (tvYuanOrScore != null) {
            tvYuanOrScore.setText(R.string.score);

        }

    }

}
