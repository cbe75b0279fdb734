/*
 * Stand-in for the tour library's TourGuide, which is not served by a package registry. It has only
 * what the app calls. playOn lays the overlay over the activity's window, and above it the tooltip
 * (title and description) next to the target view and the pointer's dot on it; cleanUp removes them.
 */
package tourguide.tourguide;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

public class TourGuide {
    public enum Technique { CLICK }

    private final Activity mActivity;
    private Pointer mPointer;
    private ToolTip mToolTip;
    private Overlay mOverlay;
    private View mHighlightedView;
    private View mOverlayView, mToolTipView, mPointerView;

    private TourGuide(Activity activity) {
        mActivity = activity;
    }

    public static TourGuide init(Activity activity) {
        return new TourGuide(activity);
    }

    /** The tour ends by a click, the only technique there is. */
    public TourGuide with(Technique technique) {
        return this;
    }

    public TourGuide setPointer(Pointer pointer) {
        mPointer = pointer;
        return this;
    }

    public TourGuide setToolTip(ToolTip toolTip) {
        mToolTip = toolTip;
        return this;
    }

    public TourGuide setOverlay(Overlay overlay) {
        mOverlay = overlay;
        return this;
    }

    public TourGuide playOn(View targetView) {
        mHighlightedView = targetView;
        ViewGroup root = (ViewGroup) mActivity.getWindow().getDecorView();
        if (mOverlay != null) {
            mOverlayView = new View(mActivity) {
                @Override
                public boolean onTouchEvent(MotionEvent event) {
                    // a touch on the target goes through to it
                    if (!mOverlay.mDisableClickThroughHole && targetContains(event)) {
                        return false;
                    }
                    return super.onTouchEvent(event);
                }
            };
            // The overlay is a flat colour over the whole window with no hole cut around the
            // target, unlike the TourGuide library, whose overlay leaves the highlighted view
            // visible through a hole.
            mOverlayView.setBackgroundColor(mOverlay.mBackgroundColor);
            if (mOverlay.mOnClickListener != null) {
                mOverlayView.setOnClickListener(mOverlay.mOnClickListener);
            } else {
                mOverlayView.setClickable(mOverlay.mDisableClick);
            }
            root.addView(mOverlayView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        if (mToolTip != null) {
            LinearLayout box = new LinearLayout(mActivity);
            box.setOrientation(LinearLayout.VERTICAL);
            box.setBackgroundColor(Color.WHITE);
            box.setPadding(16, 16, 16, 16);
            if (mToolTip.mShadow) {
                box.setElevation(8);
            }
            for (String text : new String[]{mToolTip.mTitle, mToolTip.mDescription}) {
                TextView textView = new TextView(mActivity);
                textView.setText(text);
                textView.setTextColor(Color.BLACK);
                box.addView(textView);
            }
            mToolTipView = box;
            root.addView(box, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            if (mToolTip.mEnterAnimation != null) {
                box.startAnimation(mToolTip.mEnterAnimation);
            }
        }
        if (mPointer != null) {
            mPointerView = new View(mActivity);
            mPointerView.setBackgroundColor(Color.WHITE);
            // The pointer is a fixed 24-pixel white square that does not move, unlike the
            // library's animated circle.
            root.addView(mPointerView, new FrameLayout.LayoutParams(24, 24));
        }
        // the target has its place on screen only once it is laid out
        targetView.post(new Runnable() {
            @Override
            public void run() {
                place();
            }
        });
        return this;
    }

    public void cleanUp() {
        for (View view : new View[]{mOverlayView, mToolTipView, mPointerView}) {
            if (view != null && view.getParent() != null) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
        }
    }

    private Rect targetRect() {
        int[] location = new int[2];
        mHighlightedView.getLocationInWindow(location);
        return new Rect(location[0], location[1], location[0] + mHighlightedView.getWidth(), location[1] + mHighlightedView.getHeight());
    }

    private boolean targetContains(MotionEvent event) {
        return targetRect().contains((int) event.getRawX(), (int) event.getRawY());
    }

    private void place() {
        Rect target = targetRect();
        if (mToolTipView != null) {
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) mToolTipView.getLayoutParams();
            params.leftMargin = target.left;
            // above the target where asked, or where there is no room below it
            if (mToolTip.mGravity == Gravity.TOP || target.bottom + mToolTipView.getHeight() > ((View) mToolTipView.getParent()).getHeight()) {
                params.topMargin = Math.max(0, target.top - mToolTipView.getHeight());
            } else {
                params.topMargin = target.bottom;
            }
            mToolTipView.setLayoutParams(params);
        }
        if (mPointerView != null) {
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) mPointerView.getLayoutParams();
            params.leftMargin = target.centerX() - params.width / 2;
            params.topMargin = target.centerY() - params.height / 2;
            mPointerView.setLayoutParams(params);
        }
    }
}
