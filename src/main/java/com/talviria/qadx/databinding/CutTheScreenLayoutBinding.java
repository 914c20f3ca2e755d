/*
 * Binds the two TextViews, content and determine, of the cut_the_screen_layout resource under a
 * LinearLayout root. Both inflate overloads end in bind, which finds each view by ID and builds
 * the binding only once both are present. If either is absent, bind throws a NullPointerException
 * that names the missing ID.
 */
package com.talviria.qadx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talviria.qadx.R;

public final class CutTheScreenLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView content;

  @NonNull
  public final TextView determine;

  private CutTheScreenLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView content,
      @NonNull TextView determine) {
    this.rootView = rootView;
    this.content = content;
    this.determine = determine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CutTheScreenLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CutTheScreenLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the layout root rather than the parent. The parent
    // only supplies layout params, and attaching happens below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.cut_the_screen_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CutTheScreenLayoutBinding bind(@NonNull View rootView) {
    // Keeps the ID being looked up so a missing view can be reported by name.
    int id;
    // content is looked up before determine, so if both are absent the error names content.
    missingId: {
      id = R.id.content;
      TextView content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = R.id.determine;
      TextView determine = rootView.findViewById(id);
      if (determine == null) {
        break missingId;
      }

      return new CutTheScreenLayoutBinding((LinearLayout) rootView, content, determine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
