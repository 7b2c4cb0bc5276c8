/*
 * Accepts a name when the helper check passes or the name starts with "data" or "icon".
 */
package app.gesture;

import java.io.File;
import java.io.FilenameFilter;

public final class CrashFileFilter implements FilenameFilter {
    @Override // java.io.FilenameFilter
    public final boolean accept(File file, String str) {
        return androidx.appcompat.widget.p.i(str) || str.startsWith("data") || str.startsWith("icon");
    }
}
