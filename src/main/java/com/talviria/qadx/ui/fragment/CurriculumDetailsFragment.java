/*
 * Shows a course's details from a Curriculum passed in the arguments. initViewBinding wires the
 * views, and onViewCreated fills them with placeholders first, then the HTML introduction and the
 * joined aim entries. It also starts a network request for the course's teacher. The first teacher
 * in that reply is stored in mTeacherData, which the icon's click handler reads to open
 * AttentionDetailActivity.
 */
package com.talviria.qadx.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.talviria.qadx.R;
import com.talviria.qadx.base.BaseFragmentV2;
import com.talviria.qadx.databinding.FragmentCurriculumDetailsBinding;
import com.talviria.qadx.model.Curriculum;
import com.talviria.qadx.model.TeacherModel;
import com.talviria.qadx.net.RetrofitService;
import com.talviria.qadx.ui.activity.AttentionDetailActivity;
import com.talviria.qadx.util.ImageLoaderKt;
import com.talviria.qadx.util.Tips;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 课程详情界面
 */
public class CurriculumDetailsFragment extends BaseFragmentV2 {

    /**
     * Placeholder shown in all three text views until real content replaces it.
     */
    private final static String sDefaultStr = "暂无内容，请等待后续更新";
    AppCompatImageView mIvTeacherIcon;
    AppCompatTextView mTvTeacherProfiles;
    AppCompatTextView mTvCurriculumProfiles;

    AppCompatTextView mTvCurriculumCharacteristic;
    /**
     * First teacher from the network reply. It is null until that reply arrives, and while it is
     * null the icon click does nothing.
     */
    private TeacherModel.TeacherData mTeacherData;

    private final Gson mGson = new Gson();

    /**
     * The course goes into the Bundle through putSerializable, so Curriculum must be Serializable.
     */
    public static CurriculumDetailsFragment newInstance(Curriculum curriculum, int from) {
        Bundle args = new Bundle();
        args.putSerializable("curriculum", curriculum);
        args.putInt("from", from);
        CurriculumDetailsFragment fragment = new CurriculumDetailsFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public ViewBinding initViewBinding(LayoutInflater inflater, ViewGroup container) {
        // The views are kept in fields so onViewCreated and the network callback can reach them;
        // the icon click opens the teacher page.
        FragmentCurriculumDetailsBinding binding =
                FragmentCurriculumDetailsBinding.inflate(inflater, container, false);
        mIvTeacherIcon = binding.ivTeacherIcon;
        mIvTeacherIcon.setOnClickListener(v -> onViewClicked());
        mTvTeacherProfiles = binding.tvTeacherProfiles;
        mTvCurriculumProfiles = binding.tvCurriculumProfiles;
        mTvCurriculumCharacteristic = binding.tvCurriculumCharacteristic;
        return binding;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Placeholders are set first so any part that fails or arrives empty still shows text.
        mTvTeacherProfiles.setText(sDefaultStr);
        mTvCurriculumProfiles.setText(sDefaultStr);
        mTvCurriculumCharacteristic.setText(sDefaultStr);
        // 填充界面
        Curriculum curriculum = (Curriculum) requireArguments().getSerializable("curriculum");
        if (curriculum != null) {
            // The teacher request runs asynchronously, while the two text fields below are filled
            // straight away.
            getTeacherData(curriculum);
            // The brief introduction is rendered from HTML markup.
            mTvCurriculumProfiles.setText(Html.fromHtml(curriculum.getBriefInstroduce()));
            parseAim(curriculum.getAim());
        }
    }

    @Override
    protected void initViews(View rootView) {
    }


    private void onViewClicked() {
        if (mTeacherData != null) {
            Intent intent = new Intent(getContext(), AttentionDetailActivity.class);
            // The teacher id is passed as a string by concatenating it with an empty string, and
            // id is always 1.
            intent.putExtra("relationId", "" + mTeacherData.getId());
            intent.putExtra("id", 1);
            intent.putExtra("name", mTeacherData.getName());
            intent.putExtra("title", mTeacherData.getTitle());
            intent.putExtra("img", mTeacherData.getHeadPhoto());
            startActivity(intent);
        }
    }

    private void getTeacherData(Curriculum curriculum) {
        // The body holds the course id, requestType 1 and pageSize -1, serialized with Gson.
        Map<String, Object> jsonMap = new HashMap<>();
        jsonMap.put("courseId", curriculum.getId());
        jsonMap.put("requestType", 1);
        jsonMap.put("pageSize", -1);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), mGson.toJson(jsonMap));
        addDisposable(RetrofitService.getNetService().getCurriculumTeacherData(requestBody)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if (response.getStatusCode() == 200) {
                        if (response.getData() != null) {
                            List<TeacherModel.TeacherData> teacherDatas = response.getData().getList();
                            // Only the first teacher is used; a missing or empty list leaves the
                            // teacher text and placeholder as they were.
                            if (teacherDatas != null && teacherDatas.size() > 0) {
                                mTeacherData = teacherDatas.get(0);
                                ImageLoaderKt.loadImageCircle(mIvTeacherIcon, mTeacherData.getHeadPhoto(),
                                        R.drawable.ic_default_portrait);
                                // Once a teacher is known, the icon replaces the teacher text.
                                mIvTeacherIcon.setVisibility(View.VISIBLE);
                                mTvTeacherProfiles.setVisibility(View.GONE);
                            }
                        }
                    } else {
                        // Any non-200 status shows the server's error text.
                        showBindToast(response.getErrorInfo());
                    }
                }, throwable -> {
                    throwable.printStackTrace();
                    Tips.RequestError(getActivity());
                }));
    }

    private void parseAim(String aim) {
        // Only text that starts with [ and ends with ] is parsed; anything else, null included,
        // shows the placeholder.
        if (aim != null && aim.startsWith("[") && aim.endsWith("]")) {
            try {
                JsonArray jsonArray = JsonParser.parseString(aim).getAsJsonArray();
                if (jsonArray.size() == 0) {
                    mTvCurriculumCharacteristic.setText(sDefaultStr);
                } else {
                    StringBuilder sb = new StringBuilder();
                    // Each object's content is appended with a newline and objects without content
                    // are skipped. For example, [{"content":"A"},{},{"content":"B"}] gives
                    // "A\nB\n", and if no object has content the text becomes empty.
                    for (int i = 0; i < jsonArray.size(); i++) {
                        JsonObject object = jsonArray.get(i).getAsJsonObject();
                        if (object.has("content")) {
                            JsonElement element = object.get("content");
                            String content = element.getAsString();
                            sb.append(content).append("\n");
                        }
                    }
                    mTvCurriculumCharacteristic.setText(sb.toString());
                }
            } catch (RuntimeException e) {
                // Text that is not a valid array of objects shows the placeholder.
                mTvCurriculumCharacteristic.setText(sDefaultStr);
            }
        } else {
            mTvCurriculumCharacteristic.setText(sDefaultStr);
        }
    }
}
