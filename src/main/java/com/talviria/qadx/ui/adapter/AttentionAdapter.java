/*
 * Lists AttentionModel entries. Each row shows a title, a name, a circular head photo and a cancel
 * button. The constructor stores the caller's list itself, so later changes to that list show up
 * once the adapter is notified. Only the cancel button reacts to taps: it forwards the row's
 * position and the entry's id to the OnItemClickListener.
 */
package com.talviria.qadx.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.talviria.qadx.R;
import com.talviria.qadx.model.AttentionModel;
import com.talviria.qadx.ui.view.CircleImageView;
import com.talviria.qadx.util.ImageLoaderKt;

import java.util.List;

public class AttentionAdapter extends RecyclerView.Adapter<AttentionAdapter.AttentionViewHodler> {
    private Context mContext;
    private OnItemClickListener mOnItemClickListener;
    /**
     * May be null; getItemCount then reports zero rows.
     */
    private List<AttentionModel.AttentionData.AttentionList> attentionLists;

    public AttentionAdapter(Context mContext, List<AttentionModel.AttentionData.AttentionList> attentionLists) {
        this.mContext = mContext;
        this.attentionLists = attentionLists;
    }

    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    @NonNull
    @Override
    public AttentionViewHodler onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.item_attention, parent, false);
        return new AttentionViewHodler(v);
    }

    @Override
    public void onBindViewHolder(@NonNull final AttentionViewHodler holder, final int position) {
        // The title goes into the view with id tv_desc, which the holder keeps as tv_title.
        holder.tv_title.setText(attentionLists.get(position).getTitle());
        holder.tv_name.setText(attentionLists.get(position).getName());
        String pic = attentionLists.get(position).getHeadPhoto();
        ImageLoaderKt.loadImageCircle(holder.img_pic,pic);

        // Passes the row's current adapter position and the item id as a string. A listener must
        // be set before the first tap.
        holder.cancel_attention.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reads the position at tap time because the bound position goes stale once rows
                // are inserted or removed. NO_POSITION means the row is being removed or awaits
                // layout, so the tap is dropped.
                int pos = holder.getAdapterPosition();
                if (pos == RecyclerView.NO_POSITION) {
                    return;
                }
                mOnItemClickListener.onItemClick(view, pos,String.valueOf(attentionLists.get(pos).getId()));
            }
        });
    }

    @Override
    public int getItemCount() {
        return attentionLists != null ? attentionLists.size() : 0;
    }

    static class AttentionViewHodler extends RecyclerView.ViewHolder  {
        private CircleImageView img_pic;
        private TextView tv_name;
        private TextView tv_title;
        private TextView cancel_attention;

        public AttentionViewHodler(@NonNull View itemView) {
            super(itemView);
            img_pic = itemView.findViewById(R.id.iv_icon);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_title = itemView.findViewById(R.id.tv_desc);
            cancel_attention = itemView.findViewById(R.id.cancel_attention);
        }
    }
    public interface OnItemClickListener {
        /**
         * Receives the tapped view, the row's adapter position and the entry id converted with
         * String.valueOf.
         */
        void onItemClick(View view, int postion,String id);
    }
}
