/*
 * Handles the accept button of the sensor dialog. It dismisses the dialog, stores the system
 * sensor service on the manager, and registers the manager's listener on the first accelerometer.
 * It then records sensorOK as true and notifies the optional callback. The preference write and
 * callback happen even when no service or sensor is found.
 */
package com.xiaomi.gamecenter.sdk.ui.mifloat.floatwindow;

import android.app.Dialog;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.view.View;

import com.xiaomi.gamecenter.sdk.log.Logger;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;

import java.util.List;

public class SensorAcceptClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    public final Dialog dialog;
    public final MiFloatManager floatManager;
    public final MiFloatManager.FloatDoneCallback callback;

    public SensorAcceptClickListener(MiFloatManager miFloatManager, Dialog dialog, MiFloatManager.FloatDoneCallback callback) {
        this.floatManager = miFloatManager;
        this.dialog = dialog;
        this.callback = callback;
    }

    @Override
    public void onClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 1252, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        dialog.dismiss();
        // Each accept overwrites the manager's sensor manager; a null result skips registration
        // and goes straight to the preference write.
        MiFloatManager.setSensorManager(this.floatManager, (SensorManager) MiFloatManager.getContext(this.floatManager).getSystemService(Context.SENSOR_SERVICE));
        if (MiFloatManager.getSensorManager(this.floatManager) != null) {
            // Only the first entry is used. For example, with two matching sensors, the second one
            // is never registered.
            List<Sensor> sensorList = MiFloatManager.getSensorManager(this.floatManager).getSensorList(Sensor.TYPE_ACCELEROMETER);
            String message;
            if (sensorList == null) {
                message = "sensors is null";
            } else if (sensorList.size() != 0) {
                // The boolean from registerListener goes into the log text and is not otherwise
                // checked.
                message = "mSensorManager.registerListener " + MiFloatManager.getSensorManager(this.floatManager).registerListener(MiFloatManager.getSensorListener(this.floatManager), sensorList.get(0), SensorManager.SENSOR_DELAY_UI);
            } else {
                message = "sensors list is empty";
            }

            // All three outcomes are logged at error level, a successful registration included.
            Logger.e(message);
        }
        // sensorOK is stored as true whether or not registration happened.
        MiFloatManager.getContext(this.floatManager).getSharedPreferences("sensor_key", Context.MODE_PRIVATE).edit().putBoolean("sensorOK", true).apply();
        if (this.callback != null) {
            this.callback.onDone();
        }
    }
}
