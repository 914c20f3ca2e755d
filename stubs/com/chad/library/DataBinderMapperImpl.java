// Stand-in for BaseRecyclerViewAdapterHelper's build-generated DataBinderMapperImpl: that library has no data-binding layouts here.
package com.chad.library;

/** Maps no layouts, like the base adapters' mapper it reuses. */
public class DataBinderMapperImpl extends androidx.databinding.library.baseAdapters.DataBinderMapperImpl {
}
