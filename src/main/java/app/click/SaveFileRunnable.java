/*
 * Shares a saved file when run. It reads the path from a Kotlin ObjectRef at run time, not at
 * construction, and passes it with the context to SaveUtils.shareFile.
 */
package app.click;

import android.content.Context;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

public final class SaveFileRunnable implements Runnable {

    public final Ref.ObjectRef pathHolder;
    public final Context context;

    public SaveFileRunnable(Ref.ObjectRef pathHolder, Context context) {
        this.pathHolder = pathHolder;
        this.context = context;
    }

    @Override
    public final void run() {
        // The path is read here, so a path assigned to the holder after this runnable was created
        // is still used.
        Object path = this.pathHolder.element;
        // checkNotNull throws if no path has been stored by the time this runs.
        Intrinsics.checkNotNull(path);
        SaveUtils.Companion.shareFile((String) path, context);
    }
}
