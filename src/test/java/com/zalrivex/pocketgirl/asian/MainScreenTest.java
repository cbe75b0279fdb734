/*
 * Checks the main screen end to end by driving the main activity through AppTest's helpers: it
 * launches the app, types commands, taps regions, sends sensor events and clicks buttons, then
 * checks the clip that plays, the toasts, the dialogs and the guided tour. Several tests read or
 * set PProjectVGUtils' static state directly, such as the action database and failedAttempts. The
 * tests in which that state must outlast a relaunch call launchMain again to restart the activity
 * over it.
 */
package com.zalrivex.pocketgirl.asian;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import java.util.Arrays;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

public class MainScreenTest extends AppTest {

    /**
     * Searches the whole window from the decor view, so tour views laid over the window root are
     * found as well as the layout's own views; found.get(0) throws if no view shows that string.
     */
    private static TextView tourText(PProjectVGActivity activity, int text) {
        java.util.ArrayList<View> found = new java.util.ArrayList<>();
        activity.getWindow().getDecorView().findViewsWithText(found, activity.getString(text), View.FIND_VIEWS_WITH_TEXT);
        return (TextView) found.get(0);
    }

    /**
     * Types the command into the input field and presses send, the same route a user's input
     * takes.
     */
    private static void send(PProjectVGActivity activity, String command) {
        ((EditText) activity.findViewById(R.id.edit_text)).setText(command);
        click(activity, R.id.send_button);
    }

    @Test
    public void startFillsTheDatabasePlaysAWaitingClipAndShowsTheTour() {
        PProjectVGActivity activity = launchMain();

        // A fresh database holds 41 actions, and 5 of them count as discovered at the first start.
        assertEquals(41, PProjectVGUtils.getNumberOfPossibleActions());
        assertEquals(5, PProjectVGUtils.getNumberOfDiscoveredActions());
        assertTrue(isOneOf(clip(activity), PProjectVGResourcesMapping.waitingArray));
        assertEquals("Credits: 10", text(activity, R.id.available_credits_textview));
        String screen = screen(activity);
        assertTrue(screen, screen.contains(context.getString(R.string.tour_actions_title) + "\n"
                + context.getString(R.string.tour_actions_description)));
        // The description's parent is the tooltip box; the test checks that it lines up with the
        // action button's left edge and touches the button either from above or from below, e.g. a
        // button at y=400 that is 100 high needs the tooltip to start at 500 or to end at 400.
        View tooltip = (View) tourText(activity, R.string.tour_actions_description).getParent();
        int[] button = new int[2], shown = new int[2];
        activity.findViewById(R.id.action_button).getLocationInWindow(button);
        tooltip.getLocationInWindow(shown);
        assertEquals(button[0], shown[0]);
        int buttonBottom = button[1] + activity.findViewById(R.id.action_button).getHeight();
        assertTrue(shown[1] + tooltip.getHeight() == button[1] || shown[1] == buttonBottom);
    }

    @Test
    public void fillDbReadsEveryFieldOfARow() {
        PProjectVGUtils.initPocketGirlDatabase(context);

        // Rows are keyed by clip file name, and each one carries the English word and eleven
        // translations; "spin" starts locked (0).
        Action spin = PProjectVGUtils.pocketGirlDatabase.actionDao().loadActionByFileName("opmvo007");
        assertEquals(Arrays.asList("spin", "دوران", "drehen", "girar", "tourner", "घूमना", "pörögni", "girare", "回る", "girar", "кружиться", "旋转"),
                Arrays.asList(spin.getWordEN(), spin.getWordAR(), spin.getWordDE(), spin.getWordES(), spin.getWordFR(), spin.getWordHI(),
                        spin.getWordHU(), spin.getWordIT(), spin.getWordJA(), spin.getWordPT(), spin.getWordRU(), spin.getWordZH()));
        assertEquals(0, spin.getIsUnlocked());
        // The lookup matches any language column, so the Russian word gives the same video code as
        // "spin", and a word in no row gives -1.
        assertEquals(PProjectVGResourcesMapping.actionVideoCodes[6], PProjectVGUtils.getVideoCodeForAction("кружиться"));
        assertEquals(-1, PProjectVGUtils.getVideoCodeForAction("juggle"));
    }

    @Test
    public void unlockProgressSurvivesARestartButTheNewMarkDoesNot() {
        // The first launch fills the database; the unlock written here must still hold after the
        // second launch rebuilds the activity.
        launchMain();
        PProjectVGUtils.unlockNewAction("opmvo007");

        launchMain();

        assertTrue(PProjectVGUtils.actionIsUnlocked("spin"));
        // Action 6 was marked new by the unlock, and the restart clears that mark while the unlock
        // itself stays, so discovered goes from 5 to 6 out of the same 41.
        assertFalse(PProjectVGUtils.actionIsNew(6));
        assertEquals(6, PProjectVGUtils.getNumberOfDiscoveredActions());
        assertEquals(41, PProjectVGUtils.getNumberOfPossibleActions());
    }

    @Test
    public void aKnownWordInAnyLanguagePlaysItsClip() {
        PProjectVGActivity activity = launchMain();

        send(activity, "Dance");
        assertEquals(raw(R.raw.opmvo001), clip(activity));
        assertEquals("Dance", toast());

        // A known word is found inside a longer sentence and in another language; the toast shows
        // it capitalised, and the field is emptied after sending.
        send(activity, "please springen now");
        assertEquals(raw(R.raw.opmvo002), clip(activity));
        assertEquals("Springen", toast());
        assertEquals("", text(activity, R.id.edit_text));
    }

    @Test
    public void aLockedWordOpensTheUnlockDialogAndKeepsTheClip() {
        PProjectVGActivity activity = launchMain();
        String before = clip(activity);

        // A locked word neither plays nor counts as a miss: the clip stays as it was and the
        // dialog reports the current 10 credits.
        send(activity, "spin");

        assertEquals(before, clip(activity));
        assertEquals("This action is locked. You have 10 credits.", dialogText());
    }

    @Test
    public void anUnknownWordPlaysANotFoundClipAndEverySixthMissSuggestsALockedAction() {
        PProjectVGActivity activity = launchMain();

        // Misses one to five each play a not-found clip; the sixth shows the help hint, which
        // names a still-locked action after the help prefix and a space, and resets the miss
        // counter to 0.
        for (int miss = 1; miss <= 5; miss++) {
            send(activity, "juggle");
            assertTrue(isOneOf(clip(activity), PProjectVGResourcesMapping.notFoundArray));
            assertEquals(context.getString(R.string.action_not_found), toast());
        }
        send(activity, "juggle");

        String hint = toast();
        assertTrue(hint, hint.startsWith(context.getString(R.string.help_msg) + " "));
        String suggested = hint.substring(context.getString(R.string.help_msg).length() + 1);
        assertFalse(PProjectVGUtils.actionIsUnlocked(suggested));
        assertEquals(0, PProjectVGUtils.failedAttempts);

        // With nothing left locked and the counter set to 5, the next miss has no action to
        // suggest and says so instead.
        PProjectVGUtils.unlockAllActions();
        PProjectVGUtils.failedAttempts = 5;
        send(activity, "juggle");
        assertEquals(context.getString(R.string.all_actions_found), toast());
    }

    @Test
    public void emptyOrTooLongInputOnlyShowsAToast() {
        PProjectVGActivity activity = launchMain();
        String before = clip(activity);

        // Input of only spaces counts as empty; neither it nor the 61-character string changes the
        // clip or counts as a miss.
        send(activity, "   ");
        assertEquals(context.getString(R.string.enter_command_instructions), toast());

        char[] tooLong = new char[61];
        Arrays.fill(tooLong, 'a');
        send(activity, new String(tooLong));
        assertEquals(context.getString(R.string.too_long_text), toast());

        assertEquals(before, clip(activity));
        assertEquals(0, PProjectVGUtils.failedAttempts);
    }

    @Test
    public void touchingABodyRegionPlaysItsClip() {
        PProjectVGActivity activity = launchMain();
        int w = activity.screenWidth;
        int h = activity.screenHeight;

        // Taps fall at fixed fractions of the screen; on a 1080x1920 screen they land at (540,160)
        // head, (540,960) centre, (450,1200) and (630,1200), left and right of the lower middle.
        tap(activity, w / 2, h / 12);
        assertEquals(raw(R.raw.spmvo030), clip(activity));
        tap(activity, w / 2, h / 2);
        assertEquals(raw(R.raw.spmvo035), clip(activity));
        tap(activity, w * 5 / 12, h * 5 / 8);
        assertEquals(raw(R.raw.spmvo038), clip(activity));
        tap(activity, w * 7 / 12, h * 5 / 8);
        assertEquals(raw(R.raw.spmvo037), clip(activity));
    }

    @Test
    public void aShakePlaysTheShakeClip() {
        // The accelerometer is added before launch so that it exists when the activity looks it
        // up.
        SensorManager sensors = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        shadowOf(sensors).addSensor(accelerometer);
        PProjectVGActivity activity = launchMain();

        // An x reading of 40 is far above gravity's 9.8 on z, so this single event counts as a
        // shake.
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(accelerometer).setValues(new float[]{40f, 0f, 9.8f}).setTimestamp(5_000_000_000L).build());

        assertEquals(raw(R.raw.aovo026), clip(activity));
    }

    @Test
    public void theRandomButtonPlaysAnUnlockedAction() {
        PProjectVGActivity activity = launchMain();

        click(activity, R.id.random_button);

        String played = clip(activity);
        boolean unlockedClip = false;
        // The random pick passes if its clip matches the clip of any unlocked action.
        for (Action action : PProjectVGUtils.pocketGirlDatabase.actionDao().loadUnlockedActions()) {
            unlockedClip |= played.equals(raw(PProjectVGUtils.getVideoCodeForAction(action.getWordEN())));
        }
        assertTrue(played, unlockedClip);
    }

    @Test
    public void helpShowsTheTourAgain() {
        launchMain();
        // After the first run is marked done, the relaunch shows no tour, so any tour seen after
        // the help click comes from the help button.
        PProjectVGUtils.setNotFirstRun(context);
        PProjectVGActivity activity = launchMain();
        assertFalse(screen(activity).contains(context.getString(R.string.tour_actions_description)));

        click(activity, R.id.help_button);

        assertTrue(screen(activity).contains(context.getString(R.string.tour_actions_description)));
    }

    @Test
    public void comingBackFromTheActionsScreenShowsTheGameStepOfTheTour() {
        // The controller is kept so that the test can pause and resume the main activity around
        // the result it receives.
        ActivityController<PProjectVGActivity> main = Robolectric.buildActivity(PProjectVGActivity.class).setup();
        click(main.get(), R.id.action_button);
        Intent toActions = shadowOf(main.get()).getNextStartedActivityForResult().intent;
        assertEquals(PProjectVGActionsActivity.class.getName(), toActions.getComponent().getClassName());
        // Clicking the highlighted action button ends the first tour step and opens the actions
        // screen for a result.
        assertFalse(screen(main.get()).contains(context.getString(R.string.tour_actions_description)));

        main.pause();
        // Even a cancelled result brings up the tour's game step once the activity resumes and
        // idles.
        shadowOf(main.get()).receiveResult(toActions, android.app.Activity.RESULT_CANCELED, new Intent());
        main.resume();
        idle();

        assertTrue(screen(main.get()).contains(context.getString(R.string.tour_game_description)));

        // A tap anywhere on the overlay dismisses that step and clears the step-two flag.
        tap(main.get(), 1, 1);
        assertFalse(screen(main.get()).contains(context.getString(R.string.tour_game_description)));
        assertFalse(PProjectVGUtils.isStepTwo(context));
    }
}
