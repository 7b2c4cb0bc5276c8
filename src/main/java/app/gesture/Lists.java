package app.gesture;

import java.util.List;

public final class Lists {
    private Lists() {}

    /** The element [fromEnd] places from the end: 1 is the last. */
    public static Object getFromEnd(List<?> list, int fromEnd) {
        return list.get(list.size() - fromEnd);
    }
}
