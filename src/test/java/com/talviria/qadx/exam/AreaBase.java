package com.talviria.qadx.exam;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The exam area's tests: a common phone screen; the screens a test opened are closed after it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h780dp")
public abstract class AreaBase {
    @After
    public void close() {
        Ui.closeAll();
    }
}
