/*
 * Shows a paged list of questions with their answers, and lets the user ask a new question with up
 * to three pictures. initViews reads relationId from the arguments, wires the picker and submit
 * buttons, builds a vertical adapter for question cards and a horizontal adapter for the local
 * paths of picked images, then asks for page 1. Refresh and load-more go through getMasterList,
 * with pageNo tracking the last page asked for. The picker result comes back through
 * onActivityResult into the picture adapter, and submit uploads those files through
 * ObsUploadManager before commitData posts the question, clears the form and reloads page 1.
 * relationId is either a numeric teacher id or the literal "我的提问", which switches the list to the
 * user's own questions with delete buttons and hides the askQuestions view.
 */
package com.talviria.qadx.ui.activity.greatmaster.fragment;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSPlainTextAKSKCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.talviria.qadx.ControlsTheRoundedKt;
import com.talviria.qadx.R;
import com.talviria.qadx.base.BaseApplication;
import com.talviria.qadx.base.BaseFragmentV3;
import com.talviria.qadx.databinding.FragmentMasterAnswerBinding;
import com.talviria.qadx.model.MasterAnswerBean;
import com.talviria.qadx.modelkt.UploadPicturesBean;
import com.talviria.qadx.net.RetrofitService;
import com.talviria.qadx.ui.activity.greatmaster.PicturesShowMainActivity;
import com.talviria.qadx.ui.view.MyDialog;
import com.talviria.qadx.util.GlideImageLoader;
import com.talviria.qadx.util.ImageLoaderKt;
import com.talviria.qadx.util.ObsUploadManager;
import com.talviria.qadx.util.SaveIntegralHelper;
import com.talviria.qadx.util.Tips;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Description: 大咖解答
 */
public class MasterAnswerFragment extends BaseFragmentV3<FragmentMasterAnswerBinding> implements OnRefreshLoadMoreListener {

    /**
     * Holds either a teacher id or the literal "我的提问"; it decides what convert shows and how the
     * visibility of askQuestions is set.
     */
    private String relationId;//老师id
    /** The arguments, or an empty bundle when the fragment was made without them (the masters' tab). */
    private Bundle mArguments;
    public LinearLayoutManager mLayoutManager;
    public LinearLayoutManager mLayoutManager_figure;

    private BaseQuickAdapter<String, BaseViewHolder> mAdapter;
    private BaseQuickAdapter<MasterAnswerBean.ListBean, BaseViewHolder> mOreAdapter;
    private List<String> mList;
    /**
     * Cap passed to the picker as maxSelectNum; it is recomputed from the picture adapter's size
     * before each picker launch, e.g. 1 picked image gives 3 - 1 = 2.
     */
    private int remaining = 3;//剩余可上传的张数
    /**
     * Page last asked for by load-more; it is reset to 1 on refresh and after a submit, and rolled
     * back in getMasterList when a later page fails.
     */
    private int pageNo = 1;//页数

    /**
     * Stores relationId under the "relationId" key, which initViews, getMasterList and commitData
     * read back.
     */
    public static MasterAnswerFragment newInstance(String relationId) {
        Bundle args = new Bundle();
        args.putString("relationId", relationId);
        MasterAnswerFragment fragment = new MasterAnswerFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Sets up the views and adapters and fires the first page request; mArguments is assigned
     * before getMasterList(1) runs, because that request reads it.
     */
    @Override
    protected void initViews(View rootView) {
        getBinding().submit.setOnClickListener(v -> {//提交
            uploadPictures();
        });
        // A null arguments bundle is replaced with an empty one, so relationId becomes null and
        // neither list filter is added to the request.
        mArguments = getArguments() != null ? getArguments() : new Bundle();
        relationId = mArguments.getString("relationId");
        // askQuestions is shown only for a real teacher id; it is hidden both for the "我的提问"
        // literal and when no id was passed.
        if (relationId != null) {
            if (relationId.equals("我的提问")) {
                getBinding().askQuestions.setVisibility(View.GONE);
            } else {
                getBinding().askQuestions.setVisibility(View.VISIBLE);
            }
        } else {
            getBinding().askQuestions.setVisibility(View.GONE);
        }
        getBinding().addImages.setOnClickListener(v -> {//选择照片
            // mAdapter is created later in initViews, but it is read only when this listener
            // fires. With 3 images already the button is hidden, so remaining keeps its previous
            // value and is not recomputed.
            if (mAdapter.getItemCount() < 3) {
                remaining = 3 - mAdapter.getItemCount();
            }
            PictureSelector.create(MasterAnswerFragment.this)
                    .openGallery(PictureMimeType.ofImage())
                    .imageEngine(GlideImageLoader.createGlideEngine())
                    .isEnableCrop(false)// 是否裁剪
                    .cropImageWideHigh(295, 413)
                    .isCompress(true)// 是否压缩
                    .compressQuality(40)
                    .maxSelectNum(remaining)// 最大图片选择数量 int
                    .minSelectNum(1)// 最小选择数量 int
                    .imageSpanCount(4)// 每行显示个数 int
                    .selectionMode(PictureConfig.MULTIPLE)// 多选 or 单选 PictureConfig.MULTIPLE : PictureConfig.SINGLE
                    .forResult(PictureConfig.CHOOSE_REQUEST);
        });
        mLayoutManager = new LinearLayoutManager(getActivity());
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        getBinding().recyclerView.setLayoutManager(mLayoutManager);

        // Binds one question card: question text, time, up to three question images, and, when an
        // answer exists, the answer text and up to three answer images. Tapping any image opens
        // the full list of that side.
        mOreAdapter = new BaseQuickAdapter<MasterAnswerBean.ListBean, BaseViewHolder>(R.layout.master_answer_single) {
            @Override
            protected void convert(@NonNull BaseViewHolder baseViewHolder, MasterAnswerBean.ListBean listBean) {
                TextView delete = baseViewHolder.getView(R.id.delete);//删除问题
                // The delete button is shown only for the user's own questions; the answer check
                // below overrides this, hiding it again once an answer exists.
                if (relationId != null) {
                    if (relationId.equals("我的提问")) {//我的提问
                        delete.setVisibility(View.VISIBLE);
                        delete.setOnClickListener(v -> {
                                    View view = getLayoutInflater().inflate(R.layout.delete_the_questions, null);
                                    MyDialog dialog = new MyDialog(getActivity(), 0, 0, view, R.style.dialog);
                                    TextView determine = view.findViewById(R.id.determine);
                                    determine.setText("删除提问");
                                    determine.setOnClickListener(v1 -> {
                                        getListDeleteASingle(listBean);
                                        dialog.dismiss();
                                    });
                                    view.findViewById(R.id.cancel_delete).setOnClickListener(v1 -> dialog.dismiss());
                                    dialog.show();
                                }
                        );
                    } else {
                        delete.setVisibility(View.GONE);
                    }
                }
                TextView questionMark = baseViewHolder.getView(R.id.question_mark);//问
                TextView answerThe = baseViewHolder.getView(R.id.answer_the);//答
                LinearLayout answerLayout = baseViewHolder.getView(R.id.answer_layout);//答 布局
                TextView masterAnswer = baseViewHolder.getView(R.id.master_answer);//大咖回答的问题
                LinearLayout masterFigure = baseViewHolder.getView(R.id.master_figure);//大咖回答问题的图片
                LinearLayout studentsFigure = baseViewHolder.getView(R.id.students_figure);//学生问题的图片
                TextView askQuestionsTime = baseViewHolder.getView(R.id.ask_questions_time);//提问时间
                ImageView student_figure_a = baseViewHolder.getView(R.id.student_figure_a);//显示学生的图片1
                ImageView student_figure_b = baseViewHolder.getView(R.id.student_figure_b);//显示学生的图片2
                ImageView student_figure_c = baseViewHolder.getView(R.id.student_figure_c);//显示学生的图片3
                ImageView master_figure_a = baseViewHolder.getView(R.id.master_figure_a);//显示大咖的图片1
                ImageView master_figure_b = baseViewHolder.getView(R.id.master_figure_b);//显示大咖的图片2
                ImageView master_figure_c = baseViewHolder.getView(R.id.master_figure_c);//显示大咖的图片3

                TextView askQuestions = baseViewHolder.getView(R.id.ask_questions);//提出的问题

                askQuestionsTime.setText(listBean.getCreateTime());
                questionMark.setBackground(ControlsTheRoundedKt.roundedCorners(getActivity(), R.color.button_4c87ff, 10, R.color.button_4c87ff, 80));
                answerThe.setBackground(ControlsTheRoundedKt.roundedCorners(getActivity(), R.color.huang_F89E48, 10, R.color.huang_F89E48, 80));

                askQuestions.setText(listBean.getQuestionTitle());
                // With 1 image, slot b is INVISIBLE so it still takes its space and slot a keeps
                // its width, while c is GONE; with 2, b shows and c is GONE; with 3, all show.
                // Loading runs through post so it happens after the view is laid out.
                if (listBean.getQuestionResource().size() == 0) {//问题的图片
                    studentsFigure.setVisibility(View.GONE);
                } else {
                    studentsFigure.setVisibility(View.VISIBLE);
                    switch (listBean.getQuestionResource().size()) {
                        case 1:
                            student_figure_c.setVisibility(View.GONE);
                            student_figure_b.setVisibility(View.INVISIBLE);
                            student_figure_a.post(() -> ImageLoaderKt.loadImageCorners(student_figure_a, listBean.getQuestionResource().get(0).getQaImg()));
                            break;
                        case 2:
                            student_figure_c.setVisibility(View.GONE);
                            student_figure_b.setVisibility(View.VISIBLE);
                            student_figure_a.post(() -> ImageLoaderKt.loadImageCorners(student_figure_a, listBean.getQuestionResource().get(0).getQaImg()));
                            student_figure_b.post(() -> ImageLoaderKt.loadImageCorners(student_figure_b, listBean.getQuestionResource().get(1).getQaImg()));
                            break;
                        case 3:
                            student_figure_c.setVisibility(View.VISIBLE);
                            student_figure_b.setVisibility(View.VISIBLE);
                            student_figure_a.post(() -> ImageLoaderKt.loadImageCorners(student_figure_a, listBean.getQuestionResource().get(0).getQaImg()));
                            student_figure_b.post(() -> ImageLoaderKt.loadImageCorners(student_figure_b, listBean.getQuestionResource().get(1).getQaImg()));
                            student_figure_c.post(() -> ImageLoaderKt.loadImageCorners(student_figure_c, listBean.getQuestionResource().get(2).getQaImg()));
                            break;
                        default:
                            break;
                    }
                }
                // An unanswered question hides the answer block and, for the user's own list,
                // keeps delete visible; an answered one hides delete, so only unanswered own
                // questions can be deleted from the list.
                if (TextUtils.isEmpty(listBean.getAnswer())) {
                    answerLayout.setVisibility(View.GONE);
                    //判断是不是我的提问
                    if ("我的提问".equals(relationId)) {
                        //显示删除按钮
                        delete.setVisibility(View.VISIBLE);
                    }
                } else {
                    masterAnswer.setText(listBean.getAnswer());
                    answerLayout.setVisibility(View.VISIBLE);
                    delete.setVisibility(View.GONE);
                    // Same 1-to-3 slot layout as the question images, applied to the answer
                    // images.
                    if (listBean.getAnswerResource().size() == 0) {//答案的图片
                        masterFigure.setVisibility(View.GONE);
                    } else {
                        masterFigure.setVisibility(View.VISIBLE);
                        switch (listBean.getAnswerResource().size()) {
                            case 1:
                                master_figure_c.setVisibility(View.GONE);
                                master_figure_b.setVisibility(View.INVISIBLE);
                                master_figure_a.post(() -> ImageLoaderKt.loadImageCorners(master_figure_a, listBean.getAnswerResource().get(0).getQaImg()));
                                break;
                            case 2:
                                master_figure_c.setVisibility(View.GONE);
                                master_figure_b.setVisibility(View.VISIBLE);
                                master_figure_a.post(() -> ImageLoaderKt.loadImageCorners(master_figure_a, listBean.getAnswerResource().get(0).getQaImg()));
                                master_figure_b.post(() -> ImageLoaderKt.loadImageCorners(master_figure_b, listBean.getAnswerResource().get(1).getQaImg()));
                                break;
                            case 3:
                                master_figure_c.setVisibility(View.VISIBLE);
                                master_figure_b.setVisibility(View.VISIBLE);
                                master_figure_a.post(() -> ImageLoaderKt.loadImageCorners(master_figure_a, listBean.getAnswerResource().get(0).getQaImg()));
                                master_figure_b.post(() -> ImageLoaderKt.loadImageCorners(master_figure_b, listBean.getAnswerResource().get(1).getQaImg()));
                                master_figure_c.post(() -> ImageLoaderKt.loadImageCorners(master_figure_c, listBean.getAnswerResource().get(2).getQaImg()));
                                break;
                            default:
                                break;
                        }
                    }
                }
                //查看老师的答案图片
                master_figure_a.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // mList is a field, rebuilt from scratch on each tap, so it only ever
                        // holds the images of the card last tapped.
                        mList = new ArrayList<>();
                        for (int i = 0; i < listBean.getAnswerResource().size(); i++) {
                            mList.add(listBean.getAnswerResource().get(i).getQaImg());
                        }
                        Intent intent = new Intent(getActivity(), PicturesShowMainActivity.class);
                        intent.putStringArrayListExtra("img", ((ArrayList<String>) mList));
                        intent.putExtra("code", 0);
                        startActivity(intent);
                    }
                });
                master_figure_b.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mList = new ArrayList<>();
                        for (int i = 0; i < listBean.getAnswerResource().size(); i++) {
                            mList.add(listBean.getAnswerResource().get(i).getQaImg());
                        }
                        Intent intent = new Intent(getActivity(), PicturesShowMainActivity.class);
                        intent.putStringArrayListExtra("img", ((ArrayList<String>) mList));
                        intent.putExtra("code", 1);
                        startActivity(intent);
                    }
                });
                master_figure_c.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mList = new ArrayList<>();
                        for (int i = 0; i < listBean.getAnswerResource().size(); i++) {
                            mList.add(listBean.getAnswerResource().get(i).getQaImg());
                        }
                        Intent intent = new Intent(getActivity(), PicturesShowMainActivity.class);
                        intent.putStringArrayListExtra("img", ((ArrayList<String>) mList));
                        intent.putExtra("code", 2);
                        startActivity(intent);
                    }
                });
                //查看学生的提问图片
                student_figure_a.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mList = new ArrayList<>();
                        for (int i = 0; i < listBean.getQuestionResource().size(); i++) {
                            mList.add(listBean.getQuestionResource().get(i).getQaImg());
                        }
                        Intent intent = new Intent(getActivity(), PicturesShowMainActivity.class);
                        intent.putStringArrayListExtra("img", ((ArrayList<String>) mList));
                        intent.putExtra("code", 0);
                        startActivity(intent);
                    }
                });
                student_figure_b.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mList = new ArrayList<>();
                        for (int i = 0; i < listBean.getQuestionResource().size(); i++) {
                            mList.add(listBean.getQuestionResource().get(i).getQaImg());
                        }
                        Intent intent = new Intent(getActivity(), PicturesShowMainActivity.class);
                        intent.putStringArrayListExtra("img", ((ArrayList<String>) mList));
                        intent.putExtra("code", 1);
                        startActivity(intent);
                    }
                });
                student_figure_c.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mList = new ArrayList<>();
                        for (int i = 0; i < listBean.getQuestionResource().size(); i++) {
                            mList.add(listBean.getQuestionResource().get(i).getQaImg());
                        }
                        Intent intent = new Intent(getActivity(), PicturesShowMainActivity.class);
                        intent.putStringArrayListExtra("img", ((ArrayList<String>) mList));
                        intent.putExtra("code", 2);
                        startActivity(intent);
                    }
                });
            }
        };
        // Pull-down calls onRefresh and pull-up calls onLoadMore on this fragment.
        getBinding().refreshLayout.setOnRefreshLoadMoreListener(this);
        // Load-more stays off while the list is shorter than one screen, so a short first page
        // cannot trigger a request for page 2.
        getBinding().refreshLayout.setEnableLoadMoreWhenContentNotFull(false);//是否在列表不满一页时候开启上拉加载功能

        // The empty layout shows whenever the question adapter holds no items, including after a
        // failed first load.
        View vEmpty = View.inflate(getContext(), R.layout.empty_layout, null);
        vEmpty.setVisibility(View.VISIBLE);
        mOreAdapter.setEmptyView(vEmpty);

        getBinding().recyclerView.setAdapter(mOreAdapter);
        // First page is requested directly rather than through onRefresh; pageNo is already 1 from
        // its initializer.
        getMasterList(1);

        mLayoutManager_figure = new LinearLayoutManager(getActivity());
        mLayoutManager_figure.setOrientation(LinearLayoutManager.HORIZONTAL);
        getBinding().recyclerViewImageView.setLayoutManager(mLayoutManager_figure);
        // Holds absolute file paths of the picked images, in pick order; this list is what
        // uploadPictures sends.
        mAdapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.picture_layout) {
            @Override
            protected void convert(@NonNull BaseViewHolder baseViewHolder, String masterFigureBeans) {
                ImageView picture = baseViewHolder.getView(R.id.picture);
                ImageView delete = baseViewHolder.getView(R.id.delete);
                // Each entry is a local file path, so it is shown from a file Uri without the
                // network loader.
                picture.setImageURI(Uri.fromFile(new File(masterFigureBeans)));
                delete.setOnClickListener(v -> {
                    //删除
                    mAdapter.remove(masterFigureBeans);
                    //添加
                    MasterAnswerFragment.this.getBinding().addImages.setVisibility(View.VISIBLE);
                });
            }
        };
        getBinding().recyclerViewImageView.setAdapter(mAdapter);
    }

    //获取大咖解答的信息
    private void getMasterList(int page) {
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("pageNo", page);
        paramMap.put("pageSize", 20);
        if (mArguments.getString("relationId") != null) {
            if (mArguments.getString("relationId").equals("我的提问")) {
                paramMap.put("identityType", 0);
            } else {
                paramMap.put("relationId", mArguments.getString("relationId"));
            }
        }
        paramMap.put("requestType", 1);

        String params = new Gson().toJson(paramMap);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), params);
        addDisposable(RetrofitService.getNetService().getAnswerList(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(commonResponse -> {
                    // Both the refresh and the load-more indicators are stopped, because either
                    // one may have started this request.
                    getBinding().refreshLayout.finishRefresh();
                    getBinding().refreshLayout.finishLoadMore();
                    if (commonResponse.getStatusCode() == 200) {
                        if (commonResponse.getData() != null) {
                            //添加数据
                            if (page == 1) {
                                mOreAdapter.setList(commonResponse.getData().getList());
                            } else {
                                mOreAdapter.addData(commonResponse.getData().getList());
                            }
                        }
                    } else {
                        showBindToast(commonResponse.getErrorInfo());
                    }
                }, throwable -> {
                    getBinding().refreshLayout.finishRefresh();
                    getBinding().refreshLayout.finishLoadMore();
                    // A failed later page rolls pageNo back, e.g. a failure on page 3 sets it to
                    // 2, so the next pull-up asks for page 3 again. Page 1 and calls not made by
                    // load-more leave pageNo untouched.
                    if (page > 1 && page == pageNo) {
                        pageNo--;
                    }
                    Tips.RequestError(getActivity());
                    throwable.printStackTrace();
                }));
    }


    /**
     * 删除某条提问
     */
    private void getListDeleteASingle(MasterAnswerBean.ListBean listBean) {
        // Deletes one question by its id; on success the card is removed locally and no reload is
        // made.
        addDisposable(RetrofitService.getNetService().getAnswerListDelete(listBean.getId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(commonResponse -> {
                    getBinding().refreshLayout.finishRefresh();
                    getBinding().refreshLayout.finishLoadMore();
                    if (commonResponse.getStatusCode() == 200) {
                        mOreAdapter.remove(listBean);
                        showBindToast("成功");
                    } else {
                        showBindToast(commonResponse.getErrorInfo());
                    }
                }, throwable -> {
                    getBinding().refreshLayout.finishRefresh();
                    getBinding().refreshLayout.finishLoadMore();
                    Tips.RequestError(getActivity());
                    throwable.printStackTrace();
                }));
    }

    //加载更多
    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Pre-increment: from pageNo 1 this asks for page 2 and stores 2.
        getMasterList(++pageNo);
    }

    //刷新
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Refresh resets paging so the next load-more asks for page 2.
        pageNo = 1;
        getMasterList(1);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles only the picker's request code with an OK result; cancelled picks leave the
        // picture list as it was.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == PictureConfig.CHOOSE_REQUEST) {
                // 图片、视频、音频选择结果回调
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                List<String> paths = new ArrayList<>();
                if (selectList.size() > 0) {
                    for (int i = 0; i < selectList.size(); i++) {
                        // Each picked item is turned into a file path by GlideImageLoader.getPath,
                        // and the result is what the picture adapter shows and later uploads.
                        paths.add(GlideImageLoader.getPath(selectList.get(i)));
                    }
                    //设置或追加已选图片
                    if (mAdapter.getItemCount() == 0) {
                        mAdapter.setList(paths);
                    } else {
                        mAdapter.addData(paths);
                    }
                    //判断适配器的数据达到一定的数据就关闭
                    if (mAdapter.getItemCount() == 3) {
                        getBinding().addImages.setVisibility(View.GONE);
                    } else {
                        getBinding().addImages.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
    }

    /**
     * 上传图片后提交问题
     */
    public void uploadPictures() {//上传照片
        //验证问题是否填写
        if (getBinding().problem.getText().toString().isEmpty()) {
            showBindToast("请填写问题");
            return;
        }

        //上传图片
        ObsUploadManager.getInstance().uploadMultiple(getContext(), mAdapter.getData(), new ObsUploadManager.UploadCallListener() {
            @Override
            public void onCall(List<String> paths) {
                commitData(paths);
            }
        });
    }

    /**
     * 提交问题
     */
    void commitData(List<String> questions) {
        UploadPicturesBean bean = new UploadPicturesBean();
        bean.setQuestions(questions);
        bean.setQuestionTitle(getBinding().problem.getText().toString());
        // relationId must be a numeric string here; null or the "我的提问" literal makes parseInt
        // throw.
        bean.setTeachersId(Integer.parseInt(mArguments.getString("relationId")));
        bean.setUserId(BaseApplication.getContext().getDataLogin().getUser().getId());
        String params = new Gson().toJson(bean);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), params);
        addDisposable(RetrofitService.getNetService().getUploadPictures(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(commonResponse -> {
                    // After a successful post, points are saved, the picked images and text are
                    // cleared, paging is reset and page 1 is reloaded so the new question appears.
                    if (commonResponse.getStatusCode() == 200) {
                        //增加积分
                        SaveIntegralHelper.saveIntegral(16, 2);
                        mAdapter.setList(null);
                        getBinding().problem.setText("");
                        pageNo = 1;
                        getMasterList(1);
                        showBindToast("提交成功");
                        // The picture list is now empty, so the add button is shown again.
                        getBinding().addImages.setVisibility(View.VISIBLE);
                    } else {
                        showBindToast(commonResponse.getErrorInfo());
                    }
                }, throwable -> {
                    Tips.RequestError(getActivity());
                    throwable.printStackTrace();
                }));
    }


    //私有上传
    private static void saveOSSFaceImg(String imgpath, String filePath) {
        String endpoint = "http://oss-cn-hangzhou.aliyuncs.com";

        OSSCredentialProvider credentialProvider = new OSSPlainTextAKSKCredentialProvider("YOUR_ACCESS_KEY_ID", "YOUR_ACCESS_KEY_SECRET");
        // Connections and sockets time out after 15 × 1000 = 15000 ms; up to 5 requests run at
        // once, and each failure is retried at most 2 times.
        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(15 * 1000);
        conf.setSocketTimeout(15 * 1000);
        conf.setMaxConcurrentRequest(5);
        conf.setMaxErrorRetry(2);
        OSS oss = new OSSClient(BaseApplication.getContext(), endpoint, credentialProvider, conf);
        // 页面选择图片的本地路径构造上传请求类PutObjectRequest
        PutObjectRequest put = new PutObjectRequest("qadx", imgpath, filePath);

        // 异步上传
        oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {

            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                Log.e("saveOSSFaceImg", "saveOSSFaceImg onFailure imgPath: " + imgpath);
            }
        });
    }

    /**
     * Calls destory on the shared ObsUploadManager instance when this fragment is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        ObsUploadManager.getInstance().destory();
    }
}
