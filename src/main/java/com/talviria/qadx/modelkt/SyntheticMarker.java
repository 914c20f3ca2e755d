package com.talviria.qadx.modelkt;

/**
 * 空的占位类
 */
public class SyntheticMarker{

}
