/*
 * Stand-in for the tour library's ToolTip, which is not served by a package registry. It has only
 * what the app calls: the title and description that TourGuide shows at the target.
 */
package tourguide.tourguide;

import android.view.Gravity;
import android.view.animation.Animation;

public class ToolTip {
    String mTitle;
    String mDescription;
    Animation mEnterAnimation;
    boolean mShadow = true;
    int mGravity = Gravity.BOTTOM;

    public ToolTip setTitle(String title) {
        mTitle = title;
        return this;
    }

    public ToolTip setDescription(String description) {
        mDescription = description;
        return this;
    }

    public ToolTip setEnterAnimation(Animation enterAnimation) {
        mEnterAnimation = enterAnimation;
        return this;
    }

    public ToolTip setShadow(boolean shadow) {
        mShadow = shadow;
        return this;
    }

    /** Gravity.TOP puts the tooltip above the target; anything else puts it below. */
    public ToolTip setGravity(int gravity) {
        mGravity = gravity;
        return this;
    }
}
