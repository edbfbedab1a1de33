/*
 * Stand-in for Firebase Remote Config (not served here): nothing is fetched, so every value is
 * the default the app sets (setDefaultsAsync, from res/xml/remote_config_defaults), else the
 * static default (false, 0, "").
 */
package com.google.firebase.remoteconfig;

import android.content.res.XmlResourceParser;
import android.util.Log;

import com.google.firebase.FirebaseApp;

import org.xmlpull.v1.XmlPullParser;

import unnamed.Task2;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class FirebaseRemoteConfig {
    public static final int VALUE_SOURCE_STATIC = 0;
    public static final int VALUE_SOURCE_DEFAULT = 1;
    public static final int VALUE_SOURCE_REMOTE = 2;

    /** Shared by every instance: there is one configuration per process. */
    private static final Map<String, String> defaults = new ConcurrentHashMap<>();
    private static final FirebaseRemoteConfig INSTANCE = new FirebaseRemoteConfig();

    protected FirebaseRemoteConfig() {
    }

    public static FirebaseRemoteConfig getInstance() {
        return INSTANCE;
    }

    public void setDefaultsAsync(Map<String, ?> values) {
        for (Map.Entry<String, ?> e : values.entrySet()) {
            if (e.getKey() != null && e.getValue() != null) {
                defaults.put(e.getKey(), String.valueOf(e.getValue()));
            }
        }
    }

    /** Reads {@code <entry><key>K</key><value>V</value></entry>} pairs from an XML resource. */
    public void setDefaultsAsync(int resourceId) {
        try {
            XmlResourceParser xml = FirebaseApp.getInstance().getApplicationContext().getResources().getXml(resourceId);
            String tag = null, key = null, value = null;
            for (int event = xml.getEventType(); event != XmlPullParser.END_DOCUMENT; event = xml.next()) {
                if (event == XmlPullParser.START_TAG) {
                    tag = xml.getName();
                } else if (event == XmlPullParser.END_TAG) {
                    if ("entry".equals(xml.getName()) && key != null) {
                        defaults.put(key, value != null ? value : "");
                        key = null;
                        value = null;
                    }
                    tag = null;
                } else if (event == XmlPullParser.TEXT && tag != null) {
                    if (tag.equals("key")) key = xml.getText();
                    else if (tag.equals("value")) value = xml.getText();
                }
            }
        } catch (Exception e) {
            Log.e("FirebaseRemoteConfig", "Encountered an error while parsing the defaults XML file.", e);
        }
    }

    /** Nothing is fetched here: the task completes at once with false (no new values activated). */
    public Task2 fetchAndActivate() {
        Task2 task = new Task2();
        task.trySetResult(Boolean.FALSE);
        return task;
    }

    /** The settings only tune fetching, and nothing is fetched: the task completes at once. */
    public Task2 setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        Task2 task = new Task2();
        task.trySetResult(null);
        return task;
    }

    public FirebaseRemoteConfigValue getValue(String key) {
        final String v = defaults.get(key);
        final int source = v != null ? VALUE_SOURCE_DEFAULT : VALUE_SOURCE_STATIC;
        final String s = v != null ? v : "";
        return new FirebaseRemoteConfigValue() {
            public long asLong() {
                try {
                    return Long.parseLong(s.trim());
                } catch (NumberFormatException e) {
                    // Unlike Remote Config, which throws IllegalArgumentException for text that is
                    // not a whole number, this stub falls back to the double parse and truncates,
                    // so "2.9" gives 2 and "abc" gives 0.
                    return (long) asDouble();
                }
            }

            public double asDouble() {
                try {
                    return Double.parseDouble(s.trim());
                } catch (NumberFormatException e) {
                    // Remote Config throws IllegalArgumentException for text that is not a number;
                    // this stub answers 0.
                    return 0d;
                }
            }

            public String asString() {
                return s;
            }

            public boolean asBoolean() {
                // Remote Config throws IllegalArgumentException for a default that matches neither
                // this pattern nor its false pattern (0, false, f, no, n, off or empty); this stub
                // answers false.
                return s.trim().matches("(?i)1|true|t|yes|y|on");
            }

            public int getSource() {
                return source;
            }
        };
    }

    public boolean getBoolean(String key) {
        return getValue(key).asBoolean();
    }

    public long getLong(String key) {
        return getValue(key).asLong();
    }

    public double getDouble(String key) {
        return getValue(key).asDouble();
    }

    public String getString(String key) {
        return getValue(key).asString();
    }
}
