/*
 * A two-step contract: request the ad with an AdRequest, then display it on an activity.
 */
package ads.scar.api;

import android.app.Activity;

import com.google.android.gms.ads.AdRequest;

/** A full-screen SCAR ad that can be loaded and then shown. */
public interface ScarFullScreenAdApi {
    void load(AdRequest adRequest);

    void show(Activity activity);
}
