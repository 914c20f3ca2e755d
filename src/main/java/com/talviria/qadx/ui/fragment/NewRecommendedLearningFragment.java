/*
 * A home section that displays its courses as CurriculaFragment does; its more link opens
 * RecommendLearningActivity.
 */
package com.talviria.qadx.ui.fragment;

import android.content.Intent;

import com.talviria.qadx.model.MainFunc1;
import com.talviria.qadx.ui.activity.RecommendLearningActivity;

/**
 * 最新上线: shown like the recommended courses; "more" lists the learning materials.
 */
public class NewRecommendedLearningFragment extends CurriculaFragment {
    static final String TAG = "NewRecommendedLearningFragment";

    static NewRecommendedLearningFragment newInstance(MainFunc1 mainFunc1) {
        return withData(new NewRecommendedLearningFragment(), mainFunc1);
    }

    @Override
    protected void seeMore() {
        startActivity(new Intent(getActivity(), RecommendLearningActivity.class));
    }
}
