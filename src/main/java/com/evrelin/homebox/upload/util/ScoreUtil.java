/*
 * Singleton, created on first use, that shows score and amount dialogs. Each dialog closes itself
 * after 500 ms through a one-shot Timer. It also shows a login score dialog fragment whose texts
 * come from string resources and whose confirm button runs a Runnable supplied by the caller.
 */
package com.evrelin.homebox.upload.util;

import android.content.Context;

import androidx.fragment.app.FragmentManager;

import com.evrelin.homebox.R;
import com.evrelin.homebox.common.dialog.ScoreDialog;
import com.evrelin.homebox.login.ScoreDialogFragment;

import java.util.Timer;
import java.util.TimerTask;

public class ScoreUtil {
    private volatile static ScoreUtil instance;

    public static ScoreUtil getInstance() {
        if (instance == null) {
            instance = new ScoreUtil();
        }
        return instance;
    }

    /**
     * 显示积分弹窗，500毫秒后自动关闭
     *
     * @param context  上下文
     * @param type     积分类型
     * @param number   积分数量
     */
    public void showScore(Context context, String type, String number) {
        final ScoreDialog scoreDialog = new ScoreDialog(context, R.style.common_dialog);
        // The dialog is shown before its type and number are set.
        scoreDialog.show();
        scoreDialog.setScoreType(type);
        scoreDialog.setScoreNumber(number);

        // The task runs once on the Timer's own background thread, and cancel then ends that
        // thread so it does not linger.
        final Timer times = new Timer();
        times.schedule(new TimerTask() {
            @Override
            public void run() {
                if (scoreDialog != null && scoreDialog.isShowing()) {
                    scoreDialog.dismiss();
                }
                times.cancel();
            }
        }, 500);
    }

    /**
     * @param context
     * @param type    类型
     * @param yuan    金额
     */
    public void showYuan(Context context, String type, float yuan) {
        // A null context shows nothing here, whereas showScore has no such check.
        if (context != null) {
            final ScoreDialog scoreDialog = new ScoreDialog(context, R.style.common_dialog);
            scoreDialog.show();
            scoreDialog.setScoreType(type);
            scoreDialog.setYuan(yuan);
            final Timer times = new Timer();
            times.schedule(new TimerTask() {
                @Override
                public void run() {
                    if (scoreDialog != null && scoreDialog.isShowing()) {
                        scoreDialog.dismiss();
                    }
                    times.cancel();
                }
            }, 500);
        }
    }

    /**
     * 登录积分弹窗
     * @param context
     * @param fragmentManager
     * @param score  积分数 或 金额
     * @param confirmRunnable  确认点击时运行
     */
    public void showLoginScoreDialog(final Context context, FragmentManager fragmentManager, String score, final Runnable confirmRunnable) {
        // If any argument is null, nothing is shown and confirmRunnable never runs.
        if (context == null || score == null || fragmentManager == null || confirmRunnable == null) {
            return;
        }
        ScoreDialogFragment.getFragment(context, fragmentManager, new ScoreDialogFragment.ScoreDialogCallback() {
            @Override
            public String getCancelText() {
                return context.getString(R.string.not_now);
            }

            @Override
            public String getComfirmText() {
                return context.getString(R.string.upload_get_score);
            }

            @Override
            public String getContentText() {
                return context.getString(R.string.score_dialog_content);
            }

            @Override
            public String getActionText() {
                return context.getString(R.string.action_login);
            }

            @Override
            public String getScore() {
                // Returns the score string captured from the caller unchanged.
                return score;
            }

            @Override
            public void onConfirmClick() {
                // The caller's Runnable runs on every confirm click.
                confirmRunnable.run();
            }

            @Override
            public String getTag() {
                // The fragment receives this fixed tag "LoginScore".
                return "LoginScore";
            }
        });
    }
}
