/*
 * Stand-in for com.google.android.youtube.player.YouTubePlayerSupportFragment (the YouTube Android
 * Player API, a player service that cannot be had here and is not served by the registry): a
 * Fragment with a plain view that, once its view is made, reports a successful initialisation
 * with a player that plays nothing but keeps whether it is full screen and tells its listeners as
 * the real player would: loading a video reports loading, loaded and started; cueing reports
 * loading and loaded; a change of full screen reports it.
 */
package com.google.android.youtube.player;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

public class YouTubePlayerSupportFragment extends Fragment implements YouTubePlayer.Provider {

    private YouTubePlayer.OnInitializedListener pending;
    private Player player;

    @Override
    public void initialize(String developerKey, YouTubePlayer.OnInitializedListener listener) {
        pending = listener;
        if (getView() != null) {
            report();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout view = new FrameLayout(inflater.getContext());
        view.setBackgroundColor(0xFF000000);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        report();
    }

    private void report() {
        if (pending != null) {
            boolean restored = player != null;
            if (player == null) {
                player = new Player();
            }
            YouTubePlayer.OnInitializedListener listener = pending;
            pending = null;
            listener.onInitializationSuccess(this, player, restored);
        }
    }

    static final class Player implements YouTubePlayer {

        private boolean fullscreen;
        private OnFullscreenListener fullscreenListener;
        private PlayerStateChangeListener stateListener;

        @Override
        public void loadVideo(String videoId) {
            cueVideo(videoId);
            if (stateListener != null) {
                stateListener.onVideoStarted();
            }
        }

        @Override
        public void cueVideo(String videoId) {
            if (stateListener != null) {
                stateListener.onLoading();
                stateListener.onLoaded(videoId);
            }
        }

        @Override
        public void setFullscreen(boolean fullscreen) {
            if (this.fullscreen != fullscreen) {
                this.fullscreen = fullscreen;
                if (fullscreenListener != null) {
                    fullscreenListener.onFullscreen(fullscreen);
                }
            }
        }

        /** The plain view has no controls for the flags to change. */
        @Override
        public void setFullscreenControlFlags(int controlFlags) {
        }

        @Override
        public void setPlayerStyle(PlayerStyle style) {
        }

        @Override
        public void setOnFullscreenListener(OnFullscreenListener listener) {
            fullscreenListener = listener;
        }

        @Override
        public void setPlayerStateChangeListener(PlayerStateChangeListener listener) {
            stateListener = listener;
        }

        @Override
        public void release() {
            fullscreenListener = null;
            stateListener = null;
        }
    }
}
