// Stand-in for the Unity SCAR adapter's load listener (called members only).
package adload;

public interface AdLoadListener {
    void onAdLoaded();
}
