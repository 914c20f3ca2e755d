// Stand-in for Android-PickerView's CustomListener (the library is not on Maven Central).
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface CustomListener {
    /** Called once at build time with the view inflated from setLayoutRes. */
    void customLayout(View v);
}
