/*
 * Activity base that builds its content by running the subclass binding setup, then initViews, and
 * returns 0 from getLayout.
 */
package com.talviria.qadx.base

abstract class BaseActivityV2<T> :  BaseActivity() {

    override fun setContentView() {
        initViewBinding()
        initViews()
    }

    override fun getLayout(): Int {
        return 0
    }

    abstract fun initViewBinding()
}
