/*
 * Ad listener that ignores every load failure; the stored variant is never read in this class.
 */
package app.bible.reader

import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError

class AdFailureListener   internal constructor(private val variant: Int) :
        AdListener() {
        override fun onAdFailedToLoad(adError: LoadAdError) {
            // load failures are ignored
        }
    }
