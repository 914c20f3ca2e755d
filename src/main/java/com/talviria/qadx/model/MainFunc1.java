package com.talviria.qadx.model;

import java.io.Serializable;
import java.util.List;

/**
 * One home-page section from funcList. functionType picks how HomeFragment shows it; infos are its
 * entries and slogan is set only for the slogan section (type 24).
 */
public class MainFunc1 implements Serializable {
    private int functionType;
    private String functionName;
    private List<MainFunc2> infos;
    private Mission24 slogan;

    public int getFunctionType() {
        return functionType;
    }

    public String getFunctionName() {
        return functionName;
    }

    public void setFunctionName(String functionName) {
        this.functionName = functionName;
    }

    public List<MainFunc2> getInfos() {
        return infos;
    }

    public Mission24 getSlogan() {
        return slogan;
    }
}
