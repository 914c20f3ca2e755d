/*
 * Binds the fragment_curriculum_details layout, whose root is a NestedScrollView, to one image
 * view and three text views. inflate creates the tree and passes it to bind. bind finds the four
 * views by id in field order and either builds the binding or throws, naming the first id it could
 * not find.
 */
package com.talviria.qadx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.talviria.qadx.R;

public final class FragmentCurriculumDetailsBinding implements ViewBinding {
  /**
   * getRoot returns this view, so callers add the scroll view itself, not one of its children, to
   * their container.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final AppCompatImageView ivTeacherIcon;

  @NonNull
  public final AppCompatTextView tvCurriculumCharacteristic;

  @NonNull
  public final AppCompatTextView tvCurriculumProfiles;

  @NonNull
  public final AppCompatTextView tvTeacherProfiles;

  /**
   * Reached only from bind, after all four lookups have returned non-null views.
   */
  private FragmentCurriculumDetailsBinding(@NonNull NestedScrollView rootView,
      @NonNull AppCompatImageView ivTeacherIcon,
      @NonNull AppCompatTextView tvCurriculumCharacteristic,
      @NonNull AppCompatTextView tvCurriculumProfiles,
      @NonNull AppCompatTextView tvTeacherProfiles) {
    this.rootView = rootView;
    this.ivTeacherIcon = ivTeacherIcon;
    this.tvCurriculumCharacteristic = tvCurriculumCharacteristic;
    this.tvCurriculumProfiles = tvCurriculumProfiles;
    this.tvTeacherProfiles = tvTeacherProfiles;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCurriculumDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCurriculumDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root layout params from parent, while still
    // returning the root itself rather than parent.
    View root = inflater.inflate(R.layout.fragment_curriculum_details, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCurriculumDetailsBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // Example: if tv_curriculum_profiles is absent, the first two lookups succeed and the third
    // breaks out. The message then names tv_curriculum_profiles, and tv_teacher_profiles is never
    // checked.
    missingId: {
      id = R.id.iv_teacher_icon;
      AppCompatImageView ivTeacherIcon = rootView.findViewById(id);
      if (ivTeacherIcon == null) {
        break missingId;
      }

      id = R.id.tv_curriculum_characteristic;
      AppCompatTextView tvCurriculumCharacteristic = rootView.findViewById(id);
      if (tvCurriculumCharacteristic == null) {
        break missingId;
      }

      id = R.id.tv_curriculum_profiles;
      AppCompatTextView tvCurriculumProfiles = rootView.findViewById(id);
      if (tvCurriculumProfiles == null) {
        break missingId;
      }

      id = R.id.tv_teacher_profiles;
      AppCompatTextView tvTeacherProfiles = rootView.findViewById(id);
      if (tvTeacherProfiles == null) {
        break missingId;
      }

      // A root that is not a NestedScrollView fails this cast with ClassCastException, even though
      // all four views were found.
      return new FragmentCurriculumDetailsBinding((NestedScrollView) rootView, ivTeacherIcon,
          tvCurriculumCharacteristic, tvCurriculumProfiles, tvTeacherProfiles);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
