/*
 * invoke() forwards both objects to a_2.s. onComplete treats them as a RemoteConfigManager and a
 * config: on success it passes a new ConfigValuesLoader to ph.f_2.b and registers
 * LoadFailureHandler on the result through j; otherwise it calls loadValues.
 */
package com.applovin.exoplayer2.a;

import com.applovin.exoplayer2.c.e_2;
import com.applovin.exoplayer2.l.p;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import app.config.ConfigValuesLoader;
import app.config.LoadFailureHandler;
import app.config.RemoteConfigManager;

import d0.t2_2;

import pc.f_2;

import ph.m0_2;

public final class s0_2 implements p.a_2, OnCompleteListener {
    public final Object c;
    public final Object d;

    public s0_2(Object obj, Object obj2) {
        this.c = obj;
        this.d = obj2;
    }

    @Override
    public final void invoke(Object obj) {
        a_2.s((b_2.a_2) this.c, (e_2) this.d, (b_2) obj);
    }

    @Override
    public final void onComplete(Task task) {
        RemoteConfigManager remoteConfigManager = (RemoteConfigManager) this.c;
        f_2 remoteConfig = (f_2) this.d;
        if (task.isSuccessful()) {
            ph.f_2.b(t2_2.b(m0_2.b), null, 0, new ConfigValuesLoader(remoteConfigManager, remoteConfig, null), 3).j(new LoadFailureHandler(remoteConfigManager));
        } else {
            // On failure no loader is built and no failure handler is attached; loadValues runs
            // directly inside this callback.
            remoteConfigManager.loadValues();
        }
    }
}
