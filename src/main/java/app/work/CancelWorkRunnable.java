/*
 * Base for the cancel tasks. Subclasses supply cancelWork, and run calls it and reports the
 * outcome to completer. The static cancelWorkRecursively is shared by every subclass to cancel one
 * id and the items depending on it.
 */
package app.work;

import androidx.work.impl.WorkDatabase;

import java.util.LinkedList;

public abstract class CancelWorkRunnable implements Runnable {
    public final l4.c_2 completer = new l4.c_2();

    public static void cancelWorkRecursively(l4.k_2 context, String workSpecId) {
        WorkDatabase workDatabase = context.c;
        t4.q_2 dao = workDatabase.n();
        t4.b_2 dependencyDao = workDatabase.i();

        // Walk the work item and everything that depends on it
        LinkedList pending = new LinkedList();
        pending.add(workSpecId);
        while (!pending.isEmpty()) {
            String id = (String) pending.remove();
            t4.r workSpecDao = (t4.r) dao;
            k4.n_2 state = workSpecDao.f(id);

            // Items already SUCCEEDED or FAILED do not get the CANCELLED call, but their
            // dependents are still queued. For example, if A succeeded and B depends on A, A is
            // skipped while B is passed to n.
            if (state != k4.n_2.SUCCEEDED && state != k4.n_2.FAILED) {
                workSpecDao.n(k4.n_2.CANCELLED, id);
            }
            pending.addAll(((t4.c_2) dependencyDao).a(id));
        }

        l4.d_2 processor = context.f;
        // Only the id passed in, not the dependents visited above, goes through this block and to
        // the schedulers. Under the lock, i is consulted only when h has no entry, and
        // processor.i() runs only when h had one.
        synchronized (processor.m) {
            k4.i_2.c().a(l4.d_2.n, String.format("Processor cancelling %s", workSpecId));
            processor.k.add(workSpecId);

            l4.n_2 cancelled = (l4.n_2) processor.h.remove(workSpecId);
            boolean wasInForeground = cancelled != null;
            l4.d_2.b(workSpecId, cancelled == null ? (l4.n_2) processor.i.remove(workSpecId) : cancelled);
            if (wasInForeground) {
                processor.i();
            }
        }

        for (l4.e_2 scheduler : context.e) {
            scheduler.d(workSpecId);
        }
    }

    @Override
    public final void run() {
        l4.c_2 completer = this.completer;
        try {
            cancelWork();
            // Anything thrown by cancelWork is wrapped and handed to completer instead of escaping
            // run.
            completer.a(k4.l_2.a);
        } catch (Throwable e) {
            completer.a(new k4.l_2.a_2.a_3(e));
        }
    }

    public abstract void cancelWork();

}
