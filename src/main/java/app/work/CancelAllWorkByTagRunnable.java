/*
 * Cancels every work item returned for the fixed tag "offline_ping_sender_work", together with its
 * dependents. It runs cancelWorkRecursively for each id between the database's c() and f() calls,
 * then calls l4.f_2.a with fields of the context.
 */
package app.work;

import androidx.work.impl.WorkDatabase;

import java.util.Iterator;
import java.util.List;

public final class CancelAllWorkByTagRunnable extends CancelWorkRunnable {
    public final String tag;
    public final l4.k_2 context;

    public CancelAllWorkByTagRunnable(l4.k_2 context) {
        super();
        this.context = context;
        this.tag = "offline_ping_sender_work";
    }

    @Override
    public void cancelWork() {
        l4.k_2 context = this.context;
        WorkDatabase workDatabase = context.c;
        workDatabase.c();
        try {
            t4.q_2 dao = workDatabase.n();
            String tag = this.tag;
            t4.r workSpecDao = (t4.r) dao;

            List l = workSpecDao.h(tag);
            Iterator iterator = l.iterator();
            while (iterator.hasNext()) {
                String id = (String) iterator.next();
                cancelWorkRecursively(context, id);
            }
            // h() is reached only if every id was processed without throwing, while f() in the
            // finally block runs either way.
            workDatabase.h();
        } finally {
            workDatabase.f();
        }
        l4.f_2.a(context.b, context.c, context.e);
    }
}
