package com.talviria.qadx.ui.dialog;

import android.app.Activity;

import androidx.appcompat.app.AlertDialog;

/**
 * 交卷后的提示
 */
public class AfterExamDialog {

    private static final AfterExamDialog INSTANCE = new AfterExamDialog();

    private AfterExamDialog() {
    }

    public static AfterExamDialog getInstance() {
        return INSTANCE;
    }

    /**
     * Tells the user the paper was submitted but its result may not be viewed. The exam page
     * blocks the back key, so confirming closes it; the dialog can't be cancelled otherwise.
     */
    public void showNotAllowTip(Activity activity) {
        new AlertDialog.Builder(activity)
                .setTitle("提示")
                .setMessage("试卷已提交，当前考试不允许查看成绩")
                .setCancelable(false)
                .setPositiveButton("确定", (dialog, which) -> {
                    dialog.dismiss();
                    activity.finish();
                })
                .show();
    }
}
