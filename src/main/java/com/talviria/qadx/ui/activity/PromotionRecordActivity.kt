/*
 * Shows the logged-in user's promotion records in a list and, unless opened read-only, lets the
 * user add or delete them. The intent extra type decides the mode: 1 hides the bottom layout and
 * every row's delete button, and any other value leaves them shown. The list is fetched in
 * onStart, so it reloads each time the screen returns, for example after PromotionActivity saves
 * and finishes. A delete removes the row locally only once the server answers with 200.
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
import com.talviria.qadx.databinding.ActivityPromotionRecordBinding
import com.talviria.qadx.modelkt.PromotionBean
import com.talviria.qadx.net.RetrofitService
import io.reactivex.android.schedulers.AndroidSchedulers

class PromotionRecordActivity : BaseActivityV3<ActivityPromotionRecordBinding>() {
    private var mAdapter: BaseQuickAdapter<PromotionBean, BaseViewHolder>? = null
    /**
     * Read from the intent in initViews and also checked inside convert, so rows bound later use
     * the same mode.
     */
    var type = 0
    override fun initViews() {
        binding.nextStep.setOnClickListener {
            val intent =
                Intent(this@PromotionRecordActivity, CriminalRecordsActivity::class.java)
            intent.putExtra("type", 0)
            startActivity(intent)
        }

        // A missing extra defaults to 0, which is the editable mode.
        type = intent.getIntExtra("type", 0)
        if (type == 1) {
            binding.tailLayout.visibility = View.GONE
        } else {
            binding.tailLayout.visibility = View.VISIBLE
        }
        val layoutManager = LinearLayoutManager(activity)
        layoutManager.orientation = LinearLayoutManager.VERTICAL
        binding.recyclerView.setLayoutManager(layoutManager)
        mAdapter = object : BaseQuickAdapter<PromotionBean, BaseViewHolder>(
            R.layout.promotion_record_layout
        ) {
            override fun convert(holder: BaseViewHolder, item: PromotionBean) {
                val promotionTime = holder.getView<TextView>(R.id.promotion_time)
                val promotionSkills = holder.getView<TextView>(R.id.promotion_skills)
                val promotionQualification = holder.getView<TextView>(R.id.promotion_qualification)
                val promotionName = holder.getView<TextView>(R.id.name)
                val delete = holder.getView<TextView>(R.id.delete)
                promotionName.text = "晋升" + item.qualifications
                promotionQualification.text = item.qualifications
                promotionSkills.text = item.skill
                promotionTime.text = item.updateTime
                // addSave is made visible only here, while binding a row in editable mode, so it
                // appears only once at least one row has been bound.
                if (type == 1) {
                    delete.visibility = View.GONE
                } else {
                    binding.addSave.visibility = View.VISIBLE
                }
                // The request goes out on tap, and the row stays until the reply confirms the
                // delete.
                delete.setOnClickListener { view -> getDelete(item) }
            }
        }
        // The adapter shows this view whenever the list passed to setList is empty.
        val view = View.inflate(context, R.layout.empty_layout, null)
        view.visibility = View.VISIBLE
        mAdapter!!.setEmptyView(view)
        binding.recyclerView.setAdapter(mAdapter)
        binding.addSave.setOnClickListener {
            startActivity(
                Intent(
                    this@PromotionRecordActivity,
                    PromotionActivity::class.java
                )
            )
        }
    }

    /**
     * Runs on first show and on every return from another screen, so records added elsewhere
     * appear without extra code.
     */
    override fun onStart() {
        super.onStart()
        promotionData()
    }

    private fun promotionData() {
        addDisposable(
            RetrofitService.getNetService()
                .getPromotionData(BaseApplication.getContext().dataLogin.user.id)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // Any non-200 status shows errorInfo and leaves the current list unchanged;
                    // transport failures are only logged.
                    if (it.statusCode == 200) {
                        if (mAdapter != null) {
                            mAdapter?.setList(it.data)
                        }
                    } else {
                        showBindToast(it.errorInfo);
                    }
                }, {
                    it.printStackTrace()
                })
        )
    }

    //删除晋升纪录
    private fun getDelete(bean: PromotionBean) {
        addDisposable(
            RetrofitService.getNetService().getDelete(bean.id).observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    if (it.statusCode == 200) {
                        if (mAdapter != null) {
                            // Removes the same bean that was bound, so only that row disappears.
                            mAdapter?.remove(bean)
                        }
                    } else {
                        showBindToast(it.errorInfo);
                    }
                }, {
                    it.printStackTrace()
                })
        )
    }

    override fun getTitleStringRes(): Int {
        return R.string.promotion_record
    }
}
