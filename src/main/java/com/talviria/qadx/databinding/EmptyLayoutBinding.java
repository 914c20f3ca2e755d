/*
 * Wraps the empty_layout resource, whose root LinearLayoutCompat is also exposed as the llEmpty
 * field. Unlike bindings that search for children, bind performs no ID lookup: it casts the given
 * root and stores the same object twice.
 */
package com.talviria.qadx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.talviria.qadx.R;

public final class EmptyLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final LinearLayoutCompat llEmpty;

  private EmptyLayoutBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LinearLayoutCompat llEmpty) {
    this.rootView = rootView;
    this.llEmpty = llEmpty;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static EmptyLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmptyLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.empty_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmptyLayoutBinding bind(@NonNull View rootView) {
    // The null check is explicit because the cast below accepts null and would otherwise let a
    // null root reach both fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // llEmpty and rootView refer to the same view, so getRoot() returns llEmpty; a root that is
    // not a LinearLayoutCompat fails this cast.
    LinearLayoutCompat llEmpty = (LinearLayoutCompat) rootView;

    return new EmptyLayoutBinding((LinearLayoutCompat) rootView, llEmpty);
  }
}
