// Stand-in for the Unity SCAR adapter's load request: where the loaded ad goes, its metadata and the ad.
package adrequest;

public class AdLoadRequest {
    public final Object cache;
    public final Object config;
    public final Object ad;

    public AdLoadRequest(Object cache, Object config, Object ad) {
        this.cache = cache;
        this.config = config;
        this.ad = ad;
    }
}
