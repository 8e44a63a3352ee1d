/*
 * Runs Jzvd video playback on android.media.MediaPlayer. prepare() replaces any old player with a
 * new one built from jzDataSource, registers this object for all seven player callbacks and starts
 * async preparation; onPrepared then starts playback. Control and query calls work on the current
 * player and do nothing or return 0 when there is none. The surface is kept in a field so it
 * survives a new player, and the video size goes into JZMediaManager's shared fields before its
 * event is posted.
 */
package com.miviro.medical.utils.mediaplaer;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.net.Uri;
import android.os.Build;
import android.view.Surface;

import cn.jzvd.JZMediaInterface;
import cn.jzvd.JZMediaManager;
import cn.jzvd.Jzvd;
import cn.jzvd.JzvdMgr;

import java.util.HashMap;
import java.util.Map;

/**
 * The video engine of the Jzvd players, on android.media.MediaPlayer. The player manager calls
 * prepare and release on its media thread; every player event is passed to the current Jzvd on the
 * main thread.
 */
public class JZExoPlayer extends JZMediaInterface implements MediaPlayer.OnPreparedListener,
        MediaPlayer.OnCompletionListener, MediaPlayer.OnBufferingUpdateListener,
        MediaPlayer.OnSeekCompleteListener, MediaPlayer.OnErrorListener,
        MediaPlayer.OnInfoListener, MediaPlayer.OnVideoSizeChangedListener {

    private MediaPlayer mediaPlayer;
    /**
     * The last surface handed in, kept so a player built later by prepare() is given it too.
     */
    private Surface surface;

    @Override
    public void prepare() {
        // Frees any earlier player first, so only one MediaPlayer is held and the old one's
        // callbacks stop.
        release();
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mediaPlayer.setLooping(jzDataSource.looping);
        mediaPlayer.setScreenOnWhilePlaying(true);
        mediaPlayer.setOnPreparedListener(this);
        mediaPlayer.setOnCompletionListener(this);
        mediaPlayer.setOnBufferingUpdateListener(this);
        mediaPlayer.setOnSeekCompleteListener(this);
        mediaPlayer.setOnErrorListener(this);
        mediaPlayer.setOnInfoListener(this);
        mediaPlayer.setOnVideoSizeChangedListener(this);
        try {
            // getCurrentUrl() returns an Object, so String.valueOf turns it into text.
            String url = String.valueOf(jzDataSource.getCurrentUrl());
            Jzvd jzvd = JzvdMgr.getCurrentJzvd();
            Map<String, String> headers = headers();
            // The overload that takes headers needs a Context, taken from the current Jzvd; with
            // no headers or no current Jzvd the plain URL overload is used.
            if (jzvd != null && !headers.isEmpty()) {
                mediaPlayer.setDataSource(jzvd.getContext(), Uri.parse(url), headers);
            } else {
                mediaPlayer.setDataSource(url);
            }
            if (surface != null) {
                mediaPlayer.setSurface(surface);
            }
            // Returns at once; playback begins in onPrepared when preparation ends.
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            // A failure while setting up the source goes down the same path as player errors, so
            // the Jzvd gets onError with MEDIA_ERROR_UNKNOWN and extra 0.
            onError(mediaPlayer, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
        }
    }

    /**
     * Copies headerMap with keys and values turned into strings by String.valueOf; gives an empty
     * map when headerMap is null.
     */
    private Map<String, String> headers() {
        Map<String, String> headers = new HashMap<>();
        if (jzDataSource.headerMap != null) {
            for (Object key : jzDataSource.headerMap.keySet()) {
                headers.put(String.valueOf(key), String.valueOf(jzDataSource.headerMap.get(key)));
            }
        }
        return headers;
    }

    @Override
    public void start() {
        if (mediaPlayer != null) {
            mediaPlayer.start();
        }
    }

    @Override
    public void pause() {
        if (mediaPlayer != null) {
            mediaPlayer.pause();
        }
    }

    @Override
    public boolean isPlaying() {
        return mediaPlayer != null && mediaPlayer.isPlaying();
    }

    @Override
    public void seekTo(long time) {
        if (mediaPlayer != null) {
            try {
                // The long is cast to int, so only positions up to Integer.MAX_VALUE milliseconds
                // fit.
                mediaPlayer.seekTo((int) time);
            } catch (IllegalStateException ignored) {
                // Seeking before the player is prepared is ignored.
            }
        }
    }

    @Override
    public void release() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            // Cleared so later calls see no player and return early or give 0.
            mediaPlayer = null;
        }
    }

    @Override
    public long getCurrentPosition() {
        if (mediaPlayer == null) {
            return 0;
        }
        try {
            // MediaPlayer throws IllegalStateException in states where it has no position; that
            // case gives 0.
            return mediaPlayer.getCurrentPosition();
        } catch (IllegalStateException e) {
            return 0;
        }
    }

    @Override
    public long getDuration() {
        if (mediaPlayer == null) {
            return 0;
        }
        try {
            return mediaPlayer.getDuration();
        } catch (IllegalStateException e) {
            return 0;
        }
    }

    @Override
    public void setSurface(Surface surface) {
        this.surface = surface;
        // Applied now if a player exists; otherwise prepare() applies the stored surface.
        if (mediaPlayer != null) {
            mediaPlayer.setSurface(surface);
        }
    }

    @Override
    public void setVolume(float leftVolume, float rightVolume) {
        if (mediaPlayer != null) {
            mediaPlayer.setVolume(leftVolume, rightVolume);
        }
    }

    /**
     * Playback speed needs Android 6.0; older systems keep normal speed.
     */
    @Override
    public void setSpeed(float speed) {
        // getPlaybackParams and setPlaybackParams exist only from API 23.
        if (mediaPlayer != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            PlaybackParams params = mediaPlayer.getPlaybackParams();
            params.setSpeed(speed);
            mediaPlayer.setPlaybackParams(params);
        }
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        // Playback starts before the Jzvd hears of it through the posted onPrepared.
        mp.start();
        post(Jzvd::onPrepared);
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        post(Jzvd::onAutoCompletion);
    }

    @Override
    public void onBufferingUpdate(MediaPlayer mp, int percent) {
        post(jzvd -> jzvd.setBufferProgress(percent));
    }

    @Override
    public void onSeekComplete(MediaPlayer mp) {
        post(Jzvd::onSeekComplete);
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        post(jzvd -> jzvd.onError(what, extra));
        // Returning true marks the error as handled, so MediaPlayer does not also call
        // onCompletion.
        return true;
    }

    @Override
    public boolean onInfo(MediaPlayer mp, int what, int extra) {
        post(jzvd -> jzvd.onInfo(what, extra));
        return false;
    }

    @Override
    public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
        // Written on the callback thread before the post, so the Jzvd reads the new size when
        // onVideoSizeChanged runs.
        JZMediaManager.instance().currentVideoWidth = width;
        JZMediaManager.instance().currentVideoHeight = height;
        post(Jzvd::onVideoSizeChanged);
    }

    /**
     * One callback aimed at a Jzvd, so every event goes through the single post() method.
     */
    private interface Event {
        void on(Jzvd jzvd);
    }

    /**
     * Runs the event on the main thread for the player that is current then, if any.
     */
    private void post(Event event) {
        JZMediaManager.instance().mainThreadHandler.post(() -> {
            // The current Jzvd is looked up when the task runs, not when it is posted; if none is
            // current then, the event is dropped.
            Jzvd jzvd = JzvdMgr.getCurrentJzvd();
            if (jzvd != null) {
                event.on(jzvd);
            }
        });
    }
}
