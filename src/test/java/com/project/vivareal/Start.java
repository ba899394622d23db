package com.project.vivareal;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalderex.core.ServerUrl;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import backend.Backend;

/**
 * The program's start on this machine, where Robolectric is the Android host: starts the replacement
 * server, points the app at it, starts the app from its launcher activity (or from the link given as
 * the argument), lets the main looper run, follows the screens it opens, then prints the activity shown
 * and the texts on screen and writes a PNG of its window.
 */
public class Start {

    public static void main(String[] args) throws Exception {
        Backend backend = Backend.start(0);
        System.setProperty(ServerUrl.PROPERTY, backend.url());
        System.setProperty("start.link", args.length > 0 ? args[0] : "");
        int failures = 0;
        for (Failure failure : new JUnitCore().run(Run.class).getFailures()) {
            System.out.println(failure.getTrace());
            failures++;
        }
        backend.stop();
        System.exit(failures == 0 ? 0 : 1);
    }

    @RunWith(RobolectricTestRunner.class)
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public static class Run {

        @Test
        public void start() throws Exception {
            RuntimeEnvironment.setQualifiers("w411dp-h891dp-xhdpi");
            // A device has an ANDROID_ID (64 bits in hex); Robolectric's has none.
            Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                    Settings.Secure.ANDROID_ID, Long.toHexString(new java.util.Random().nextLong() >>> 1));
            // A device creates the manifest's content providers (Picasso's among them); Robolectric does not.
            for (android.content.pm.ProviderInfo provider : RuntimeEnvironment.getApplication().getPackageManager().getPackageInfo(
                    RuntimeEnvironment.getApplication().getPackageName(), android.content.pm.PackageManager.GET_PROVIDERS).providers) {
                Robolectric.setupContentProvider(Class.forName(provider.name).asSubclass(android.content.ContentProvider.class), provider.authority);
            }
            String link = System.getProperty("start.link", "");
            Intent intent = link.isEmpty()
                    ? RuntimeEnvironment.getApplication().getPackageManager()
                        .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName())
                    : new Intent(Intent.ACTION_VIEW, Uri.parse(link))
                        .setPackage(RuntimeEnvironment.getApplication().getPackageName());
            Activity activity = null;
            // Each screen may open the next one; follow them as the device would.
            for (int screen = 0; intent != null && screen < 8; screen++) {
                if (intent.getComponent() == null) {
                    intent.setComponent(intent.resolveActivity(RuntimeEnvironment.getApplication().getPackageManager()));
                }
                System.out.println("starting " + intent);
                Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
                activity = Robolectric.buildActivity(type, intent).setup().get();
                settle();
                intent = shadowOf(activity).getNextStartedActivity();
                if (intent == null) {
                    intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
                }
                // The newest start is on top; those left (a link's task stack under it) stay below it.
                while (intent != null && shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) { }
            }
            if (activity == null) {
                throw new IllegalStateException("no activity answers " + (link.isEmpty() ? "the launcher" : link));
            }
            View decor = activity.getWindow().getDecorView();
            System.out.println("activity shown: " + activity.getClass().getName());
            System.out.println("texts on screen:");
            printTexts(decor);
            File png = new File(System.getProperty("start.png", "target/start.png")).getAbsoluteFile();
            Bitmap bitmap = Bitmap.createBitmap(Math.max(decor.getWidth(), 1), Math.max(decor.getHeight(), 1),
                    Bitmap.Config.ARGB_8888);
            decor.draw(new Canvas(bitmap));
            try (FileOutputStream out = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("window written to " + png);
        }

        /** Lets the main looper and the app's background work (real threads, real HTTP) run for a while. */
        private static void settle() throws InterruptedException {
            for (int i = 0; i < 30; i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
                Thread.sleep(50);
            }
        }

        private static void printTexts(View view) {
            if (view.getVisibility() != View.VISIBLE) {
                return;
            }
            if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
                System.out.println("  " + ((TextView) view).getText());
            }
            if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                    printTexts(((ViewGroup) view).getChildAt(i));
                }
            }
        }
    }
}
