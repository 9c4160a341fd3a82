/*
 * Turns accelerometer readings into shake callbacks: every reading whose acceleration beyond
 * gravity exceeds the threshold calls the registered OnShakeListener, once per reading.
 */
package com.welviren.greentips;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/**
 * Tells from the accelerometer's values when the phone is being shaken: the acceleration beyond
 * gravity passes a threshold.
 */
public class ShakeEventListener implements SensorEventListener {

	/** Acceleration beyond gravity, in m/s2, that counts as a shake. */
	private static final float UMBRAL_AGITAR = 8f;

	private OnShakeListener mShakeListener;

	public interface OnShakeListener {
		void onShake();
	}

	public void setOnShakeListener(OnShakeListener listener) {
		mShakeListener = listener;
	}

	@Override
	public void onSensorChanged(SensorEvent se) {
		float x = se.values[0];
		float y = se.values[1];
		float z = se.values[2];
		// Magnitude minus gravity: a phone lying still reads about (0.3, 0.2, 9.81), near 0, while
		// (18, 9, 15) gives about 25.1 - 9.8 = 15.3, above 8.
		double aceleracion = Math.sqrt(x * x + y * y + z * z) - SensorManager.GRAVITY_EARTH;

		if (aceleracion > UMBRAL_AGITAR && mShakeListener != null)
			mShakeListener.onShake();
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
	}

}
