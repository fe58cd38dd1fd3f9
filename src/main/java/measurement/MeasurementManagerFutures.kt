/*
 * Gives a future-returning front for registering attribution sources, and builds it only where ad
 * services are new enough. create reads the ad services version, using 0 below API 30. It returns
 * null unless that version is at least 5, so callers must handle a null manager.
 */
package measurement

import android.content.Context
import android.net.Uri
import android.os.Build
import android.util.Log
import android.view.InputEvent
import androidx.privacysandbox.ads.adservices.measurement.MeasurementManager
import com.google.common.util.concurrent.ListenableFuture

abstract class MeasurementManagerFutures {

    abstract fun registerSource(attributionSource: Uri, inputEvent: InputEvent?):
        ListenableFuture<Any>

    companion object {
        fun create(context: Context): MeasurementManagerFutures? {
            Log.d("MeasurementManager", "AdServicesInfo.version=${if (Build.VERSION.SDK_INT >= 30) AdServicesCalls.version() else 0}")
            val adServicesVersion = if (Build.VERSION.SDK_INT >= 30) AdServicesCalls.version() else 0
            val manager = if (adServicesVersion >= 5) MeasurementManager.obtain(context) else null
            return manager?.let { MeasurementManagerFuturesImpl(it) }
        }
    }
}
