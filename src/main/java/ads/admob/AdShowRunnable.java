/*
 * Runs a deferred ad load from the static AdState. If both the activity and the container are
 * still reachable through their references, it calls AdHolder.Companion.loadAdWithNoAds when
 * extraTag is "withNoAds" and loadAd otherwise. Both calls receive the activity, the container and
 * the placement name. When either referent is gone, the run does nothing.
 */
package ads.admob;

import android.app.Activity;
import android.widget.FrameLayout;

import common.HolderCompanion;

import java.lang.ref.Reference;

import kotlin.jvm.internal.Intrinsics;

public final class AdShowRunnable implements Runnable {
    @Override
    public final void run() {
        Reference activityRef = AdState.activityRef;
        // AdState.activityRef and containerRef must be assigned before this runs. checkNotNull
        // throws if a reference object itself is null, whereas a cleared referent only skips the
        // load.
        Intrinsics.checkNotNull(activityRef);
        if ((Activity) activityRef.get() != null) {
            Reference containerRef = AdState.containerRef;
            Intrinsics.checkNotNull(containerRef);
            if ((FrameLayout) containerRef.get() != null) {
                // areEqual tolerates a null extraTag, which takes the loadAd branch.
                if (Intrinsics.areEqual(AdState.extraTag, "withNoAds")) {
                    HolderCompanion companion = AdHolder.companion;
                    Reference activityReference = AdState.activityRef;
                    Intrinsics.checkNotNull(activityReference);
                    // The referents are fetched again rather than reused. Each one, and
                    // placementName, must still be non-null, or checkNotNull throws.
                    Activity activity = (Activity) activityReference.get();
                    Intrinsics.checkNotNull(activity);
                    Reference containerReference = AdState.containerRef;
                    Intrinsics.checkNotNull(containerReference);
                    FrameLayout container = (FrameLayout) containerReference.get();
                    Intrinsics.checkNotNull(container);
                    String placementName = AdState.placementName;
                    Intrinsics.checkNotNull(placementName);
                    AdHolder.Companion.loadAdWithNoAds(activity, container, placementName);
                } else {
                    HolderCompanion companion = AdHolder.companion;
                    Reference activityReference = AdState.activityRef;
                    Intrinsics.checkNotNull(activityReference);
                    Activity activity = (Activity) activityReference.get();
                    Intrinsics.checkNotNull(activity);
                    Reference containerReference = AdState.containerRef;
                    Intrinsics.checkNotNull(containerReference);
                    FrameLayout container = (FrameLayout) containerReference.get();
                    Intrinsics.checkNotNull(container);
                    String placementName = AdState.placementName;
                    Intrinsics.checkNotNull(placementName);
                    AdHolder.Companion.loadAd(activity, container, placementName);
                }
            }
        }
    }
}
