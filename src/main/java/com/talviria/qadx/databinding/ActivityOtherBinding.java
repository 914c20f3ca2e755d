/*
 * Gives typed access to the views of activity_other. inflate() builds the tree and hands its root
 * to bind(), which needs add_save, next_step, recycler_view and tail_layout under that root and
 * creates the holder only when all four are found. The root is cast to RelativeLayout, so a
 * different top element throws ClassCastException.
 */
package com.talviria.qadx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.talviria.qadx.R;

/**
 * Binds R.layout.activity_other; bind() throws if one of its views is missing.
 */
public final class ActivityOtherBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView addSave;

  @NonNull
  public final TextView nextStep;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final LinearLayout tailLayout;

  /**
   * Private, so every instance comes from bind() with all four views present.
   */
  private ActivityOtherBinding(@NonNull RelativeLayout rootView, @NonNull TextView addSave,
      @NonNull TextView nextStep, @NonNull RecyclerView recyclerView,
      @NonNull LinearLayout tailLayout) {
    this.rootView = rootView;
    this.addSave = addSave;
    this.nextStep = nextStep;
    this.recyclerView = recyclerView;
    this.tailLayout = tailLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOtherBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root has no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOtherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false so that the returned view is this layout's root, which
    // bind() needs; it is attached with addView only when attachToParent is true, and then parent
    // must not be null.
    View root = inflater.inflate(R.layout.activity_other, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOtherBinding bind(@NonNull View rootView) {
    // Records which id is being looked up, so it names the missing view after a break.
    int id;
    // Lookups run in declaration order and stop at the first miss. If add_save and tail_layout are
    // both absent, only add_save is reported.
    missingId: {
      id = R.id.add_save;
      TextView addSave = rootView.findViewById(id);
      if (addSave == null) {
        break missingId;
      }

      id = R.id.next_step;
      TextView nextStep = rootView.findViewById(id);
      if (nextStep == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tail_layout;
      LinearLayout tailLayout = rootView.findViewById(id);
      if (tailLayout == null) {
        break missingId;
      }

      return new ActivityOtherBinding((RelativeLayout) rootView, addSave, nextStep, recyclerView,
          tailLayout);
    }
    // getResourceName yields <package>:id/entry, the text used in the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
