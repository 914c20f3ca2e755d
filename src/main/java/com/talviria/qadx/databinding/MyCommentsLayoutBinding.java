/*
 * Wraps the views of the my_comments_layout resource so callers can use them as typed fields
 * instead of repeating lookups. An instance comes either from inflate, which builds the view tree
 * from the resource and hands it to bind, or straight from bind when the tree already exists. bind
 * looks up eleven child IDs in a fixed order under a LinearLayout root. It throws a
 * NullPointerException naming the first ID it cannot find, so a constructed instance never holds a
 * null view reference.
 */
package com.talviria.qadx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.talviria.qadx.R;

public final class MyCommentsLayoutBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot; bind casts the given view to LinearLayout only
   * after every child lookup has succeeded.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout comments;

  @NonNull
  public final TextView content;

  @NonNull
  public final ImageView delete;

  @NonNull
  public final ImageView head;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView number;

  @NonNull
  public final ImageView packed;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView reply;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView typeTitle;

  /**
   * Private, so bind is the only way to construct this, and bind calls it only after checking each
   * argument for null.
   */
  private MyCommentsLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout comments, @NonNull TextView content, @NonNull ImageView delete,
      @NonNull ImageView head, @NonNull TextView name, @NonNull TextView number,
      @NonNull ImageView packed, @NonNull RecyclerView recyclerView, @NonNull TextView reply,
      @NonNull TextView time, @NonNull TextView typeTitle) {
    this.rootView = rootView;
    this.comments = comments;
    this.content = content;
    this.delete = delete;
    this.head = head;
    this.name = name;
    this.number = number;
    this.packed = packed;
    this.recyclerView = recyclerView;
    this.reply = reply;
    this.time = time;
    this.typeTitle = typeTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyCommentsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params taken from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyCommentsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout's own root rather than the
    // parent. The parent is still passed so the root's layout params are built for that container
    // type. Attaching is done by hand below, and passing attachToParent true with a null parent
    // makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.my_comments_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyCommentsLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its ID in id before searching, so a break leaves id set to the missing one.
    // For example, if R.id.head is absent, the first three lookups succeed and the exception names
    // head.
    missingId: {
      id = R.id.comments;
      // findViewById searches the root and its descendants. A view that has this ID but a
      // different class fails here with ClassCastException, not with the missing-ID error.
      RelativeLayout comments = (RelativeLayout) rootView.findViewById(id);
      if (comments == null) {
        break missingId;
      }

      id = R.id.content;
      TextView content = (TextView) rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = R.id.delete;
      ImageView delete = (ImageView) rootView.findViewById(id);
      if (delete == null) {
        break missingId;
      }

      id = R.id.head;
      ImageView head = (ImageView) rootView.findViewById(id);
      if (head == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = (TextView) rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      id = R.id.number;
      TextView number = (TextView) rootView.findViewById(id);
      if (number == null) {
        break missingId;
      }

      id = R.id.packed;
      ImageView packed = (ImageView) rootView.findViewById(id);
      if (packed == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = (RecyclerView) rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.reply;
      TextView reply = (TextView) rootView.findViewById(id);
      if (reply == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = (TextView) rootView.findViewById(id);
      if (time == null) {
        break missingId;
      }

      id = R.id.type_title;
      TextView typeTitle = (TextView) rootView.findViewById(id);
      if (typeTitle == null) {
        break missingId;
      }

      // Reached only when all eleven lookups returned non-null; a root that is not a LinearLayout
      // fails at this cast with ClassCastException.
      return new MyCommentsLayoutBinding((LinearLayout) rootView, comments, content, delete, head,
          name, number, packed, recyclerView, reply, time, typeTitle);
    }
    // Converts the numeric ID into its full resource name for the message; it runs only after a
    // break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
