// Stand-in for the OneSignal push client: records initWithContext and sends nothing.
package push;

import android.content.Context;

public class PushClient {
    private Context context;
    private String appId;

    public void initWithContext(Context context, String appId) {
        this.context = context;
        this.appId = appId;
    }

    public boolean isInitialized() {
        return context != null;
    }

    public String getAppId() {
        return appId;
    }
}
