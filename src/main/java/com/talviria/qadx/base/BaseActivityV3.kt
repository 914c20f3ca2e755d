/*
 * Activity base that inflates the ViewBinding class named by its type argument, then calls
 * initViews. setContentView keeps this order so that binding is assigned before any view setup
 * reads it.
 */
package com.talviria.qadx.base

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.dylanc.viewbinding.base.ViewBindingUtil

/**
 * 模板类，泛型中传入对应布局的ViewBinding类，可自动生成ViewBinding对象
 */
abstract class BaseActivityV3<VB : ViewBinding> : BaseActivity() {

    /**
     * viewBinding实例
     */
    lateinit var binding: VB
        private set

    /**
     * 初始化视图
     */
    override fun setContentView() {
        initViewBinding()
        initViews()
    }

    /**
     * 初始化viewBinding实例
     */
    open fun initViewBinding() {
        // The true flag attaches the inflated root straight into mContainer.
        binding = ViewBindingUtil.inflateWithGeneric(this, layoutInflater, mContainer, true)
    }

    override fun getLayout(): Int {
        return 0
    }

}
