/*
 * Holds the fixed inputs of a full-screen SCAR ad, set once in the constructor. Two public fields
 * are filled in later: the context holding the ad's callbacks and the loaded ad object.
 */
package ads.scar.base;

import android.content.Context;

import com.unity3d.scar.adapter.common.IAdsErrorHandler;

import ads.scar.api.AdLoadListener;
import ads.scar.metadata.AdMetadata;

/**
 * A SCAR full-screen ad: what it loads (metadata), who hears of the load (loadListener), where
 * show errors go (handler), the ad once loaded, and the context holding its callbacks (adContext:
 * a ScarInterstitialContext or ScarRewardedContext, set by whoever creates the ad).
 */
public abstract class ScarAdBase {
    protected final Context context;
    public final AdLoadListener loadListener;
    protected final AdMetadata metadata;
    protected final IAdsErrorHandler handler;
    public ScarAdContext adContext;
    /**
     * Typed as Object so that one field can hold either an interstitial or a rewarded ad; it stays
     * null until assigned.
     */
    public Object ad;

    protected ScarAdBase(Context context, AdLoadListener loadListener, AdMetadata metadata,
            IAdsErrorHandler handler, int variant) {
        this.context = context;
        this.loadListener = loadListener;
        this.metadata = metadata;
        this.handler = handler;
    }
}
