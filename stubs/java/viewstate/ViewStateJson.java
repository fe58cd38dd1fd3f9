// Stand-in for the OMID SDK's view-state JSON (OMID is not served): position and size.
package viewstate;

import org.json.JSONException;
import org.json.JSONObject;

public final class ViewStateJson {
    public static JSONObject create(int x, int y, int width, int height) {
        JSONObject state = new JSONObject();
        try {
            state.put("x", x);
            state.put("y", y);
            state.put("width", width);
            state.put("height", height);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return state;
    }
}
