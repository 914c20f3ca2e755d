// Stand-in for the Baijiayun live UI SDK's LiveSDKWithUI (native RTC, vendor repo only): entering a
// room only records it in lastEnteredRoom and logs it; no live room opens.
package com.baijiayun.live.ui;

import android.content.Context;
import android.util.Log;

import com.baijiayun.livecore.models.LPJoinCodeEnterRoomModel;

public class LiveSDKWithUI {

    /** The room most recently asked for, or null. */
    public static volatile LPJoinCodeEnterRoomModel lastEnteredRoom;

    public static void enterRoom(Context context, LPJoinCodeEnterRoomModel model) {
        lastEnteredRoom = model;
        Log.i("LiveSDKWithUI", "enterRoom code=" + model.code + " name=" + model.name);
    }
}
