/*
 * Lists the logged-in user's OtherBean entries, fetched through RetrofitService, in a RecyclerView
 * backed by a BaseQuickAdapter that shows an empty layout when there are no items. initViews reads
 * the type extra, wires the add and next-step buttons, and stores the adapter in mAdapter. Every
 * onStart calls promotionData, which pushes successful results into that field, so the list
 * reloads each time the screen becomes visible, for example after returning from
 * EditOtherActivity.
 */
package com.talviria.qadx.ui.activity

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.talviria.qadx.MainActivity
import com.talviria.qadx.R
import com.talviria.qadx.base.BaseActivityV3
import com.talviria.qadx.base.BaseApplication
import com.talviria.qadx.databinding.ActivityOtherBinding
import com.talviria.qadx.modelkt.OtherBean
import com.talviria.qadx.net.RetrofitService
import com.talviria.qadx.ui.activity.greatmaster.PicturesShowMainActivity
import com.talviria.qadx.util.SaveIntegralHelper
import io.reactivex.android.schedulers.AndroidSchedulers

class OtherActivity : BaseActivityV3<ActivityOtherBinding>() {
    /**
     * It is set at the end of initViews from a local of the same name. promotionData's safe call
     * skips the update while it is still null.
     */
    private var mAdapter: BaseQuickAdapter<OtherBean, BaseViewHolder>? = null
    var mLayoutManager: LinearLayoutManager? = null
    /**
     * A value of 1 hides tailLayout, and any other value, including the missing-extra default of
     * 0, shows it.
     */
    var type = 0
    override fun initViews() {
        type = intent.getIntExtra("type", 0)
        if (type == 1) {
            binding.tailLayout.visibility = View.GONE
        } else {
            binding.tailLayout.visibility = View.VISIBLE
        }
        binding.addSave.setOnClickListener {
            startActivity(Intent(this, EditOtherActivity::class.java))
        }
        // MainActivity is started with type 1 before finish(), and saveIntegral still runs in the
        // same click because finish() only schedules the close.
        binding.nextStep.setOnClickListener {
            val intent = Intent(this, MainActivity::class.java)
            intent.putExtra("type", 1)
            startActivity(intent)
            finish()
            SaveIntegralHelper.saveIntegral(12, 1, arrayOf("工作简历"))
        }

        //RecyclerView
        mLayoutManager = LinearLayoutManager(activity)
        mLayoutManager!!.orientation = LinearLayoutManager.VERTICAL
        binding.recyclerView.layoutManager = mLayoutManager

        // The local shadows the field. convert binds title, description and attachment name for
        // each row, and wires the view button per item.
        val mAdapter = object :
            BaseQuickAdapter<OtherBean, BaseViewHolder>(R.layout.other_layout) {
            override fun convert(holder: BaseViewHolder, item: OtherBean) {
                val title = holder.getView<TextView>(R.id.title)
                val describe = holder.getView<TextView>(R.id.describe)
                val attachment = holder.getView<TextView>(R.id.attachment)
                val toView = holder.getView<TextView>(R.id.to_view)
                title.text = item.title
                describe.text = item.describe
                attachment.text = item.resourceName
                toView.setOnClickListener {
                    // The preview screen receives a one-element list holding only this item's
                    // resourceUrl under "img", with code 0.
                    val mPicture = ArrayList<String>()
                    mPicture.add(item.resourceUrl)
                    val intent = Intent(this@OtherActivity, PicturesShowMainActivity::class.java)
                    intent.putStringArrayListExtra("img", mPicture)
                    intent.putExtra("code", 0)
                    startActivity(intent)
                }
            }

        }

        this.mAdapter = mAdapter
        // The adapter shows this view whenever its list is empty, for example after setList
        // receives an empty result.
        val emptyView: View = View.inflate(context, R.layout.empty_layout, null)
        emptyView.visibility = View.VISIBLE
        mAdapter.setEmptyView(emptyView)
        binding.recyclerView.adapter = mAdapter
    }

    override fun onStart() {
        super.onStart()
        promotionData()

    }

    //获取其他信息列表
    private fun promotionData() {
        // The query uses the id of the logged-in user. Results are delivered on the main thread,
        // so setList and the toast touch views safely from the UI thread.
        val observable = RetrofitService.getNetService()
                .getOther(BaseApplication.getContext()
                        .getDataLogin().getUser().getId())
                .observeOn(AndroidSchedulers.mainThread())
        // A statusCode of 200 replaces the whole list. Any other code shows errorInfo and leaves
        // the list as it was, and a thrown error is only printed.
        addDisposable(observable.subscribe({ resultData ->
            if (resultData.statusCode == 200) {
                mAdapter?.setList(resultData.data)
            } else {
                showBindToast(resultData.errorInfo)
            }
        }) { throwable ->
            throwable.printStackTrace()
        })
    }

    override fun getTitleStringRes(): Int = R.string.other

}
