/*
 * Binds the activity_x5_web_view layout, a LinearLayout root with a RelativeLayout and a WebView,
 * to typed fields. Both inflate overloads feed bind, which checks the two ids and throws a
 * NullPointerException naming the first one not found.
 */
package com.talviria.qadx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tencent.smtt.sdk.WebView;
import com.talviria.qadx.R;

public final class ActivityX5WebViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout X5TbsView;

  /**
   * This WebView is the com.tencent.smtt.sdk class, not android.webkit.WebView, so the view with
   * id forum_context must be that type or the cast in bind throws ClassCastException.
   */
  @NonNull
  public final WebView forumContext;

  private ActivityX5WebViewBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout X5TbsView, @NonNull WebView forumContext) {
    this.rootView = rootView;
    this.X5TbsView = X5TbsView;
    this.forumContext = forumContext;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityX5WebViewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching; the caller adds getRoot() to a window or container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityX5WebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A true attachToParent with a null parent throws at addView.
    View root = inflater.inflate(R.layout.activity_x5_web_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityX5WebViewBinding bind(@NonNull View rootView) {
    // On the first missing view, leave the block and report its id.
    int id;
    missingId: {
      // If X5TbsView is absent, forum_context is never looked up.
      id = R.id.X5TbsView;
      RelativeLayout X5TbsView = (RelativeLayout) rootView.findViewById(id);
      if (X5TbsView == null) {
        break missingId;
      }

      id = R.id.forum_context;
      WebView forumContext = (WebView) rootView.findViewById(id);
      if (forumContext == null) {
        break missingId;
      }

      return new ActivityX5WebViewBinding((LinearLayout) rootView, X5TbsView, forumContext);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
