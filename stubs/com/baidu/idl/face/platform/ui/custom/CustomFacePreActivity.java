// Stand-in for the Baidu face SDK's CustomFacePreActivity: there is no SDK to load, so
// onFaceSdkInitSuccess is called straight from onCreate.
package com.baidu.idl.face.platform.ui.custom;

import android.app.Activity;
import android.os.Bundle;

public class CustomFacePreActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onFaceSdkInitSuccess();
    }

    public void onFaceSdkInitSuccess() {
    }
}
