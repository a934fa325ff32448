/*
 * Samples battery state as a process-wide singleton. It reads the sticky battery-changed broadcast
 * without registering a receiver, then packs the plugged state and level into one number.
 * recordStatus appends that number to a bounded history, and getHistory joins the most recent
 * entries with commas.
 */
package device.monitor;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;

import java.util.ArrayList;
import java.util.List;

public class BatteryMonitor {

	private static BatteryMonitor instance = null;

	private Context context = null;

	private List<String> history = new ArrayList<String>();

	private BatteryMonitor(Context context) {
		this.context = context;
	}

	/**
	 * Double-checked locking creates the instance once; the context from the first call is kept,
	 * and later calls ignore their argument.
	 */
	public static BatteryMonitor getInstance(Context context) {
		if (instance == null) {
			synchronized (BatteryMonitor.class) { 
				if (instance == null) {
					instance = new BatteryMonitor(context);
				}
			}
		}
		return instance;
	}

	public int getBatteryLevel() {
		// Passing a null receiver returns the current sticky intent without leaving a registration
		// behind.
		Intent batteryStatus = context.registerReceiver(null,
				new IntentFilter(Intent.ACTION_BATTERY_CHANGED));

		if (batteryStatus == null) {
			return -1;
		}
		int level = batteryStatus.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
		int scale = batteryStatus.getIntExtra(BatteryManager.EXTRA_SCALE, -1);

		float batteryPct = level / (float) scale;

		// Example: level 57, scale 100 gives 0.57, then 570 after rounding, then 57 after integer
		// division by 10. The multiply-then-divide by 10 does not keep a decimal, since the result
		// is an int.
		return Math.round((batteryPct * 100) * 10) / 10;
	}

	public int getPluggedState() {
		Intent intent = context.registerReceiver(null,
				new IntentFilter(Intent.ACTION_BATTERY_CHANGED));

		if (intent == null) {
			return -1;
		}

		return intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1);
	}

	// Encodes the plugged state and battery level as pluggedState * 10000 + level, or -10001 on failure
	@SuppressLint("DefaultLocale")
	public String getStatusString() {
		int pluggedState = -1;
		int batteryLevel = -1;
		try {
			synchronized (this) {
				pluggedState = getPluggedState();
				batteryLevel = getBatteryLevel();
			}
		} catch (Exception e) {
			return "" + (-10001);
		}
		// Example: plugged state 2 and level 57 give "20057"; unplugged (0) gives just "57".
		return "" + (pluggedState * 10000 + batteryLevel);
	}

	public void recordStatus() {
		String status = getStatusString();
		if (status == null)
			return;

		history.add(status);

		try {
			int size = history.size();
			// Once the history passes 20 entries, it shrinks to the newest 10 (for example, 21
			// entries keep entries 11 through 20).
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
			// Takes at most the last 10 entries; the final substring drops the trailing comma.
			List<String> tmp = history.subList(size - 10 <= 0 ? 0 : size - 10,
					size);

			int s = tmp.size();
			for (int i = 0; i < s; i++) {
				ret += tmp.get(i) + ",";
			}
			ret = ret.substring(0, ret.length() - 1);
		} catch (Throwable th) {

		}

		return ret;
	}

}
