package com.zalrivex.pocketgirl.asian;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SmokeTest {
    @Test
    public void starts() {
        PProjectVGActivity a = Robolectric.buildActivity(PProjectVGActivity.class).setup().get();
        TextView t = a.findViewById(R.id.available_credits_textview);
        assertEquals("Credits: 10", t.getText().toString());
        assertEquals(41, PProjectVGUtils.getNumberOfPossibleActions());
    }
}
