// Stand-in for CircleDialog (not on Maven Central): a title/text/two-button AlertDialog shown as a
// DialogFragment through the given FragmentManager.
package com.mylhyl.circledialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

public final class CircleDialog {

    private CircleDialog() {
    }

    public static class Builder {

        private boolean canceledOnTouchOutside = true;
        private boolean cancelable = true;
        private String title;
        private String text;
        private String negativeText;
        private View.OnClickListener negativeListener;
        private String positiveText;
        private View.OnClickListener positiveListener;

        public Builder setCanceledOnTouchOutside(boolean cancel) {
            canceledOnTouchOutside = cancel;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setText(String text) {
            this.text = text;
            return this;
        }

        public Builder setNegative(String text, View.OnClickListener listener) {
            negativeText = text;
            negativeListener = listener;
            return this;
        }

        public Builder setPositive(String text, View.OnClickListener listener) {
            positiveText = text;
            positiveListener = listener;
            return this;
        }

        /**
         * Shows a plain platform AlertDialog instead of the library's own rounded, styled dialog,
         * so none of the library's styling options exist here.
         */
        public DialogFragment show(FragmentManager manager) {
            CircleDialogFragment fragment = new CircleDialogFragment();
            fragment.builder = this;
            fragment.setCancelable(cancelable);
            fragment.show(manager, "circleDialog");
            return fragment;
        }
    }

    public static class CircleDialogFragment extends DialogFragment {

        private Builder builder;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // The builder's listeners cannot be saved, so the instance is kept across rotation.
            setRetainInstance(true);
        }

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            AlertDialog.Builder alert = new AlertDialog.Builder(requireContext())
                    .setTitle(builder.title)
                    .setMessage(builder.text);
            if (builder.negativeText != null) {
                alert.setNegativeButton(builder.negativeText, (d, which) -> click(d, which, builder.negativeListener));
            }
            if (builder.positiveText != null) {
                alert.setPositiveButton(builder.positiveText, (d, which) -> click(d, which, builder.positiveListener));
            }
            AlertDialog dialog = alert.create();
            dialog.setCanceledOnTouchOutside(builder.canceledOnTouchOutside);
            return dialog;
        }

        private static void click(DialogInterface d, int which, View.OnClickListener listener) {
            if (listener != null) listener.onClick(((AlertDialog) d).getButton(which));
        }
    }
}
