/*
 * Shows lecturers with name, title and a round head photo, and opens AttentionDetailActivity on a
 * tap, passing the lecturer's fields in a Bundle. setList swaps in a new list and redraws every
 * row.
 */
package com.talviria.qadx.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.talviria.qadx.R;
import com.talviria.qadx.model.LecturerModel;
import com.talviria.qadx.ui.activity.AttentionDetailActivity;
import com.talviria.qadx.ui.view.CircleImageView;
import com.talviria.qadx.util.ImageLoaderKt;

import java.util.ArrayList;
import java.util.List;

public class LecturerAdapter extends RecyclerView.Adapter<LecturerAdapter.LecturerViewHodler> {

    private Context mContext;
    private List<LecturerModel.LecturerData.LecturerList> lecturerLists;
    /**
     * Overwritten with each row's category list as that row binds, so it holds whichever row was
     * bound last; the click handler reads the categories from the list instead.
     */
    List<String> cateName = new ArrayList<>();

    public LecturerAdapter(Context mContext, List<LecturerModel.LecturerData.LecturerList> lecturerLists) {
        this.mContext = mContext;
        this.lecturerLists = lecturerLists;

    }

    public void setList(List<LecturerModel.LecturerData.LecturerList> lecturerLists){
        this.lecturerLists = lecturerLists;
        notifyDataSetChanged();
    }
    @NonNull
    @Override
    public LecturerAdapter.LecturerViewHodler onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new LecturerAdapter.LecturerViewHodler(LayoutInflater.from(mContext).inflate(R.layout.item_liecurer, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull LecturerViewHodler holder, int position) {
        holder.tv_name.setText(lecturerLists.get(position).getName());
        holder.tv_desc.setText(lecturerLists.get(position).getTitle());
        String headPhoto = lecturerLists.get(position).getHeadPhoto();
        ImageLoaderKt.loadImageCircle(holder.iv_icon, headPhoto);
        cateName = lecturerLists.get(position).getCateName();
        // The listener captures the bind position but reads lecturerLists when tapped, so it uses
        // whatever list is current at that moment.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, AttentionDetailActivity.class);
                Bundle bundle = new Bundle();
                //传值   -----    key   :    value
                bundle.putString("img",lecturerLists.get(position).getHeadPhoto());
                bundle.putString("desc",lecturerLists.get(position).getTitle());
                // Type and id are sent as text through String.valueOf; the id is also sent as an
                // int under "id".
                bundle.putString("type", String.valueOf(lecturerLists.get(position).getType()));
                List<String> itemCateName = lecturerLists.get(position).getCateName();
                // Categories are added only when the list is non-null, and are sent as one string
                // in List.toString form, e.g. two entries A and B become "[A, B]".
                if (itemCateName != null) {
                    bundle.putString("cateName", itemCateName.toString());
                }
                bundle.putString("certificates", lecturerLists.get(position).getCertificates());
                bundle.putString("relationId", String.valueOf(lecturerLists.get(position).getId()));
                bundle.putString("name",lecturerLists.get(position).getName());
                bundle.putString("title",lecturerLists.get(position).getTitle());
                bundle.putInt("id",lecturerLists.get(position).getId());

                //放到intent中传输  Bundle
                intent.putExtras(bundle);
                // Started from the context passed to the constructor.
                mContext.startActivity(intent);
            }
        });

    }

    @Override
    public int getItemCount() {
        return lecturerLists != null ? lecturerLists.size() : 0;
    }

    /**
     * Holds the photo, name and title views, looked up once per inflated row.
     */
    static class LecturerViewHodler extends RecyclerView.ViewHolder {
        private CircleImageView iv_icon;
        private AppCompatTextView tv_name;
        private AppCompatTextView tv_desc;


        public LecturerViewHodler(View itemView) {
            super(itemView);
            iv_icon = itemView.findViewById(R.id.iv_icon);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_desc = itemView.findViewById(R.id.tv_desc);

        }
    }

}
