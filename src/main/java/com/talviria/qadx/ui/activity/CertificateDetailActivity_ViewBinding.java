/*
 * Connects CertificateDetailActivity to its layout. The constructor looks up fifteen views of the
 * certificate page, among them text views, the QR code and validity images, a top layout and a
 * logo, and stores each in the matching field of the activity. The one-argument constructor
 * searches from the window's decor view. unbind() nulls the same fields so the views are not held
 * after teardown, and a second call throws.
 */
package com.talviria.qadx.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talviria.qadx.R;

/**
 * Binds CertificateDetailActivity's views; unbind() clears them again.
 */
public class CertificateDetailActivity_ViewBinding implements Unbinder {
  private CertificateDetailActivity target;

  public CertificateDetailActivity_ViewBinding(CertificateDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CertificateDetailActivity_ViewBinding(CertificateDetailActivity target, View source) {
    this.target = target;

    // Every lookup is required: a missing id or a view of another class throws at once, naming the
    // field in the message, so the layout and the activity's fields must change together.
    target.ivSeed = Utils.findRequiredViewAsType(source, R.id.ivSeed, "field 'ivSeed'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvCertificatenName = Utils.findRequiredViewAsType(source, R.id.tvCertificatenName, "field 'tvCertificatenName'", TextView.class);
    target.tvNumOne = Utils.findRequiredViewAsType(source, R.id.tvNumOne, "field 'tvNumOne'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvDes = Utils.findRequiredViewAsType(source, R.id.tvDes, "field 'tvDes'", TextView.class);
    target.tvPosition = Utils.findRequiredViewAsType(source, R.id.tvPosition, "field 'tvPosition'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tvNum, "field 'tvNum'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'tvDate'", TextView.class);
    target.tvSource = Utils.findRequiredViewAsType(source, R.id.tvSource, "field 'tvSource'", TextView.class);
    target.tvInvadateDate = Utils.findRequiredViewAsType(source, R.id.tvInvadateDate, "field 'tvInvadateDate'", TextView.class);
    target.ivQrcode = Utils.findRequiredViewAsType(source, R.id.ivQrcode, "field 'ivQrcode'", ImageView.class);
    target.ivValidate = Utils.findRequiredViewAsType(source, R.id.ivValidate, "field 'ivValidate'", ImageView.class);
    target.rlTop = Utils.findRequiredViewAsType(source, R.id.rlTop, "field 'rlTop'", RelativeLayout.class);
    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.ivLogo, "field 'ivLogo'", ImageView.class);
  }

  @Override
  public void unbind() {
    CertificateDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is dropped first, so a repeated unbind() is caught by the check above.
    this.target = null;

    // Each field set in the constructor is cleared here; a view added to the constructor must also
    // be nulled here.
    target.ivSeed = null;
    target.tvTitle = null;
    target.tvCertificatenName = null;
    target.tvNumOne = null;
    target.tvName = null;
    target.tvDes = null;
    target.tvPosition = null;
    target.tvNum = null;
    target.tvDate = null;
    target.tvSource = null;
    target.tvInvadateDate = null;
    target.ivQrcode = null;
    target.ivValidate = null;
    target.rlTop = null;
    target.ivLogo = null;
  }
}
