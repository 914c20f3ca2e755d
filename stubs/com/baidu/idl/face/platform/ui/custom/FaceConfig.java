// Stand-in for the Baidu face SDK's FaceConfig (vendor AAR, no Maven coordinates).
package com.baidu.idl.face.platform.ui.custom;

public class FaceConfig {

    /** true: the pre screen opens the liveness check; false: plain face detection. */
    public static boolean isActionLive;

    /**
     * Stand-in hook, not in the SDK: the face photo (Base64 JPEG) the camera screens "capture".
     * A run sets it; each detect/liveness/collect screen hands it once to its success callback
     * after it resumes. While it is null the screens wait, as a camera that sees no face.
     */
    public static volatile String photoBase64;
}
