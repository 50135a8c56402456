/*
 * Plays the video at playUrl on a SurfaceView through a MediaPlayer and reports to videoListener.
 * onStart creates the player once, provided a URL is set. The player prepares asynchronously and,
 * when ready, starts playing and posts progressTask, which reports position and duration every
 * second on the main looper while playback runs. The surface callback attaches the display once
 * the surface exists. stopPlay halts playback and the progress reports, and onDestroy releases the
 * player.
 */
package com.cyridor.yun.meteor.page;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import java.io.IOException;

import unnamed.VideoAdListener;

/** Plays playUrl with the platform's media player and tells videoListener its progress, end and errors. */
public class VideoFragment extends Fragment {
    /**
     * Delay between progress reports, in milliseconds.
     */
    public static final long PROGRESS_INTERVAL_MS = 1000;

    public String playUrl;
    public VideoAdListener videoListener;
    public MediaPlayer videoPlayer;
    /**
     * Kept so that a volume set before the player exists is applied when startPlay creates it.
     */
    public float volume = 1f;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final Runnable progressTask = new Runnable() {
        @Override
        public void run() {
            // The task reposts itself only while the player is playing, so it stops on its own
            // after pause, completion or stop. Resuming the reports needs a fresh post.
            if (videoPlayer != null && videoPlayer.isPlaying()) {
                if (videoListener != null) {
                    videoListener.onProgress(videoPlayer.getCurrentPosition(), videoPlayer.getDuration());
                }
                handler.postDelayed(this, PROGRESS_INTERVAL_MS);
            }
        }
    };

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        SurfaceView surfaceView = new SurfaceView(requireContext());
        surfaceView.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(@NonNull SurfaceHolder holder) {
                // Attaches the player's output as soon as the surface exists; if there is no
                // player yet, nothing is attached.
                if (videoPlayer != null) {
                    videoPlayer.setDisplay(holder);
                }
            }

            @Override
            public void surfaceChanged(@NonNull SurfaceHolder holder, int format, int width, int height) {
            }

            @Override
            public void surfaceDestroyed(@NonNull SurfaceHolder holder) {
            }
        });
        return surfaceView;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Prevents a second player when the fragment starts again after stopping, and skips
        // playback when no URL was set.
        if (videoPlayer == null && !TextUtils.isEmpty(playUrl)) {
            startPlay();
        }
    }

    public void startPlay() {
        videoPlayer = new MediaPlayer();
        // Playback and progress reporting begin only after asynchronous preparation completes.
        videoPlayer.setOnPreparedListener(mp -> {
            mp.start();
            handler.post(progressTask);
        });
        videoPlayer.setOnCompletionListener(mp -> {
            if (videoListener != null) {
                videoListener.onCompletion();
            }
        });
        videoPlayer.setOnErrorListener((mp, what, extra) -> {
            if (videoListener != null) {
                videoListener.onError(what, extra);
            }
            // Returning true marks the error as handled, so the player does not also call the
            // completion listener.
            return true;
        });
        try {
            videoPlayer.setDataSource(playUrl);
            videoPlayer.setVolume(volume, volume);
            videoPlayer.prepareAsync();
        } catch (IOException e) {
            // A setDataSource failure reaches the same listener method as a player error, with
            // unknown-error and IO codes.
            if (videoListener != null) {
                videoListener.onError(MediaPlayer.MEDIA_ERROR_UNKNOWN, MediaPlayer.MEDIA_ERROR_IO);
            }
        }
    }

    public void stopPlay() {
        handler.removeCallbacks(progressTask);
        // stop is called only while the player is playing. The player object is kept, so onStart
        // will not create a new one.
        if (videoPlayer != null && videoPlayer.isPlaying()) {
            videoPlayer.stop();
        }
    }

    public void setVolume(float volume) {
        this.volume = volume;
        if (videoPlayer != null) {
            videoPlayer.setVolume(volume, volume);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Progress reports are removed before release so that progressTask never touches a
        // released player. Nulling the field makes the other null checks skip it.
        handler.removeCallbacks(progressTask);
        if (videoPlayer != null) {
            videoPlayer.release();
            videoPlayer = null;
        }
    }
}
