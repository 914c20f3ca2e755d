package com.talviria.qadx.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

/**
 * A centred dialog that shows the given view. A width or height above 0 is in pixels (for
 * example 1000 wide); 0 leaves that size to the window style.
 */
public class PlayDialog extends Dialog {

    public PlayDialog(Context context, int width, int height, View layout, int style) {
        super(context, style);
        setContentView(layout);
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        if (width > 0 || height > 0) {
            window.setLayout(width > 0 ? width : ViewGroup.LayoutParams.WRAP_CONTENT,
                    height > 0 ? height : ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }
}
