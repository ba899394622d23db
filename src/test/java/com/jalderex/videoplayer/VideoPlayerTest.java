package com.jalderex.videoplayer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.jalderex.videoplayer.domain.VideoPlayerListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class VideoPlayerTest {

    @Test
    public void playOpensThePlayerWithTheVideoOfTheUrl() {
        List<String> loaded = new ArrayList<>();
        VideoPlayerListener listener = new VideoPlayerListener() {
            @Override public void onAdStarted() {}
            @Override public void onError(com.jalderex.videoplayer.domain.ErrorReason reason) {}
            @Override public void onFullScreen(boolean isFullScreen) {}
            @Override public void onInitializationFailure(com.jalderex.videoplayer.domain.PlayerInitializationResult result) {}
            @Override public void onInitializationSuccess() {}
            @Override public void onLoaded(String videoId) { loaded.add(videoId); }
            @Override public void onLoading() {}
            @Override public void onVideoEnded() {}
            @Override public void onVideoStarted() {}
        };
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        VideoPlayer.INSTANCE.init("api-key");
        VideoPlayer.INSTANCE.play(host, "https://www.youtube.com/watch?v=dQw4w9WgXcQ", listener);

        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(YoutubePlayerActivity.class.getName(), intent.getComponent().getClassName());
        Robolectric.buildActivity(YoutubePlayerActivity.class, intent).setup();
        assertEquals(List.of("dQw4w9WgXcQ"), loaded);
    }
}
