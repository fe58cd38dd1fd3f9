package common

import android.app.Application
import com.google.android.gms.ads.MobileAds

// Start-up work that BibleApplication runs after the ad ids are loaded: the ads SDK.
class AppInitializer(private val application: Application) {
    fun initialize() {
        MobileAds.initialize(application)
    }
}
