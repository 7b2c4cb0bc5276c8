/*
 * Runs when a remote-config fetch task completes, and only on success: it marks remote config as
 * initialized, copies a fixed set of string values from FirebaseRemoteConfig into AppPrefs,
 * converts four count values to ints, and then calls loadRemoteConfig with the context. Both
 * fields are held as Object and cast inside onComplete, so the constructor must get the Context
 * first and the FirebaseRemoteConfig second, or the casts throw ClassCastException when the task
 * completes. If the task fails, nothing is written and the initialized flag is not touched.
 */
package app.remoteconfig;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import app.click.AppPrefs;

/**
 * Fetch handler of remote config: copies the fetched values into the app's prefs, then loads them.
 */
public final class RemoteConfigFetchListener implements OnCompleteListener<Boolean> {
    /**
     * Cast to Context in onComplete and passed to loadRemoteConfig once every preference has been
     * written.
     */
    public final Object context;
    /**
     * Cast to FirebaseRemoteConfig in onComplete, and read only after the fetch task reports
     * success.
     */
    public final Object remoteConfig;

    public RemoteConfigFetchListener(Object obj, Object obj2) {
        this.context = obj;
        this.remoteConfig = obj2;
    }

    /**
     * Runs once per completed task; a failed fetch skips the whole body, so AppPrefs keeps
     * whatever values it held before.
     */
    @Override
    public final void onComplete(Task<Boolean> task) {
        Context context = (Context) this.context;
        FirebaseRemoteConfig remoteConfig = (FirebaseRemoteConfig) this.remoteConfig;
        if (task.isSuccessful()) {
            // The initialized flag is raised before any value is copied, not after
            // loadRemoteConfig returns.
            RemoteConfig.Companion.setInitialized(true);
            // Each string is stored under the same key it has in remote config, so readers of
            // AppPrefs use the remote key names.
            AppPrefs.INSTANCE.putString("PDFS_Banner_HCPM_1", remoteConfig.getString("PDFS_Banner_HCPM_1"));
            AppPrefs.INSTANCE.putString("PDFS_Banner_HCPM_2", remoteConfig.getString("PDFS_Banner_HCPM_2"));
            AppPrefs.INSTANCE.putString("PDFS_Banner_MCPM_1", remoteConfig.getString("PDFS_Banner_MCPM_1"));
            AppPrefs.INSTANCE.putString("PDFS_Banner_MCPM_2", remoteConfig.getString("PDFS_Banner_MCPM_2"));
            AppPrefs.INSTANCE.putString("PDFS_Banner_LCPM", remoteConfig.getString("PDFS_Banner_LCPM"));
            AppPrefs.INSTANCE.putString("PDFS_Native_HCPM_1", remoteConfig.getString("PDFS_Native_HCPM_1"));
            AppPrefs.INSTANCE.putString("PDFS_Native_HCPM_1", remoteConfig.getString("PDFS_Native_HCPM_1"));
            Log.d("remoteConfig", "remoteConfig: " + remoteConfig);
            AppPrefs.INSTANCE.putString("PDFS_Native_HCPM_2", remoteConfig.getString("PDFS_Native_HCPM_2"));
            AppPrefs.INSTANCE.putString("PDFS_Native_MCPM_1", remoteConfig.getString("PDFS_Native_MCPM_1"));
            AppPrefs.INSTANCE.putString("PDFS_Native_MCPM_2", remoteConfig.getString("PDFS_Native_MCPM_2"));
            AppPrefs.INSTANCE.putString("PDFS_Native_LCPM", remoteConfig.getString("PDFS_Native_LCPM"));
            AppPrefs.INSTANCE.putString("PDFS_Inter_HCPM_1", remoteConfig.getString("PDFS_Inter_HCPM_1"));
            AppPrefs.INSTANCE.putString("PDFS_Inter_HCPM_2", remoteConfig.getString("PDFS_Inter_HCPM_2"));
            AppPrefs.INSTANCE.putString("PDFS_Inter_MCPM_1", remoteConfig.getString("PDFS_Inter_MCPM_1"));
            AppPrefs.INSTANCE.putString("PDFS_Inter_MCPM_2", remoteConfig.getString("PDFS_Inter_MCPM_2"));
            AppPrefs.INSTANCE.putString("PDFS_Inter_LCPM", remoteConfig.getString("PDFS_Inter_LCPM"));
            AppPrefs.INSTANCE.putString("Admob_Native_CTA_Color_PdfS", remoteConfig.getString("Admob_Native_CTA_Color_PdfS"));
            AppPrefs.INSTANCE.putString("Admob_Native_CTA_Text_Color_PdfS", remoteConfig.getString("Admob_Native_CTA_Text_Color_PdfS"));
            AppPrefs.INSTANCE.putString("0", remoteConfig.getString("0"));
            AppPrefs.INSTANCE.putString("Splash_Permission_Dialouge", remoteConfig.getString("Splash_Permission_Dialouge"));
            AppPrefs.INSTANCE.putString("Camera_Grid_PDFS", remoteConfig.getString("Camera_Grid_PDFS"));
            AppPrefs.INSTANCE.putString("NativeAd_Layouts_json", remoteConfig.getString("NativeAd_Layouts_json"));
            // Flags such as this one are stored as the raw remote string with no parsing, unlike
            // the counts that follow.
            AppPrefs.INSTANCE.putString("Should_Show_BannerAd", remoteConfig.getString("Should_Show_BannerAd"));
            // Counts go through parseIntOrZero before storage. setInt takes the value first and the
            // key second, the reverse of putString.
            AppPrefs.INSTANCE.setInt(RemoteConfig.Loader.INSTANCE.parseIntOrZero(remoteConfig.getString("Inter_On_Click_Capping_PdfS")), "Inter_On_Click_Capping_PdfS");
            // Each count is read from remote config as a string and stored as an int under the
            // same key it has in remote config.
            AppPrefs.INSTANCE.setInt(RemoteConfig.Loader.INSTANCE.parseIntOrZero(remoteConfig.getString("Admob_Native_Request_Count_PdfS")), "Admob_Native_Request_Count_PdfS");
            AppPrefs.INSTANCE.setInt(RemoteConfig.Loader.INSTANCE.parseIntOrZero(remoteConfig.getString("Admob_Banner_Request_Count_PdfS")), "Admob_Banner_Request_Count_PdfS");
            AppPrefs.INSTANCE.setInt(RemoteConfig.Loader.INSTANCE.parseIntOrZero(remoteConfig.getString("Admob_Inter_Request_Count_PdfS")), "Admob_Inter_Request_Count_PdfS");
            // Written after the int counts and before loadRemoteConfig runs, like every other key
            // in this block.
            AppPrefs.INSTANCE.putString("PDF_UXCAM", remoteConfig.getString("PDF_UXCAM"));
            // loadRemoteConfig runs after every write above, so anything it reads from these preferences is
            // already updated.
            RemoteConfig.Loader.INSTANCE.loadRemoteConfig(context);
        }
    }
}
