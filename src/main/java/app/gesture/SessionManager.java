/*
 * Holds three session-id slots loaded from a JSON array stored under "last_session_id", each
 * defaulting to an empty string, and renders them as text.
 */
package app.gesture;

import android.content.SharedPreferences;

import java.util.Arrays;

import org.json.JSONArray;

public final class SessionManager {
    public static SessionManager instance;
    public final SharedPreferences prefs;
    public final String[] sessionIds;

    public SessionManager(SharedPreferences sharedPreferences) {
        this.prefs = sharedPreferences;
        sessionIds = new String[3];
        // Slots stay empty strings when the key is absent or when parsing fails before reaching
        // them.
        Arrays.fill(sessionIds, "");
        String stored = sharedPreferences.getString("last_session_id", null);
        if (stored == null) {
            return;
        }
        try {
            JSONArray array = new JSONArray(stored);
            for (int i = 0; i < array.length(); i++) {
                // A fourth element throws an index exception that is caught below, so at most
                // three ids are kept and the earlier ones survive.
                sessionIds[i] = array.getString(i);
            }
        } catch (Exception e) {
            e.printStackTrace();
            e.getMessage();
        }
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        int i = 0;
        while (true) {
            String[] ids = sessionIds;
            if (i >= ids.length) {
                // With ids a, empty, empty the result is: SManager{ index:0 => a ; index:1 =>  ;
                // index:2 =>  ;  }
                return "SManager{ " + sb.toString() + " }";
            }
            sb.append("index:");
            sb.append(i);
            sb.append(" => ");
            sb.append(ids[i]);
            sb.append(" ; ");
            i++;
        }
    }
}
