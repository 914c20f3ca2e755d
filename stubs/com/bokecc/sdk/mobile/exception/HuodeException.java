// Stand-in for the CC video SDK's HuodeException (vendor jar).
package com.bokecc.sdk.mobile.exception;

public class HuodeException extends Exception {

    public HuodeException(String message) {
        super(message);
    }
}
