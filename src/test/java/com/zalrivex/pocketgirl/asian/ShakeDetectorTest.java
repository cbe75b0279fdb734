/*
 * Feeds six accelerometer readings straight into a ShakeDetector, with no activity or sensor
 * service involved, and records each count that the listener receives.
 */
package com.zalrivex.pocketgirl.asian;

import static org.junit.Assert.assertEquals;

import android.hardware.Sensor;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

public class ShakeDetectorTest extends AppTest {

    @Test
    public void strongReadingsCountAsShakesTooSoonOnesAreIgnoredAndTheCountRestarts() {
        final List<Integer> counts = new ArrayList<>();
        ShakeDetector detector = new ShakeDetector();
        detector.setOnShakeListener(new ShakeDetector.OnShakeListener() {
            @Override
            public void onShake(int count) {
                counts.add(count);
            }
        });
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        // The times are in milliseconds and are turned into the nanosecond timestamps of sensor
        // events at the call below.
        long[] millis = {1000, 1100, 1200, 1700, 2300, 5400};
        // 9.8 is about gravity alone, the reading of a device at rest.
        float[] force = {30f, 9.8f, 30f, 30f, 30f, 30f};

        for (int i = 0; i < millis.length; i++) {
            detector.onSensorChanged(SensorEventBuilder.newBuilder().setSensor(accelerometer)
                    .setValues(new float[]{force[i], 0f, 0f}).setTimestamp(millis[i] * 1000000).build());
        }

        // 1100 is too weak, 1200 too soon after 1000, and 5400 comes over 3 s after 2300
        assertEquals(Arrays.asList(1, 2, 3, 1), counts);
    }
}
