/*
 * Cancels one work item, found by its UUID, and its dependents through cancelWorkRecursively. It
 * uses the same c(), h(), f() sequence on context.c as the tag and name variants, then calls
 * l4.f_2.a.
 */
package app.work;

import java.util.UUID;

public final class CancelWorkByIdRunnable extends CancelWorkRunnable {
    public final UUID workId;
    public final l4.k_2 context;

    public CancelWorkByIdRunnable(l4.k_2 context, UUID workId) {
        super();
        this.context = context;
        this.workId = workId;
    }

    @Override
    public void cancelWork() {
        l4.k_2 context = this.context;
        y3.h_2 workManagerImpl = context.c;
        workManagerImpl.c();
        try {
            cancelWorkRecursively(context, workId.toString());
            workManagerImpl.h();
        } finally {
            workManagerImpl.f();
        }
        l4.f_2.a(context.b, context.c, context.e);
    }
}
