package r0

import android.content.Context
import androidx.privacysandbox.ads.adservices.measurement.DeletionRequest
import androidx.privacysandbox.ads.adservices.measurement.MeasurementManager
import androidx.privacysandbox.ads.adservices.measurement.WebSourceRegistrationRequest
import androidx.privacysandbox.ads.adservices.measurement.WebTriggerRegistrationRequest

// R8 names of the AdServices measurement classes.
typealias a_2 = DeletionRequest
typealias b_2 = MeasurementManager
typealias c_2 = WebSourceRegistrationRequest
typealias d_2 = WebTriggerRegistrationRequest

/** The manager for this context (MeasurementManager.obtain), built once AdServices 5 is there. */
fun b_2(context: Context): MeasurementManager = MeasurementManager.obtain(context)!!
