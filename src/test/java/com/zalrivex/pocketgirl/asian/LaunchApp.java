package com.zalrivex.pocketgirl.asian;

import android.net.Uri;
import org.junit.Test;

/**
 * Starts the app under Robolectric as the launcher does and prints what its first screen shows:
 * mvn -B test -Dtest=LaunchApp
 */
public class LaunchApp extends AppTest {

    @Test
    public void launch() {
        PProjectVGActivity activity = launchMain();
        int clip = Integer.parseInt(Uri.parse(clip(activity)).getLastPathSegment());
        System.out.println("Screen: " + activity.getClass().getSimpleName());
        System.out.println("Playing: " + context.getResources().getResourceName(clip));
        System.out.print(screen(activity));
    }
}
