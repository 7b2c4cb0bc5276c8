/*
 * Handles encoder events for one session: reset unregisters the session's tracker, clears the
 * shared static session fields and the SDK counter, then finishes the session unless auto-finish
 * is set; release cancels the session timer.
 */
package app.gesture;

import core.Sdk;

public final class SessionCallback implements EncodeListener {

    public final Session session;

    public SessionCallback(Session session) {
        this.session = session;
    }

    @Override
    public final void reset() {
        Logger.tag("ew");
        if (session.tracker != null) {
            session.tracker.unregister(session.key);
            // Nulling the tracker makes a repeated reset skip unregistering.
            session.tracker = null;
        }
        Sdk.getInstance().counter.count = 0;
        Session.active = false;
        Session.pending = null;
        Session.token = null;
        if (Session.entries != null) {
            Session.entries.clear();
            Session.entries = null;
        }
        Sdk.getInstance().counter.count = 0;
        if (!SdkConfig.autoFinish) {
            session.finish();
        }
    }

    @Override
    public final void release() {
        Logger.tag("ew");
        Session.cancelTimer();
    }
}
