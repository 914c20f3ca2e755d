/*
 * Binds the fragment_micro_video_player layout, whose root ConstraintLayout also serves as
 * containerLayout. inflate builds the tree and passes it to bind. bind resolves sixteen views by
 * id, among them a TextureView, a seek bar, several AppCompat image and text views, three
 * LinearLayoutCompat containers and a loading indicator. It returns a holder exposing them as
 * public fields, or throws a NullPointerException naming the first id it could not find, so
 * callers never see a null view.
 */
package com.talviria.qadx.databinding;

import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.wang.avi.AVLoadingIndicatorView;
import com.talviria.qadx.R;

public final class FragmentMicroVideoPlayerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayoutCompat bottomLayout;

  /**
   * Refers to the same object as rootView; it is taken from the root, not found by id.
   */
  @NonNull
  public final ConstraintLayout containerLayout;

  @NonNull
  public final ImageView fullScreen;

  @NonNull
  public final AppCompatImageView ivAudioGif;

  @NonNull
  public final AppCompatImageView ivFullHalf;

  @NonNull
  public final AppCompatImageView ivPlayPause;

  @NonNull
  public final LinearLayoutCompat layoutPlayedTime;

  @NonNull
  public final LinearLayoutCompat listDefinition;

  /**
   * Typed as the loading indicator view from the com.wang.avi library imported above, so that
   * library must be on the classpath.
   */
  @NonNull
  public final AVLoadingIndicatorView loadTheFilm;

  @NonNull
  public final ImageView mSwitchFigure;

  @NonNull
  public final AppCompatSeekBar seekBar;

  @NonNull
  public final TextView titleName;

  @NonNull
  public final AppCompatTextView tvDefinition;

  @NonNull
  public final AppCompatTextView tvTimeInfo;

  @NonNull
  public final AppCompatTextView tvTitleBack;

  /**
   * A TextureView, not a TextView, so it exposes surface texture methods and no setText.
   */
  @NonNull
  public final TextureView tvVideo;

  @NonNull
  public final RelativeLayout videoSwitch;

  /**
   * Several parameters share a type: three AppCompatImageView, three AppCompatTextView and three
   * LinearLayoutCompat. A swapped argument would compile and bind the wrong view to a field, so
   * argument order must match declaration order.
   */
  private FragmentMicroVideoPlayerBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayoutCompat bottomLayout, @NonNull ConstraintLayout containerLayout,
      @NonNull ImageView fullScreen, @NonNull AppCompatImageView ivAudioGif,
      @NonNull AppCompatImageView ivFullHalf, @NonNull AppCompatImageView ivPlayPause,
      @NonNull LinearLayoutCompat layoutPlayedTime, @NonNull LinearLayoutCompat listDefinition,
      @NonNull AVLoadingIndicatorView loadTheFilm, @NonNull ImageView mSwitchFigure,
      @NonNull AppCompatSeekBar seekBar, @NonNull TextView titleName,
      @NonNull AppCompatTextView tvDefinition, @NonNull AppCompatTextView tvTimeInfo,
      @NonNull AppCompatTextView tvTitleBack, @NonNull TextureView tvVideo,
      @NonNull RelativeLayout videoSwitch) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.containerLayout = containerLayout;
    this.fullScreen = fullScreen;
    this.ivAudioGif = ivAudioGif;
    this.ivFullHalf = ivFullHalf;
    this.ivPlayPause = ivPlayPause;
    this.layoutPlayedTime = layoutPlayedTime;
    this.listDefinition = listDefinition;
    this.loadTheFilm = loadTheFilm;
    this.mSwitchFigure = mSwitchFigure;
    this.seekBar = seekBar;
    this.titleName = titleName;
    this.tvDefinition = tvDefinition;
    this.tvTimeInfo = tvTimeInfo;
    this.tvTitleBack = tvTitleBack;
    this.tvVideo = tvVideo;
    this.videoSwitch = videoSwitch;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMicroVideoPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMicroVideoPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false lets the parent supply layout parameters without attaching. A true
    // attachToParent adds the root afterwards and requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_micro_video_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMicroVideoPlayerBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run top to bottom and stop at the first null. For example, with seek_bar absent, the
    // first nine lookups succeed, the break leaves id at R.id.seek_bar, and title_name onward are
    // never searched.
    missingId: {
      id = R.id.bottom_layout;
      LinearLayoutCompat bottomLayout = rootView.findViewById(id);
      if (bottomLayout == null) {
        break missingId;
      }

      // The root view itself is the container layout.
      ConstraintLayout containerLayout = (ConstraintLayout) rootView;

      // id still holds R.id.bottom_layout after the containerLayout step, but no break can occur
      // there, so it is overwritten before any later miss.
      id = R.id.full_screen;
      ImageView fullScreen = rootView.findViewById(id);
      if (fullScreen == null) {
        break missingId;
      }

      id = R.id.iv_audio_gif;
      AppCompatImageView ivAudioGif = rootView.findViewById(id);
      if (ivAudioGif == null) {
        break missingId;
      }

      id = R.id.iv_full_half;
      AppCompatImageView ivFullHalf = rootView.findViewById(id);
      if (ivFullHalf == null) {
        break missingId;
      }

      id = R.id.iv_play_pause;
      AppCompatImageView ivPlayPause = rootView.findViewById(id);
      if (ivPlayPause == null) {
        break missingId;
      }

      id = R.id.layout_played_time;
      LinearLayoutCompat layoutPlayedTime = rootView.findViewById(id);
      if (layoutPlayedTime == null) {
        break missingId;
      }

      id = R.id.list_definition;
      LinearLayoutCompat listDefinition = rootView.findViewById(id);
      if (listDefinition == null) {
        break missingId;
      }

      id = R.id.load_the_film;
      AVLoadingIndicatorView loadTheFilm = rootView.findViewById(id);
      if (loadTheFilm == null) {
        break missingId;
      }

      // The id name contains a capital letter and must match the layout exactly, since ids are
      // compared as integers generated from that name.
      id = R.id.mSwitch_figure;
      ImageView mSwitchFigure = rootView.findViewById(id);
      if (mSwitchFigure == null) {
        break missingId;
      }

      id = R.id.seek_bar;
      AppCompatSeekBar seekBar = rootView.findViewById(id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.title_name;
      TextView titleName = rootView.findViewById(id);
      if (titleName == null) {
        break missingId;
      }

      id = R.id.tv_definition;
      AppCompatTextView tvDefinition = rootView.findViewById(id);
      if (tvDefinition == null) {
        break missingId;
      }

      id = R.id.tv_time_info;
      AppCompatTextView tvTimeInfo = rootView.findViewById(id);
      if (tvTimeInfo == null) {
        break missingId;
      }

      id = R.id.tv_title_back;
      AppCompatTextView tvTitleBack = rootView.findViewById(id);
      if (tvTitleBack == null) {
        break missingId;
      }

      // If a view with this id is not a TextureView, the assignment throws ClassCastException
      // instead of taking the missing-id path.
      id = R.id.tv_video;
      TextureView tvVideo = rootView.findViewById(id);
      if (tvVideo == null) {
        break missingId;
      }

      id = R.id.video_switch;
      RelativeLayout videoSwitch = rootView.findViewById(id);
      if (videoSwitch == null) {
        break missingId;
      }

      // The root is cast again here, so a non-ConstraintLayout root has already failed at the
      // containerLayout cast above.
      return new FragmentMicroVideoPlayerBinding((ConstraintLayout) rootView, bottomLayout,
          containerLayout, fullScreen, ivAudioGif, ivFullHalf, ivPlayPause, layoutPlayedTime,
          listDefinition, loadTheFilm, mSwitchFigure, seekBar, titleName, tvDefinition, tvTimeInfo,
          tvTitleBack, tvVideo, videoSwitch);
    }
    // getResourceName renders the stored id in package:type/entry form for the message, for
    // example ending in id/seek_bar in the case traced above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
