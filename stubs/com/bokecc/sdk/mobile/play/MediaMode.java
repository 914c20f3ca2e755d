// Stand-in for the CC video SDK's MediaMode.
package com.bokecc.sdk.mobile.play;

public enum MediaMode {
    AUDIO, VIDEO
}
