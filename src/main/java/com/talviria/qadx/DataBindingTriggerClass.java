package com.talviria.qadx;

/**
 * This class is used by DataBinding to understand whether a library is an
 * application or a library.
 * <p>
 * This is useful during compilation because applications' DataBinders must
 * include all dependencies but libraries should not.
 * <p>
 * This class is not necessary if you are using DataBinding in your Application
 * (vs in your library).
 */
public class DataBindingTriggerClass {
}
