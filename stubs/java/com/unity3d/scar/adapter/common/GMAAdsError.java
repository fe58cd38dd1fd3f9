// Stand-in for the Unity Ads SCAR adapter's GMAAdsError (the factory the code calls).
package com.unity3d.scar.adapter.common;

import com.unity3d.scar.adapter.common.scarads.ScarAdMetadata;

public class GMAAdsError {
    private final String description;

    public GMAAdsError(String description) {
        this.description = description;
    }

    public static GMAAdsError AdNotLoadedError(ScarAdMetadata metadata) {
        return new GMAAdsError(String.format("Cannot show ad that is not loaded for placement %s", metadata.getPlacementId()));
    }

    public String getDescription() {
        return description;
    }
}
