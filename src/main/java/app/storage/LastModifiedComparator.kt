/*
 * Orders files by last-modified timestamp, ascending, so older files sort first.
 */
package app.storage

import java.io.File
import java.util.Comparator

class LastModifiedComparator<T> : Comparator<File> {
    override fun compare(o1: File, o2: File): Int {
        return compareValues(o1.lastModified(), o2.lastModified())
    }
}
