// Stand-in for the CC video SDK's DRMServer, a local proxy that decrypts DRM streams. The stand-in
// player streams nothing, so no proxy is opened: every call is accepted and the port stays 0.
package com.bokecc.sdk.mobile.drm;

public class DRMServer {

    public void setRequestRetryCount(int count) {
    }

    public void start() {
    }

    public int getPort() {
        return 0;
    }

    public void stop() {
    }

    public void reset() {
    }

    public void disconnectCurrentStream() {
    }
}
