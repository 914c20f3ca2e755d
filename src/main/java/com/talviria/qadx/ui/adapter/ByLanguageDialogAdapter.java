package com.talviria.qadx.ui.adapter;

import android.content.Context;

/**
 * Pages of the slogan dialog: each slogan's picture, large, with its text below.
 */
public class ByLanguageDialogAdapter extends ByLanguageAdapter {

    public ByLanguageDialogAdapter(Context context) {
        super(true);
    }
}
