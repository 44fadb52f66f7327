/*
 * Chooses the FakePagePlugin implementation from a config's type code and passes the activity and
 * the config's parameter map to the plugin's constructor.
 */
package unnamed;

import android.app.Activity;

import com.vivo.sdkplugin.h.JumpType1002Plugin;
import com.vivo.sdkplugin.h.JumpType1004Plugin;
import com.vivo.unionsdk.ui.FakeConfig;
import com.vivo.unionsdk.utils.LogUtils;

import java.util.HashMap;

/**
 * 假页面Plugin创建工厂
 */
public class FakePluginFactory {

    public static FakePagePlugin create(Activity activity, FakeConfig fakeConfig) {
        int fakeType = fakeConfig.getType();
        HashMap<String, String> params = fakeConfig.getParams();

        FakePagePlugin plugin;

        // Types 1000 to 1004 and 26 each map to one plugin class; any other type is logged and
        // yields null, so callers must check the result.
        switch (fakeType) {
            case 1000:
                plugin = new JumpType1000Plugin(activity, params);
                break;
            case 1001:
                plugin = new JumpType1001Plugin(activity, params);
                break;
            case 1002:
                plugin = new JumpType1002Plugin(activity, params);
                break;
            case 1003:
                plugin = new JumpType1003Plugin(activity, params);
                break;
            case 1004:
                plugin = new JumpType1004Plugin(activity, params);
                break;
            case 26:
                plugin = new JumpDialogPlugin(activity, params);
                break;
            default:
                LogUtils.e("FakeFactory", "non matched fake type! fakeType = " + fakeType);
                plugin = null;
                break;
        }

        return plugin;
    }
}
