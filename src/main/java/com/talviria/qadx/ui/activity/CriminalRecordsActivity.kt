/*
 * Shows a vertical list of the logged-in user's disciplinary records fetched from the network
 * service. One button opens OtherActivity and another opens LllegalEditingActivity. initViews
 * reads the "type" extra once: type 1 hides the tail layout and each row's delete button, and any
 * other value keeps them visible. The list is fetched again in every onStart, so returning from
 * another screen reloads it. A row removed with delete only leaves the adapter, and the next
 * reload replaces the list again.
 */
package com.talviria.qadx.ui.activity

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.talviria.qadx.R
import com.talviria.qadx.base.BaseActivityV3
import com.talviria.qadx.base.BaseApplication
import com.talviria.qadx.databinding.ActivityCriminalRecordsBinding
import com.talviria.qadx.model.CommonResponse
import com.talviria.qadx.modelkt.CriminalrecordsBean
import com.talviria.qadx.net.RetrofitService
import com.talviria.qadx.util.Tips
import io.reactivex.android.schedulers.AndroidSchedulers

class CriminalRecordsActivity : BaseActivityV3<ActivityCriminalRecordsBinding>() {

    /**
     * Created when the field is initialised, before initViews runs, and only attached to the
     * RecyclerView inside initViews.
     */
    var mLayoutManager = LinearLayoutManager(activity)
    private var mAdapter: BaseQuickAdapter<CriminalrecordsBean, BaseViewHolder>? = null
    /**
     * Screen mode read from the intent in initViews. convert also reads it for every row it binds.
     */
    var type = 0

    override fun initViews() {
        binding.nextStep.setOnClickListener {
            val intent = Intent(this, OtherActivity::class.java)
            // Always passes type 0 to OtherActivity, whatever this screen's own type is.
            intent.putExtra("type",0)
            startActivity(intent)
        }
        // A missing extra gives 0, which counts as the editable mode.
        type = intent.getIntExtra("type", 0)
        if(type==1){
            binding.tailLayout.visibility = View.GONE;
        }else{
            binding.tailLayout.visibility = View.VISIBLE;
        }

        mLayoutManager!!.orientation = LinearLayoutManager.VERTICAL
        binding.recyclerView.layoutManager = mLayoutManager
        mAdapter = object : BaseQuickAdapter<CriminalrecordsBean, BaseViewHolder>(
            R.layout.criminal_records_layout
        ) {
            // Fills the row's name, accountability, violation content, update time and punishment
            // text views from one record.
            protected override fun convert(helper: BaseViewHolder, item: CriminalrecordsBean) {
                var promotion_time = helper.getView<TextView>(R.id.promotion_time)
                var promotion_skills = helper.getView<TextView>(R.id.promotion_skills)
                var promotion_qualification = helper.getView<TextView>(R.id.promotion_qualification)
                var punishment_situation = helper.getView<TextView>(R.id.punishment_situation)
                var delete = helper.getView<TextView>(R.id.delete)
                helper.getView<TextView>(R.id.name).setText(item.userName)
                promotion_qualification.text = item.accountability
                promotion_skills.text = item.violationContent
                promotion_time.text = item.updateTime
                punishment_situation.text = item.punishment
                // Checked again for each row as it is bound, so on a type-1 screen every bound row
                // hides its delete button.
                if(type==1){
                    delete.visibility = View.GONE;
                }else{
                    binding.addSave.visibility = View.VISIBLE;
                }
                delete.setOnClickListener {
                    // Removes the item from the adapter's list only, so the next onStart fetch
                    // brings it back.
                    mAdapter?.remove(item)
                }

            }
        }
        // The adapter shows this view whenever its list is empty, such as before the first
        // response or after every row is deleted.
        var view = View.inflate(context, R.layout.empty_layout, null);
        view.visibility = View.VISIBLE
        mAdapter!!.setEmptyView(view)
        binding.recyclerView.adapter = mAdapter
        binding.addSave.setOnClickListener {
            startActivity(Intent(this, LllegalEditingActivity::class.java))
        }
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, including the first one after initViews.
        promotionData()
    }

    /**
     * 违纪信息列表
     */
    private fun promotionData() {
        // The request uses the id of the user stored in the application's login data.
        val getTrainResultReply = RetrofitService.getNetService().getCriminalRecords(
            BaseApplication.getContext().dataLogin.user.id
        )
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ baseBean: CommonResponse<List<CriminalrecordsBean>> ->
                if (baseBean.statusCode == 200) {
                    // Replaces the adapter's whole list with the response data; an empty list
                    // brings up the empty view.
                    mAdapter?.setList(baseBean.data)
                } else {
                    // A non-200 status shows the server's errorInfo. Network errors are logged
                    // and shown, and the previous list stays.
                    showBindToast(baseBean.errorInfo)
                }
            }) { throwable: Throwable ->
                throwable.printStackTrace()
                Tips.RequestError(activity)
            }
        // Registers the subscription with the base activity so that it is disposed along with it.
        addDisposable(getTrainResultReply)
    }

    override fun getTitleStringRes(): Int {
        return R.string.break_rule
    }
}
