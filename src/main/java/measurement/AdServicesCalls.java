/*
 * Static forwarding methods with no state. The private constructor prevents instances, and Kotlin
 * code in this package calls these methods to reach the two library helpers.
 */
package measurement;

import androidx.privacysandbox.ads.adservices.internal.AdServicesInfo;
import androidx.privacysandbox.ads.adservices.java.internal.CoroutineAdapterKt;
import com.google.common.util.concurrent.ListenableFuture;
import kotlinx.coroutines.Deferred;

/** AdServices members that are internal to Kotlin callers outside the library and public to Java. */
final class AdServicesCalls {
    private AdServicesCalls() {
    }

    /** AdServicesInfo.version(): the AdServices extension version, 0 where there is none. */
    static int version() {
        return AdServicesInfo.INSTANCE.version();
    }

    /** Deferred.asListenableFuture with its default tag. */
    static <T> ListenableFuture<T> asListenableFuture(Deferred<? extends T> deferred) {
        // The fixed tag string is passed as the adapter's second argument.
        return CoroutineAdapterKt.asListenableFuture(deferred, "Deferred.asListenableFuture");
    }
}
