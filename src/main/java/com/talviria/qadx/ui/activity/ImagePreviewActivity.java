package com.talviria.qadx.ui.activity;

import android.widget.ImageView;

import com.talviria.qadx.R;
import com.talviria.qadx.base.BaseActivity;
import com.talviria.qadx.util.ImageLoaderKt;

/**
 * Shows the image at extra "url" whole, with pinch zoom.
 */
public class ImagePreviewActivity extends BaseActivity {

    @Override
    protected int getLayout() {
        return R.layout.activity_image_preview;
    }

    @Override
    protected int getTitleStringRes() {
        return R.string.image_preview;
    }

    @Override
    protected void initViews() {
        ImageView photoView = findViewById(R.id.photo_view);
        ImageLoaderKt.loadImageFit(photoView, getIntent().getStringExtra("url"));
    }
}
