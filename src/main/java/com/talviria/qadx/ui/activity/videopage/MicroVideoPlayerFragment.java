/*
 * Each page builds its own DWMediaPlayer in onViewCreated and prepares it asynchronously. Playback
 * begins when the page is both prepared and resumed, whichever comes last, because start() returns
 * early until mIsPrepared is set. The TextureView supplies the output Surface through the listener
 * callbacks. A main-thread Handler reposts updateProgress every second while playing to drive the
 * seek bar and time text. The application's DRM server is shared by all pages: the static
 * sDrmStreamOwner records which page last reset it, and only that page disconnects the stream when
 * its view is destroyed. mPlayer exists from onViewCreated to onDestroyView; mBinding is cleared
 * last.
 */
package com.talviria.qadx.ui.activity.videopage;

import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.bokecc.sdk.mobile.exception.HuodeException;
import com.bokecc.sdk.mobile.play.DWMediaPlayer;
import com.bokecc.sdk.mobile.play.MediaMode;
import com.bokecc.sdk.mobile.play.OnDreamWinErrorListener;
import com.talviria.qadx.base.BaseApplication;
import com.talviria.qadx.databinding.FragmentMicroVideoPlayerBinding;
import com.talviria.qadx.model.MicroVideoData;
import com.talviria.qadx.util.ImageLoaderKt;

/**
 * One page of FlipVideoActivity: plays a micro video (its sourceId is the CC video id) while the
 * page is the resumed one. A tap pauses or resumes; the seek bar shows and moves the position.
 */
public class MicroVideoPlayerFragment extends Fragment implements TextureView.SurfaceTextureListener,
        SeekBar.OnSeekBarChangeListener, MediaPlayer.OnPreparedListener,
        MediaPlayer.OnCompletionListener, OnDreamWinErrorListener {

    private static final String USER_ID = "YOUR_USER_ID";
    private static final String API_KEY = "YOUR_API_KEY";
    /** The page whose stream the shared DRM server currently serves. */
    private static MicroVideoPlayerFragment sDrmStreamOwner;
    /**
     * Wraps the TextureView's SurfaceTexture. It is released and replaced whenever a new texture
     * arrives, and released when the texture is destroyed.
     */
    private Surface mSurface;
    private FragmentMicroVideoPlayerBinding mBinding;
    private MicroVideoData.MicroVideoBean mVideo;
    private DWMediaPlayer mPlayer;
    /**
     * Set in onPrepared and cleared in onDestroyView. start() and the seek-bar release both check
     * it, so nothing starts or seeks before preparation finishes.
     */
    private boolean mIsPrepared;
    /**
     * True while the user drags the seek bar, so updateProgress stops overwriting the thumb until
     * the drag ends.
     */
    private boolean mIsSeeking;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * A single Runnable instance, so removeCallbacks cancels exactly the posts made by start and
     * updateProgress.
     */
    private final Runnable mProgressRunnable = this::updateProgress;

    static MicroVideoPlayerFragment newInstance(MicroVideoData.MicroVideoBean video) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("video", video);
        MicroVideoPlayerFragment fragment = new MicroVideoPlayerFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read from the arguments rather than a field, so the video survives the fragment being
        // recreated.
        mVideo = (MicroVideoData.MicroVideoBean) requireArguments().getSerializable("video");
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mBinding = FragmentMicroVideoPlayerBinding.inflate(inflater, container, false);
        mBinding.titleName.setText(mVideo.getName());
        ImageLoaderKt.loadImageFit(mBinding.mSwitchFigure, mVideo.getCoverImage());
        mBinding.loadTheFilm.show();
        mBinding.tvVideo.setSurfaceTextureListener(this);
        mBinding.seekBar.setOnSeekBarChangeListener(this);
        // mPlayer is created in onViewCreated, which runs right after this method and before any
        // tap can reach the listener.
        mBinding.videoSwitch.setOnClickListener(v -> {
            if (mPlayer.isPlaying()) pause();
            else start();
        });
        mBinding.tvTitleBack.setOnClickListener(v -> requireActivity().onBackPressed());
        return mBinding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mPlayer = new DWMediaPlayer();
        mPlayer.setOnPreparedListener(this);
        mPlayer.setOnCompletionListener(this);
        mPlayer.setOnDreamWinErrorListener(this);
        mPlayer.setDRMServerPort(BaseApplication.getContext().getDrmServerPort());
        mPlayer.setVideoPlayInfo(mVideo.getSourceId(), USER_ID, API_KEY, null, getContext());
        // Resets the shared DRM server for this page's stream and marks this page as its owner. A
        // page whose view is created later takes the ownership over.
        BaseApplication.getContext().getDrmServer().reset();
        sDrmStreamOwner = this;
        mPlayer.setDefaultPlayMode(MediaMode.VIDEO, null);
        mPlayer.setDefaultDefinition(DWMediaPlayer.NORMAL_DEFINITION);
        mPlayer.setCustomId(BaseApplication.getContext().getCC_CustomId());
        // Returns at once; onPrepared fires later, either before or after onResume.
        mPlayer.prepareAsync();
    }

    /** Only the page in front is resumed, so only it plays. */
    @Override
    public void onResume() {
        super.onResume();
        // A no-op until prepared. If preparation finishes while the page is still resumed,
        // onPrepared starts playback instead.
        start();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pausing also cancels the progress loop, so pages that are not in front stop polling the
        // player.
        pause();
    }

    @Override
    public void onDestroyView() {
        // Cancelled before the player is released, so no queued updateProgress runs against a
        // released player.
        mHandler.removeCallbacks(mProgressRunnable);
        // Only the current owner disconnects. A page destroyed after a newer page claimed the
        // server leaves the newer stream running.
        if (sDrmStreamOwner == this) {
            BaseApplication.getContext().getDrmServer().disconnectCurrentStream();
            sDrmStreamOwner = null;
        }
        mPlayer.stop();
        mPlayer.release();
        mIsPrepared = false;
        mBinding = null;
        super.onDestroyView();
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        mIsPrepared = true;
        mBinding.loadTheFilm.hide();
        // A page swiped away before preparation finished does not start here; it waits for its
        // next onResume.
        if (isResumed()) start();
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        mHandler.removeCallbacks(mProgressRunnable);
        // One last update so the bar and time show the end position. The loop does not repost
        // because the player is no longer playing. A later tap calls start() again.
        updateProgress();
        mBinding.ivPlayPause.setVisibility(View.VISIBLE);
    }

    @Override
    public void onPlayError(HuodeException e) {
        e.printStackTrace();
        // Posted to the main looper so the Toast and the view change run on the UI thread. The
        // null check covers a view destroyed before the post runs.
        mHandler.post(() -> {
            if (mBinding == null) return;
            mBinding.loadTheFilm.hide();
            Toast.makeText(mBinding.getRoot().getContext(), "视频播放失败", Toast.LENGTH_SHORT).show();
        });
    }

    private void start() {
        if (!mIsPrepared || mPlayer.isPlaying()) return;
        mPlayer.start();
        // Hides the cover picture once the video itself starts drawing.
        mBinding.mSwitchFigure.setVisibility(View.GONE);
        mBinding.ivPlayPause.setVisibility(View.GONE);
        // Posting right away shows the position immediately; updateProgress then reschedules
        // itself every second.
        mHandler.post(mProgressRunnable);
    }

    private void pause() {
        if (!mPlayer.isPlaying()) return;
        mPlayer.pause();
        mBinding.ivPlayPause.setVisibility(View.VISIBLE);
        mHandler.removeCallbacks(mProgressRunnable);
    }

    /** Progress in percent of the duration, and "mm:ss/mm:ss"; repeats every second while playing. */
    private void updateProgress() {
        int position = mPlayer.getCurrentPosition();
        int duration = mPlayer.getDuration();
        // For example, position 45,000 ms and duration 180,000 ms give 25. The long multiply keeps
        // position*100 from overflowing int. A zero duration (unknown length) leaves the bar
        // unchanged.
        if (duration > 0 && !mIsSeeking) mBinding.seekBar.setProgress((int) (position * 100L / duration));
        mBinding.tvTimeInfo.setText(minuteSecond(position) + "/" + minuteSecond(duration));
        // Reposts only while playing, so the loop ends by itself on pause or completion.
        if (mPlayer.isPlaying()) mHandler.postDelayed(mProgressRunnable, 1000);
    }

    private static String minuteSecond(int milliseconds) {
        // Truncates to whole seconds: 125,900 ms becomes 125 s, shown as "02:05". Minutes are not
        // capped, so 3,700 s shows as "61:40".
        int seconds = milliseconds / 1000;
        return String.format("%02d:%02d", seconds / 60, seconds % 60);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        mIsSeeking = true;
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        mIsSeeking = false;
        if (mIsPrepared) {
            // Maps the bar back to milliseconds. Duration 180,000 ms with progress 25 of max 100
            // gives 45,000 ms. The long cast keeps the product from overflowing.
            mPlayer.seekTo((int) ((long) mPlayer.getDuration() * seekBar.getProgress() / seekBar.getMax()));
            // Refreshes the text right away instead of waiting up to a second for the next loop
            // tick.
            updateProgress();
        }
    }

    @Override
    public void onSurfaceTextureAvailable(@NonNull SurfaceTexture surface, int width, int height) {
        // Releases the previous Surface before wrapping the new texture, so the old one is not
        // leaked.
        if (mSurface != null) mSurface.release();
        mSurface = new Surface(surface);
        mPlayer.setSurface(mSurface);
    }

    @Override
    public void onSurfaceTextureSizeChanged(@NonNull SurfaceTexture surface, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(@NonNull SurfaceTexture surface) {
        if (mSurface != null) {
            mSurface.release();
            mSurface = null;
        }
        // Returning true lets the TextureView release the SurfaceTexture itself.
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(@NonNull SurfaceTexture surface) {
    }
}
