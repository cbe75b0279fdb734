/*
 * Robolectric tests of the actions grid as the user meets it: the badge on each cell, the
 * discovered count and the credits, unlocking one action or all of them, playing an action back on
 * the main screen, and the first-run tour. Most tests go through openActions, which keeps the main
 * screen and the intent that started the grid. returnToMain uses both to hand the grid's result
 * back to that same request. The asserted numbers assume a fresh start of 10 credits and 5
 * discovered actions.
 */
package com.zalrivex.pocketgirl.asian;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class ActionsScreenTest extends AppTest {

    private ActivityController<PProjectVGActivity> main;
    private Intent toActions;

    /**
     * Builds the main screen, taps its action button and builds the grid from the intent that the
     * tap started. Main is paused first, as it would be with another screen in front of it.
     */
    private PProjectVGActionsActivity openActions() {
        main = Robolectric.buildActivity(PProjectVGActivity.class).setup();
        click(main.get(), R.id.action_button);
        toActions = shadowOf(main.get()).getNextStartedActivity();
        main.pause();
        return Robolectric.buildActivity(PProjectVGActionsActivity.class, toActions).setup().get();
    }

    /** Hands the actions screen's result back to the main screen, which comes to the front again. */
    private void returnToMain(PProjectVGActionsActivity actions) {
        assertTrue(actions.isFinishing());
        // The result is matched to the intent that main started, so toActions must be the one kept
        // by openActions.
        shadowOf(main.get()).receiveResult(toActions, shadowOf(actions).getResultCode(), shadowOf(actions).getResultIntent());
        main.resume();
        // Lets the main screen's posted work run, so the clip and the toast chosen from the result
        // are in place before the asserts.
        idle();
    }

    /**
     * Asks the adapter for a new view with none to recycle, so the cell shows the adapter's state
     * at the time of the call, as after a refresh.
     */
    private static View cell(PProjectVGActionsActivity actions, int position) {
        GridView grid = actions.findViewById(R.id.thumbs_view);
        return grid.getAdapter().getView(position, null, grid);
    }

    /** The badge drawn over the preview of a cell, or 0 for the plain preview. */
    private static int badge(PProjectVGActionsActivity actions, int position) {
        Drawable image = ((ImageButton) cell(actions, position)).getDrawable();
        // A cell with no badge holds a plain drawable. A badged cell holds a two-layer drawable,
        // with the preview at layer 0 and the badge at layer 1.
        if (!(image instanceof LayerDrawable)) {
            return 0;
        }
        // Checks that the bottom layer is this position's own preview, so a badge can't pass on
        // the wrong cell.
        assertEquals(PProjectVGResourcesMapping.actionPreviews[position], shadowOf(((LayerDrawable) image).getDrawable(0)).getCreatedFromResId());
        return shadowOf(((LayerDrawable) image).getDrawable(1)).getCreatedFromResId();
    }

    @Test
    public void theGridShowsEveryActionWithItsStateTheCountAndTheCredits() {
        // No main screen is built in this test, so the database is set up here before
        // unlockNewAction uses it.
        PProjectVGUtils.initPocketGirlDatabase(context);
        // Unlocking opmvo008 gives cell 7 the new badge and raises the count from the starting 5
        // to 6.
        PProjectVGUtils.unlockNewAction("opmvo008");
        PProjectVGActionsActivity actions = Robolectric.buildActivity(PProjectVGActionsActivity.class).setup().get();

        // 41 cells: position 0 stays plain, and positions 6 and 40 are still locked.
        assertEquals(41, ((GridView) actions.findViewById(R.id.thumbs_view)).getAdapter().getCount());
        assertEquals(0, badge(actions, 0));
        assertEquals(R.drawable.locked, badge(actions, 6));
        assertEquals(R.drawable.newaction, badge(actions, 7));
        assertEquals(R.drawable.locked, badge(actions, 40));
        assertEquals("Discovered actions (6 / 41)", text(actions, R.id.available_actions_textview));
        assertEquals("Credits: 10", text(actions, R.id.available_credits_textview));
    }

    @Test
    public void tappingAnUnlockedActionPlaysItOnTheMainScreenAndClearsItsNewMark() {
        PProjectVGActionsActivity actions = openActions();
        // This unlock comes after the grid was built. Cell 7 is read afterwards, so the tapped
        // cell is the one with the new mark.
        PProjectVGUtils.unlockNewAction("opmvo008");

        cell(actions, 7).performClick();
        // Tapping the cell finishes the grid, and its result then drives the main screen.
        returnToMain(actions);

        assertEquals(raw(R.raw.opmvo008), clip(main.get()));
        assertEquals("Sit", toast());
        // A grid built afresh shows cell 7 plain, so the tap cleared the stored new mark.
        assertEquals(0, badge(Robolectric.buildActivity(PProjectVGActionsActivity.class).setup().get(), 7));
    }

    @Test
    public void unlockingALockedActionTakesThePriceAndRefreshesTheGrid() {
        PProjectVGActionsActivity actions = openActions();
        // 10 starting credits plus 40 give 50, exactly the price, so the unlock branch is taken.
        PProjectVGUtils.addCredits(40, context);

        cell(actions, 6).performClick();
        // The dialog is shown through a fragment transaction, which runs only once the looper
        // idles.
        idle();
        // Both texts come from the unlock dialog's placeholders: the message shows the 50
        // available credits and the button shows the 50 price.
        assertEquals("This action is locked. You have 50 credits.", dialogText());
        assertEquals("Unlock for 50 credits", dialog().getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        clickDialog(DialogInterface.BUTTON_POSITIVE);

        assertEquals(0, PProjectVGUtils.getAvailableCredits(context));
        assertTrue(PProjectVGUtils.actionIsUnlocked(6));
        assertEquals(R.drawable.newaction, badge(actions, 6));
        // The count stays at 6 of 41: the 5 known at start plus the one unlocked here.
        assertEquals("Discovered actions (6 / 41)", text(actions, R.id.available_actions_textview));
        assertEquals("Credits: 0", text(actions, R.id.available_credits_textview));
        // Paying for an unlock opens no other screen.
        assertNull(started(actions));
    }

    @Test
    public void oneCreditShortOfThePriceTheDialogOpensTheShopAndNothingChanges() {
        PProjectVGActionsActivity actions = openActions();
        // 10 plus 39 gives 49, one short of the 50 price, so the button offers free credits.
        PProjectVGUtils.addCredits(39, context);

        cell(actions, 6).performClick();
        idle();
        assertEquals(context.getString(R.string.earn_free_credits), dialog().getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        clickDialog(DialogInterface.BUTTON_POSITIVE);

        assertEquals(PProjectVGShopActivity.class, started(actions));
        // The credits stay at 49 and the action stays locked. Only the shop was opened.
        assertEquals(49, PProjectVGUtils.getAvailableCredits(context));
        assertFalse(PProjectVGUtils.actionIsUnlocked(6));
    }

    @Test
    public void aLockedActionTypedOnTheMainScreenIsUnlockedThereAndPlays() {
        PProjectVGActivity activity = launchMain();
        // 10 plus 45 gives 55 credits, enough for the 50 price with 5 left.
        PProjectVGUtils.addCredits(45, context);
        ((EditText) activity.findViewById(R.id.edit_text)).setText("кружиться");
        // Sending the word of a locked action opens the unlock dialog on the main screen. That
        // screen then receives the refresh-and-play call.
        click(activity, R.id.send_button);

        clickDialog(DialogInterface.BUTTON_POSITIVE);

        assertEquals(raw(R.raw.opmvo007), clip(activity));
        // The toast shows the typed word with a capital letter, and the same action counts as
        // unlocked under its English word.
        assertEquals("Кружиться", toast());
        assertEquals("Credits: 5", text(activity, R.id.available_credits_textview));
        assertTrue(PProjectVGUtils.actionIsUnlocked("spin"));
    }

    @Test
    public void unlockAllTakes500CreditsOrShowsItsDialog() {
        PProjectVGActionsActivity actions = openActions();
        // 10 plus 489 gives 499, one credit short of the 500 that unlocking everything costs.
        PProjectVGUtils.addCredits(489, context);

        click(actions, R.id.unlock_all_button);
        assertEquals(context.getString(R.string.unlock_all_insufficient), dialogText());
        clickDialog(DialogInterface.BUTTON_POSITIVE);
        assertEquals(PProjectVGShopActivity.class, started(actions));
        // Nothing was unlocked, so there are still the 5 actions known at start.
        assertEquals(5, PProjectVGUtils.getNumberOfDiscoveredActions());

        // The extra credit makes exactly 500, which is spent to the last credit.
        PProjectVGUtils.addCredits(1, context);
        click(actions, R.id.unlock_all_button);
        assertEquals(0, PProjectVGUtils.getAvailableCredits(context));
        assertEquals(41, PProjectVGUtils.getNumberOfDiscoveredActions());
        assertEquals("Discovered actions (41 / 41)", text(actions, R.id.available_actions_textview));
        View unlockAll = actions.findViewById(R.id.unlock_all_button);
        // With nothing left to unlock, the button is dimmed to half alpha and stops taking clicks.
        assertEquals(0.5f, unlockAll.getAlpha(), 0f);
        assertFalse(unlockAll.isClickable());
    }

    @Test
    public void theFirstRunTourEndsWithATapAndCloseReturnsWithNothingPlayed() {
        PProjectVGActionsActivity actions = openActions();
        // The tour text appears when the grid is first opened, and the first-run flag is already
        // cleared while the tour shows.
        String tour = context.getString(R.string.tour_unlock_description);
        assertTrue(screen(actions).contains(tour));
        assertFalse(PProjectVGUtils.isFirstRun(context));

        // Any tap dismisses the tour, here one near the window's corner.
        tap(actions, 5, 5);
        assertFalse(screen(actions).contains(tour));

        click(actions, R.id.close_button);
        // Closing gives RESULT_CANCELED, so the main screen goes back to one of its waiting clips
        // and shows no toast.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(actions).getResultCode());
        returnToMain(actions);
        assertTrue(isOneOf(clip(main.get()), PProjectVGResourcesMapping.waitingArray));
        assertNull(toast());
    }
}
