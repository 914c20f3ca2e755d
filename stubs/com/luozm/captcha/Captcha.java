// Stand-in for luozm's slider Captcha (not on Maven Central); the app only uses its listener type.
package com.luozm.captcha;

public class Captcha {

    public interface CaptchaListener {
        /** The slider was solved; time is the time taken in ms. */
        String onAccess(long time);

        /** A failed try; failCount is the number of failures so far. */
        String onFailed(int failCount);

        /** The maximum number of failures was reached. */
        String onMaxFailed();
    }
}
