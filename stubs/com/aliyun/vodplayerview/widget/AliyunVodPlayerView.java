// Stand-in for the video player view: a plain view that decodes nothing and keeps its source and play state.
package com.aliyun.vodplayerview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.aliyun.player.IPlayer;
import com.aliyun.player.source.VidAuth;

import java.util.HashMap;
import java.util.Map;

public class AliyunVodPlayerView extends FrameLayout {
    public final ControlView mControlView;
    private VidAuth authInfo;
    private boolean autoPlay;
    private boolean circlePlay;
    private boolean playing;
    private Theme theme;
    private IPlayer.ScaleMode scaleMode;
    private OnOrientationChangeListener orientationChangeListener;
    private OnTimeExpiredErrorListener timeExpiredErrorListener;

    public AliyunVodPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mControlView = new ControlView(context);
        addView(mControlView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * Ignored here; the real view caches played video under saveDir within the given duration and
     * size limits.
     */
    public void setPlayingCache(boolean enable, String saveDir, int maxDuration, long maxSize) {
    }

    public void setTheme(Theme theme) {
        this.theme = theme;
    }

    public void setCirclePlay(boolean circlePlay) {
        this.circlePlay = circlePlay;
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    public void setVideoScalingMode(IPlayer.ScaleMode scaleMode) {
        this.scaleMode = scaleMode;
    }

    public void setOrientationChangeListener(OnOrientationChangeListener listener) {
        orientationChangeListener = listener;
    }

    public void setOnTimeExpiredErrorListener(OnTimeExpiredErrorListener listener) {
        timeExpiredErrorListener = listener;
    }

    public void enableNativeLog() {
    }

    public void setAuthInfo(VidAuth authInfo) {
        this.authInfo = authInfo;
        playing = autoPlay;
    }

    public void start() {
        playing = authInfo != null;
    }

    public void pause() {
        playing = false;
    }

    /** Nothing is decoded, so there are no timings to report. */
    public Map<String, String> getAllDebugInfo() {
        return new HashMap<>();
    }

    /** There is no full-screen mode to leave, so every key is passed back to the activity. */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return true;
    }

    public void onResume() {
    }

    public void onStop() {
        playing = false;
    }

    public void onDestroy() {
        playing = false;
        authInfo = null;
    }

    public enum Theme {
        Blue
    }

    public interface OnOrientationChangeListener {
        void orientationChange(boolean from, AliyunScreenMode currentMode);
    }

    public interface OnTimeExpiredErrorListener {
        void onTimeExpiredError();
    }

    /** The controls bar; the app shows or hides its back button. */
    public static class ControlView extends FrameLayout {
        public final ImageView mTitlebarBackBtn;

        public ControlView(Context context) {
            super(context);
            mTitlebarBackBtn = new ImageView(context);
            addView(mTitlebarBackBtn, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }
    }
}
