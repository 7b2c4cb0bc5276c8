// Stand-in for the session recorder's action record (UXCam's internals, not served): keeps the
// values tracked on it under their keys, the last one per key.
package app.events;

import java.util.HashMap;
import java.util.Map;

public class ActionInfo {
    public final Map<String, Object> values = new HashMap<>();

    public void track(Object value, String key) {
        values.put(key, value);
    }
}
