package com.torlarel.chubbypengu;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

/**
 * The Class ShakeDetector from Accelerometer
 * 
 */
public class ShakeDetector implements SensorEventListener {

	/** The listener. */
	private OnShakeListener listener;

	/** The first shake time. */
	private long firstShakeTime = 0;

	/** The shake count. */
	private int shakeCount = 0;

	/** The last shake time. */
	private long lastShakeTime;

	/** The last x. */
	private float lastX = 0.0f;

	/** The last y. */
	private float lastY = 0.0f;

	/** The last z. */
	private float lastZ = 0.0f;

	/**
	 * Sets the on shake listener.
	 * 
	 * @param listener
	 *            the new listener.
	 */
	public void setListener(OnShakeListener listener) {
		this.listener = listener;
	}

	/**
	 * Reset.
	 */
	private void reset() {
		firstShakeTime = 0;
		shakeCount = 0;
		lastShakeTime = 0;
		lastX = 0.0f;
		lastY = 0.0f;
		lastZ = 0.0f;
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
	}

	@Override
	public void onSensorChanged(SensorEvent event) {
		// Only the sum of the axes is compared, so changes that cancel out are not counted: +6 on
		// x with -6 on y adds nothing.
		float x = event.values[0];
		float y = event.values[1];
		float z = event.values[2];

		// force threshold
		float forceFactor = 10;

		// change against the last accepted values
		float totalForce = Math.abs(x + y + z - lastX - lastY - lastZ);

		// check force
		if (totalForce > forceFactor) {

			// get time
			long now = System.currentTimeMillis();

			// first time one
			if (firstShakeTime == 0) {
				// The first strong reading sets both times to now, so its gap is 0 and it counts
				// as the first shake.
				firstShakeTime = now;
				lastShakeTime = now;
			}

			// check shake time
			long timeDiff = now - lastShakeTime;
			// A reading counts only within 200 ms of the previous accepted one. A longer gap
			// resets everything, including the last values, so the next comparison is against
			// zero.
			if (timeDiff < 200) {

				// accept
				lastShakeTime = now;
				shakeCount++;

				lastX = x;
				lastY = y;
				lastZ = z;

				// do check
				if (shakeCount >= 3) {

					// now check it was done within 400 ms
					long totalTime = now - firstShakeTime;
					// Three readings must span under 400 ms. If they don't, counting goes on until
					// a gap of 200 ms or more resets it.
					if (totalTime < 400) {
						// The listener must be set before events arrive, since it is called
						// without a null check.
						listener.onShake();
						reset();
					}
				}
			} else {
				reset();
			}
		}
	}

	/**
	 * 
	 * The Interface OnShakeListener.
	 */
	public interface OnShakeListener {

		/**
		 * On shake.
		 */
		void onShake();
	}

}
