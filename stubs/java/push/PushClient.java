// Stand-in for the OneSignal push client: initWithContext sends and keeps nothing.
package push;

import android.content.Context;

public class PushClient {
    public void initWithContext(Context context, String appId) {
    }
}
