package measurement

import android.net.Uri
import android.view.InputEvent
import com.google.common.util.concurrent.ListenableFuture
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

class MeasurementManagerFuturesImpl(
    private val mMeasurementManager: r0.b_2
) : MeasurementManagerFutures() {

    override fun registerSource(attributionSource: Uri, inputEvent: InputEvent?):
        ListenableFuture<Any> {
        return Y4.z_2.c(CoroutineScope(Dispatchers.Default).async {
            mMeasurementManager.c(attributionSource, inputEvent)
        })
    }

    fun registerTrigger(trigger: Uri): ListenableFuture<Any> {
        return Y4.z_2.c(CoroutineScope(Dispatchers.Default).async {
            mMeasurementManager.d(trigger)
        })
    }

    fun deleteRegistrations(deletionRequest: r0.a_2): ListenableFuture<Any> {
        // Always throws
        throw NullPointerException()
    }

    fun registerWebSource(request: r0.c_2):
        ListenableFuture<Any> {
        // Always throws
        throw NullPointerException()
    }

    fun registerWebTrigger(request: r0.d_2):
        ListenableFuture<Any> {
        // Always throws
        throw NullPointerException()
    }

    fun getApiStatus(): ListenableFuture<Any> {
        return Y4.z_2.c(CoroutineScope(Dispatchers.Default).async {
            mMeasurementManager.b()
        })
    }
}
