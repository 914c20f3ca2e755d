/*
 * Binds the jobs_to_choose layout, a LinearLayout root with a CheckBox and a TextView, to typed
 * fields. inflate inflates it and calls bind, which throws NullPointerException naming whichever
 * of the two IDs it fails to find first.
 */
package com.talviria.qadx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talviria.qadx.R;

public final class JobsToChooseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox choose;

  @NonNull
  public final TextView title;

  private JobsToChooseBinding(@NonNull LinearLayout rootView, @NonNull CheckBox choose,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.choose = choose;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JobsToChooseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JobsToChooseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent without attaching. When attachToParent is true the view is added by
    // hand, so parent must be non-null then.
    View root = inflater.inflate(R.layout.jobs_to_choose, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JobsToChooseBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run choose then title, so with both missing the message names choose.
    missingId: {
      id = R.id.choose;
      CheckBox choose = rootView.findViewById(id);
      if (choose == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // Casting the root requires a LinearLayout at the top of the layout.
      return new JobsToChooseBinding((LinearLayout) rootView, choose, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
