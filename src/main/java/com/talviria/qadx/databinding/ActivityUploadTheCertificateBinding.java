/*
 * Exposes the nineteen views of the activity_upload_the_certificate layout as typed fields under a
 * LinearLayout root. The inflate overloads create the tree and pass it to bind, which looks up
 * every id in a fixed order, from card_number to the_date_of, and calls the private constructor
 * only when none is missing. Two of the views are EditText, three are RelativeLayout containers
 * and the rest are TextViews; the binding sets no listeners or text on any of them.
 */
package com.talviria.qadx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talviria.qadx.R;

public final class ActivityUploadTheCertificateBinding implements ViewBinding {
  /**
   * bind casts the root to LinearLayout after all nineteen lookups, so a different outer element
   * fails with ClassCastException at that point rather than earlier.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * One of the two EditText fields; the cast in bind requires the view with id card_number to be
   * an EditText or subclass, else ClassCastException.
   */
  @NonNull
  public final EditText cardNumber;

  /**
   * Typed as RelativeLayout, as are certificateTheDateOf and failure, so callers get a container
   * with no setText; a cast failure in bind means the id names another view type.
   */
  @NonNull
  public final RelativeLayout certificateName;

  @NonNull
  public final RelativeLayout certificateTheDateOf;

  @NonNull
  public final TextView expiryDate;

  @NonNull
  public final RelativeLayout failure;

  @NonNull
  public final EditText institutions;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView position;

  /**
   * positionA through positionW are nine TextViews with ids position_a through position_w; bind
   * checks them in the same order they are declared here, right after position.
   */
  @NonNull
  public final TextView positionA;

  @NonNull
  public final TextView positionB;

  @NonNull
  public final TextView positionC;

  @NonNull
  public final TextView positionD;

  @NonNull
  public final TextView positionE;

  @NonNull
  public final TextView positionF;

  @NonNull
  public final TextView positionR;

  @NonNull
  public final TextView positionT;

  @NonNull
  public final TextView positionW;

  @NonNull
  public final TextView save;

  @NonNull
  public final TextView theDateOf;

  /**
   * Twenty parameters in a fixed order; bind's call below must pass the views in exactly this
   * sequence, and since most share the TextView type, a swap would compile but bind the wrong
   * views.
   */
  private ActivityUploadTheCertificateBinding(@NonNull LinearLayout rootView,
      @NonNull EditText cardNumber, @NonNull RelativeLayout certificateName,
      @NonNull RelativeLayout certificateTheDateOf, @NonNull TextView expiryDate,
      @NonNull RelativeLayout failure, @NonNull EditText institutions, @NonNull TextView name,
      @NonNull TextView position, @NonNull TextView positionA, @NonNull TextView positionB,
      @NonNull TextView positionC, @NonNull TextView positionD, @NonNull TextView positionE,
      @NonNull TextView positionF, @NonNull TextView positionR, @NonNull TextView positionT,
      @NonNull TextView positionW, @NonNull TextView save, @NonNull TextView theDateOf) {
    this.rootView = rootView;
    this.cardNumber = cardNumber;
    this.certificateName = certificateName;
    this.certificateTheDateOf = certificateTheDateOf;
    this.expiryDate = expiryDate;
    this.failure = failure;
    this.institutions = institutions;
    this.name = name;
    this.position = position;
    this.positionA = positionA;
    this.positionB = positionB;
    this.positionC = positionC;
    this.positionD = positionD;
    this.positionE = positionE;
    this.positionF = positionF;
    this.positionR = positionR;
    this.positionT = positionT;
    this.positionW = positionW;
    this.save = save;
    this.theDateOf = theDateOf;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUploadTheCertificateBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so nothing is attached and the root carries no parent-derived
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUploadTheCertificateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView instead of the inflater so the value handed to bind is the
    // layout root and not the parent; attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_upload_the_certificate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUploadTheCertificateBinding bind(@NonNull View rootView) {
    // On the first missing view, leave the block and report its id.
    int id;
    missingId: {
      // Example: with card_number present and certificate_name absent, the second check breaks out
      // with id set to certificate_name, and the seventeen later lookups are skipped.
      id = R.id.card_number;
      EditText cardNumber = (EditText) rootView.findViewById(id);
      if (cardNumber == null) {
        break missingId;
      }

      id = R.id.certificate_name;
      RelativeLayout certificateName = (RelativeLayout) rootView.findViewById(id);
      if (certificateName == null) {
        break missingId;
      }

      id = R.id.certificate_the_date_of;
      RelativeLayout certificateTheDateOf = (RelativeLayout) rootView.findViewById(id);
      if (certificateTheDateOf == null) {
        break missingId;
      }

      id = R.id.expiry_date;
      TextView expiryDate = (TextView) rootView.findViewById(id);
      if (expiryDate == null) {
        break missingId;
      }

      id = R.id.failure;
      RelativeLayout failure = (RelativeLayout) rootView.findViewById(id);
      if (failure == null) {
        break missingId;
      }

      id = R.id.institutions;
      EditText institutions = (EditText) rootView.findViewById(id);
      if (institutions == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = (TextView) rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      id = R.id.position;
      TextView position = (TextView) rootView.findViewById(id);
      if (position == null) {
        break missingId;
      }

      id = R.id.position_a;
      TextView positionA = (TextView) rootView.findViewById(id);
      if (positionA == null) {
        break missingId;
      }

      id = R.id.position_b;
      TextView positionB = (TextView) rootView.findViewById(id);
      if (positionB == null) {
        break missingId;
      }

      id = R.id.position_c;
      TextView positionC = (TextView) rootView.findViewById(id);
      if (positionC == null) {
        break missingId;
      }

      id = R.id.position_d;
      TextView positionD = (TextView) rootView.findViewById(id);
      if (positionD == null) {
        break missingId;
      }

      id = R.id.position_e;
      TextView positionE = (TextView) rootView.findViewById(id);
      if (positionE == null) {
        break missingId;
      }

      id = R.id.position_f;
      TextView positionF = (TextView) rootView.findViewById(id);
      if (positionF == null) {
        break missingId;
      }

      id = R.id.position_r;
      TextView positionR = (TextView) rootView.findViewById(id);
      if (positionR == null) {
        break missingId;
      }

      id = R.id.position_t;
      TextView positionT = (TextView) rootView.findViewById(id);
      if (positionT == null) {
        break missingId;
      }

      id = R.id.position_w;
      TextView positionW = (TextView) rootView.findViewById(id);
      if (positionW == null) {
        break missingId;
      }

      id = R.id.save;
      TextView save = (TextView) rootView.findViewById(id);
      if (save == null) {
        break missingId;
      }

      id = R.id.the_date_of;
      TextView theDateOf = (TextView) rootView.findViewById(id);
      if (theDateOf == null) {
        break missingId;
      }

      // Reached only when all nineteen checks passed; the argument order mirrors the constructor's
      // parameter list.
      return new ActivityUploadTheCertificateBinding((LinearLayout) rootView, cardNumber,
          certificateName, certificateTheDateOf, expiryDate, failure, institutions, name, position,
          positionA, positionB, positionC, positionD, positionE, positionF, positionR, positionT,
          positionW, save, theDateOf);
    }
    // The message carries the resource name of whichever id was being checked at the break, so it
    // points at the single first gap even when several views are missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
