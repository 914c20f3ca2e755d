/*
 * Lists organizations for selection and highlights the row whose root org id equals the stored
 * selected id. A tap reports that row's org user id and name to the registered onCheckBoxListener
 * and stores its root org id as the new selection. The adapter does not refresh itself on a tap,
 * so the highlight changes only when the rows are bound again.
 */
package com.talviria.qadx.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.talviria.qadx.R;
import com.talviria.qadx.base.BaseApplication;
import com.talviria.qadx.model.Org;
import com.talviria.qadx.ui.view.CircleImageView;
import com.talviria.qadx.util.ImageLoaderKt;

import java.util.List;

public class EnterListAdapter extends RecyclerView.Adapter<EnterListAdapter.EnterViewHodler> {

    private Context mContext;
    private List<Org> moelList;
   /**
    * Must be set through setOncheckListener before any row is tapped, since the click handler
    * calls it without a null check.
    */
   private  onCheckBoxListener mCheckboxListener;
    /**
     * Root org id of the selected organization; it comes from the constructor, is replaced on each
     * tap, and is read through getSelectId.
     */
    int id;
    public  int getSelectId(){
        return   id;
    }
    public EnterListAdapter(Context mContext, List<Org> moelList,int id) {
        this.mContext = mContext;
        this.moelList = moelList;
        this.id=id;
    }
    public void setOncheckListener(onCheckBoxListener checkListener){
        this.mCheckboxListener=checkListener;
    }
    @NonNull
    @Override
    public EnterViewHodler onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new EnterViewHodler(LayoutInflater.from(mContext).inflate(R.layout.item_enterprise, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull EnterViewHodler holder, int position) {
        holder.tv_title.setText(moelList.get(position).getRootOrgName());
        String orgLogo = moelList.get(position).getOrgLogo();
        // The title and logo come from moelList, while the ids and name used below are read by the
        // same index from the logged-in user's org list.
        List<Org> orgList = BaseApplication.getContext().getDataLogin().getOrgList();
        int orgUserId = orgList.get(position).getOrgUserId();
        int rootOrgId = orgList.get(position).getRootOrgId();
        String rootOrgName = orgList.get(position).getRootOrgName();
        holder.img_pic.setBackgroundResource(R.drawable.shape_white_oval);
        ImageLoaderKt.loadImageCircle(holder.img_pic, orgLogo, R.mipmap.mine_icon);


        // Each branch sets the checkbox, background and text color, so a recycled row never keeps
        // another row's look; the selected row is blue with white text.
        if (rootOrgId!=id){
            holder.checkBox.setSelected(false);
            holder.ll_bg.setBackground(mContext.getResources().getDrawable(R.color.white));
            holder.tv_title.setTextColor(mContext.getResources().getColor(R.color.black));
        }else {
            holder.checkBox.setSelected(true);
            holder.ll_bg.setBackground(mContext.getResources().getDrawable(R.color.blue_409eff));
            holder.tv_title.setTextColor(mContext.getResources().getColor(R.color.white));
        }

        // A new listener is made on every bind and captures this row's ids.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // isCheck is always true here; the callback runs before id changes, so getSelectId
                // called inside it still returns the previous selection.
                mCheckboxListener.clickOk(true, orgUserId,rootOrgName);
                id=rootOrgId;


            }
        });
    }

    public interface onCheckBoxListener {
        void clickOk(boolean isCheck, int id, String title);
    }

    @Override
    public int getItemCount() {
        return moelList != null ? moelList.size() : 0;
    }

    static class EnterViewHodler extends RecyclerView.ViewHolder {
        private TextView tv_title;
        private ImageView checkBox;
        private LinearLayout ll_bg;
        private CircleImageView img_pic;

        public EnterViewHodler(View itemView) {
            super(itemView);

            tv_title = itemView.findViewById(R.id.tv_titile);
            checkBox = itemView.findViewById(R.id.cb_check);
            ll_bg = itemView.findViewById(R.id.ll_bg);
            img_pic = itemView.findViewById(R.id.img_pic);

        }
    }



}
