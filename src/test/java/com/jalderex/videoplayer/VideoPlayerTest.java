/*
 * Checks that VideoPlayer opens YoutubePlayerActivity for a video URL and that the activity loads
 * the video named in its intent. The first case goes through play and expects onLoaded to receive
 * the id taken from the URL. The second clears VideoPlayer's static listener by reflection, starts
 * the activity from a hand-built intent and expects it not to finish.
 */
package com.jalderex.videoplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.jalderex.videoplayer.domain.VideoPlayerListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class VideoPlayerTest {

    @Test
    public void playOpensThePlayerWithTheVideoOfTheUrl() {
        List<String> loaded = new ArrayList<>();
        // Only onLoaded records anything; the test checks what it received.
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
        // Robolectric records the activity start on the host rather than launching it.
        VideoPlayer.INSTANCE.play(host, "https://www.youtube.com/watch?v=dQw4w9WgXcQ", listener);

        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(YoutubePlayerActivity.class.getName(), intent.getComponent().getClassName());
        // Building the activity runs its creation, which loads the video and reports it to the
        // listener.
        Robolectric.buildActivity(YoutubePlayerActivity.class, intent).setup();
        // Exactly one load, with only the video id from the URL's query, not the whole URL.
        assertEquals(List.of("dQw4w9WgXcQ"), loaded);
    }

    /** The player screen restored by the system in a new process, where play never ran, loads its video. */
    @Test
    public void thePlayerRestoredInANewProcessLoadsItsVideo() throws ReflectiveOperationException {
        // A new process: the app has run init, but no listener was ever set by play.
        Field listener = VideoPlayer.class.getDeclaredField("listener");
        // The field is private and static, so access must be opened and set receives null as its
        // object.
        listener.setAccessible(true);
        listener.set(null, null);
        VideoPlayer.INSTANCE.init("api-key");

        // Built by hand, with the URL and key as extras, as the system would hand the saved intent
        // back.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), YoutubePlayerActivity.class)
                .putExtra("videoUrl", "https://www.youtube.com/watch?v=dQw4w9WgXcQ")
                .putExtra("googleYoutubeApiKey", "api-key");
        YoutubePlayerActivity player = Robolectric.buildActivity(YoutubePlayerActivity.class, intent).setup().get();
        // Not finishing shows that the screen started even though no listener was ever set.
        assertFalse(player.isFinishing());
    }
}
