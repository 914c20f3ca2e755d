/*
 * Binds the activity_criminal_records layout: two text views, a recycler list and a LinearLayout,
 * all found inside a RelativeLayout root. inflate turns the layout resource into views and passes
 * the root to bind. bind checks each required child in turn and either builds the binding or
 * throws, naming the first child it could not find.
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

public final class ActivityCriminalRecordsBinding implements ViewBinding {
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

  private ActivityCriminalRecordsBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView addSave, @NonNull TextView nextStep, @NonNull RecyclerView recyclerView,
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
  public static ActivityCriminalRecordsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCriminalRecordsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that parent only lends layout params. A true attachToParent then
    // calls addView, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.activity_criminal_records, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCriminalRecordsBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its ID before the lookup, so a null at any of the four steps exits with id
    // naming that child. For example, a layout lacking next_step fails after add_save succeeds and
    // reports next_step.
    missingId: {
      id = R.id.add_save;
      TextView addSave = (TextView) rootView.findViewById(id);
      if (addSave == null) {
        break missingId;
      }

      id = R.id.next_step;
      TextView nextStep = (TextView) rootView.findViewById(id);
      if (nextStep == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = (RecyclerView) rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tail_layout;
      LinearLayout tailLayout = (LinearLayout) rootView.findViewById(id);
      if (tailLayout == null) {
        break missingId;
      }

      // The root must actually be a RelativeLayout for this cast to succeed. It is checked only
      // after all four children are found.
      return new ActivityCriminalRecordsBinding((RelativeLayout) rootView, addSave, nextStep,
          recyclerView, tailLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
