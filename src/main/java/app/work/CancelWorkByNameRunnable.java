/*
 * Cancels every work item whose id workSpecDao.g returns for the given name, along with its
 * dependents, inside the c(), h(), f() sequence on the database. The constructor fixes
 * notifyProcessor to false, so the closing l4.f_2.a call that the id and tag variants make is
 * skipped here.
 */
package app.work;

import androidx.work.impl.WorkDatabase;

import java.util.Iterator;
import java.util.List;

public final class CancelWorkByNameRunnable extends CancelWorkRunnable {
    public final String name;
    public final boolean notifyProcessor;
    public final l4.k_2 context;

    public CancelWorkByNameRunnable(l4.k_2 context, String name) {
        super();
        this.context = context;
        this.name = name;
        this.notifyProcessor = false;
    }

    @Override
    public void cancelWork(){
        l4.k_2 context = this.context;
        WorkDatabase workDatabase = context.c;
        workDatabase.c();
        try {
            t4.q_2 dao = workDatabase.n();
            String name = this.name;
            t4.r workSpecDao = (t4.r) dao;

            // An empty list skips the loop body, but h() and f() are still called.
            List l = workSpecDao.g(name);
            Iterator iterator = l.iterator();
            while (iterator.hasNext()) {
                String id = (String) iterator.next();
                cancelWorkRecursively(context, id);
            }
            workDatabase.h();
        } finally {
            workDatabase.f();
        }
        if (notifyProcessor) {
            l4.f_2.a(context.b, context.c, context.e);
        }
    }
}
