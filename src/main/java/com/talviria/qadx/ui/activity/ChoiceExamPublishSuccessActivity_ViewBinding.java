/*
 * Wires ChoiceExamPublishSuccessActivity to its layout: three view fields are looked up by id in a
 * root view, and two clickable views forward their clicks to onViewClicked. The clickable views
 * are kept in fields so that unbind can detach their listeners, and unbind also nulls every bound
 * field.
 */
package com.talviria.qadx.ui.activity;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talviria.qadx.R;

public class ChoiceExamPublishSuccessActivity_ViewBinding implements Unbinder {
    private ChoiceExamPublishSuccessActivity target;

    private View viewTvViewDetails;
    private View viewTvBackToMain;

    public ChoiceExamPublishSuccessActivity_ViewBinding(ChoiceExamPublishSuccessActivity target) {
        // With no root view given, the window's decor view is searched, so the whole activity
        // layout is covered.
        this(target, target.getWindow().getDecorView());
    }

    public ChoiceExamPublishSuccessActivity_ViewBinding(final ChoiceExamPublishSuccessActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is absent or the view has another type. The
        // quoted text names the field in that error.
        target.mIvQrCode = Utils.findRequiredViewAsType(source, R.id.iv_qr_code, "field 'mIvQrCode'", AppCompatImageView.class);
        target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", AppCompatTextView.class);
        target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", AppCompatTextView.class);
        view = Utils.findRequiredView(source, R.id.tv_view_details, "method 'onViewClicked'");
        viewTvViewDetails = view;
        // DebouncingOnClickListener ignores clicks that arrive in quick succession, so a double
        // tap does not start two activities.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_back_to_main, "method 'onViewClicked'");
        viewTvBackToMain = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ChoiceExamPublishSuccessActivity target = this.target;
        // unbind may run only once. A second call finds target null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIvQrCode = null;
        target.mTvName = null;
        target.mTvTime = null;

        // Removing the listeners drops their references to the activity along with the stored
        // views.
        viewTvViewDetails.setOnClickListener(null);
        viewTvViewDetails = null;
        viewTvBackToMain.setOnClickListener(null);
        viewTvBackToMain = null;
    }
}
