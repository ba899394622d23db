/*
 * Runs two background jobs against the test server. After sign-in, LoadProfileJob must post a
 * sticky UpdateProfileEvent and store the server's user name in preferences. VivaNpsJob must then
 * deliver its score to the server's "nps" array. Each step polls, since the job manager runs jobs
 * off the test thread.
 */
package com.project.vivareal.job;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.jalderex.core.ServerTest;
import com.project.vivareal.VivaApplication;
import com.project.vivareal.pojos.User;
import com.project.vivareal.pojos.VivaNps;
import com.project.vivareal.user.UserControllerImplTest;
import com.project.vivareal.util.events.UpdateProfileEvent;

import org.junit.Test;

import de.greenrobot.event.EventBus;

public class ProfileAndNpsJobsTest extends ServerTest {

    @Test
    public void theProfileJobStoresTheUserAndTheNpsJobSendsTheScore() throws Exception {
        UserControllerImplTest.signIn();
        VivaApplication.getInstance().getJobManager().addJobInBackground(new LoadProfileJob(new User()));
        // Polls at most 200 times 50 ms, about 10 seconds, for the sticky event. removeStickyEvent
        // both returns it and clears it, so no later test sees it.
        for (int i = 0; i < 200 && EventBus.getDefault().getStickyEvent(UpdateProfileEvent.class) == null; i++) {
            Thread.sleep(50);
        }
        assertNotNull(EventBus.getDefault().removeStickyEvent(UpdateProfileEvent.class));
        assertEquals("Ana Souza", VivaApplication.getInstance().getSystemPreferences().loadUser().getName());

        VivaNps nps = new VivaNps();
        nps.setScore(9);
        nps.setComment("Ótimo");
        VivaApplication.getInstance().getJobManager().addJobInBackground(new VivaNpsJob(nps));
        // Polls the same way until the backend has an "nps" entry, then checks that the first one
        // carries the score.
        for (int i = 0; i < 200 && !backend.data.has("nps"); i++) {
            Thread.sleep(50);
        }
        assertEquals(9, backend.data.getAsJsonArray("nps").get(0).getAsJsonObject().get("score").getAsInt());
    }
}
