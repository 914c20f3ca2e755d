/*
 * Assigns SearchActivity's annotated fields to views found by id under a root view, and sends
 * clicks on five of them through debouncing listeners to the activity's onClick. Each clickable
 * view is also kept in its own field so that unbind can remove its listener later. unbind clears
 * every bound field on the activity and can run only once.
 */
package com.talviria.qadx.ui.activity.videopage;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.talviria.qadx.R;

public class SearchActivity_ViewBinding implements Unbinder {
  private SearchActivity target;

  private View returnToCancelView;
  private View searchSymbolView;
  private View againView;
  private View searchContentView;
  private View searchView;

  /**
   * Uses the window's decor view as the root, so the activity's content view must already be set
   * when this runs.
   */
  public SearchActivity_ViewBinding(SearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SearchActivity_ViewBinding(final SearchActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from the root; the description string names
    // the field and method in that error message.
    view = Utils.findRequiredView(source, R.id.return_to_cancel, "field 'returnToCancel' and method 'onClick'");
    target.returnToCancel = Utils.castView(view, R.id.return_to_cancel, "field 'returnToCancel'", ImageView.class);
    returnToCancelView = view;
    // ButterKnife's debouncing listener suppresses rapid repeat clicks before passing the tapped
    // view to the activity's onClick, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.search_symbol, "field 'searchSymbol' and method 'onClick'");
    target.searchSymbol = Utils.castView(view, R.id.search_symbol, "field 'searchSymbol'", TextView.class);
    searchSymbolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // position_id is bound only as a field; no click handler is attached to it.
    target.positionId = Utils.findRequiredViewAsType(source, R.id.position_id, "field 'positionId'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.again, "field 'again' and method 'onClick'");
    target.again = Utils.castView(view, R.id.again, "field 'again'", ImageView.class);
    againView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.search_content, "field 'searchContent' and method 'onClick'");
    target.searchContent = Utils.castView(view, R.id.search_content, "field 'searchContent'", EditText.class);
    searchContentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.search, "field 'search' and method 'onClick'");
    target.search = Utils.castView(view, R.id.search, "field 'search'", RelativeLayout.class);
    searchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The remaining views are looked up and cast in one step, with no listeners attached.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.top_search, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.popularCollection = Utils.findRequiredViewAsType(source, R.id.popular_collection, "field 'popularCollection'", RecyclerView.class);
    target.popularLayout = Utils.findRequiredViewAsType(source, R.id.popular_layout, "field 'popularLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    SearchActivity target = this.target;
    // A second call to unbind throws here, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.returnToCancel = null;
    target.searchSymbol = null;
    target.positionId = null;
    target.again = null;
    target.searchContent = null;
    target.search = null;
    target.recyclerView = null;
    target.refreshLayout = null;
    target.popularCollection = null;
    target.popularLayout = null;

    // Listeners are removed through the stored views rather than the activity fields, because
    // those fields were set to null just above.
    returnToCancelView.setOnClickListener(null);
    returnToCancelView = null;
    searchSymbolView.setOnClickListener(null);
    searchSymbolView = null;
    againView.setOnClickListener(null);
    againView = null;
    searchContentView.setOnClickListener(null);
    searchContentView = null;
    searchView.setOnClickListener(null);
    searchView = null;
  }
}
