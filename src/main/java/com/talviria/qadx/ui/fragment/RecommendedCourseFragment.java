/*
 * Shows the recommended courses for one teacher, identified by relationId. When a login token
 * exists, initViews fetches the teacher record and passes its course ids to a second request, sent
 * as a JSON body. A successful reply fills the RecyclerView through a new RecommendAdapter; an
 * empty id list or a non-200 reply shows the empty layout instead. relationId must be supplied
 * through setParamse before the view is built, and it is kept across re-creation through the saved
 * instance state. Both requests are registered with addDisposable and their results are handled on
 * the main thread, because they change views.
 */
package com.talviria.qadx.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.talviria.qadx.R;
import com.talviria.qadx.base.BaseApplication;
import com.talviria.qadx.base.BaseFragmentExt;
import com.talviria.qadx.model.CommonResponse;
import com.talviria.qadx.model.RecommendModel;
import com.talviria.qadx.model.TeacherModel;
import com.talviria.qadx.net.RetrofitService;
import com.talviria.qadx.ui.adapter.RecommendAdapter;
import com.talviria.qadx.util.Tips;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class RecommendedCourseFragment extends BaseFragmentExt {
    private Gson gson = new Gson();
    private String ids;
    /**
     * Teacher identifier passed to getTeacher; set by setParamse or restored in onCreate.
     */
    private String relationId;
    private RecommendAdapter recommendAdapter;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    /**
     * Replaced as a whole by the server list on success, and the adapter is built around that new
     * reference.
     */
    private List<RecommendModel.RecomendData.RecommendList> recommendLists = new ArrayList<>();
    @BindView(R.id.ll_empty)
    LinearLayoutCompat llEmpty;

    @Override
    protected int getLayout() {
        return R.layout.fragment_recommended;
    }

    @Override
    protected void initViews(View view) {
        // Binding has to come first, because the request callbacks reach recyclerView and llEmpty
        // through isVisible.
        mUnbinder = ButterKnife.bind(this, view);
        // With no token, no request is sent, so neither the list nor the empty view is toggled and
        // the layout keeps its default visibility.
        if (!TextUtils.isEmpty(BaseApplication.getContext().getToken())) {
            showProgressDialog("");
            addDisposable(RetrofitService
                    .getNetService()
                    .getTeacher(relationId, 1)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(teacherModel -> {
                        hideProgressDialog();
                        getDetailData(teacherModel);
                    }, throwable -> {
                        hideProgressDialog();
                        throwable.printStackTrace();
                        Tips.RequestError(getActivity());

                    }));
        }
    }

    /**
     * Only status 200 moves on to the course lookup; any other status shows the server's error
     * text and leaves the views unchanged.
     */
    private void getDetailData(TeacherModel teacherModel) {
        if (teacherModel.getStatusCode() == 200) {
            List<String> ids = teacherModel.getData().getCourseIds();
            getInfoTeacher(ids);
        } else {
            showBindToast(teacherModel.getErrorInfo());
        }
    }

    /**
     * A null or empty id list goes straight to the empty state, without a network call.
     */
    private void getInfoTeacher(List<String> ids) {
        if (ids == null || ids.size() == 0) {
            isVisible(false);
            return;
        }
        // The body asks for the first page only, with at most 15 entries, so later courses are
        // never requested here.
        Map map = new HashMap();
        map.put("courseIds", ids);
        map.put("startPage", 1);
        map.put("pageSize", 15);

        String info = gson.toJson(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), info);
        // The same token check as in initViews; without a token, the non-empty id list produces no
        // request and no visibility change.
        if (!TextUtils.isEmpty(BaseApplication.getContext().getToken())) {
            showProgressDialog("");
            addDisposable(RetrofitService
                    .getNetService()
                    .getCourseInfoByTeacher(body)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(commonResponse -> {
                        hideProgressDialog();
                        getCourseInfoByTeacherData(commonResponse);
                    }, throwable -> {
                        hideProgressDialog();
                        throwable.printStackTrace();
                        Tips.RequestError(getActivity());
                    }));
        }
    }

    /**
     * Each success creates a fresh layout manager and adapter, replacing any earlier ones, instead
     * of updating the existing adapter.
     */
    private void getCourseInfoByTeacherData(CommonResponse<RecommendModel.RecomendData> commonResponse) {
        if (commonResponse.getStatusCode() == 200) {
            isVisible(true);
            recommendLists = commonResponse.getData().getList();
            LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
            recyclerView.setLayoutManager(mLayoutManager);
            recommendAdapter = new RecommendAdapter(getActivity(), recommendLists);
            recyclerView.setAdapter(recommendAdapter);

        } else {
            isVisible(false);
        }
    }

    /**
     * Needs to be called before initViews runs; otherwise getTeacher receives a null id unless one
     * was restored in onCreate.
     */
    public void setParamse(String mRelationId) {
        relationId = mRelationId;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The saved value is used only when no id was set, so an id given through setParamse after
        // re-creation takes priority.
        if (savedInstanceState != null && relationId == null) {
            relationId = savedInstanceState.getString("relationId");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("relationId", relationId);
    }

    /**
     * Keeps exactly one of the list and the empty layout visible.
     */
    private void isVisible(boolean isVisible) {
        if (isVisible) {
            recyclerView.setVisibility(View.VISIBLE);
            llEmpty.setVisibility(View.GONE);
        } else {
            llEmpty.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }
    }
}
