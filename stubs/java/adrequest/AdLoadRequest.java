// Stand-in for the Unity SCAR adapter's load request: where the loaded ad goes, its metadata and the ad.
package adrequest;

public class AdLoadRequest {
    public Object cache;
    public Object config;
    public Object ad;
}
