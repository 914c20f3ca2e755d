/*
 * Renders each training record as one row of time range, category, unit, hours, result, delivery
 * way, class name and certificate state. The helpers turn numeric codes into display text.
 * LoadMoreModule lets the library attach its load-more support.
 */
package com.talviria.qadx.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talviria.qadx.R;
import com.talviria.qadx.model.TrainInfoBean;

import java.util.List;

public class TrainRecordAdapter extends BaseQuickAdapter<TrainInfoBean.ListEntity, BaseViewHolder> implements LoadMoreModule {
    public TrainRecordAdapter(int item_list_training_record, List<TrainInfoBean.ListEntity> data) {
        super(item_list_training_record, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, TrainInfoBean.ListEntity s) {
        // Hours pass through getScore, way through getWay and the certificate code through
        // getCertificateStatus; the remaining fields are shown as returned.
        baseViewHolder.setText(R.id.tvTime, s.getStartTime() + " 至 " + s.getEndTime())
                .setText(R.id.tvType, s.getCateName())
                .setText(R.id.tvCompany, s.getTrainingUnit())
                .setText(R.id.tvTimeLength, getScore(s.getLearnHours()) + "")
                .setText(R.id.tvProgress, s.getTrainResultStr())
                .setText(R.id.way, getWay(s.getWay()))
                .setText(R.id.class_way, s.getClassName())
                .setText(R.id.tvCertificate, getCertificateStatus(s.getIsAwardCertificate()));
    }

    // 整数值不显示小数部分
    public String getScore(double max) {
        // The cast truncates toward zero, so only whole values compare equal: 2.0 gives "2" while
        // 2.5 gives "2.5".
        int temp = (int) max;
        return max == temp ? temp + "" : max + "";
    }


    /**
     * Code 0 means not issued, 1 issued and 2 no certificate; any other code gives an empty
     * string.
     */
    public String getCertificateStatus(int certificateStatus) {
        if (certificateStatus == 0) {
            return "未颁发";
        } else if (certificateStatus == 1) {
            return "已颁发";
        } else if (certificateStatus == 2) {
            return "无证书";
        }
        return "";
    }

    /**
     * Code 0 means in progress, 1 completed and 2 expired; any other code gives an empty string.
     */
    public String getCompleteStatus(int completeStatus) {
        if (completeStatus == 0) {
            return "进行中";
        } else if (completeStatus == 1) {
            return "已完成";
        } else if (completeStatus == 2) {
            return "已过期";
        }
        return "";
    }

    /**
     * Way 1 is online and 2 is face-to-face; every other value, including 0, is shown as imported.
     */
    public String getWay(int way) {
        if (way == 1)
            return "线上";
        else if (way == 2)
            return "面授";
        return "导入";
    }

}
