// Stand-in for the Unity Ads SCAR adapter's ScarAdMetadata (called members only).
package com.unity3d.scar.adapter.common.scarads;

public class ScarAdMetadata {
    private final String placementId;

    /**
     * Drops queryId, unlike the real class.
     */
    public ScarAdMetadata(String placementId, String queryId) {
        this.placementId = placementId;
    }

    public String getPlacementId() {
        return placementId;
    }
}
