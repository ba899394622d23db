/*
 * Stand-in for com.google.firebase.remoteconfig.FirebaseRemoteConfig (Firebase Remote Config, a
 * cloud service that cannot be had here and is not served by the registry). It keeps the in-app
 * defaults (from a map or an XML resource of <entry><key/><value/></entry>), the fetched values and
 * the active ones. A fetch asks the service's fetch endpoint, through the app's server setting
 * (ServerUrl), for the values it holds (the replacement server's data file, "remoteConfig"), and
 * activate makes the fetched values the active ones. A key is read from the active values, then
 * the defaults, else it has the type's static default ("", false, 0).
 */
package com.google.firebase.remoteconfig;

import android.content.Context;
import android.content.res.XmlResourceParser;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.jalderex.core.ServerUrl;

import org.xmlpull.v1.XmlPullParser;

import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;
import java.util.WeakHashMap;

public class FirebaseRemoteConfig {

    private static final Map<Context, FirebaseRemoteConfig> INSTANCES = new WeakHashMap<>();
    private static final List<String> TRUE = Arrays.asList("1", "true", "t", "yes", "y", "on");

    private final Map<String, String> defaults = new HashMap<>();
    private Map<String, String> fetched;
    private Map<String, String> active = new HashMap<>();

    private FirebaseRemoteConfig() {
    }

    /** One a running application, as the real one is one a process. */
    public static synchronized FirebaseRemoteConfig getInstance() {
        Context application = FirebaseApp.getInstance().getApplicationContext();
        return INSTANCES.computeIfAbsent(application, app -> new FirebaseRemoteConfig());
    }

    /** Every fetch asks the service here, so the fetch interval changes nothing. */
    public Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        return Tasks.forResult(null);
    }

    public void setConfigSettings(FirebaseRemoteConfigSettings settings) {
    }

    public synchronized Task<Void> setDefaultsAsync(Map<String, Object> defaults) {
        for (Map.Entry<String, Object> entry : defaults.entrySet()) {
            this.defaults.put(entry.getKey(), String.valueOf(entry.getValue()));
        }
        return Tasks.forResult(null);
    }

    public synchronized Task<Void> setDefaultsAsync(int resourceId) {
        try (XmlResourceParser parser = FirebaseApp.getInstance().getApplicationContext().getResources()
                .getXml(resourceId)) {
            String tag = null;
            String key = null;
            String value = null;
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG) {
                    tag = parser.getName();
                } else if (event == XmlPullParser.TEXT && "key".equals(tag)) {
                    key = parser.getText();
                } else if (event == XmlPullParser.TEXT && "value".equals(tag)) {
                    value = parser.getText();
                } else if (event == XmlPullParser.END_TAG) {
                    tag = null;
                    if ("entry".equals(parser.getName()) && key != null) {
                        defaults.put(key, value == null ? "" : value);
                        key = null;
                        value = null;
                    }
                }
            }
            return Tasks.forResult(null);
        } catch (Exception e) {
            return Tasks.forException(e);
        }
    }

    /**
     * The service's values are in hand when the task is handed out; a failure leaves the fetched
     * ones as they were.
     */
    public synchronized Task<Void> fetch() {
        String project = FirebaseApp.getInstance().getApplicationContext().getPackageName();
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(ServerUrl.of(
                    "https://firebaseremoteconfig.googleapis.com/v1/projects/" + project + "/namespaces/firebase:fetch")).openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.getOutputStream().close();
            try (InputStreamReader in = new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8)) {
                JsonObject entries = JsonParser.parseReader(in).getAsJsonObject().getAsJsonObject("entries");
                fetched = new HashMap<>();
                if (entries != null) {
                    entries.entrySet().forEach(entry -> fetched.put(entry.getKey(), entry.getValue().getAsString()));
                }
            }
            return Tasks.forResult(null);
        } catch (Exception e) {
            return Tasks.forException(e);
        }
    }

    public synchronized Task<Boolean> activate() {
        boolean changed = fetched != null && !fetched.equals(active);
        if (changed) {
            active = fetched;
        }
        fetched = null;
        return Tasks.forResult(changed);
    }

    public Task<Boolean> fetchAndActivate() {
        fetch();
        return activate();
    }

    public synchronized String getString(String key) {
        String value = active.get(key);
        if (value == null) {
            value = defaults.get(key);
        }
        return value == null ? "" : value;
    }

    public boolean getBoolean(String key) {
        return TRUE.contains(getString(key).toLowerCase());
    }

    public long getLong(String key) {
        try {
            return Long.parseLong(getString(key));
        } catch (NumberFormatException e) {
            return 0L;
        }
    }

    public double getDouble(String key) {
        try {
            return Double.parseDouble(getString(key));
        } catch (NumberFormatException e) {
            return 0.0;
        }
    }

    public synchronized Map<String, FirebaseRemoteConfigValue> getAll() {
        Map<String, FirebaseRemoteConfigValue> all = new HashMap<>();
        TreeSet<String> keys = new TreeSet<>(defaults.keySet());
        keys.addAll(active.keySet());
        for (String key : keys) {
            String value = getString(key);
            all.put(key, () -> value);
        }
        return all;
    }
}
