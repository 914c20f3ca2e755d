/*
 * Shows the collection screen and makes its empty-state view visible in onCreate. No list data is
 * loaded anywhere in this class.
 */
package com.talviria.qadx.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talviria.qadx.R;
import com.talviria.qadx.base.BaseActivity;

/**
 * 我的收藏
 */
public class MyCollectionActivity extends BaseActivity {

    @BindView(R.id.ll_empty)
    LinearLayoutCompat llEmpty;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Visibility is forced here rather than taken from the layout, so the empty state appears
        // whatever the layout declares for it.
        llEmpty.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initViews() {
        mUnbinder = ButterKnife.bind(this);
    }

    public static void actionStart(Context context) {
        context.startActivity(new Intent(context, MyCollectionActivity.class));
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_my_collection;
    }

    @Override
    protected int getTitleStringRes() {
        return R.string.my_collection;
    }
}
