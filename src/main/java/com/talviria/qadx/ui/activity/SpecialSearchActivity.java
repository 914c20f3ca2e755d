/*
 * Searches the special-practice libraries by the keyword in the search box, shows them as a paged
 * list, and lets each row start or continue practice or reset progress first. Typing, the search
 * button, pull-to-refresh and returning to the screen all reset mPage to 1 and call search(),
 * while load-more advances it; search() captures the page per request, drops answers whose keyword
 * no longer matches the box, and steps mPage back when a later page fails. restart() resets
 * progress on the server and then opens practice through practise().
 */
package com.talviria.qadx.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.talviria.qadx.R;
import com.talviria.qadx.base.BaseActivityV2;
import com.talviria.qadx.base.BaseApplication;
import com.talviria.qadx.databinding.ActivitySpecialSearchBinding;
import com.talviria.qadx.model.ExercisesSpecial;
import com.talviria.qadx.net.RetrofitService;
import com.talviria.qadx.ui.activity.topic.SpecialPracticeActivity;
import com.talviria.qadx.util.JsonUtil;
import com.talviria.qadx.util.SaveIntegralHelper;
import com.talviria.qadx.util.SimpleTextWatcher;
import com.talviria.qadx.util.Tips;
import com.talviria.qadx.util.WebViewHelper;
import com.talviria.qadx.webview.MyWebViewActivity;

import org.jetbrains.annotations.NotNull;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

/**
 * Searches the special-practice question libraries by name; a result is practised or restarted as
 * on AnswerExercisesSpecialActivity.
 */
public class SpecialSearchActivity extends BaseActivityV2 implements OnRefreshLoadMoreListener {

    private ActivitySpecialSearchBinding binding;
    private BaseQuickAdapter<ExercisesSpecial, BaseViewHolder> mAdapter;
    /**
     * One-based page number of the last requested page; shared by every search path and read by
     * the response handlers when rolling back a failed load-more.
     */
    private int mPage = 1;

    @Override
    public void initViewBinding() {
        // Inflates straight into the base activity's container, so the binding's root needs no
        // separate setContentView.
        binding = ActivitySpecialSearchBinding.inflate(getLayoutInflater(), mContainer, true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout has its own search bar (set here, since setting the title shows the top bar).
        mTopBarContainer.setVisibility(View.GONE);
    }

    @Override
    protected void initViews() {
        // Nothing is suggested before a search.
        binding.popularLayout.setVisibility(View.GONE);
        // The clear button starts hidden and is shown by the text watcher only while the box holds
        // text.
        binding.again.setVisibility(View.GONE);
        binding.returnToCancel.setOnClickListener(v -> finish());
        // Clearing the text fires afterTextChanged, which hides this button again and calls
        // search() with an empty keyword, so no request is sent.
        binding.again.setOnClickListener(v -> binding.searchContent.setText(""));
        binding.searchSymbol.setOnClickListener(v -> {
            mPage = 1;
            search();
        });
        // Every text change resets to page 1 and searches at once, so typing can leave several
        // requests in flight; the keyword check in search() discards answers for superseded text.
        binding.searchContent.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                binding.again.setVisibility(s.length() == 0 ? View.GONE : View.VISIBLE);
                mPage = 1;
                search();
            }
        });
        binding.refreshLayout.setOnRefreshLoadMoreListener(this);
        // Load-more is disabled while the results don't fill the screen, so short result lists
        // never trigger onLoadMore().
        binding.refreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        binding.topSearch.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new BaseQuickAdapter<ExercisesSpecial, BaseViewHolder>(R.layout.item_list_exercises_special) {
            @Override
            protected void convert(@NotNull BaseViewHolder helper, ExercisesSpecial item) {
                // A status of 0 gets the start label and hides both the accuracy and the restart
                // button; any other status shows them and the continue label.
                helper.setText(R.id.tv_name, item.getQuesLibName())
                        .setText(R.id.tv_count, "题目数量：" + item.getQuestionCount())
                        .setText(R.id.tv_percent, "正确率：" + item.getAccuracy())
                        .setVisible(R.id.tv_percent, item.getQuesLibStatus() != 0)
                        .setText(R.id.tv_button1, item.getQuesLibStatus() != 0 ? "继续练习" : "开始练习")
                        .setText(R.id.tv_button2, "重新练习")
                        .setVisible(R.id.tv_button2, item.getQuesLibStatus() != 0);
            }
        };
        // Shown by the adapter whenever its list is empty, including before the first search.
        View emptyView = View.inflate(getContext(), R.layout.empty_layout, null);
        emptyView.setVisibility(View.VISIBLE);
        mAdapter.setEmptyView(emptyView);
        mAdapter.addChildClickViewIds(R.id.tv_button1, R.id.tv_button2);
        // Only the two button ids are registered for child clicks, so any click that is not button
        // 1 is the restart button.
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.tv_button1) {
                practise(mAdapter.getItem(position));
            } else {
                restart(mAdapter.getItem(position));
            }
        });
        binding.topSearch.setAdapter(mAdapter);
    }

    @Override
    protected int getTitleStringRes() {
        return R.string.answer_exercises;
    }

    /** Pages of the libraries whose name holds the keyword; an empty keyword sends nothing. */
    private void search() {
        // Trimmed, so a box holding only spaces counts as empty, and the same trimmed form is
        // compared when the response arrives.
        String name = binding.searchContent.getText().toString().trim();
        // Still ends the refresh and load-more indicators, or a pull with an empty box would spin
        // forever.
        if (name.isEmpty()) {
            binding.refreshLayout.finishRefresh();
            binding.refreshLayout.finishLoadMore();
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("name", name);
        map.put("pageNo", mPage);
        map.put("pageSize", 10);
        // Captured because mPage can change while the request is in flight (more typing, refresh
        // or load-more), and the handlers must act on the page this request asked for.
        int page = mPage;
        addDisposable(RetrofitService.getNetService().getSpecialPracticeList(JsonUtil.getRequestBody(map))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    // Indicators are ended before the keyword check so that a stale answer still
                    // stops the spinner.
                    binding.refreshLayout.finishRefresh();
                    binding.refreshLayout.finishLoadMore();
                    // For example, typing "ab" then "abc" sends two requests; if the "ab" answer
                    // arrives second, the box holds "abc" and it is ignored.
                    if (!name.equals(binding.searchContent.getText().toString().trim())) {
                        return;
                    }
                    if (response.getStatusCode() == 200) {
                        // Page 1 replaces the list, so a fresh keyword never mixes with old rows;
                        // later pages append.
                        if (page == 1) {
                            mAdapter.setList(response.getData());
                        } else {
                            mAdapter.addData(response.getData());
                        }
                    } else {
                        // Rolls back only if no newer request moved mPage: page 3 failing while
                        // mPage is still 3 sets it to 2, so the next load-more asks for 3 again;
                        // if a refresh has since set mPage to 1, it is left alone.
                        if (page > 1 && mPage == page) {
                            mPage = page - 1;
                        }
                        showBindToast(response.getErrorInfo());
                    }
                }, throwable -> {
                    binding.refreshLayout.finishRefresh();
                    binding.refreshLayout.finishLoadMore();
                    if (page > 1 && mPage == page) {
                        mPage = page - 1;
                    }
                    throwable.printStackTrace();
                    Tips.RequestError(getActivity());
                }));
    }

    /** The native practice page when "tryToSwitch" is 2, else the H5 page; points are saved either way. */
    private void practise(ExercisesSpecial data) {
        // Reads key "tryToSwitch" from the private preferences file of the same name, defaulting
        // to 0; only the value 2 selects the native page.
        if (getSharedPreferences("tryToSwitch", 0).getInt("tryToSwitch", 0) == 2) {
            Intent intent = new Intent(this, SpecialPracticeActivity.class);
            intent.putExtra("id", data.getQuesLibId());
            startActivity(intent);
        } else {
            try {
                // URL-encoded so characters such as '+' or '&' in the token cannot break the query
                // string.
                String token = URLEncoder.encode(BaseApplication.getContext().getToken(), "UTF-8");
                String url = WebViewHelper.getBaseUrl() + "propaganda/specialProjectQues?fromType=1&token=" + token + "&id=" + data.getQuesLibId();
                MyWebViewActivity.actionStart(getContext(), url, "专项练习", 1);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        // Runs after both branches, including when encoding threw and no page opened.
        SaveIntegralHelper.saveIntegral(6, 2);
    }

    private void restart(ExercisesSpecial data) {
        // Blocks the screen with a dialog until the reset returns; practice opens only after the
        // server confirms, and any failure leaves the user on the list.
        showProgressDialog("");
        addDisposable(RetrofitService.getNetService().studentSpecialPracticeRestart(data.getQuesLibId())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    hideProgressDialog();
                    if (response.getStatusCode() == 200) {
                        practise(data);
                    } else {
                        showBindToast(response.getErrorInfo());
                    }
                }, throwable -> {
                    hideProgressDialog();
                    throwable.printStackTrace();
                    Tips.RequestError(getActivity());
                }));
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Back from a practice: the progress shown in the results has changed.
        mPage = 1;
        // Reloads from page 1, which also replaces any extra pages that were loaded before
        // leaving.
        search();
    }

    @Override
    public void onRefresh(@NotNull RefreshLayout refreshLayout) {
        mPage = 1;
        search();
    }

    @Override
    public void onLoadMore(@NotNull RefreshLayout refreshLayout) {
        // Incremented before the request; a failed response steps it back so the same page can be
        // tried again.
        mPage++;
        search();
    }
}
