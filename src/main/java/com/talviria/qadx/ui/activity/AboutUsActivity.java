/*
 * Shows the about screen: the layout and title come from resources, and initViews fills the
 * version line by formatting the installed version name from PackageUtils into the about_version
 * string.
 */
package com.talviria.qadx.ui.activity;

import android.widget.TextView;

import com.talviria.qadx.R;
import com.talviria.qadx.base.BaseActivity;
import com.talviria.qadx.util.PackageUtils;

/**
 * 关于我们: the app's name and installed version.
 */
public class AboutUsActivity extends BaseActivity {

    @Override
    protected int getLayout() {
        return R.layout.activity_about_us;
    }

    @Override
    protected int getTitleStringRes() {
        return R.string.setting_about;
    }

    @Override
    protected void initViews() {
        TextView tvVersion = findViewById(R.id.tv_version);
        tvVersion.setText(getString(R.string.about_version, PackageUtils.getVersionName(this)));
    }
}
