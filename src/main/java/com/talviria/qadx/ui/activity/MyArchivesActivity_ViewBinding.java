/*
 * Binds the archive screen's layout views into the matching fields of a MyArchivesActivity and
 * later clears them. Every lookup runs once in the constructor against one view tree, and unbind
 * undoes all of them, so the activity's view fields are non-null between those two calls. The
 * stored target also acts as the flag that lets unbind succeed only once.
 */
package com.talviria.qadx.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talviria.qadx.R;
import com.talviria.qadx.ui.view.CircleImageView;

/**
 * 我的档案
 */

public class MyArchivesActivity_ViewBinding implements Unbinder {
    /**
     * Activity whose fields get filled; unbind sets this to null, which is how a second unbind is
     * detected.
     */
    private MyArchivesActivity target;

    /**
     * This constructor searches the whole window's decor view, so the activity's content view must
     * already be set when it runs.
     */
    @UiThread
    public MyArchivesActivity_ViewBinding(MyArchivesActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Every lookup is required. Utils.findRequiredViewAsType throws an IllegalStateException
     * naming the field from the quoted description when the id is missing from source or the view
     * is not of the given class. A layout change that drops or retypes one of these ids therefore
     * fails here, at bind time, instead of later as a null field.
     */
    @UiThread
    public MyArchivesActivity_ViewBinding(MyArchivesActivity target, View source) {
        this.target = target;

        // Each lookup is independent, so the order does not change the result. unbind clears the
        // fields in the same order, which makes it easy to check that every field is cleared.
        target.rlIdcard = Utils.findRequiredViewAsType(source, R.id.rlIdcard, "field 'rlIdcard'", RelativeLayout.class);
        target.rlWorkEx = Utils.findRequiredViewAsType(source, R.id.rlWorkEx, "field 'rlWorkEx'", RelativeLayout.class);
        target.rlTrainRecord = Utils.findRequiredViewAsType(source, R.id.rlTrainRecord, "field 'rlTrainRecord'", RelativeLayout.class);
        target.rlStudyRecord = Utils.findRequiredViewAsType(source, R.id.rlStudyRecord, "field 'rlStudyRecord'", RelativeLayout.class);
        target.rlAssessmentRecord = Utils.findRequiredViewAsType(source, R.id.rlAssessmentRecord, "field 'rlAssessmentRecord'", RelativeLayout.class);
        target.rlPromotion = Utils.findRequiredViewAsType(source, R.id.rlPromotion, "field 'rlPromotion'", RelativeLayout.class);
        target.rlBreakRule = Utils.findRequiredViewAsType(source, R.id.rlBreakRule, "field 'rlBreakRule'", RelativeLayout.class);
        target.rlOther = Utils.findRequiredViewAsType(source, R.id.rlOther, "field 'rlOther'", RelativeLayout.class);

        target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
        target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'tvPhone'", TextView.class);
        // ivHead is checked against CircleImageView, so the element with this id must be that
        // class or a subclass, or binding throws.
        target.ivHead = Utils.findRequiredViewAsType(source, R.id.ivHead, "field 'ivHead'", CircleImageView.class);
        target.tvCompany = Utils.findRequiredViewAsType(source, R.id.tvCompany, "field 'tvCompany'", TextView.class);
        target.tvArchivesNum = Utils.findRequiredViewAsType(source, R.id.tvArchivesNum, "field 'tvArchivesNum'", TextView.class);

        target.tvEducation = Utils.findRequiredViewAsType(source, R.id.tvEducation, "field 'tvEducation'", TextView.class);
        target.tvNation = Utils.findRequiredViewAsType(source, R.id.tvNation, "field 'tvNation'", TextView.class);
        target.tvCompanyTwo = Utils.findRequiredViewAsType(source, R.id.tvCompanyTwo, "field 'tvCompanyTwo'", TextView.class);
        target.tvDepartment = Utils.findRequiredViewAsType(source, R.id.tvDepartment, "field 'tvDepartment'", TextView.class);
        target.tvIdcard = Utils.findRequiredViewAsType(source, R.id.tvIdcard, "field 'tvIdcard'", TextView.class);
        target.tvBirthday = Utils.findRequiredViewAsType(source, R.id.tvBirthday, "field 'tvBirthday'", TextView.class);
        target.tvJob = Utils.findRequiredViewAsType(source, R.id.tvJob, "field 'tvJob'", TextView.class);
        target.tvProfessional = Utils.findRequiredViewAsType(source, R.id.tvProfessional, "field 'tvProfessional'", TextView.class);
        target.tvSex = Utils.findRequiredViewAsType(source, R.id.tvSex, "field 'tvSex'", TextView.class);
        target.tvPolitical = Utils.findRequiredViewAsType(source, R.id.tvPolitical, "field 'tvPolitical'", TextView.class);

        target.rlEducation = Utils.findRequiredViewAsType(source, R.id.rlEducation, "field 'rlEducation'", RelativeLayout.class);
        target.rlNation = Utils.findRequiredViewAsType(source, R.id.rlNation, "field 'rlNation'", RelativeLayout.class);
        target.rlBirthday = Utils.findRequiredViewAsType(source, R.id.rlBirthday, "field 'rlBirthday'", RelativeLayout.class);
        target.rlCompany = Utils.findRequiredViewAsType(source, R.id.rlCompany, "field 'rlCompany'", RelativeLayout.class);
        target.rlJob = Utils.findRequiredViewAsType(source, R.id.rlJob, "field 'rlJob'", RelativeLayout.class);
        target.rlProfessional = Utils.findRequiredViewAsType(source, R.id.rlProfessional, "field 'rlProfessional'", RelativeLayout.class);
        target.rlPolitical = Utils.findRequiredViewAsType(source, R.id.rlPolitical, "field 'rlPolitical'", RelativeLayout.class);

        target.llCertificate = Utils.findRequiredViewAsType(source, R.id.llCertificate, "field 'llCertificate'", LinearLayout.class);
        target.rlEducationTwo = Utils.findRequiredViewAsType(source, R.id.rlEducationTwo, "field 'rlEducationTwo'", RelativeLayout.class);
        target.certificate = Utils.findRequiredViewAsType(source, R.id.certificate, "field 'certificate'", RelativeLayout.class);
    }

    /**
     * Nulls every field the constructor bound, so the activity stops holding views after this
     * call. Any field added to the constructor needs a matching null here.
     */
    @Override
    @CallSuper
    public void unbind() {
        // The target is copied to a local and the field is cleared before the views are nulled. A
        // repeated call then finds a null target and throws instead of quietly doing nothing.
        MyArchivesActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rlIdcard = null;
        target.rlWorkEx = null;
        target.rlTrainRecord = null;
        target.rlStudyRecord = null;
        target.rlAssessmentRecord = null;
        target.rlPromotion = null;
        target.rlBreakRule = null;
        target.rlOther = null;

        target.tvName = null;
        target.tvPhone = null;
        target.ivHead = null;
        target.tvCompany = null;
        target.tvArchivesNum = null;

        target.tvEducation = null;
        target.tvNation = null;
        target.tvCompanyTwo = null;
        target.tvDepartment = null;
        target.tvIdcard = null;
        target.tvBirthday = null;
        target.tvJob = null;
        target.tvProfessional = null;
        target.tvSex = null;
        target.tvPolitical = null;

        target.rlEducation = null;
        target.rlNation = null;
        target.rlBirthday = null;
        target.rlCompany = null;
        target.rlJob = null;
        target.rlProfessional = null;
        target.rlPolitical = null;

        target.llCertificate = null;
        target.rlEducationTwo = null;
        target.certificate = null;
    }
}
