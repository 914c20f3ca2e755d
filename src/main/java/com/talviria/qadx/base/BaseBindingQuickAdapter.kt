/*
 * Quick adapter base that builds each item holder from the ViewBinding class given as its second
 * type argument, instead of from a layout id. onCreateDefViewHolder inflates that binding against
 * the parent and wraps it in BaseBindingHolder. getViewBinding then hands the binding back cast to
 * whatever type the caller asks for.
 */
package com.talviria.qadx.base

import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.viewbinding.ViewBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dylanc.viewbinding.base.ViewBindingUtil

/**
 * 模板类，泛型中传入Item的数据类，和对应穿入ViewBinding类，可自动生成ViewBinding对象
 */
abstract class BaseBindingQuickAdapter<T, VB : ViewBinding>(@LayoutRes layoutResId: Int = -1) :
    BaseQuickAdapter<T, BaseBindingQuickAdapter.BaseBindingHolder>(layoutResId) {

    /**
     * 重写Adapter创建ViewHolder逻辑
     */
    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseBindingHolder {
        // VB is resolved from this adapter's own generic type arguments.
        val viewBinding = ViewBindingUtil.inflateWithGeneric<VB>(this, parent)
        return BaseBindingHolder(viewBinding)
    }

    class BaseBindingHolder(private val binding: ViewBinding) : BaseViewHolder(binding.root) {

        // Wraps a plain item view so the holder always has a binding
        constructor(itemView: View) : this(ViewBinding { itemView })

        @Suppress("UNCHECKED_CAST")
        fun <VB : ViewBinding> getViewBinding(): VB {
            return binding as VB
        }
    }
}
