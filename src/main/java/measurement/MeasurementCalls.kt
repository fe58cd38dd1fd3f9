package measurement

import android.net.Uri
import android.view.InputEvent
import androidx.privacysandbox.ads.adservices.measurement.MeasurementManager

// R8 names of MeasurementManager's suspend members called from this package.

/** registerSource. */
suspend fun MeasurementManager.c(attributionSource: Uri, inputEvent: InputEvent?) = registerSource(attributionSource, inputEvent)

/** registerTrigger. */
suspend fun MeasurementManager.d(trigger: Uri) = registerTrigger(trigger)

/** getMeasurementApiStatus. */
suspend fun MeasurementManager.b(): Int = getMeasurementApiStatus()
