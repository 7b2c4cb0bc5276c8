// Stand-in for PowerPreference (com.preference, not served here): its default file is the app's
// default SharedPreferences, so values written through PreferenceManager read back here.
package com.preference;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public final class PowerPreference {
    private static Context appContext;

    private PowerPreference() {}

    public static void init(Context context) { appContext = context.getApplicationContext(); }

    public static Preference getDefaultFile() {
        return new Preference(PreferenceManager.getDefaultSharedPreferences(appContext));
    }

    public static final class Preference {
        private final SharedPreferences prefs;

        Preference(SharedPreferences prefs) { this.prefs = prefs; }

        public String getString(String key, String defaultValue) { return prefs.getString(key, defaultValue); }

        public void setString(String key, String value) { prefs.edit().putString(key, value).apply(); }
    }
}
