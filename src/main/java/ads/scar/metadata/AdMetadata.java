/*
 * Adds the ad unit id to the placement and query ids that the base SCAR metadata class keeps.
 */
package ads.scar.metadata;

import com.unity3d.scar.adapter.common.scarads.ScarAdMetadata;

/** The placement of a SCAR ad and the ad unit it loads. */
public class AdMetadata extends ScarAdMetadata {
    public final String adUnitId;

    public AdMetadata(String placementId, String queryId, String adUnitId) {
        super(placementId, queryId);
        this.adUnitId = adUnitId;
    }
}
