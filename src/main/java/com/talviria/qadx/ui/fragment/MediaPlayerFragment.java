/*
 * Plays one video or audio item through a DWMediaPlayer drawn onto a TextureView, with a bottom
 * control bar for play/pause, seeking, a definition picker and a full/half-screen toggle. The
 * player is built in onViewCreated and prepared asynchronously; onPrepared then sizes the video
 * view, builds the definition list and starts playback, while changeMedia and definition switches
 * reset the same player and prepare it again. State shared across these callbacks lives in
 * mIsPrepared, mMaxSeekTime (a forward-seek limit in milliseconds, -1 for none) and mSwitchDefPos.
 * A main-thread Handler hides the controls after five seconds and refreshes progress every second,
 * and an Rx timer counts 60 seconds of actual playing time. Host code hears about pauses, media
 * changes and completion through onStateChangedListener, in whole seconds, and handles full/half
 * screen through onFullHalfViewClickListener.
 */
package com.talviria.qadx.ui.fragment;

import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;

import com.bokecc.sdk.mobile.exception.HuodeException;
import com.bokecc.sdk.mobile.play.DWMediaPlayer;
import com.bokecc.sdk.mobile.play.MediaMode;
import com.bokecc.sdk.mobile.play.OnDreamWinErrorListener;
import com.talviria.qadx.R;
import com.talviria.qadx.base.BaseApplication;
import com.talviria.qadx.util.DisplayUtil;
import com.talviria.qadx.util.ImageLoaderKt;
import com.talviria.qadx.util.SaveIntegralHelper;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * The fragment is the listener for its own views, the seek bar, the TextureView surface and the
 * player callbacks it implements, so all of these events arrive on this one object.
 */
public class MediaPlayerFragment extends Fragment implements View.OnClickListener,
        SeekBar.OnSeekBarChangeListener, TextureView.SurfaceTextureListener,
        MediaPlayer.OnPreparedListener, MediaPlayer.OnInfoListener,
        MediaPlayer.OnBufferingUpdateListener, MediaPlayer.OnCompletionListener,
        OnDreamWinErrorListener {

    private static final String USER_ID = "YOUR_USER_ID";
    private static final String API_KEY = "YOUR_API_KEY";
    /**
     * Passed as the verification argument of both setVideoPlayInfo calls; it is always null here.
     */
    private final String verificationCode = null;
    private String videoId;
    private DWMediaPlayer mDWMediaPlayer;
    /**
     * Bound to the main looper so the hide and progress runnables, and the ticks from
     * timePlaying1m, run on the thread that owns the views and the player.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final CompositeDisposable mCompositeDisposable = new CompositeDisposable();
    private ConstraintLayout mContainerLayout;
    private TextureView mTvVideo;
    /**
     * Wraps the TextureView's SurfaceTexture; kept so it can be handed to the player again after
     * each reset, and released when the texture is destroyed.
     */
    private Surface mSurface;
    private ImageView mIvAudioGif;
    private View mBottomLayout;
    private ImageView mIvPlayPause;
    private SeekBar mSeekBar;
    private TextView mTvTimeInfo;
    private TextView mTvDefinition;
    private LinearLayoutCompat mListDefinitions;
    private ImageView mIvFullHalf;
    private onFullHalfViewClickListener mOnFullHalfViewClickListener;
    /**
     * Milliseconds the controls stay up after a tap, a start or a finished drag before
     * mHideRunnable hides them.
     */
    private static final long BOTTOM_LAYOUT_SHOW_TIME = 5000;
    /**
     * True from onPrepared until the next reset (definition switch, changeMedia or onDestroyView);
     * start, seek handling and progress updates do nothing while it is false.
     */
    private boolean mIsPrepared;
    private boolean mIsSeeking;
    /**
     * Furthest position, in milliseconds, the user may seek to; -1 means no limit. It grows with
     * playback in updateProgressAndTimeInfo.
     */
    private int mMaxSeekTime; //单位毫秒
    private boolean mIsAudio;
    /**
     * Set in onDestroyView so timer ticks and image loads that arrive after the view is gone skip
     * their work.
     */
    private boolean mIsViewDestroyed;
    /**
     * Marks a pause made by onPause rather than by the user, so onResume only restarts playback
     * that the lifecycle stopped.
     */
    private boolean mIsAutoPaused;
    private TextView mTvTitleBack;

    /**
     * Reset to zero by timePlaying1m on each fresh prepare; it counts only seconds in which the
     * player was actually playing.
     */
    private int playedTime = 0;//记录播放时长，当此时长为60秒时，即增加积分
    private LinearLayoutCompat mLayoutPlayedTime;
    private TextView mTvPlayedTime;

    /**
     * Definition code the player reports after prepare; a picked row is compared with it so
     * choosing the current definition does nothing.
     */
    private int mCurrentDefinition;
    /**
     * Playback position in milliseconds saved before a definition switch; a value above zero tells
     * onPrepared to seek back instead of restarting the play timer. Zeroed by initDWMediaPlayer
     * and changeMedia.
     */
    private int mSwitchDefPos;
    /**
     * Hides the controls bar, definition list and title/back view together; scheduled after start,
     * taps and drags, and cancelled while the user drags or opens the list.
     */
    private final Runnable mHideRunnable = new Runnable() {
        @Override
        public void run() {
            mBottomLayout.setVisibility(View.GONE);
            mListDefinitions.setVisibility(View.GONE);
            mTvTitleBack.setVisibility(View.GONE);
        }
    };
    /**
     * Refreshes progress and time text; updateProgressAndTimeInfo reposts it every second, and
     * pause removes it to end the loop.
     */
    private final Runnable mProgressAndTimeInfoRunnable = () -> updateProgressAndTimeInfo();
    private onStateChangedListener mOnStateChangedListener;

    public void setOnFullHalfViewClickListener(onFullHalfViewClickListener listener) {
        mOnFullHalfViewClickListener = listener;
    }

    public void setOnStateChangedListener(onStateChangedListener onStateChangedListener) {
        this.mOnStateChangedListener = onStateChangedListener;
    }

    /**
     * Host callbacks for the full/half toggle; which one fires depends on the current orientation,
     * and the toggle's ImageView is passed along.
     */
    public interface onFullHalfViewClickListener {
        void onRequestFull(ImageView self);

        void onRequestHalf(ImageView self);
    }

    /**
     * All positions and totals are in whole seconds, taken from the player's millisecond values
     * divided by 1000.
     */
    public interface onStateChangedListener {
        void onChangeMedia(int playPos, int playTotal);

        void onPause(int playPos, int playTotal);

        void onCompletion(int playPos, int playTotal);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // Stops progress updates from moving the thumb while the user drags, and keeps the
        // controls from hiding mid-drag.
        mIsSeeking = true;
        mHandler.removeCallbacks(mHideRunnable);
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        mIsSeeking = false;
        // Restarts the auto-hide countdown once the drag ends.
        mHandler.postDelayed(mHideRunnable, BOTTOM_LAYOUT_SHOW_TIME);
        if (mIsPrepared) {
            int max = seekBar.getMax();
            int progress = seekBar.getProgress();
            int duration = mDWMediaPlayer.getDuration();
            // Maps the thumb back to milliseconds, multiplying before dividing so integer division
            // keeps precision: duration 300000, progress 40 of max 100 gives 120000.
            int seekTime = duration * progress / max;
            // With no limit the target is used as is; otherwise it is clamped, so with
            // mMaxSeekTime 90000 the 120000 target above becomes 90000.
            if (mMaxSeekTime < 0) {
                mDWMediaPlayer.seekTo(seekTime);
            } else {
                if (seekTime < mMaxSeekTime) {
                    mDWMediaPlayer.seekTo(seekTime);
                } else {
                    mDWMediaPlayer.seekTo(mMaxSeekTime);
                }
            }
        }
    }

    public static MediaPlayerFragment newInstance(String videoId, boolean isAudio) {
        // Delegates with -1, meaning forward seeking is unlimited.
        return newInstance(videoId, isAudio, -1);
    }

    /**
     * Stores the arguments in a Bundle so onCreate reads them back; maxSeekTime is in seconds
     * here.
     */
    public static MediaPlayerFragment newInstance(String id, boolean isAudio, int maxSeekTime) {
        Bundle bundle = new Bundle();
        bundle.putString("videoId", id);
        bundle.putBoolean("isAudio", isAudio);
        bundle.putInt("maxTime", maxSeekTime);
        MediaPlayerFragment fragment = new MediaPlayerFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            videoId = arguments.getString("videoId");
            mIsAudio = arguments.getBoolean("isAudio", false);
            //向前播放的最大时间，不能快进超过该时间；小于0表示不限制
            int maxTime = arguments.getInt("maxTime", -1);//单位秒
            // Converts seconds to milliseconds, e.g. 90 becomes 90000; any negative value
            // collapses to -1.
            if (maxTime < 0) {
                mMaxSeekTime = -1;
            } else {
                mMaxSeekTime = maxTime * 1000;
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resumes only a prepared player that onPause stopped; after a user pause mIsAutoPaused is
        // false and playback stays paused.
        if (mDWMediaPlayer != null
                && !mDWMediaPlayer.isPlaying()
                && mIsPrepared && mIsAutoPaused) {
            start();
            mIsAutoPaused = false;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Only a playing player is paused here, so mIsAutoPaused stays unset when the user had
        // already paused.
        if (mDWMediaPlayer != null && mDWMediaPlayer.isPlaying()) {
            pause();
            mIsAutoPaused = true;
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_media_player, container, false);
        mContainerLayout = view.findViewById(R.id.container_layout);
        mTvVideo = view.findViewById(R.id.tv_video);
        // The player gets its Surface from onSurfaceTextureAvailable once the texture exists.
        mTvVideo.setSurfaceTextureListener(this);
        mTvVideo.setOnClickListener(this);
        mIvAudioGif = view.findViewById(R.id.iv_audio_gif);
        mBottomLayout = view.findViewById(R.id.bottom_layout);
        mIvPlayPause = view.findViewById(R.id.iv_play_pause);
        mIvPlayPause.setOnClickListener(this);
        mSeekBar = view.findViewById(R.id.seek_bar);
        mSeekBar.setOnSeekBarChangeListener(this);
        mTvTimeInfo = view.findViewById(R.id.tv_time_info);
        mTvDefinition = view.findViewById(R.id.tv_definition);
        mTvDefinition.setOnClickListener(this);
        mListDefinitions = view.findViewById(R.id.list_definition);
        mIvFullHalf = view.findViewById(R.id.iv_full_half);
        mIvFullHalf.setOnClickListener(this);
        int orientation = getResources().getConfiguration().orientation;
        // 1 is Configuration.ORIENTATION_PORTRAIT: portrait shows the enter-full-screen icon, any
        // other orientation the return-to-half icon.
        if (orientation == 1) {
            mIvFullHalf.setImageResource(R.drawable.ic_video_play_full);
        } else {
            mIvFullHalf.setImageResource(R.drawable.ic_video_play_half);
        }
        mTvTitleBack = view.findViewById(R.id.tv_title_back);
        // The title/back view starts hidden; taps and orientation changes show it only in
        // landscape.
        mTvTitleBack.setVisibility(View.GONE);
        mTvTitleBack.setOnClickListener(this);

        mLayoutPlayedTime = view.findViewById(R.id.layout_played_time);
        mTvPlayedTime = view.findViewById(R.id.tv_played_time);
        View tvSeekTo = view.findViewById(R.id.tv_seek_to);
        tvSeekTo.setOnClickListener(this);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mIsViewDestroyed = false;
        // Builds and prepares the player once the views exist, since its callbacks write to them.
        initDWMediaPlayer();
    }

    @Override
    public void onDestroyView() {
        // Raised first so any timer tick already queued on the handler skips the player and view
        // access.
        mIsViewDestroyed = true;
        // Drops the current stream on the application's DRM server before the player is released.
        BaseApplication.getContext().getDrmServer().disconnectCurrentStream();
        if (mDWMediaPlayer != null) {
            // pause() runs before stop so the state listener still gets the position, though only
            // if the player is playing and prepared.
            pause();
            mDWMediaPlayer.stop();
            mDWMediaPlayer.release();
        }
        mIsPrepared = false;
        // Ends the play-time timer; the next fresh prepare starts a new one.
        mCompositeDisposable.clear();
        super.onDestroyView();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_video) {
            // Taps before prepare are ignored; after it they show the bar, and the title/back view
            // only in landscape, then restart the five-second hide.
            if (mIsPrepared) {
                mBottomLayout.setVisibility(View.VISIBLE);
                int orientation = getResources().getConfiguration().orientation;
                if (orientation == 1) {
                    mTvTitleBack.setVisibility(View.GONE);
                } else {
                    mTvTitleBack.setVisibility(View.VISIBLE);
                }
                mHandler.removeCallbacks(mHideRunnable);
                mHandler.postDelayed(mHideRunnable, BOTTOM_LAYOUT_SHOW_TIME);
            }
        } else if (v.getId() == R.id.iv_play_pause) {
            if (mDWMediaPlayer.isPlaying()) {
                //暂停视频
                pause();
                // A user pause clears the flag so onResume will not restart playback.
                mIsAutoPaused = false;
            } else {
                start();
            }
        } else if (v.getId() == R.id.tv_definition) {
            if (mListDefinitions.getVisibility() == View.GONE) {
                mListDefinitions.setVisibility(View.VISIBLE);
                // Auto-hide is cancelled while the list is open; it is scheduled again by the next
                // tap or start.
                mHandler.removeCallbacks(mHideRunnable);
            } else {
                mListDefinitions.setVisibility(View.GONE);
            }
        } else if (v.getId() == R.id.iv_full_half) {
            int orientation = getResources().getConfiguration().orientation;
            // The request follows the current orientation; switching is left to the host listener,
            // and nothing happens without one.
            if (orientation == 1) {
                if (mOnFullHalfViewClickListener != null) {
                    mOnFullHalfViewClickListener.onRequestFull(mIvFullHalf);
                }
            } else {
                if (mOnFullHalfViewClickListener != null) {
                    mOnFullHalfViewClickListener.onRequestHalf(mIvFullHalf);
                }
            }
        } else if (v.getId() == R.id.tv_title_back) {
            if ((getActivity() != null)) {
                getActivity().onBackPressed();
            }
        } else if (v.getId() == R.id.tv_seek_to) {
            // Jumps straight to mMaxSeekTime, the furthest allowed point, and hides the prompt
            // that onPrepared showed.
            mLayoutPlayedTime.setVisibility(View.GONE);
            mDWMediaPlayer.seekTo(mMaxSeekTime);
        }
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Other orientation values leave the icons unchanged, but the video is resized in every
        // case.
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            mIvFullHalf.setImageResource(R.drawable.ic_video_play_full);
            mTvTitleBack.setVisibility(View.GONE);
        } else if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            mIvFullHalf.setImageResource(R.drawable.ic_video_play_half);
            mTvTitleBack.setVisibility(View.VISIBLE);
        }
        // Delayed so the container has been laid out at its new size before updateVideoViewSize
        // measures it.
        mHandler.postDelayed(() -> updateVideoViewSize(), 200);
    }

    @Override
    public void onSurfaceTextureAvailable(@NonNull SurfaceTexture surface, int width, int height) {
        // The same Surface is reused by changeMedia and definition switches after each reset,
        // until the texture is destroyed.
        mSurface = new Surface(surface);
        mDWMediaPlayer.setSurface(mSurface);
    }

    @Override
    public boolean onSurfaceTextureDestroyed(@NonNull SurfaceTexture surface) {
        // Returning true lets the TextureView release the SurfaceTexture; the wrapping Surface is
        // released here.
        if (mSurface != null) {
            mSurface.release();
            mSurface = null;
        }
        return true;
    }

    @Override
    public void onSurfaceTextureSizeChanged(@NonNull SurfaceTexture surface, int width, int height) {

    }

    @Override
    public void onSurfaceTextureUpdated(@NonNull SurfaceTexture surface) {

    }

    private void timePlaying1m() {
        mCompositeDisposable.clear();
        // Clearing first drops any earlier timer so two never count at once; the count then starts
        // again from zero.
        playedTime = 0;
        // RxJava runs interval ticks on its computation scheduler, so each tick is posted to the
        // main thread, where the player is used. This body touches no views.
        mCompositeDisposable.add(Observable.interval(0, 1, TimeUnit.SECONDS)
                .subscribe(aLong -> mHandler.post(() -> {
                    // Seconds count only while the player reports it is playing, so paused time
                    // adds nothing.
                    if (!mIsViewDestroyed && mDWMediaPlayer.isPlaying()) {
                        playedTime++;
                        Log.d("timePlaying1m", "playedTime: " + playedTime);
                        // At exactly 60 counted seconds the points are saved and the timer is
                        // cleared, so the award is made at most once per fresh prepare.
                        if (playedTime == 60) {
                            SaveIntegralHelper.saveIntegral(7, 3);
                            mCompositeDisposable.clear();
                        }
                    }
                }), Throwable::printStackTrace));
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        // Set before the view updates and start(), which all depend on it.
        mIsPrepared = true;
        updateVideoViewSize();
        updateDefinitionView();
        mTvTitleBack.setText(mDWMediaPlayer.getVideoTitle());
        // A saved position means a definition switch re-prepared the same media: seek back there
        // and leave the existing timer running.
        if (mSwitchDefPos > 0) {
            mDWMediaPlayer.seekTo(mSwitchDefPos);
        } else {
            timePlaying1m();//记录本次播放的时长，满60秒增加积分
        }
        // A positive limit shows the formatted limit with its seek-to button for three seconds; 0
        // or -1 shows nothing.
        if (mMaxSeekTime > 0) {
            mLayoutPlayedTime.setVisibility(View.VISIBLE);
            mTvPlayedTime.setText(millisecondsToMinuteSecondStr(mMaxSeekTime));
            mLayoutPlayedTime.postDelayed(() -> {
                mLayoutPlayedTime.setVisibility(View.GONE);
            }, 3000);
        }
        // Playback starts as soon as preparation ends.
        start();
    }

    @Override
    public boolean onInfo(MediaPlayer mp, int what, int extra) {
        return false;
    }

    @Override
    public void onBufferingUpdate(MediaPlayer mp, int percent) {
        // percent is on the same 0–100 scale that updateProgressAndTimeInfo writes as the main
        // progress.
        mSeekBar.setSecondaryProgress(percent);
    }

    //播放完成时回调
    @Override
    public void onCompletion(MediaPlayer mp) {
        // Reports completion with the position equal to the duration, both in seconds.
        mIvPlayPause.setImageResource(R.drawable.ic_video_play_small);
        if (mOnStateChangedListener != null) {
            mOnStateChangedListener.onCompletion(
                    mDWMediaPlayer.getDuration() / 1000,
                    mDWMediaPlayer.getDuration() / 1000);
        }
    }

    /**
     * Wires all five callbacks, the DRM port, play info, play mode and default definition before
     * prepareAsync; onPrepared continues the flow.
     */
    private void initDWMediaPlayer() {
        mDWMediaPlayer = new DWMediaPlayer();
        mDWMediaPlayer.setOnPreparedListener(this);
        mDWMediaPlayer.setOnInfoListener(this);
        mDWMediaPlayer.setOnBufferingUpdateListener(this);
        mDWMediaPlayer.setOnCompletionListener(this);
        mDWMediaPlayer.setOnDreamWinErrorListener(this);

        int drmServerPort = BaseApplication.getContext().getDrmServerPort();
        mDWMediaPlayer.setDRMServerPort(drmServerPort);
        //设置播放参数
        mDWMediaPlayer.setVideoPlayInfo(videoId, USER_ID, API_KEY, verificationCode, getContext());
        // The surface may already exist; otherwise onSurfaceTextureAvailable supplies it later.
        if (mSurface != null) {
            mDWMediaPlayer.setSurface(mSurface);
        }
        // The DRM server is reset before each prepare; changeMedia and definition switches do the
        // same.
        BaseApplication.getContext().getDrmServer().reset();
        if (mIsAudio) {
            mDWMediaPlayer.setDefaultPlayMode(MediaMode.AUDIO, null);
        } else {
            mDWMediaPlayer.setDefaultPlayMode(MediaMode.VIDEO, null);
        }
        mDWMediaPlayer.setAudioPlay(mIsAudio);
        mCurrentDefinition = DWMediaPlayer.NORMAL_DEFINITION;
        mDWMediaPlayer.setDefaultDefinition(mCurrentDefinition);
        mSwitchDefPos = 0;
        mDWMediaPlayer.setCustomId(BaseApplication.getContext().getCC_CustomId());
        mDWMediaPlayer.prepareAsync();
    }

    /**
     * Fits the TextureView inside the container while keeping the video's aspect ratio; audio and
     * unprepared players are skipped.
     */
    private void updateVideoViewSize() {
        if (!mIsPrepared) {
            return;
        }
        if (mIsAudio) {
            return;
        }
        int videoWidth = mDWMediaPlayer.getVideoWidth();
        int videoHeight = mDWMediaPlayer.getVideoHeight();
        double videoRatio = videoWidth * 1.0 / videoHeight;
        Log.i("size", "videoWidth=" + videoWidth + ", videoHeight=" + videoHeight + ", videoRatio=" + videoRatio);
        // Posted so the container's width and height are read after layout.
        mContainerLayout.post(() -> {
            int viewWidth = mContainerLayout.getWidth();
            int viewHeight = mContainerLayout.getHeight();
            double viewRatio = viewWidth * 1.0 / viewHeight;
            Log.i("size", "viewWidth=" + viewWidth + ", viewHeight=" + viewHeight + ", viewRatio=" + viewRatio);
            // Container 1080x600 (1.8) with a 1280x720 video (about 1.78): the width shrinks to
            // 600*1.78 = 1066 and the height stays 600; a taller container shrinks the height
            // instead, and equal ratios keep the container size.
            if (viewRatio > videoRatio) {
                viewWidth = (int) (viewHeight * videoRatio);
            } else if (viewRatio < videoRatio) {
                viewHeight = (int) (viewWidth / videoRatio);
            }
            // Cloning the container's constraints keeps the other views' rules and only overrides
            // the video view's size.
            ConstraintSet set = new ConstraintSet();
            set.clone(mContainerLayout);
            set.constrainWidth(mTvVideo.getId(), viewWidth);
            set.constrainHeight(mTvVideo.getId(), viewHeight);
            set.applyTo(mContainerLayout);
        });
    }

    /**
     * Audio hides the picker; for video the list is rebuilt from the player's title-to-code map
     * each time the player is prepared.
     */
    private void updateDefinitionView() {
        if (mIsAudio) {
            mTvDefinition.setVisibility(View.GONE);
        } else {
            mCurrentDefinition = mDWMediaPlayer.getDefinitionCode();
            Map<String, Integer> definitions = mDWMediaPlayer.getDefinitions();
            // Cleared first because onPrepared runs again after every switch or media change.
            mListDefinitions.removeAllViews();
            int padding = DisplayUtil.dip2px2(5);
            if (definitions != null) {
                for (String title : definitions.keySet()) {
                    final Integer definitionTmp = definitions.get(title);
                    // Map entries without a code get no row.
                    if (definitionTmp == null) {
                        continue;
                    }
                    TextView tvDefinitionItem = new TextView(getContext());
                    ViewCompat.setPaddingRelative(tvDefinitionItem, padding, padding, padding, padding);
                    tvDefinitionItem.setText(title);
                    tvDefinitionItem.setTextSize(16);
                    tvDefinitionItem.setTextColor(Color.WHITE);
                    // Picking a row hides the list and, unless it is the current definition,
                    // records the position, resets the player, reattaches the surface, resets the
                    // DRM server and asks for the new definition; onPrepared then seeks back to
                    // mSwitchDefPos.
                    tvDefinitionItem.setOnClickListener(v -> {
                        mListDefinitions.setVisibility(View.GONE);
                        if (mCurrentDefinition == definitionTmp) {
                            return;
                        }
                        mSwitchDefPos = mDWMediaPlayer.getCurrentPosition();
                        mDWMediaPlayer.reset();
                        mDWMediaPlayer.setSurface(mSurface);
                        BaseApplication.getContext().getDrmServer().reset();
                        // Keeps start, seeks and progress updates away from the player until it is
                        // prepared again.
                        mIsPrepared = false;
                        mDWMediaPlayer.setDefaultDefinition(definitionTmp);
                        try {
                            mDWMediaPlayer.setDefinition(getContext(), definitionTmp);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    });
                    // Inserting at index 0 lists rows in the reverse of the map's iteration order.
                    mListDefinitions.addView(tvDefinitionItem, 0);
                    // The current definition's title also labels the picker button.
                    if (definitionTmp == mCurrentDefinition) {
                        ViewCompat.setPaddingRelative(mTvDefinition, 0, padding, padding, padding);
                        mTvDefinition.setText(title);
                        // 高亮当前清晰度
                        tvDefinitionItem.setTextColor(Color.YELLOW);
                    }
                }
            }
        }
    }

    public void changeMedia(String id, boolean isAudio) {
        changeMedia(id, isAudio, -1);
    }

    /**
     * Reuses the existing player for new media; maxseektime is in seconds, as in newInstance.
     */
    public void changeMedia(String id, boolean isAudio, int maxseektime) {
        // Cleared before pause() so pause skips its onPause callback; the listener gets
        // onChangeMedia with the old position instead.
        mIsPrepared = false;
        mIsAudio = isAudio;
        //向前播放的最大时间，不能快进超过该时间；小于0表示不限制
        if (maxseektime < 0) {
            mMaxSeekTime = -1;
        } else {
            mMaxSeekTime = maxseektime * 1000;
        }

        pause();
        if (mOnStateChangedListener != null) {
            mOnStateChangedListener.onChangeMedia(
                    mDWMediaPlayer.getCurrentPosition() / 1000,
                    mDWMediaPlayer.getDuration() / 1000);
        }
        // Stop then reset returns the player to its initial state so new play info can be set; the
        // steps of initDWMediaPlayer follow, without calling setDefaultDefinition again.
        mDWMediaPlayer.stop();
        mDWMediaPlayer.reset();
        mDWMediaPlayer.setVideoPlayInfo(id, USER_ID, API_KEY, verificationCode, getContext());
        mDWMediaPlayer.setSurface(mSurface);
        BaseApplication.getContext().getDrmServer().reset();
        if (mIsAudio) {
            mDWMediaPlayer.setDefaultPlayMode(MediaMode.AUDIO, null);
        } else {
            mDWMediaPlayer.setDefaultPlayMode(MediaMode.VIDEO, null);
        }
        mDWMediaPlayer.setAudioPlay(mIsAudio);
        // Zeroed so onPrepared treats this as a new item and restarts the play timer.
        mSwitchDefPos = 0;
        mDWMediaPlayer.setCustomId(BaseApplication.getContext().getCC_CustomId());
        mDWMediaPlayer.prepareAsync();
    }

    private void start() {
        // Does nothing unless prepared and not already playing, so repeated calls do not start a
        // second progress loop.
        if (!mDWMediaPlayer.isPlaying() && mIsPrepared) {
            mDWMediaPlayer.start();
            mIvPlayPause.setImageResource(R.drawable.ic_video_pause_small);
            if (mIsAudio) {
                mIvAudioGif.setVisibility(View.VISIBLE);
                mIvFullHalf.setVisibility(View.INVISIBLE);
                if (!mIsViewDestroyed) {
                    // Audio shows the animated playing image and hides the full-screen toggle; the
                    // image load is skipped once the view is gone.
                    ImageLoaderKt.loadImageGifFit(mIvAudioGif, R.drawable.ic_audio_playing);
                }
            } else {
                mIvAudioGif.setVisibility(View.GONE);
                mIvFullHalf.setVisibility(View.VISIBLE);
            }
            // Schedules the auto-hide and starts the once-a-second progress loop.
            mHandler.postDelayed(mHideRunnable, BOTTOM_LAYOUT_SHOW_TIME);
            mHandler.post(mProgressAndTimeInfoRunnable);
        }
    }

    private void pause() {
        // Has no effect when the player is not playing, so lifecycle and media-change calls on a
        // stopped player change nothing.
        if (mDWMediaPlayer.isPlaying()) {
            mDWMediaPlayer.pause();
            // The listener hears about pauses only for prepared media.
            if (mOnStateChangedListener != null && mIsPrepared) {
                mOnStateChangedListener.onPause(
                        mDWMediaPlayer.getCurrentPosition() / 1000,
                        mDWMediaPlayer.getDuration() / 1000);
            }
            // Controls stay visible while paused: the hide runnable is removed below, along with
            // the progress loop.
            mBottomLayout.setVisibility(View.VISIBLE);
            mIvPlayPause.setImageResource(R.drawable.ic_video_play_small);
            if (mIsAudio) {
                mIvAudioGif.setVisibility(View.VISIBLE);
                mIvFullHalf.setVisibility(View.INVISIBLE);//音频播放时隐藏全屏按钮
                if (!mIsViewDestroyed) {
                    // Loads the same drawable as start, through loadImageFit instead of the GIF
                    // loader.
                    ImageLoaderKt.loadImageFit(mIvAudioGif, R.drawable.ic_audio_playing);
                }
            } else {
                mIvAudioGif.setVisibility(View.GONE);
                mIvFullHalf.setVisibility(View.VISIBLE);
            }
            mHandler.removeCallbacks(mHideRunnable);
            mHandler.removeCallbacks(mProgressAndTimeInfoRunnable);
        }
    }

    private void updateProgressAndTimeInfo() {
        if (mIsPrepared) {
            int currentPosition = mDWMediaPlayer.getCurrentPosition();
            int duration = mDWMediaPlayer.getDuration();
            // Percent played, e.g. 45000 of 180000 ms gives 25; this 0–100 value is written as
            // seek bar progress.
            int progress = currentPosition * 100 / duration;
            // During a drag the thumb is left where the user has it.
            if (!mIsSeeking) {
                mSeekBar.setProgress(progress);
            }
            mTvTimeInfo.setText(millisecondsToMinuteSecondStr(currentPosition));
            mTvTimeInfo.append("/");
            mTvTimeInfo.append(millisecondsToMinuteSecondStr(duration));
            // Reposts itself each second until pause removes it; while unprepared it returns
            // without reposting.
            mHandler.postDelayed(mProgressAndTimeInfoRunnable, 1000);
            //播放位置超过最大可拖动时间时，更新最大可拖动时间
            if (mMaxSeekTime >= 0) {
                // Raises the limit to the furthest point played: with a limit of 90000 and
                // playback at 95000, a forward seek can later reach 95000.
                if (currentPosition > mMaxSeekTime) {
                    mMaxSeekTime = currentPosition;
                }
            }
        }
    }

    //毫秒数转换为"分:秒"格式
    private static String millisecondsToMinuteSecondStr(long milliseconds) {
        String result = "";

        // Whole seconds, then minutes and remaining seconds, each padded to two digits: 125000
        // becomes 02:05. There is no hour field, so 6000000 becomes 100:00.
        int seconds = (int) (milliseconds / 1000);
        int min = seconds / 60;
        int sec = seconds - min * 60;
        if (min < 10) {
            result += "0" + min + ":";
        } else {
            result += min + ":";
        }
        if (sec < 10) {
            result += "0" + sec;
        } else {
            result += sec + "";
        }

        return result;
    }

    @Override
    public void onPlayError(HuodeException e) {
        // Player errors are only printed; the UI does not change.
        e.printStackTrace();
    }
}
