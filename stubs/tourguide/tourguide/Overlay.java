/*
 * Stand-in for the tour library's Overlay, which is not served by a package registry. It has only
 * what the app calls: the dimmed layer that TourGuide lays over the screen, and what a click on it
 * does.
 */
package tourguide.tourguide;

import android.view.View;

public class Overlay {
    public enum Style { RECTANGLE }

    int mBackgroundColor = 0x66000000;
    boolean mDisableClick = false;
    boolean mDisableClickThroughHole = false;
    View.OnClickListener mOnClickListener;

    public Overlay setBackgroundColor(int backgroundColor) {
        mBackgroundColor = backgroundColor;
        return this;
    }

    /** true makes the overlay swallow clicks; false lets them through unless a listener is set. */
    public Overlay disableClick(boolean disableClick) {
        mDisableClick = disableClick;
        return this;
    }

    /** false lets a click on the target reach it through the overlay. */
    public Overlay disableClickThroughHole(boolean disableClickThroughHole) {
        mDisableClickThroughHole = disableClickThroughHole;
        return this;
    }

    /** The overlay is always a rectangle over the whole screen. */
    public Overlay setStyle(Style style) {
        return this;
    }

    public Overlay setOnClickListener(View.OnClickListener onClickListener) {
        mOnClickListener = onClickListener;
        return this;
    }
}
