/*
 * A command sent from the server: its code and the parameters its sender fills in.
 */
package unnamed;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public abstract class RemoteCommand {
    public final int code;
    public final Map<String, String> params = new HashMap<>();

    public RemoteCommand(int code) {
        this.code = code;
    }

    public String getParam(String key) {
        return params.get(key);
    }

    public abstract void execute(Context context, boolean withAction);
}
