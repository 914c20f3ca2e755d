// Stand-in for the Baijiayun live core SDK's LPJoinCodeEnterRoomModel: a join code and the user's name.
package com.baijiayun.livecore.models;

public class LPJoinCodeEnterRoomModel {

    public final String code;
    public final String name;

    public LPJoinCodeEnterRoomModel(String code, String name) {
        this.code = code;
        this.name = name;
    }
}
