package com.zalrivex.pocketgirl.asian;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/**
 * Accelerometer listener that reports shakes. A reading counts as a shake when its force, in units
 * of gravity, passes SHAKE_THRESHOLD_GRAVITY. Readings within SHAKE_SLOP_TIME_MS of the last shake
 * are ignored, and the count starts again when SHAKE_COUNT_RESET_TIME_MS pass without a shake.
 */
public class ShakeDetector implements SensorEventListener
{
    private static final float SHAKE_THRESHOLD_GRAVITY = 2.7f;
    private static final long SHAKE_SLOP_TIME_MS = 500;
    private static final long SHAKE_COUNT_RESET_TIME_MS = 3000;

    private OnShakeListener mListener;
    private long mShakeTimestamp = -SHAKE_COUNT_RESET_TIME_MS;
    private int mShakeCount;

    public interface OnShakeListener
    {
        void onShake(int count);
    }

    public void setOnShakeListener(OnShakeListener listener)
    {
        mListener = listener;
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy)
    {
    }

    @Override
    public void onSensorChanged(SensorEvent event)
    {
        if (mListener == null) {
            return;
        }

        float gX = event.values[0] / SensorManager.GRAVITY_EARTH;
        float gY = event.values[1] / SensorManager.GRAVITY_EARTH;
        float gZ = event.values[2] / SensorManager.GRAVITY_EARTH;
        // gForce is about 1 when the device lies still
        double gForce = Math.sqrt(gX * gX + gY * gY + gZ * gZ);

        if (gForce > SHAKE_THRESHOLD_GRAVITY) {
            // the event's own time, in nanoseconds
            long now = event.timestamp / 1000000;
            if (now - mShakeTimestamp < SHAKE_SLOP_TIME_MS) {
                return;
            }
            if (now - mShakeTimestamp > SHAKE_COUNT_RESET_TIME_MS) {
                mShakeCount = 0;
            }
            mShakeTimestamp = now;
            mShakeCount++;
            mListener.onShake(mShakeCount);
        }
    }
}
