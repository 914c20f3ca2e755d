package com.talviria.qadx.ui.view.adapter;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

/**
 * A BaseQuickAdapter holder that keeps the ViewBinding its item view was inflated with.
 */
public class BaseViewBindingHolder<VB extends ViewBinding> extends BaseViewHolder {

    private final VB mViewBinding;

    public BaseViewBindingHolder(@NonNull VB viewBinding) {
        super(viewBinding.getRoot());
        mViewBinding = viewBinding;
    }

    public VB getViewBinding() {
        return mViewBinding;
    }
}
