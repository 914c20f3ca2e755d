/*
 * Gives typed access to the views of the task_layout layout, whose root is a RelativeLayout. The
 * inflate overloads build the view tree and pass it to bind. bind fetches the button,
 * in_order_to_score, name and progress_schedule children by id in that order. The first one absent
 * stops the search, and its resource name goes into the thrown NullPointerException.
 */
package com.talviria.qadx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talviria.qadx.R;

public final class TaskLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView button;

  @NonNull
  public final TextView inOrderToScore;

  @NonNull
  public final TextView name;

  @NonNull
  public final ProgressBar progressSchedule;

  private TaskLayoutBinding(@NonNull RelativeLayout rootView, @NonNull TextView button,
      @NonNull TextView inOrderToScore, @NonNull TextView name,
      @NonNull ProgressBar progressSchedule) {
    this.rootView = rootView;
    this.button = button;
    this.inOrderToScore = inOrderToScore;
    this.name = name;
    this.progressSchedule = progressSchedule;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TaskLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, no parent layout params are applied and the result is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TaskLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Inflating with attach false and then calling addView keeps attaching under this method's
    // control. A true attachToRoot with a null root throws from addView.
    View view = inflater.inflate(R.layout.task_layout, root, false);
    if (attachToRoot) {
      root.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static TaskLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.button;
      TextView button = rootView.findViewById(id);
      if (button == null) {
        break missingId;
      }

      id = R.id.in_order_to_score;
      TextView inOrderToScore = rootView.findViewById(id);
      if (inOrderToScore == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      id = R.id.progress_schedule;
      ProgressBar progressSchedule = rootView.findViewById(id);
      if (progressSchedule == null) {
        break missingId;
      }

      // Reached only when all four lookups succeed. The cast requires the bound root to be a
      // RelativeLayout.
      return new TaskLayoutBinding((RelativeLayout) rootView, button, inOrderToScore, name,
          progressSchedule);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName gives the full package:type/entry name of the id that broke out of the
    // block, so the message shows which view was absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
