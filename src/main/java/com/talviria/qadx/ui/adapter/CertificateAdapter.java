/*
 * Binds certificate list rows. The public type field chooses the row variant, and each item's
 * validity chooses the background and the tag icon. Dates lose everything from the first "T"
 * onward, and taps on tvLook arrive as child clicks.
 */
package com.talviria.qadx.ui.adapter;

import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talviria.qadx.R;
import com.talviria.qadx.model.CertificateListBean;

/**
 * 我的证书列表
 */

public class CertificateAdapter extends BaseQuickAdapter<CertificateListBean.ListBean, BaseViewHolder> {

    public CertificateAdapter(int layoutResId) {
        super(layoutResId);
        // Registers tvLook so taps on it reach the adapter's child-click listener instead of the
        // row click.
        addChildClickViewIds(R.id.tvLook);
    }

    /**
     * 0-显示证明来源和证明类型  其他-显示颁发日期
     */
    public int type = 0;

    @Override
    protected void convert(@NonNull final BaseViewHolder helper, CertificateListBean.ListBean item) {
        // Type 0 shows the source and the certificate type; valid rows get the first background,
        // invalid ones the second.
        if (type == 0) {
            if (isValidate(item)) {
                helper.setBackgroundResource(R.id.rl, R.drawable.certificate_list_bg);
            } else {
                helper.setBackgroundResource(R.id.rl, R.drawable.certificate_list_bg_two);
            }

            // Certificate type 1 is labelled as a study-hours certificate, and every other value
            // as an exam-pass certificate.
            helper.setText(R.id.tvTitle, item.getName())
                    .setText((R.id.tvSource), "证明来源：" + item.getSourceName())
                    .setText((R.id.tvType), "证明类型：" + (item.getType() == 1 ? "学时证明" : "考试通过证明"))
                    .setText((R.id.tvDate), "失效日期：" + splittime(item.getInvalidTime()));
        } else {
            // Other types reuse tvType for the issue date and hide tvSource; valid rows use the
            // third background.
            if (isValidate(item)) {
                helper.setBackgroundResource(R.id.rl, R.drawable.certificate_list_bg_three);
            } else {
                helper.setBackgroundResource(R.id.rl, R.drawable.certificate_list_bg_two);
            }

            helper.setText(R.id.tvTitle, item.getName())
                    .setText((R.id.tvType), "颁发日期：" + splittime(item.getIssueDate()))
                    .setText((R.id.tvDate), "失效日期：" + splittime(item.getInvalidTime()));
            helper.getView(R.id.tvSource).setVisibility(View.GONE);
        }

        if (isValidate(item)){
            helper.setImageResource(R.id.ivValidate,R.mipmap.certificate_tag_valite);
        } else{
            helper.setImageResource(R.id.ivValidate,R.mipmap.certificate_tag_invalite);
        }
    }

    /**
     * validityType 0 is always valid, validityType 1 is valid only when state is 1, and any other
     * validityType counts as invalid.
     */
    public boolean isValidate(CertificateListBean.ListBean item) {
       return (item.getValidityType() == 1 && item.getState() == 1) || item.getValidityType() == 0;
    }

    /**
     * Returns the text before the first "T", or the whole string if it has none; for example,
     * "abcTdef" gives "abc". A null time throws NullPointerException.
     */
    public static String splittime(String time) {
        return time.split("T")[0];
    }
}
