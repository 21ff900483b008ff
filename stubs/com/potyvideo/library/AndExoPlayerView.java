// Stands in for AndExoPlayer's AndExoPlayerView (com.potyvideo.library, not served): plays a file path with the framework's MediaPlayer on a SurfaceView.
package com.potyvideo.library;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.FrameLayout;

import java.io.IOException;

public class AndExoPlayerView extends FrameLayout implements SurfaceHolder.Callback {

    /** The player of the current source; null until setSource. */
    public Player o;
    private SurfaceHolder surfaceHolder;

    public AndExoPlayerView(Context context) {
        this(context, null);
    }

    public AndExoPlayerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AndExoPlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        SurfaceView surfaceView = new SurfaceView(context);
        surfaceView.getHolder().addCallback(this);
        addView(surfaceView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** Prepares the file at path and starts it once prepared. */
    public void setSource(String path) throws IOException {
        if (o != null) {
            o.mediaPlayer.release();
        }
        o = new Player();
        o.mediaPlayer.setDataSource(path);
        o.mediaPlayer.setDisplay(surfaceHolder);
        o.mediaPlayer.prepareAsync();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        surfaceHolder = holder;
        if (o != null) {
            o.mediaPlayer.setDisplay(holder);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        surfaceHolder = null;
        if (o != null) {
            o.mediaPlayer.setDisplay(null);
        }
    }

    /** The player behind the view, with ExoPlayer's play-when-ready and stop. */
    public static class Player {
        public final MediaPlayer mediaPlayer = new MediaPlayer();
        private boolean playWhenReady = true;
        private boolean prepared;

        Player() {
            mediaPlayer.setOnPreparedListener(mp -> {
                prepared = true;
                if (playWhenReady) {
                    mp.start();
                }
            });
        }

        /** Plays when true, pauses when false; before preparation ends it decides whether to start. */
        public void b(boolean playWhenReady) {
            this.playWhenReady = playWhenReady;
            if (!prepared) {
                return;
            }
            if (playWhenReady) {
                mediaPlayer.start();
            } else if (mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
            }
        }

        /** Stops playback; with reset the source is dropped too. */
        public void Q(boolean reset) {
            playWhenReady = false;
            if (prepared) {
                mediaPlayer.stop();
                prepared = false;
            }
            if (reset) {
                mediaPlayer.reset();
            }
        }
    }
}
