/*
 * Fragment base where each subclass supplies its own ViewBinding. onCreateView stores that
 * binding, uses its root as mRootView and runs initViews. onDestroyView drops the binding so it
 * does not outlive the view.
 */
package com.talviria.qadx.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding

abstract class BaseFragmentV2 : BaseFragmentExt() {

    private var _binding: ViewBinding? = null

    abstract fun initViewBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding?

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        _binding = initViewBinding(inflater, container);

        // A null binding gives a null root view and skips initViews.
        if (_binding == null) {
            mRootView = null;
        } else {
            mRootView = _binding!!.root;
            initViews(mRootView);
        }
        return mRootView;
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun getLayout(): Int {
        return 0
    }

}
