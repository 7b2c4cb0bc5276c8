/*
 * One captured object serves three roles. invoke() hands it to a_2.P. b() stores a provider's
 * value into proxy.b. then() copies a task's outcome onto a TaskCompletionSource.
 */
package com.applovin.exoplayer2.a;

import android.util.Log;

import com.applovin.exoplayer2.l.p;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.concurrent.ExecutorService;

import nb.p0_2;

public final class q0_2 implements p.a_2, fc.a_2.a_3, Continuation {
    public final Object c;

    public q0_2(Object obj) {
        this.c = obj;
    }

    @Override
    public final void invoke(Object obj) {
        a_2.P((b_2.a_2) this.c, (b_2) obj);
    }

    @Override
    public final void b(fc.b_2 provider) {
        kb.c_2 proxy = (kb.c_2) this.c;
        // Level 3 is Log.DEBUG, so the message is written only when debug logging is enabled for
        // this tag.
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", "Crashlytics native component now available.", null);
        }
        proxy.b.set((kb.a_2) provider.get());
    }

    @Override
    public final Object then(Task task) {
        TaskCompletionSource taskCompletionSource = (TaskCompletionSource) this.c;
        ExecutorService executorService = p0_2.a;
        if (task.isSuccessful()) {
            // The trySet methods return false instead of throwing if the source has already
            // completed, so the first outcome wins.
            taskCompletionSource.trySetResult(task.getResult());
            return null;
        }
        // A failed task with no exception, such as a cancelled one, leaves the source unset.
        if (task.getException() != null) {
            taskCompletionSource.trySetException(task.getException());
        }
        return null;
    }
}
