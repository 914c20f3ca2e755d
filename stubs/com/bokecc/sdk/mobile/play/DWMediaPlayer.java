// Stand-in for the CC video SDK's DWMediaPlayer (vendor jar; streams from CC's servers). Nothing is
// decoded or shown: a prepared video lasts durationMs, and while "playing" its position follows
// SystemClock.uptimeMillis (Robolectric's clock), so progress, seeking, pause and completion run.
// The title is the video id; the definitions are 清晰 and 高清.
package com.bokecc.sdk.mobile.play;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.Surface;

import com.bokecc.sdk.mobile.exception.HuodeException;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

public class DWMediaPlayer extends MediaPlayer {

    public static final int NORMAL_DEFINITION = 10;
    private static final int HIGH_DEFINITION = 20;

    /** Stand-in hook: the length every video has, in milliseconds; a run may change it. */
    public static volatile int durationMs = 5 * 60 * 1000;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable completion = this::complete;
    private OnPreparedListener preparedListener;
    private OnBufferingUpdateListener bufferingListener;
    private OnCompletionListener completionListener;
    private OnDreamWinErrorListener errorListener;
    private String videoId;
    private boolean audio;
    private int definition = NORMAL_DEFINITION;
    private volatile boolean prepared;
    private volatile boolean playing;
    private volatile int basePosition;
    private volatile long startedAt;

    @Override
    public void setOnPreparedListener(OnPreparedListener listener) {
        preparedListener = listener;
    }

    @Override
    public void setOnBufferingUpdateListener(OnBufferingUpdateListener listener) {
        bufferingListener = listener;
    }

    @Override
    public void setOnCompletionListener(OnCompletionListener listener) {
        completionListener = listener;
    }

    public void setOnDreamWinErrorListener(OnDreamWinErrorListener listener) {
        errorListener = listener;
    }

    /** The stand-in streams nothing, so the DRM proxy port is not used. */
    public void setDRMServerPort(int port) {
    }

    public void setVideoPlayInfo(String videoId, String userId, String apiKey, String verificationCode, Context context) {
        this.videoId = videoId;
    }

    /** The real listener type is the SDK's play-mode callback; callers pass null. */
    public void setDefaultPlayMode(MediaMode mode, Object listener) {
        audio = mode == MediaMode.AUDIO;
    }

    public void setAudioPlay(boolean audioPlay) {
        audio = audioPlay;
    }

    public void setDefaultDefinition(Integer definition) {
        if (definition != null) this.definition = definition;
    }

    /** Viewer id for CC's statistics; not used by the stand-in. */
    public void setCustomId(String customId) {
    }

    public String getVideoTitle() {
        return videoId;
    }

    public int getDefinitionCode() {
        return definition;
    }

    public Map<String, Integer> getDefinitions() {
        Map<String, Integer> definitions = new LinkedHashMap<>();
        definitions.put("清晰", NORMAL_DEFINITION);
        definitions.put("高清", HIGH_DEFINITION);
        return definitions;
    }

    /** Switches definition and prepares again (OnPreparedListener fires anew). */
    public void setDefinition(Context context, int definition) throws IOException {
        this.definition = definition;
        prepareAsync();
    }

    @Override
    public void setSurface(Surface surface) {
    }

    @Override
    public void prepareAsync() {
        handler.post(() -> {
            if (TextUtils.isEmpty(videoId)) {
                if (errorListener != null) errorListener.onPlayError(new HuodeException("no video id"));
                return;
            }
            prepared = true;
            basePosition = 0;
            if (bufferingListener != null) bufferingListener.onBufferingUpdate(this, 100);
            if (preparedListener != null) preparedListener.onPrepared(this);
        });
    }

    @Override
    public void start() {
        if (!prepared || playing) return;
        if (basePosition >= durationMs) basePosition = 0;
        startedAt = SystemClock.uptimeMillis();
        playing = true;
        handler.postDelayed(completion, durationMs - basePosition);
    }

    @Override
    public void pause() {
        if (!playing) return;
        basePosition = getCurrentPosition();
        playing = false;
        handler.removeCallbacks(completion);
    }

    @Override
    public void seekTo(int msec) {
        if (!prepared) return;
        basePosition = Math.max(0, Math.min(msec, durationMs));
        if (playing) {
            startedAt = SystemClock.uptimeMillis();
            handler.removeCallbacks(completion);
            handler.postDelayed(completion, durationMs - basePosition);
        }
    }

    @Override
    public boolean isPlaying() {
        return playing;
    }

    @Override
    public int getCurrentPosition() {
        if (!playing) return basePosition;
        return (int) Math.min(durationMs, basePosition + SystemClock.uptimeMillis() - startedAt);
    }

    @Override
    public int getDuration() {
        return prepared ? durationMs : 0;
    }

    @Override
    public int getVideoWidth() {
        return prepared && !audio ? 1280 : 0;
    }

    @Override
    public int getVideoHeight() {
        return prepared && !audio ? 720 : 0;
    }

    @Override
    public void stop() {
        pause();
        prepared = false;
    }

    /** Keeps the video id, as the SDK does, so setDefinition can prepare it again. */
    @Override
    public void reset() {
        stop();
        basePosition = 0;
    }

    @Override
    public void release() {
        reset();
        preparedListener = null;
        bufferingListener = null;
        completionListener = null;
        errorListener = null;
    }

    private void complete() {
        basePosition = durationMs;
        playing = false;
        if (completionListener != null) completionListener.onCompletion(this);
    }
}
