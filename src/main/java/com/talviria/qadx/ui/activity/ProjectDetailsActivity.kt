/*
 * Shows one subject's cover image and a paged list of its courses, ten items per request, in a
 * lazily built adapter. initViews reads subjectId from the intent and loads the first page.
 * Pull-to-refresh resets startPage to 1, and load-more raises it before asking for the next page.
 * One result handler serves both gestures: it stops both indicators, then replaces the list for
 * page 1 or appends later pages. Tapping an item opens CurriculumDetailsActivity for that course.
 */
package com.talviria.qadx.ui.activity

import android.text.Html
import androidx.recyclerview.widget.LinearLayoutManager
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.talviria.qadx.R
import com.talviria.qadx.base.BaseActivityV3
import com.talviria.qadx.base.BaseBindingQuickAdapter
import com.talviria.qadx.databinding.ActivityProjectDetailsBinding
import com.talviria.qadx.databinding.ItemSpecialBinding
import com.talviria.qadx.model.CommonResponse
import com.talviria.qadx.model.Curriculum
import com.talviria.qadx.modelkt.ProjectBean
import com.talviria.qadx.net.RetrofitService
import com.talviria.qadx.util.Tips
import com.talviria.qadx.util.loadImageSameCorners
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class ProjectDetailsActivity : BaseActivityV3<ActivityProjectDetailsBinding>(),
    OnRefreshLoadMoreListener {

    /**
     * Stays 0 until initViews copies it from the intent extras.
     */
    var subjectId = 0

    /**
     * Shared between the gesture callbacks and the result handlers, which compare it with the page
     * each request captured.
     */
    var startPage = 1

    private val courseAdapter by lazy {
        object :
            BaseBindingQuickAdapter<ProjectBean.ContentPageInfo.ListBean, ItemSpecialBinding>() {
            override fun convert(
                holder: BaseBindingHolder,
                item: ProjectBean.ContentPageInfo.ListBean
            ) {
                val mBinding = holder.getViewBinding<ItemSpecialBinding>()

                with(item.resourceSnapshot.course) {
                    mBinding.ivIcon.loadImageSameCorners(coverImage, 5f)
                    mBinding.tvName.text = name
                    mBinding.tvCategory.text = cateName
                    // The converted HTML is trimmed of every leading and trailing character at or
                    // below a space, which covers whitespace and control characters.
                    mBinding.tvDesc.text = Html.fromHtml(briefInstroduce).toString().trim { it <= ' ' }

                    mBinding.gouYou.setOnClickListener {
                        // The snapshot id is passed twice, once as a number and once as its string
                        // form, and the last argument is left empty.
                        val curriculum = Curriculum(
                            item.resourseSnapshotId,
                            item.resourceSnapshot.course.name,
                            item.resourceSnapshot.course.cateName,
                            item.resourceSnapshot.course.coverImage,
                            item.resourseSnapshotId.toString(),
                            ""
                        )
                        curriculum.listType = 1
                        CurriculumDetailsActivity.actionStart(context, curriculum, 1)
                    }
                }

            }
        }
    }

    override fun getTitleStringRes(): Int = R.string.project_details

    override fun initViews() {
        // The !! throws if the activity was started without extras, and getInt gives 0 when the
        // key is absent.
        subjectId = intent.extras!!.getInt("subjectId")
        // Keeps a first page that does not fill the screen from triggering a second request at
        // once.
        binding.refreshLayout.setEnableLoadMoreWhenContentNotFull(false)
        binding.refreshLayout.setOnRefreshLoadMoreListener(this)
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.recyclerView.adapter = courseAdapter
        getProjectDetails(subjectId, startPage)
    }

    /**
     * The parameter shadows the field, so this.startPage is the live field and startPage is the
     * page this request asked for.
     */
    private fun getProjectDetails(subjectId: Int, startPage: Int) {
        addDisposable(
            RetrofitService.getNetService().getProjectDetails(subjectId, 10, startPage)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ response: CommonResponse<ProjectBean> ->
                    binding.refreshLayout.finishRefresh()
                    // Both indicators are stopped because the handler cannot tell whether a
                    // refresh or a load-more started the request.
                    binding.refreshLayout.finishLoadMore()
                    if (response.statusCode == 200) {
                        binding.posters.loadImageSameCorners(response.data.subject.coverImage, 5f)

                        // The first page replaces the list, later pages are appended
                        if (startPage == 1) {
                            courseAdapter.setList(response.data.contentPageInfo.list)
                        } else {
                            courseAdapter.addData(response.data.contentPageInfo.list)
                        }
                    } else if (startPage > 1 && this.startPage == startPage) {
                        // Example: load-more moves the field to 3 and requests page 3; a non-200
                        // reply while the field is still 3 sets it back to 2, so the next
                        // load-more asks for 3 again. If a refresh has reset it to 1 in the
                        // meantime, the check fails and it stays 1.
                        this.startPage = startPage - 1
                    }
                }, { throwable: Throwable ->
                    binding.refreshLayout.finishRefresh()
                    binding.refreshLayout.finishLoadMore()
                    // Applies the same rollback on a network or parsing error.
                    if (startPage > 1 && this.startPage == startPage) this.startPage = startPage - 1
                    throwable.printStackTrace()
                    Tips.RequestError(activity)
                })
        )
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        startPage = 1
        getProjectDetails(subjectId, startPage)
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // Increments before the request; a failed page steps back in the response handlers.
        getProjectDetails(subjectId, ++startPage)
    }
}
