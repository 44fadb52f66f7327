/*
 * Handles the decline button of the sensor dialog. It writes sensorOK as false, unregisters the
 * manager's sensor listener, dismisses the dialog and finally notifies the optional callback.
 */
package com.xiaomi.gamecenter.sdk.ui.mifloat.floatwindow;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;

public class SensorDeclineClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    public final Dialog dialog;
    public final MiFloatManager floatManager;
    public final MiFloatManager.FloatDoneCallback callback;

    public SensorDeclineClickListener(MiFloatManager miFloatManager, Dialog dialog, MiFloatManager.FloatDoneCallback callback) {
        this.floatManager = miFloatManager;
        this.dialog = dialog;
        this.callback = callback;
    }

    @Override
    public void onClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 1251, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // apply updates memory at once and writes to disk asynchronously.
        MiFloatManager.getContext(floatManager).getSharedPreferences("sensor_key", Context.MODE_PRIVATE).edit().putBoolean("sensorOK", false).apply();
        // Unregisters the same listener object that SensorAcceptClickListener registers.
        MiFloatManager.getSensorManager(floatManager).unregisterListener(MiFloatManager.getSensorListener(floatManager));
        dialog.dismiss();
        // The callback may be null; onDone runs last, after the dialog is already dismissed.
        if (this.callback != null) {
            this.callback.onDone();
        }
    }
}
