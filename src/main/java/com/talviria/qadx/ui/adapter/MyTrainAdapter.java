/*
 * Binds each training class in the list to an item_list_train row showing picture, delivery-way
 * label, name, introduction, status badge and a comment button. Tapping a row opens a details
 * activity chosen by the way value. Tapping the comment button starts CommentTeacherActivity for
 * result with request code 110, which needs the context to be an AppCompatActivity. The list is
 * kept by reference, so callers that change it must notify the adapter themselves.
 */
package com.talviria.qadx.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.talviria.qadx.R;
import com.talviria.qadx.model.TrainDataBean;
import com.talviria.qadx.ui.activity.CommentTeacherActivity;
import com.talviria.qadx.ui.activity.OldTrainDetailsActivity;
import com.talviria.qadx.ui.activity.TrainDetailsActivity;
import com.talviria.qadx.util.ImageLoaderKt;

import java.util.List;

public class MyTrainAdapter extends RecyclerView.Adapter<MyTrainAdapter.MyTrainViewHodler> {

    /**
     * Used for inflation, colour lookup and starting activities; it must be the hosting activity
     * or the cast in the comment click fails.
     */
    private Context mContext;
    private List<TrainDataBean.DataBean> dataBeanList;

    public MyTrainAdapter(Context context, List<TrainDataBean.DataBean> dataBeanList) {
        this.mContext = context;
        this.dataBeanList = dataBeanList;
    }

    @Override
    public MyTrainViewHodler onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        return new MyTrainViewHodler(LayoutInflater.from(mContext).inflate(R.layout.item_list_train, parent, false));
    }

    @Override
    public void onBindViewHolder(com.talviria.qadx.ui.adapter.MyTrainAdapter.MyTrainViewHodler holder, int position) {
        String pictureUrl = dataBeanList.get(position).getPictureUrl();
        int classid = dataBeanList.get(position).getId();
        // A null or empty URL shows the bundled train icon instead of loading an image.
        if (TextUtils.isEmpty(pictureUrl)) {
            holder.img_pic.setImageResource(R.drawable.ic_train_icon);
        } else {
            ImageLoaderKt.loadImage(holder.img_pic, pictureUrl);
        }
        // Way 1 labels the row online, 2 face-to-face, and 0 hides the label; any other value
        // leaves the label's text and visibility untouched.
        int way = dataBeanList.get(position).getWay();
        if (way == 1) { // 线上
            holder.tv_way.setVisibility(View.VISIBLE);
            holder.tv_way.setText("线上");
        } else if (way == 2) { // 面授
            holder.tv_way.setVisibility(View.VISIBLE);
            holder.tv_way.setText("面授");
        } else if (way == 0) {
            holder.tv_way.setVisibility(View.GONE);
        }

        holder.tv_name.setText(dataBeanList.get(position).getClassName());
        String title = dataBeanList.get(position).getBriefIntroduction();
        // An empty introduction is replaced by placeholder text meaning no introduction yet.
        if (title.equals("")) {
            title = "暂无简介";
        }
        holder.tv_title.setText(title);

        // Status 4 (ended) gets the done colour and badge; every other status gets the undo
        // styling.
        holder.tvState.setText(getState(dataBeanList.get(position).getClassStatus()));

        if (dataBeanList.get(position).getClassStatus() == 4) {
            holder.tvState.setTextColor(mContext.getResources().getColor(R.color.train_did));
            holder.tvState.setBackgroundResource(R.drawable.train_state_did);
        } else {
            holder.tvState.setTextColor(mContext.getResources().getColor(R.color.train_undo));
            holder.tvState.setBackgroundResource(R.drawable.train_state_undo);
        }


        // The listener captures this bind's way and classid: way 1 opens OldTrainDetailsActivity,
        // anything else TrainDetailsActivity, and both receive "id" and "type".
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, TrainDetailsActivity.class);
                if (way == 1) {
                    intent = new Intent(mContext, OldTrainDetailsActivity.class);
                }
                Bundle bundle = new Bundle();
                bundle.putInt("id", classid);
                bundle.putInt("type", way);
                intent.putExtras(bundle);
                mContext.startActivity(intent);
            }
        });


        // The comment button is shown only for ended classes; INVISIBLE keeps its space in the
        // layout. The way 0 check below must run after this one, because it overrides the status
        // result.
        if (dataBeanList.get(position).getClassStatus() == 4) {
            holder.tvComment.setVisibility(View.VISIBLE);
        } else {
            holder.tvComment.setVisibility(View.INVISIBLE);
        }

        if (way == 0) {
            holder.tvComment.setVisibility(View.INVISIBLE);
        }

        // An already-submitted evaluation shows the evaluated text with done styling; otherwise
        // the button prompts for an evaluation with blue styling.
        holder.tvComment.setText(dataBeanList.get(position).evaluationStatus ? "已评价" : "去评价");

        if (dataBeanList.get(position).evaluationStatus) {
            holder.tvComment.setTextColor(mContext.getResources().getColor(R.color.train_did));
            holder.tvComment.setBackgroundResource(R.drawable.comment);
        } else {
            holder.tvComment.setTextColor(mContext.getResources().getColor(R.color.blue));
            holder.tvComment.setBackgroundResource(R.drawable.commenting);
        }


        // The item is read at click time using the bind position, then its evaluation flag, id and
        // class name are sent as "type", "data" and "datatwo"; the result comes back to the
        // activity with request code 110.
        holder.tvComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, CommentTeacherActivity.class);
                intent.putExtra("type",dataBeanList.get(position).evaluationStatus);
                intent.putExtra("data",dataBeanList.get(position).getId());
                intent.putExtra("datatwo",dataBeanList.get(position).getClassName());
                ((AppCompatActivity)mContext).startActivityForResult(intent,110);
            }
        });

    }


    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return dataBeanList != null ? dataBeanList.size() : 0;
    }

    /**
     * Maps class status 1 to 4 to unpublished, not started, in progress and ended; any other
     * value, such as 0 or 5, yields closed. For example getState(3) returns the in-progress text.
     */
    public String getState(int game_state) {
        String state = "已关闭";
        if (game_state == 1) {
            state = "未发布";
        } else if (game_state == 2) {
            state = "未开始";
        } else if (game_state == 3) {
            state = "进行中";
        } else if (game_state == 4) {
            state = "已结束";
        } else {
            state = "已关闭";
        }
        return state;
    }

    /**
     * Looks up the six row views once per inflated row so that binding does not search the view
     * tree again.
     */
    static class MyTrainViewHodler extends RecyclerView.ViewHolder {
        private ImageView img_pic;
        private TextView tv_name;
        private TextView tv_title;
        private TextView tv_way;
        private TextView tvComment;
        private TextView tvState;


        public MyTrainViewHodler(View itemView) {
            super(itemView);
            img_pic = itemView.findViewById(R.id.iv_train_icon);
            tv_name = itemView.findViewById(R.id.tv_classname);
            tv_title = itemView.findViewById(R.id.tv_train_briefIntroduction);
            tv_way = itemView.findViewById(R.id.tv_train_way);
            tvComment = itemView.findViewById(R.id.tvComment);
            tvState = itemView.findViewById(R.id.tvState);
        }
    }

}
