/*
 * Covers device features the game calls into: vibration and its cancel, an id read over a bound
 * service from a worker thread, battery status strings with a capped history, and sensor readings
 * with a capped history.
 */
package com.welranor.sky;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.hardware.Sensor;
import android.os.BatteryManager;
import android.os.Binder;
import android.os.Parcel;
import android.os.Vibrator;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import app.util.DeviceIdHelper;
import device.monitor.BatteryMonitor;
import device.monitor.SensorSampler;

public class DeviceTest extends SkyTest {

    @Test
    public void vibrateAndCancel() throws Exception {
        UnityPlayerActivity activity = launch();
        Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
        // Polls up to 200 times at 10 ms, about 2 s, since vibrating may begin after sky_vibrate
        // returns.
        activity.sky_vibrate(200, 80);
        for (int i = 0; i < 200 && !shadowOf(vibrator).isVibrating(); i++) {
            Thread.sleep(10);
        }
        assertEquals(200, shadowOf(vibrator).getMilliseconds());
        activity.sky_virateCancel();
        idle();
        assertTrue(shadowOf(vibrator).isCancelled());
    }

    @Test
    public void idServiceIsReadOffTheMainThread() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // With no service to bind, the fetch yields an empty string.
        assertEquals("", DeviceIdHelper.fetchIdFromService(app));

        PackageInfo service = new PackageInfo();
        service.packageName = "";
        shadowOf(app.getPackageManager()).installPackage(service);
        // The binder answers every call with no exception and ad-id- followed by the transaction
        // code, so ad-id-1 means the helper used code 1.
        Binder binder = new Binder() {
            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
                reply.writeNoException();
                reply.writeString("ad-id-" + code);
                return true;
            }
        };
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName("", "IdService"), binder);
        // The fetch runs on a worker while this thread idles the main looper, so work posted
        // there, such as the bind result, can run; it waits at most 500 rounds of 10 ms.
        ExecutorService worker = Executors.newSingleThreadExecutor();
        Future<String> id = worker.submit(() -> DeviceIdHelper.fetchIdFromService(app));
        for (int i = 0; i < 500 && !id.isDone(); i++) {
            idle();
            Thread.sleep(10);
        }
        worker.shutdown();
        assertEquals("ad-id-1", id.get());
    }

    @Test
    public void batteryStatusAndHistoryOfTheLastTen() {
        Application app = RuntimeEnvironment.getApplication();
        // A sticky battery broadcast with level 50 of scale 100 and plugged 2, which the monitor
        // reports as 20050.
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, 50)
                .putExtra(BatteryManager.EXTRA_SCALE, 100)
                .putExtra(BatteryManager.EXTRA_PLUGGED, 2));
        BatteryMonitor monitor = BatteryMonitor.getInstance(app);
        assertEquals("20050", monitor.getStatusString());
        monitor.recordStatus();
        assertEquals("20050", monitor.getHistory());
        // One record plus 24 more make 25, yet only the latest ten stay in the comma-separated
        // history.
        for (int i = 0; i < 24; i++) {
            monitor.recordStatus();
        }
        assertEquals(10, monitor.getHistory().split(",").length);
    }

    @Test
    public void sensorReadingsAndHistoryOfTheLastTen() {
        SensorSampler sampler = SensorSampler.getInstance(RuntimeEnvironment.getApplication());
        Sensor sensor = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        // 22 readings with x from 0 to 21; the history keeps ten, split by a bar, newest last, so
        // entry 9 holds x equal to 21.
        for (int i = 0; i < 22; i++) {
            sampler.onSensorChanged(SensorEventBuilder.newBuilder().setSensor(sensor)
                    .setValues(new float[]{i, 2.5f, -9.8f}).build());
            sampler.recordReading();
        }
        String[] history = sampler.getHistory().split("\\|");
        assertEquals(10, history.length);
        assertEquals("21.0,2.5,-9.8", history[9]);
    }
}
