/*
 * Displays a points leaderboard in a refreshable list and reports the user's own rank to the host
 * activity, which must be a LeaderboardActivity because results are cast to it. The "type"
 * argument set by newInstance is read in initViews and sent as the "dateType" of each ranking
 * request. onResume starts the first load through autoRefresh, which reaches onRefresh and then
 * getMasterList. Once a response has been cached, later resumes only re-send its rank to the
 * activity and make no new request. Load-more is never paged; it just ends the footer animation.
 */
package com.talviria.qadx.ui.activity.integral

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.gson.Gson
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.talviria.qadx.R
import com.talviria.qadx.base.BaseFragmentV3
import com.talviria.qadx.databinding.FragmentLntegralRankingBinding
import com.talviria.qadx.model.RankingBean
import com.talviria.qadx.model.RankingBean.ListBean
import com.talviria.qadx.net.RetrofitService
import com.talviria.qadx.util.Tips
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import android.widget.ImageView
import android.widget.TextView

class LntegralRankingFragment : BaseFragmentV3<FragmentLntegralRankingBinding>(), OnRefreshLoadMoreListener {
    var mLayoutManager: LinearLayoutManager? = null
    private var mOreAdapter: BaseQuickAdapter<ListBean, BaseViewHolder>? = null
    private var rankingBean: RankingBean? = null
    /**
     * Ranking period sent to the server; -1 when the fragment was created without a "type"
     * argument.
     */
    private var mType=-1
    override fun initViews(rootView: View) {
        binding.refreshLayout.setOnRefreshLoadMoreListener(this)
        binding.refreshLayout.setEnableLoadMoreWhenContentNotFull(false)
        mType = requireArguments().getInt("type", -1)
        mLayoutManager = LinearLayoutManager(activity)
        mLayoutManager!!.orientation = LinearLayoutManager.VERTICAL
        binding.recyclerView.layoutManager = mLayoutManager

        //适配器
        mOreAdapter = object : BaseQuickAdapter<ListBean, BaseViewHolder>(R.layout.ranking_layout) {
            // Rows are recycled, so every branch sets both the rank text and the medal visibility;
            // otherwise a medal from rows 0 to 2 could remain on a reused lower row.
            override fun convert(holder: BaseViewHolder, item: ListBean) {
                val department: TextView = holder.getView(R.id.department)
                val integral: TextView = holder.getView(R.id.integral)
                val name: TextView = holder.getView(R.id.name)
                val ranking: TextView = holder.getView(R.id.ranking)
                val goldMedal: ImageView = holder.getView(R.id.gold_medal)
                integral.text = item.integralValue.toString()
                department.text = item.depName
                name.text = item.userName
                // The position is the list index: indexes 0, 1 and 2 get the medal images no_1 to
                // no_3 instead of a number.
                when (holder.layoutPosition) {
                    0 -> {
                        ranking.visibility = View.GONE
                        goldMedal.visibility = View.VISIBLE
                        goldMedal.setImageResource(R.drawable.no_1)
                    }
                    1 -> {
                        ranking.visibility = View.GONE
                        goldMedal.visibility = View.VISIBLE
                        goldMedal.setImageResource(R.drawable.no_2)
                    }
                    2 -> {
                        ranking.visibility = View.GONE
                        goldMedal.visibility = View.VISIBLE
                        goldMedal.setImageResource(R.drawable.no_3)
                    }
                    else -> {
                        ranking.visibility = View.VISIBLE
                        goldMedal.visibility = View.GONE
                        // Converts the index to a 1-based rank: the row at position 3 shows "4".
                        ranking.text = (holder.layoutPosition + 1).toString()
                    }
                }
            }
        }
        // The adapter shows this view only while its list is empty, for example before the first
        // response or when the server returns no entries.
        val empty_layout = View.inflate(context, R.layout.empty_layout, null)
        empty_layout!!.visibility = View.VISIBLE
        mOreAdapter!!.setEmptyView(empty_layout)
        binding.recyclerView.adapter = mOreAdapter
    }
    override fun onResume() {
        super.onResume()
        // rankingBean is set only by a successful response, so it also marks that the first load
        // has finished; a failed first load leaves it null, and the next resume retries.
        if (rankingBean==null){
            //首次加载
            binding.refreshLayout.autoRefresh()
        }else{
            //更新
            (activity as LeaderboardActivity).MyRanking("" + rankingBean!!.rank)
        }
    }
    /**
     * The argument is the ranking period (mType), not a page number, and it goes into a JSON body
     * of the form {"dateType": n}. Both the refresh and load-more indicators are finished on the
     * success path and the error path, so the header never stays spinning.
     */
    private fun getMasterList(pageNo: Int) {
        val param: MutableMap<String, Any> = HashMap()
        param["dateType"] = pageNo
        val jsonStr = Gson().toJson(param)
        val body = jsonStr.toRequestBody("application/json".toMediaTypeOrNull())
        addDisposable(RetrofitService.getNetService().getRankingList(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ response ->
                    binding.refreshLayout.finishRefresh()
                    binding.refreshLayout.finishLoadMore()
                    // Any other status code leaves the previous list and the cached rank
                    // untouched.
                    if (response.statusCode == 200) {
                        mOreAdapter?.setList(response.data.list)
                        rankingBean = response.data
                        (activity as LeaderboardActivity).MyRanking("" + response.data.rank)
                    }
                }) { throwable ->
                    binding.refreshLayout.finishRefresh()
                    binding.refreshLayout.finishLoadMore()
                    Tips.RequestError(activity)
                    throwable.printStackTrace()
                })
    }
    override fun onRefresh(refreshLayout: RefreshLayout) {
        getMasterList(mType)
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // There are no further pages, so stopping at once keeps the footer from staying in its
        // loading state.
        binding.refreshLayout.finishLoadMore()
    }
    companion object {
        @JvmStatic
        fun newInstance(type:Int):LntegralRankingFragment?{
            // Arguments survive fragment re-creation, unlike constructor parameters, so the type
            // travels in the bundle that initViews reads.
            val bundle = Bundle()
            bundle.putInt("type", type)
            val fragment = LntegralRankingFragment()
            fragment.arguments = bundle
            return fragment
        }
    }
}
