/*
 * Reports that ad SDK initialization has completed by invoking the app-wide adsInitialized
 * callback with true. It then walks the adapter status map, fetching each adapter's status by
 * name.
 */
package ads.admob;

import com.google.android.gms.ads.initialization.AdapterStatus;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.zalrorio.documentscanner.pdfmaker.pdfviewer.photoscannerapp.utils.ApplicationClass;

import java.util.Iterator;
import java.util.Map;

import kotlin.jvm.functions.Function1;

public final class AdInitListener implements OnInitializationCompleteListener {
    /**
     * The reference is copied from ApplicationClass when the listener is constructed, so a later
     * reassignment of adsInitialized is not seen by this instance.
     */
    public final Function1 initialized = ApplicationClass.adsInitialized;

    @Override
    public final void onInitializationComplete(InitializationStatus initializationStatus) {
        this.initialized.invoke(Boolean.TRUE);
        Map<String, AdapterStatus> statusMap = initializationStatus.getAdapterStatusMap();
        Iterator<String> it = statusMap.keySet().iterator();
        while (it.hasNext()) {
            AdapterStatus status = statusMap.get(it.next());
        }
    }
}
