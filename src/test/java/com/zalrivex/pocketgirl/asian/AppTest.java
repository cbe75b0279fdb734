/*
 * Base for the screen tests. It runs each test under Robolectric, resets
 * PProjectVGUtils.failedAttempts before every test, and offers helpers that read clips, texts,
 * toasts, dialogs and started screens. The helpers that act on a view (click, tap and clickDialog)
 * idle the main looper afterwards. That way posted work, such as fragment transactions, has run
 * before the test asserts.
 */
package com.zalrivex.pocketgirl.asian;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.VideoView;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** What the screen tests share: reading what a screen shows and acting on it as a user. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    /**
     * The Robolectric application context that the tests pass to PProjectVGUtils.
     */
    protected final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void resetMissCounter() {
        // failedAttempts is static, so without this reset a count left by an earlier test would
        // carry into the next one.
        PProjectVGUtils.failedAttempts = 0;
    }

    /** Starts the app as the launcher does: the package manager's launch intent, then its activity. */
    PProjectVGActivity launchMain() {
        // Reads the launcher activity from the manifest rather than naming it, so the tests also
        // check which screen the app launches with.
        android.content.Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // setup() takes the activity through create, start and resume. The cast fails if the
        // launcher activity is another class.
        return (PProjectVGActivity) org.robolectric.Robolectric.buildActivity(classOf(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
    }

    static void idle() {
        // Runs every task queued on the main looper, such as posted runnables and fragment
        // transactions.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String raw(int id) {
        // The URI string a video view is given for a raw resource id, so clips can be compared by
        // id.
        return "android.resource://com.zalrivex.pocketgirl.asian/" + id;
    }

    static String clip(Activity activity) {
        // The last URI that the screen's video view was set to, as recorded by its shadow.
        return shadowOf((VideoView) activity.findViewById(R.id.video_view)).getVideoURIString();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    /**
     * An empty array gives false.
     */
    static boolean isOneOf(String clip, int[] clips) {
        for (int id : clips) {
            if (raw(id).equals(clip)) {
                return true;
            }
        }
        return false;
    }

    /** A finger put down and lifted at x, y of the window. */
    static void tap(Activity activity, int x, int y) {
        // Both events share one down time. The up comes 50 ms later at the same point, which reads
        // as a tap.
        long now = android.os.SystemClock.uptimeMillis();
        activity.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        activity.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 50, android.view.MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }

    static String toast() {
        // Null when no toast has been shown.
        return ShadowToast.getTextOfLatestToast();
    }

    /** The dialog on screen, or null. */
    static AlertDialog dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // A dismissed dialog counts as none, so tests see only what is still on screen.
        return dialog != null && dialog.isShowing() ? (AlertDialog) dialog : null;
    }

    static String dialogText() {
        return shadowOf(dialog()).getMessage().toString();
    }

    static void clickDialog(int which) {
        // Expects a dialog to be showing. The looper is idled so the button's work finishes.
        dialog().getButton(which).performClick();
        idle();
    }

    static Class<?> started(Activity activity) {
        // Taking the next started intent also removes it, so each call sees the one after.
        android.content.Intent intent = shadowOf(activity).getNextStartedActivity();
        // An intent without a component, such as an implicit one, counts as no screen started.
        return intent == null || intent.getComponent() == null ? null : classOf(intent.getComponent().getClassName());
    }

    private static Class<?> classOf(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            // A missing class ends the test as a failure.
            throw new AssertionError(e);
        }
    }

    /** Every text that a visible view in the window shows, one a line. */
    static String shownTexts(View view) {
        StringBuilder out = new StringBuilder();
        // A view that is not VISIBLE hides its whole subtree, so the method returns before any
        // child is read.
        if (view.getVisibility() != View.VISIBLE) {
            return "";
        }
        // Buttons are TextViews too, so their labels count. Empty texts are left out.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.append(shownTexts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out.toString();
    }

    static String screen(Activity activity) {
        // Walks the activity's own window only, so the text of a dialog is not included.
        return shownTexts(activity.getWindow().getDecorView());
    }
}
