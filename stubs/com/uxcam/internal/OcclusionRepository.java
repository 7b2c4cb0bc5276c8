// Stand-in for the UXCam SDK's occlusion settings by screen tag (see utils.TimeUtils).
package com.uxcam.internal;

import java.util.HashMap;

public final class OcclusionRepository {
    public final HashMap<String, OcclusionInfo> occlusions = new HashMap<>();

    public OcclusionInfo findOcclusion(String screenTag) { return occlusions.get(screenTag); }

    public boolean isOccluded(String screenTag) { return occlusions.containsKey(screenTag); }
}
