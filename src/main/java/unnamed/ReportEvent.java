/*
 * A report event: its code and string parameters, which the sender of the report reads.
 */
package unnamed;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public abstract class ReportEvent {
    public final int code;
    public final Map<String, String> params = new HashMap<>();

    public ReportEvent(int code) {
        this.code = code;
    }

    public void addParam(String key, String value) {
        params.put(key, value);
    }

    public abstract void onReport(Context context, String errMsg);
}
