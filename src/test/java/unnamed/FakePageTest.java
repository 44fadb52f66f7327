/*
 * Tests the page plugins FakePluginFactory builds from a FakeConfig type code, the jump dialog's
 * launch-or-fail result, VersionInterceptor inside an interceptor chain, and UriUtils.appendQuery.
 * Started activities and activity results are read from Robolectric's shadow of the activity, so
 * nothing is really launched.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.util.Log;

import com.vivo.sdkplugin.h.JumpType1002Plugin;
import com.vivo.sdkplugin.h.JumpType1004Plugin;
import com.vivo.unionsdk.ui.FakeConfig;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FakePageTest {
    private Activity activity;
    /**
     * Every plugin built in a test shares this one map; the factory test checks that each plugin
     * holds this same instance.
     */
    private final HashMap<String, String> params = new HashMap<>();

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * Builds the type-26 plugin for the given jumpUrl, presses the dialog's positive button and
     * checks that the dialog closed and the activity is finishing, whatever the outcome of the
     * jump.
     */
    private void clickJumpDialog(String target) {
        params.put("jumpUrl", target);
        params.put("title", "提示");
        JumpDialogPlugin plugin = (JumpDialogPlugin) FakePluginFactory.create(activity, new FakeConfig(26, params));
        plugin.showDialog();
        AlertDialog dialog = JumpDialogPlugin.getDialog(plugin);
        assertTrue(dialog.isShowing());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void factoryGivesThePluginOfEachType() {
        List<Integer> types = Arrays.asList(1000, 1001, 1002, 1003, 1004, 26);
        List<Class<?>> classes = Arrays.asList(JumpType1000Plugin.class, JumpType1001Plugin.class,
                JumpType1002Plugin.class, JumpType1003Plugin.class, JumpType1004Plugin.class, JumpDialogPlugin.class);
        for (int i = 0; i < types.size(); i++) {
            FakePagePlugin plugin = FakePluginFactory.create(activity, new FakeConfig(types.get(i), params));
            assertSame(classes.get(i), plugin.getClass());
            assertSame(activity, plugin.activity);
            assertSame(params, plugin.params);
        }
        // An unknown type such as 27 gives null and logs an error under the FakeFactory tag.
        assertNull(FakePluginFactory.create(activity, new FakeConfig(27, params)));
        assertEquals(Log.ERROR, ShadowLog.getLogsForTag("FakeFactory").get(0).type);
    }

    @Test
    public void jumpDialogJumpsAndFinishesWithSuccessWhenTheTargetResolves() {
        String target = "vivogame://game/detail?id=1";
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = "com.vivo.game";
        info.activityInfo.name = "com.vivo.game.Detail";
        // Registering a ResolveInfo for the VIEW intent of the target lets the package manager
        // resolve it, which is the case where the dialog jumps.
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(target)), info);
        clickJumpDialog(target);
        Intent jump = shadowOf(activity).getNextStartedActivity();
        assertEquals(Uri.parse(target), jump.getData());
        // The started intent carries the caller's package name as callerPackage, and the activity
        // finishes with RESULT_OK and success true.
        assertEquals(activity.getPackageName(), jump.getStringExtra("callerPackage"));
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(shadowOf(activity).getResultIntent().getBooleanExtra("success", false));
    }

    @Test
    public void jumpDialogFinishesWithFailureWhenNothingHandlesTheTarget() {
        clickJumpDialog("nothing://here");
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
        assertFalse(shadowOf(activity).getResultIntent().getBooleanExtra("success", true));
        // A default of 0 proves that the code -2 was actually set on the failure result.
        assertEquals(-2, shadowOf(activity).getResultIntent().getIntExtra("code", 0));
    }

    @Test
    public void versionInterceptorProceedsOnlyWithAuthenticSupported() {
        final List<String> ran = new ArrayList<>();
        List<Interceptor> interceptors = Arrays.asList(new VersionInterceptor(), chain -> ran.add("next"));
        // CapabilityManager is a static singleton; clearing it means the first run sees no
        // authentic capability.
        CapabilityManager.instance = null;
        // Without authentic, VersionInterceptor does not call the next interceptor; it starts the
        // openjump URI with j_type 1002 and type 1 and also puts j_type in the extras.
        new RealInterceptorChain(activity, interceptors, 0).proceed();
        assertTrue(ran.isEmpty());
        Intent jump = shadowOf(activity).getNextStartedActivity();
        Uri uri = jump.getData();
        assertEquals("vivounion://union.vivo.com/openjump", uri.buildUpon().clearQuery().build().toString());
        assertEquals("1002", uri.getQueryParameter("j_type"));
        assertEquals("1", uri.getQueryParameter("type"));
        assertEquals("1002", jump.getStringExtra("j_type"));

        // Once authentic is added, the chain reaches the next interceptor and no activity is
        // started.
        CapabilityManager.getInstance().addCapability("authentic");
        new RealInterceptorChain(activity, interceptors, 0).proceed();
        assertEquals(Arrays.asList("next"), ran);
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void appendQueryEncodesAndJoins() {
        HashMap<String, String> query = new HashMap<>();
        query.put("name", "a b&c");
        // Values are form-encoded (a space becomes +, & becomes %26), and a URL that already has a
        // query is joined with & instead of ?.
        assertEquals("http://h/p?name=a+b%26c", UriUtils.appendQuery("http://h/p", query));
        assertEquals("http://h/p?x=1&name=a+b%26c", UriUtils.appendQuery("http://h/p?x=1", query));
    }
}
