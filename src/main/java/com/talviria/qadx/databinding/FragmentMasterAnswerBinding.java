/*
 * Binds the fragment_master_answer layout, which holds a text entry, a submit view, two lists, a
 * refresh container, image and container views. inflate builds the tree and passes the root to
 * bind. bind finds all eight views by id and returns a holder exposing them as public fields, or
 * throws naming the first one missing.
 */
package com.talviria.qadx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.talviria.qadx.R;

public final class FragmentMasterAnswerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout addFigure;

  @NonNull
  public final ImageView addImages;

  @NonNull
  public final LinearLayout askQuestions;

  @NonNull
  public final EditText problem;

  /**
   * This and recyclerViewImageView are both RecyclerViews, told apart only by their ids,
   * recycler_view and recycler_view_image_view.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RecyclerView recyclerViewImageView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TextView submit;

  /**
   * Private; bind calls it only after all eight lookups have returned non-null views.
   */
  private FragmentMasterAnswerBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout addFigure, @NonNull ImageView addImages,
      @NonNull LinearLayout askQuestions, @NonNull EditText problem,
      @NonNull RecyclerView recyclerView, @NonNull RecyclerView recyclerViewImageView,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull TextView submit) {
    this.rootView = rootView;
    this.addFigure = addFigure;
    this.addImages = addImages;
    this.askQuestions = askQuestions;
    this.problem = problem;
    this.recyclerView = recyclerView;
    this.recyclerViewImageView = recyclerViewImageView;
    this.refreshLayout = refreshLayout;
    this.submit = submit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMasterAnswerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMasterAnswerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching lets the parent supply layout parameters. The optional addView
    // below does the attaching and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_master_answer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMasterAnswerBinding bind(@NonNull View rootView) {
    int id;
    // The eight lookups run in the order below and end at the first miss. For example, if
    // add_figure, add_images and ask_questions resolve but problem does not, id holds R.id.problem
    // at the break, the four later ids are never searched, and the message names problem.
    missingId: {
      id = R.id.add_figure;
      LinearLayout addFigure = rootView.findViewById(id);
      if (addFigure == null) {
        break missingId;
      }

      id = R.id.add_images;
      ImageView addImages = rootView.findViewById(id);
      if (addImages == null) {
        break missingId;
      }

      id = R.id.ask_questions;
      LinearLayout askQuestions = rootView.findViewById(id);
      if (askQuestions == null) {
        break missingId;
      }

      id = R.id.problem;
      EditText problem = rootView.findViewById(id);
      if (problem == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      // A view with this id of a type other than RecyclerView would make the assignment throw
      // ClassCastException, not take the null path.
      id = R.id.recycler_view_image_view;
      RecyclerView recyclerViewImageView = rootView.findViewById(id);
      if (recyclerViewImageView == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.submit;
      TextView submit = rootView.findViewById(id);
      if (submit == null) {
        break missingId;
      }

      // Both RecyclerViews are passed in declaration order, so swapping them would compile yet
      // bind each field to the other list.
      return new FragmentMasterAnswerBinding((LinearLayout) rootView, addFigure, addImages,
          askQuestions, problem, recyclerView, recyclerViewImageView, refreshLayout, submit);
    }
    // getResourceName converts the stored id to package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
