/*
 * Binds the fragment_home2 layout to twenty-six views: an AdapterViewFlipper, a BannerViewPager,
 * twenty FrameLayout containers numbered 1 to 20, a SmartRefreshLayout, a RecyclerView, a spinner
 * and a FrameLayout named spinnerParent. inflate creates the tree and passes it to bind. bind
 * looks up every id in turn and either builds the binding or throws, naming the first missing id.
 * The containers are declared, fetched and passed in the string order of their names, so numbers
 * 10 through 19 come between 1 and 2, and 20 comes between 2 and 3.
 */
package com.talviria.qadx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterViewFlipper;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.talviria.qadx.R;
import com.zhpan.bannerview.BannerViewPager;

public final class FragmentHome2Binding implements ViewBinding {
  /**
   * getRoot returns this LinearLayoutCompat. bind only produces it by casting the view it was
   * given, so the layout's root must be of this type.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AdapterViewFlipper avfMessages;

  @NonNull
  public final BannerViewPager bannerView;

  /**
   * All twenty container fields share the type FrameLayout, so the compiler cannot catch two of
   * them being swapped. Field, parameter and argument order all follow the same sorted-name order,
   * which must be kept in step when a container is added or removed.
   */
  @NonNull
  public final FrameLayout fragmentContainer1;

  @NonNull
  public final FrameLayout fragmentContainer10;

  @NonNull
  public final FrameLayout fragmentContainer11;

  @NonNull
  public final FrameLayout fragmentContainer12;

  @NonNull
  public final FrameLayout fragmentContainer13;

  @NonNull
  public final FrameLayout fragmentContainer14;

  @NonNull
  public final FrameLayout fragmentContainer15;

  @NonNull
  public final FrameLayout fragmentContainer16;

  @NonNull
  public final FrameLayout fragmentContainer17;

  @NonNull
  public final FrameLayout fragmentContainer18;

  @NonNull
  public final FrameLayout fragmentContainer19;

  @NonNull
  public final FrameLayout fragmentContainer2;

  @NonNull
  public final FrameLayout fragmentContainer20;

  @NonNull
  public final FrameLayout fragmentContainer3;

  @NonNull
  public final FrameLayout fragmentContainer4;

  @NonNull
  public final FrameLayout fragmentContainer5;

  @NonNull
  public final FrameLayout fragmentContainer6;

  @NonNull
  public final FrameLayout fragmentContainer7;

  @NonNull
  public final FrameLayout fragmentContainer8;

  @NonNull
  public final FrameLayout fragmentContainer9;

  /**
   * Looked up after every container, so a missing refresh_layout is reported only when all twenty
   * containers are present.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvItems;

  @NonNull
  public final AppCompatSpinner spinner;

  /**
   * A FrameLayout separate from spinner. bind requires both, so a layout that keeps spinner but
   * drops spinner_parent still fails to bind.
   */
  @NonNull
  public final FrameLayout spinnerParent;

  /**
   * Takes twenty-six views by position. Because twenty of them are FrameLayout, an argument placed
   * out of order still compiles and silently binds the wrong container. This parameter list and
   * the constructor call at the end of bind must stay aligned.
   */
  private FragmentHome2Binding(@NonNull LinearLayoutCompat rootView,
      @NonNull AdapterViewFlipper avfMessages, @NonNull BannerViewPager bannerView,
      @NonNull FrameLayout fragmentContainer1, @NonNull FrameLayout fragmentContainer10,
      @NonNull FrameLayout fragmentContainer11, @NonNull FrameLayout fragmentContainer12,
      @NonNull FrameLayout fragmentContainer13, @NonNull FrameLayout fragmentContainer14,
      @NonNull FrameLayout fragmentContainer15, @NonNull FrameLayout fragmentContainer16,
      @NonNull FrameLayout fragmentContainer17, @NonNull FrameLayout fragmentContainer18,
      @NonNull FrameLayout fragmentContainer19, @NonNull FrameLayout fragmentContainer2,
      @NonNull FrameLayout fragmentContainer20, @NonNull FrameLayout fragmentContainer3,
      @NonNull FrameLayout fragmentContainer4, @NonNull FrameLayout fragmentContainer5,
      @NonNull FrameLayout fragmentContainer6, @NonNull FrameLayout fragmentContainer7,
      @NonNull FrameLayout fragmentContainer8, @NonNull FrameLayout fragmentContainer9,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView rvItems,
      @NonNull AppCompatSpinner spinner, @NonNull FrameLayout spinnerParent) {
    this.rootView = rootView;
    this.avfMessages = avfMessages;
    this.bannerView = bannerView;
    this.fragmentContainer1 = fragmentContainer1;
    this.fragmentContainer10 = fragmentContainer10;
    this.fragmentContainer11 = fragmentContainer11;
    this.fragmentContainer12 = fragmentContainer12;
    this.fragmentContainer13 = fragmentContainer13;
    this.fragmentContainer14 = fragmentContainer14;
    this.fragmentContainer15 = fragmentContainer15;
    this.fragmentContainer16 = fragmentContainer16;
    this.fragmentContainer17 = fragmentContainer17;
    this.fragmentContainer18 = fragmentContainer18;
    this.fragmentContainer19 = fragmentContainer19;
    this.fragmentContainer2 = fragmentContainer2;
    this.fragmentContainer20 = fragmentContainer20;
    this.fragmentContainer3 = fragmentContainer3;
    this.fragmentContainer4 = fragmentContainer4;
    this.fragmentContainer5 = fragmentContainer5;
    this.fragmentContainer6 = fragmentContainer6;
    this.fragmentContainer7 = fragmentContainer7;
    this.fragmentContainer8 = fragmentContainer8;
    this.fragmentContainer9 = fragmentContainer9;
    this.refreshLayout = refreshLayout;
    this.rvItems = rvItems;
    this.spinner = spinner;
    this.spinnerParent = spinnerParent;
  }

  /**
   * Returns the view bind was given, now typed as LinearLayoutCompat.
   */
  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHome2Binding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHome2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the layout root, not parent, is returned and handed to bind.
    // When parent is given, it still supplies the root's layout params.
    View root = inflater.inflate(R.layout.fragment_home2, parent, false);
    // parent must be non-null when attachToParent is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHome2Binding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // Each findViewById walks the subtree under the root, and the twenty-six lookups run one after
    // another in field order. Example: if both fragment_container2 and fragment_container15 are
    // absent, container15 is tried first (after 1 and 10 through 14), so it is the one the message
    // names.
    missingId: {
      id = R.id.avf_messages;
      AdapterViewFlipper avfMessages = rootView.findViewById(id);
      if (avfMessages == null) {
        break missingId;
      }

      id = R.id.banner_view;
      BannerViewPager bannerView = rootView.findViewById(id);
      if (bannerView == null) {
        break missingId;
      }

      // Container order from here on is 1, 10 to 19, 2, 20, then 3 to 9.
      id = R.id.fragment_container1;
      FrameLayout fragmentContainer1 = rootView.findViewById(id);
      if (fragmentContainer1 == null) {
        break missingId;
      }

      id = R.id.fragment_container10;
      FrameLayout fragmentContainer10 = rootView.findViewById(id);
      if (fragmentContainer10 == null) {
        break missingId;
      }

      id = R.id.fragment_container11;
      FrameLayout fragmentContainer11 = rootView.findViewById(id);
      if (fragmentContainer11 == null) {
        break missingId;
      }

      id = R.id.fragment_container12;
      FrameLayout fragmentContainer12 = rootView.findViewById(id);
      if (fragmentContainer12 == null) {
        break missingId;
      }

      id = R.id.fragment_container13;
      FrameLayout fragmentContainer13 = rootView.findViewById(id);
      if (fragmentContainer13 == null) {
        break missingId;
      }

      id = R.id.fragment_container14;
      FrameLayout fragmentContainer14 = rootView.findViewById(id);
      if (fragmentContainer14 == null) {
        break missingId;
      }

      id = R.id.fragment_container15;
      FrameLayout fragmentContainer15 = rootView.findViewById(id);
      if (fragmentContainer15 == null) {
        break missingId;
      }

      id = R.id.fragment_container16;
      FrameLayout fragmentContainer16 = rootView.findViewById(id);
      if (fragmentContainer16 == null) {
        break missingId;
      }

      id = R.id.fragment_container17;
      FrameLayout fragmentContainer17 = rootView.findViewById(id);
      if (fragmentContainer17 == null) {
        break missingId;
      }

      id = R.id.fragment_container18;
      FrameLayout fragmentContainer18 = rootView.findViewById(id);
      if (fragmentContainer18 == null) {
        break missingId;
      }

      id = R.id.fragment_container19;
      FrameLayout fragmentContainer19 = rootView.findViewById(id);
      if (fragmentContainer19 == null) {
        break missingId;
      }

      // Reached only after containers 1 and 10 through 19 have all been found.
      id = R.id.fragment_container2;
      FrameLayout fragmentContainer2 = rootView.findViewById(id);
      if (fragmentContainer2 == null) {
        break missingId;
      }

      id = R.id.fragment_container20;
      FrameLayout fragmentContainer20 = rootView.findViewById(id);
      if (fragmentContainer20 == null) {
        break missingId;
      }

      id = R.id.fragment_container3;
      FrameLayout fragmentContainer3 = rootView.findViewById(id);
      if (fragmentContainer3 == null) {
        break missingId;
      }

      id = R.id.fragment_container4;
      FrameLayout fragmentContainer4 = rootView.findViewById(id);
      if (fragmentContainer4 == null) {
        break missingId;
      }

      id = R.id.fragment_container5;
      FrameLayout fragmentContainer5 = rootView.findViewById(id);
      if (fragmentContainer5 == null) {
        break missingId;
      }

      id = R.id.fragment_container6;
      FrameLayout fragmentContainer6 = rootView.findViewById(id);
      if (fragmentContainer6 == null) {
        break missingId;
      }

      id = R.id.fragment_container7;
      FrameLayout fragmentContainer7 = rootView.findViewById(id);
      if (fragmentContainer7 == null) {
        break missingId;
      }

      id = R.id.fragment_container8;
      FrameLayout fragmentContainer8 = rootView.findViewById(id);
      if (fragmentContainer8 == null) {
        break missingId;
      }

      id = R.id.fragment_container9;
      FrameLayout fragmentContainer9 = rootView.findViewById(id);
      if (fragmentContainer9 == null) {
        break missingId;
      }

      // The last four lookups follow all twenty containers; a break here means every container was
      // present.
      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rv_items;
      RecyclerView rvItems = rootView.findViewById(id);
      if (rvItems == null) {
        break missingId;
      }

      id = R.id.spinner;
      AppCompatSpinner spinner = rootView.findViewById(id);
      if (spinner == null) {
        break missingId;
      }

      id = R.id.spinner_parent;
      FrameLayout spinnerParent = rootView.findViewById(id);
      if (spinnerParent == null) {
        break missingId;
      }

      // The cast to LinearLayoutCompat runs only after all twenty-six lookups succeed. A root of
      // another type throws ClassCastException instead of the NullPointerException below.
      return new FragmentHome2Binding((LinearLayoutCompat) rootView, avfMessages, bannerView,
          fragmentContainer1, fragmentContainer10, fragmentContainer11, fragmentContainer12,
          fragmentContainer13, fragmentContainer14, fragmentContainer15, fragmentContainer16,
          fragmentContainer17, fragmentContainer18, fragmentContainer19, fragmentContainer2,
          fragmentContainer20, fragmentContainer3, fragmentContainer4, fragmentContainer5,
          fragmentContainer6, fragmentContainer7, fragmentContainer8, fragmentContainer9,
          refreshLayout, rvItems, spinner, spinnerParent);
    }
    // id is the last lookup attempted, the one that returned null. getResourceName gives the
    // package:type/entry form, e.g. com.talviria.qadx:id/spinner_parent.
    String missingId = rootView.getResources().getResourceName(id);
    // One missing id fails the whole bind, and the constructor is reached only through the return
    // above, so no field of a returned binding is ever null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
