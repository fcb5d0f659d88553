/*
 * Plain Dialog for updating the nickname, themed with remind_dialog unless another theme is given.
 * The layout is inflated and set as content inside the constructor, along with the cancel rules,
 * so the dialog is ready once it is built. Window size and position are not set until
 * setDialogStyle is called, and nothing in this class calls it.
 */
package com.evrelin.homebox.personalcenter.ui.personalinfo.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.evrelin.homebox.R;

public class UpdateNicknameDialog extends Dialog {

    private   Context context;
    private TextView tvCancel,tvConfirm;
    private EditText etInput;

    public UpdateNicknameDialog(Context context) {
        this(context, R.style.remind_dialog);
    }

    public UpdateNicknameDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
        init();
    }

    private void init(){
        setContentView(getDialogView());
        setCancelable(false);
        setCanceledOnTouchOutside(true);
    }

    /**
     * Call after construction and before or after show; getWindow is non-null for a constructed
     * Dialog.
     */
    public  void  setDialogStyle(){
        //获取当前Activity所在的窗体
        Window  window = getWindow();
        //设置属性
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.CENTER;
        // The width is 80% of the screen width in pixels, truncated to int; for example, a
        // 1080-pixel-wide screen gives 864.
        params.width = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.8);
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
    }

    //加载布局
    private View getDialogView(){
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_update_nickname, null, false);
        return  view;
    }
}
