/*
 * Samples the accelerometer on demand as a process-wide singleton. readSensorValues registers a
 * listener through a reference count, waits briefly for onSensorChanged to set hasSample, formats
 * the three axis values, then releases the listener. recordReading keeps a bounded history of
 * these readings, and getHistory joins the newest ones with "|".
 */
package device.monitor;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public final class SensorSampler implements SensorEventListener {

	private static SensorSampler instance = null;
	private SensorManager sensorManager = null;

	/**
	 * Set to 1 by onSensorChanged and cleared after each read; it acts as the "fresh sample
	 * arrived" flag.
	 */
	private int hasSample = 0;
	/**
	 * Counts active users of the listener, so registration happens only on 0→1 and unregistration
	 * only on 1→0.
	 */
	private int listenerCount;
	private float[] values = new float[3];

	private List<String> history = new ArrayList<String>();

	private SensorSampler(Context context) {
		Context appContext = context.getApplicationContext();
		if (appContext != null) {
			try {
				sensorManager = (SensorManager) appContext
						.getSystemService(Context.SENSOR_SERVICE);
			} catch (Throwable th) {
			}
		}
	}

	public static SensorSampler getInstance(Context context) {
		if (instance == null) {
			synchronized (SensorSampler.class) {
				if (instance == null) {
					instance = new SensorSampler(context);
				}
			}
		}

		return instance;
	}

	private synchronized void startSampling() {
		try {
			if (sensorManager != null) {
				if (listenerCount == 0) {
					Sensor accelerometer = sensorManager
							.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
					boolean success = sensorManager.registerListener(this,
							accelerometer, SensorManager.SENSOR_DELAY_NORMAL);
					// A failed registration returns before incrementing, so the count stays in
					// step with real registrations.
					if (!success) {
						return;
					}
				}
				listenerCount++;
			}
		} catch (Exception e) {
		}
	}

	private synchronized void stopSampling() {
		try {
			if (sensorManager != null && listenerCount > 0) {
				listenerCount--;
				if (listenerCount == 0) {
					sensorManager.unregisterListener(this);
				}
			}
		} catch (Exception e) {
		}
	}

	public String readSensorValues() {
		String ret = null;
		try {
			startSampling();

			// Waits up to about one second for a first sensor event
			synchronized (this) {
				int i = 0;
				// No notify is issued, so each wait simply times out after 100 ms and the flag is
				// checked again, up to 10 times.
				while (hasSample == 0 && (i < 10)) {
					i++;
					this.wait(100);
				}
			}
		} catch (Throwable th) {

		}

		try {
			DecimalFormat df = new DecimalFormat("0.0");
			// Without a fresh event this formats the previous reading, or zeros before any event;
			// for example, 9.81 formats as "9.8".
			ret = df.format(values[0]) + "," + df.format(values[1]) + ","
					+ df.format(values[2]);
		} catch (Throwable t) {

		}
		stopSampling();
		// Cleared after stopping so the next read waits for a new event.
		hasSample = 0;

		return ret;
	}

	public void recordReading() {
		String reading = readSensorValues();
		if (reading == null) {
			return;
		}

		history.add(reading);

		try {
			int size = history.size();
			// Trims the history exactly as BatteryMonitor does: past 20 entries it keeps the
			// newest 10.
			if (size > 20) {
				List<String> recent = new ArrayList<String>(history.subList(size - 10, size));
				history.clear();
				history = recent;
			}
		} catch (Throwable th) {

		}
	}

	public synchronized String getHistory() {
		String ret = "";
		int size = history.size();
		if (size <= 0)
			return ret;

		if (size == 1) {
			return history.get(0);
		}

		try {
			List<String> tmp = history.subList(size - 10 <= 0 ? 0 : size - 10,
					size);

			int s = tmp.size();
			for (int i = 0; i < s; i++) {
				ret += tmp.get(i) + "|";
			}
			ret = ret.substring(0, ret.length() - 1);
		} catch (Throwable th) {

		}

		return ret;
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {

	}

	@Override
	public void onSensorChanged(SensorEvent event) {
		// Keeps the event's own array instead of copying its values.
		values = event.values;
		hasSample = 1;
	}
}
