/*
 * Checks that Robolectric creates the manifest's application, reachable through
 * VivaApplication.getInstance, and that Koin is running with a String bound under the name
 * "account_url".
 */
package com.project.vivareal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.qualifier.QualifierKt;
import org.koin.java.KoinJavaComponent;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class VivaApplicationTest {

    @Test
    public void startsFromTheManifestWithKoinAndItsModules() {
        assertSame(RuntimeEnvironment.getApplication(), VivaApplication.getInstance());
        String accountUrl = KoinJavaComponent.get(String.class, QualifierKt.named("account_url"));
        assertEquals("https://account-api.example/", accountUrl);
    }
}
