// Stand-in for the Baijiayun live core SDK's LiveSDK (vendor repo only).
package com.baijiayun.livecore;

public class LiveSDK {

    /** The private-cloud environment prefix the SDK would address. */
    public static String customEnvironmentPrefix;
}
