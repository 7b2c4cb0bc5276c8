/*
 * Pairs two objects that serve three callbacks. invoke() forwards them to a_2.g0. apply() returns
 * whether the events table holds any row for the event's context id. b() handles a failed
 * consent-dialog fetch for a ConsentManager and its listener.
 */
package com.applovin.exoplayer2.a;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.applovin.exoplayer2.ak;
import com.applovin.exoplayer2.l.p;

import consent.ConsentManager;

import tg.l_2;

import xa.e_2;

public final class n_2 implements p.a_2, l7.s_2.a_2, xa.b_2 {
    public final Object c;
    public final Object d;

    public n_2(Object obj, Object obj2) {
        this.c = obj;
        this.d = obj2;
    }

    @Override
    public final void invoke(Object obj) {
        a_2.g0((b_2.a_2) this.c, (ak) this.d, (b_2) obj);
    }

    @Override
    public final Object apply(Object obj) {
        l7.s_2 store = (l7.s_2) this.c;
        e7.t_2 event = (e7.t_2) this.d;
        SQLiteDatabase database = (SQLiteDatabase) obj;
        b7.b_2 encoding = l7.s_2.h;
        // A null id skips the query and yields false, so an event with no stored context counts as
        // having no events.
        Long contextId = l7.s_2.o(database, event);
        Boolean hasEvents;
        if (contextId == null) {
            hasEvents = Boolean.FALSE;
        } else {
            // LIMIT 1 stops at the first matching row; the query runs on store.j() rather than on
            // the database argument.
            Cursor rawQuery = store.j().rawQuery("SELECT 1 FROM events WHERE context_id = ? LIMIT 1", new String[]{contextId.toString()});
            try {
                hasEvents = rawQuery.moveToNext();
            } finally {
                rawQuery.close();
            }
        }
        return hasEvents;
    }

    @Override
    public final void b(e_2 exception) {
        ConsentManager manager = (ConsentManager) this.c;
        xa.b_2 listener = (xa.b_2) this.d;
        // The in-progress flag is cleared before the listener is called, so the listener already
        // sees it as false.
        manager.requestInProgress = false;
        listener.b(exception);
        l_2 unit = l_2.a;
        // The event is logged after the listener returns; its name is the fixed prefix followed by
        // exception.a.
        manager.logEvent("Failed_to_fetch_consent_dialog_with_error_" + exception.a);
    }
}
