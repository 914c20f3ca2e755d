// Stand-in for Huawei Scan Kit's ScanUtil (needs HMS Core and a camera). No scanner screen opens:
// a run puts the code it "shows the camera" in ScanUtil.nextResult; startScan then hands it back,
// on the main looper, to the activity's onActivityResult(requestCode, RESULT_OK, data) with the
// HmsScan in extra "SCAN_RESULT", and clears it. With no nextResult the scan ends as cancelled
// (RESULT_CANCELED, no data), as when the user backs out of the scanner.
package com.huawei.hms.hmsscankit;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.huawei.hms.ml.scan.HmsScan;
import com.huawei.hms.ml.scan.HmsScanAnalyzerOptions;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class ScanUtil {

    /** The code value the next scan reads; set by a run, consumed by startScan. */
    public static volatile String nextResult;

    private ScanUtil() {
    }

    public static void startScan(Activity activity, int requestCode, HmsScanAnalyzerOptions options) {
        String value = nextResult;
        nextResult = null;
        Intent data = value == null ? null : new Intent().putExtra("SCAN_RESULT", new HmsScan(value));
        int resultCode = value == null ? Activity.RESULT_CANCELED : Activity.RESULT_OK;
        new Handler(Looper.getMainLooper()).post(() -> {
            try {
                Method onResult = Activity.class.getDeclaredMethod("onActivityResult", int.class, int.class, Intent.class);
                onResult.setAccessible(true);
                onResult.invoke(activity, requestCode, resultCode, data);
            } catch (InvocationTargetException e) {
                throw e.getCause() instanceof RuntimeException ? (RuntimeException) e.getCause() : new IllegalStateException(e.getCause());
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        });
    }
}
