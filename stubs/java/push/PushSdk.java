// Stand-in for the OneSignal SDK entry point: holds the one push client.
package push;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class PushSdk {
    public static final Lazy<Object> instance = LazyKt.lazy(PushClient::new);
}
