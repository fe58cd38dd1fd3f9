// Stand-in for the Unity SCAR adapter's cache of loaded ads, keyed by ad-unit id.
package adcache;

import java.util.HashMap;
import java.util.Map;

public class AdCache {
    public final Map<String, Object> loadedAds = new HashMap<>();
}
