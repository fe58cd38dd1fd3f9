// Stand-in for the OMID SDK's device-state JSON (OMID is not served): the screen's position and size.
package devicestate;

import org.json.JSONObject;

public final class DeviceStateJson {
    public static JSONObject create(int x, int y, int width, int height) {
        return viewstate.ViewStateJson.create(x, y, width, height);
    }
}
