// Stand-in for the Unity SCAR adapter's ad metadata: the ad unit an ad is loaded for.
package adload;

public class AdConfig {
    public String adUnitId;
}
