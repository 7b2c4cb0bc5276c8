package com.applovin.exoplayer2.a;

import android.content.Context;
import android.util.Log;

import com.applovin.exoplayer2.c.e_2;
import com.applovin.exoplayer2.l.p;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import pc.f_2;

import prefs.AppPreferences;

import remote.RemoteSettings;

import tg.l_2;

/**
 * For invoke, c and d are the listener and e_2. For onComplete they are the Context and the remote
 * config.
 */
public final class q_2 implements p.a_2, OnCompleteListener {
    public final Object c;
    public final Object d;

    public q_2(Object obj, Object obj2) {
        this.c = obj;
        this.d = obj2;
    }

    @Override
    public final void invoke(Object obj) {
        a_2.R((b_2.a_2) this.c, (e_2) this.d, (b_2) obj);
    }

    @Override
    public final void onComplete(Task task) {
        Context context = (Context) this.c;
        f_2 remoteConfig = (f_2) this.d;
        // On failure nothing is written, so previously stored preferences and the fetched flag
        // keep their values.
        if (task.isSuccessful()) {
            // fetched becomes true before any of the values below are stored.
            RemoteSettings.fetched = true;
            // Each string is stored under the same key it has in remote config, so readers of
            // AppPreferences use the remote key names.
            AppPreferences.Companion.putString("PDFS_Banner_HCPM_1", remoteConfig.b("PDFS_Banner_HCPM_1"));
            AppPreferences.Companion.putString("PDFS_Banner_HCPM_2", remoteConfig.b("PDFS_Banner_HCPM_2"));
            AppPreferences.Companion.putString("PDFS_Banner_MCPM_1", remoteConfig.b("PDFS_Banner_MCPM_1"));
            AppPreferences.Companion.putString("PDFS_Banner_MCPM_2", remoteConfig.b("PDFS_Banner_MCPM_2"));
            AppPreferences.Companion.putString("PDFS_Banner_LCPM", remoteConfig.b("PDFS_Banner_LCPM"));
            AppPreferences.Companion.putString("PDFS_Native_HCPM_1", remoteConfig.b("PDFS_Native_HCPM_1"));
            AppPreferences.Companion.putString("PDFS_Native_HCPM_1", remoteConfig.b("PDFS_Native_HCPM_1"));
            Log.d("remoteConfig", "remoteConfig: " + l_2.a);
            AppPreferences.Companion.putString("PDFS_Native_HCPM_2", remoteConfig.b("PDFS_Native_HCPM_2"));
            AppPreferences.Companion.putString("PDFS_Native_MCPM_1", remoteConfig.b("PDFS_Native_MCPM_1"));
            AppPreferences.Companion.putString("PDFS_Native_MCPM_2", remoteConfig.b("PDFS_Native_MCPM_2"));
            AppPreferences.Companion.putString("PDFS_Native_LCPM", remoteConfig.b("PDFS_Native_LCPM"));
            AppPreferences.Companion.putString("PDFS_Inter_HCPM_1", remoteConfig.b("PDFS_Inter_HCPM_1"));
            AppPreferences.Companion.putString("PDFS_Inter_HCPM_2", remoteConfig.b("PDFS_Inter_HCPM_2"));
            AppPreferences.Companion.putString("PDFS_Inter_MCPM_1", remoteConfig.b("PDFS_Inter_MCPM_1"));
            AppPreferences.Companion.putString("PDFS_Inter_MCPM_2", remoteConfig.b("PDFS_Inter_MCPM_2"));
            AppPreferences.Companion.putString("PDFS_Inter_LCPM", remoteConfig.b("PDFS_Inter_LCPM"));
            AppPreferences.Companion.putString("Admob_Native_CTA_Color_PdfS", remoteConfig.b("Admob_Native_CTA_Color_PdfS"));
            AppPreferences.Companion.putString("Admob_Native_CTA_Text_Color_PdfS", remoteConfig.b("Admob_Native_CTA_Text_Color_PdfS"));
            AppPreferences.Companion.putString("0", remoteConfig.b("0"));
            AppPreferences.Companion.putString("Splash_Permission_Dialouge", remoteConfig.b("Splash_Permission_Dialouge"));
            AppPreferences.Companion.putString("Camera_Grid_PDFS", remoteConfig.b("Camera_Grid_PDFS"));
            AppPreferences.Companion.putString("NativeAd_Layouts_json", remoteConfig.b("NativeAd_Layouts_json"));
            AppPreferences.Companion.putString("Should_Show_BannerAd", remoteConfig.b("Should_Show_BannerAd"));
            // Counts go through parseCount before storage. putCount takes the value first and the
            // key second, the reverse of putString.
            AppPreferences.Companion.putCount(RemoteSettings.Companion.parseCount(remoteConfig.b("Inter_On_Click_Capping_PdfS")), "Inter_On_Click_Capping_PdfS");
            AppPreferences.Companion.putCount(RemoteSettings.Companion.parseCount(remoteConfig.b("Admob_Native_Request_Count_PdfS")), "Admob_Native_Request_Count_PdfS");
            AppPreferences.Companion.putCount(RemoteSettings.Companion.parseCount(remoteConfig.b("Admob_Banner_Request_Count_PdfS")), "Admob_Banner_Request_Count_PdfS");
            AppPreferences.Companion.putCount(RemoteSettings.Companion.parseCount(remoteConfig.b("Admob_Inter_Request_Count_PdfS")), "Admob_Inter_Request_Count_PdfS");
            AppPreferences.Companion.putString("PDF_UXCAM", remoteConfig.b("PDF_UXCAM"));
            // applyTo runs after every write above, so anything it reads from these preferences is
            // already updated.
            RemoteSettings.Companion.applyTo(context);
        }
    }
}
