/*
 * Fragment base that inflates the binding class given as its type argument, uses its root as
 * mRootView and calls initViews. The binding lives only from onCreateView until onDestroyView
 * clears it.
 */
package com.talviria.qadx.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.dylanc.viewbinding.base.ViewBindingUtil

/**
 * 模板类，泛型中传入对应布局的ViewBinding类，可自动生成ViewBinding对象
 */
abstract class BaseFragmentV3<VB : ViewBinding> : BaseFragmentExt() {

    private var _binding: VB? = null

    /**
     * 初始化viewBinding实例
     */
    open fun initViewBinding(inflater: LayoutInflater, container: ViewGroup?) {
        // With false, the root is not attached here and the fragment framework attaches the
        // returned view.
        _binding = ViewBindingUtil.inflateWithGeneric(this, inflater, container, false)
    }

    /**
     * viewBinding实例
     */
    val binding: VB
        get() = _binding!!

    /**
     * Reading binding before this call or after onDestroyView throws, because the backing field is
     * null then.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        initViewBinding(inflater, container)
        mRootView = binding.root
        initViews(mRootView)
        return mRootView
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun getLayout(): Int {
        return 0
    }

}
