/*
 * Filename filter that accepts only names ending in ".usid", case-sensitively, ignoring the
 * directory.
 */
package app.gesture;

import java.io.File;
import java.io.FilenameFilter;

public final class UsidFileFilter implements FilenameFilter {
    @Override // java.io.FilenameFilter
    public final boolean accept(File file, String name) {
        return name.endsWith(".usid");
    }
}
