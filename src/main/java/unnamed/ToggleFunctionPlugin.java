/*
 * Remote command 50103 that sets the ConfigManager level from its "enable" parameter.
 */
package unnamed;

import android.content.Context;

public class ToggleFunctionPlugin extends RemoteCommand {

    public ToggleFunctionPlugin() {
        super(50103);
    }

    @Override
    public void execute(Context context, boolean withAction) {
        // Only "true", in any letter case, gives level 0; any other value, including a missing
        // one, gives 3.
        boolean enableProbe = Boolean.parseBoolean(getParam("enable"));

        ConfigManager.getInstance().setLevel(enableProbe ? 0 : 3);
    }
}
