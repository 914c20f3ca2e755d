package com.talviria.qadx.util;

import android.text.TextUtils;

import java.util.regex.Pattern;

/**
 * Format checks for what the user types.
 */
public class RegularUtil {
    /** Mainland mobile number: 11 digits starting with 13 to 19. */
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");
    /** Resident ID: 18 characters (17 digits and a digit or X) or the old 15 digits. */
    private static final Pattern CID = Pattern.compile("^(\\d{17}[\\dXx]|\\d{15})$");
    /** SMS code: 6 digits. */
    private static final Pattern SMS_CODE = Pattern.compile("^\\d{6}$");

    public static boolean isValidMobileNumber(String text) {
        return !TextUtils.isEmpty(text) && MOBILE.matcher(text).matches();
    }

    public static boolean isValidCid(String text) {
        return !TextUtils.isEmpty(text) && CID.matcher(text).matches();
    }

    public static boolean isValidSmsCode(String text) {
        return !TextUtils.isEmpty(text) && SMS_CODE.matcher(text).matches();
    }
}
