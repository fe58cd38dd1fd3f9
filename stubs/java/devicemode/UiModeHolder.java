// Stand-in for the OMID SDK's holder of the UiModeManager, set when the SDK is started.
package devicemode;

import android.app.UiModeManager;

public final class UiModeHolder {
    public static UiModeManager uiModeManager;
}
