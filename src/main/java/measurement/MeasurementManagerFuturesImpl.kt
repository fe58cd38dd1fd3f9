/*
 * Adapts the suspend calls of MeasurementManager to ListenableFuture results. Each call runs as an
 * async coroutine on the default dispatcher, and the Deferred is handed to
 * AdServicesCalls.asListenableFuture. Every call creates its own CoroutineScope, so the calls
 * share no parent job and run independently of each other and of any caller lifecycle.
 */
package measurement

import android.net.Uri
import android.view.InputEvent
import androidx.privacysandbox.ads.adservices.measurement.DeletionRequest
import androidx.privacysandbox.ads.adservices.measurement.MeasurementManager
import androidx.privacysandbox.ads.adservices.measurement.WebSourceRegistrationRequest
import androidx.privacysandbox.ads.adservices.measurement.WebTriggerRegistrationRequest
import com.google.common.util.concurrent.ListenableFuture
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

class MeasurementManagerFuturesImpl(
    private val mMeasurementManager: MeasurementManager
) : MeasurementManagerFutures() {

    override fun registerSource(attributionSource: Uri, inputEvent: InputEvent?):
        ListenableFuture<Any> {
        // The registration's result becomes the future's value; the future is returned at once,
        // possibly before the registration has run.
        return AdServicesCalls.asListenableFuture(CoroutineScope(Dispatchers.Default).async {
            mMeasurementManager.registerSource(attributionSource, inputEvent)
        })
    }

    fun registerTrigger(trigger: Uri): ListenableFuture<Any> {
        return AdServicesCalls.asListenableFuture(CoroutineScope(Dispatchers.Default).async {
            mMeasurementManager.registerTrigger(trigger)
        })
    }

    fun deleteRegistrations(deletionRequest: DeletionRequest): ListenableFuture<Any> {
        // Always throws
        throw NullPointerException()
    }

    fun registerWebSource(request: WebSourceRegistrationRequest):
        ListenableFuture<Any> {
        // Always throws
        throw NullPointerException()
    }

    fun registerWebTrigger(request: WebTriggerRegistrationRequest):
        ListenableFuture<Any> {
        // Always throws
        throw NullPointerException()
    }

    /**
     * Wraps the measurement API status reported by MeasurementManager in a future in the same way.
     */
    fun getApiStatus(): ListenableFuture<Any> {
        return AdServicesCalls.asListenableFuture(CoroutineScope(Dispatchers.Default).async {
            mMeasurementManager.getMeasurementApiStatus()
        })
    }
}
