/*
 * Robolectric tests of the stone, paper and scissors game screen: how bets are checked, which
 * clips and toasts each outcome gives, how credits move, and when the bet field and the moves are
 * enabled. setRandom swaps the activity's private rand field for a ScriptedRandom, so each round's
 * outcome is fixed. clipEnds stands for the video finishing, which moves the screen from one clip
 * to the next.
 */
package com.zalrivex.pocketgirl.asian;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.VideoView;
import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.Random;
import org.junit.Test;
import org.robolectric.Robolectric;

public class GameTest extends AppTest {

    /** Hands out the given numbers, in order, in place of random ones. */
    private static final class ScriptedRandom extends Random {
        /**
         * Values are handed out front first.
         */
        private final ArrayDeque<Integer> next = new ArrayDeque<>();

        ScriptedRandom(Integer... values) {
            next.addAll(Arrays.asList(values));
        }

        @Override
        public int nextInt(int bound) {
            // Only nextInt(int) is scripted, and its bound is ignored, so the queued values must
            // fit the caller's range. Once the queue is empty, poll gives null and unboxing it
            // throws.
            return next.poll();
        }
    }

    /**
     * The three move buttons, in the order the outcome tables below index them.
     */
    private static final int STONE = R.id.stone_button, PAPER = R.id.paper_button, SCISSORS = R.id.scissor_button;

    private static PProjectVGGameActivity openGame(PProjectVGActivity main) {
        click(main, R.id.game_button);
        // The game screen is built from the intent that the game button started.
        return Robolectric.buildActivity(PProjectVGGameActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
    }

    private static void play(PProjectVGGameActivity game, String bet, int move) {
        ((EditText) game.findViewById(R.id.edit_bet)).setText(bet);
        // Clicking a move is what checks the bet and starts a round.
        click(game, move);
    }

    private static void clipEnds(Activity activity) {
        // Calls the video view's completion listener directly, with a null player, as if the
        // current clip had ended.
        shadowOf((VideoView) activity.findViewById(R.id.video_view)).getOnCompletionListener().onCompletion(null);
        idle();
    }

    private static boolean movesEnabled(PProjectVGGameActivity game) {
        RadioGroup moves = game.findViewById(R.id.radioSCF);
        boolean enabled = game.findViewById(R.id.edit_bet).isEnabled();
        for (int i = 0; i < moves.getChildCount(); i++) {
            // Each move button must be enabled exactly when the bet field is.
            assertEquals(enabled, moves.getChildAt(i).isEnabled());
        }
        return enabled;
    }

    @Test
    public void theGameOpensWithItsWaitingClipTheBetLabelAndTheCredits() {
        PProjectVGGameActivity game = openGame(launchMain());

        // Before any bet, the game shows its waiting clip and the starting 10 credits.
        assertEquals(raw(PProjectVGResourcesMapping.gameWait), clip(game));
        assertEquals(context.getString(R.string.bet_amount_text), text(game, R.id.betAmountText));
        assertEquals("Credits: 10", text(game, R.id.available_credits_textview));
    }

    @Test
    public void aBetOutsideFiveToAHundredOrAboveTheCreditsPlaysNothingUntilItIsFixed() {
        PProjectVGGameActivity game = openGame(launchMain());

        // Empty, below 5, above 100 and too large for an int: each shows the out-of-range dialog
        // and leaves the waiting clip playing.
        for (String bet : new String[]{"", "4", "101", "99999999999"}) {
            play(game, bet, STONE);
            assertEquals(context.getString(R.string.bet_out_of_range_msg), dialogText());
            dialog().dismiss();
            assertEquals(raw(PProjectVGResourcesMapping.gameWait), clip(game));
        }

        // 11 is in range but above the 10 credits, so the insufficient-credits dialog appears, and
        // its button opens the shop.
        play(game, "11", STONE);
        assertEquals(context.getString(R.string.game_dialog_insufficient), dialogText());
        clickDialog(DialogInterface.BUTTON_POSITIVE);
        assertEquals(PProjectVGShopActivity.class, started(game));
        assertEquals(raw(PProjectVGResourcesMapping.gameWait), clip(game));
        assertTrue(movesEnabled(game));

        // A bet of all 10 credits is accepted. A round starts, so the waiting clip is replaced and
        // the bet and moves are disabled.
        play(game, "10", STONE);
        assertFalse(movesEnabled(game));
        assertNotEquals(raw(PProjectVGResourcesMapping.gameWait), clip(game));
    }

    @Test
    public void eachMoveAndOutcomePlaysItsClipsAndMovesTheBet() {
        PProjectVGGameActivity game = openGame(launchMain());
        // 10 plus 200 gives the 210 tracked in credits.
        PProjectVGUtils.addCredits(200, context);
        int[] moves = {STONE, PAPER, SCISSORS};
        // her move for each of yours, when she wins, draws and loses
        int[] wins = {R.raw.spmvo042, R.raw.spmvo043, R.raw.spmvo041};
        int[] draws = {R.raw.spmvo041, R.raw.spmvo042, R.raw.spmvo043};
        int[] loses = {R.raw.spmvo043, R.raw.spmvo041, R.raw.spmvo042};
        int credits = 210;

        for (int move = 0; move < 3; move++) {
            // Stone and scissors stake 5 and paper stakes 100, so both ends of the range are
            // played.
            String bet = move % 2 == 0 ? "5" : "100";
            int stake = Integer.parseInt(bet);
            // Each row holds the scripted random, her move's clip, the result clip, the toast and
            // the change in credits. When she wins, the player loses the stake; when she loses,
            // the player gains it. In the draw row the second scripted number equals the gameDraw
            // index the row expects. Worked for paper at 100: 210 falls to 110, stays at 110 after
            // the draw and returns to 210, so each move's three rounds net zero.
            Object[][] rounds = {
                    {new ScriptedRandom(0, 5), wins[move], R.raw.spmvo044, R.string.game_lose, -stake},
                    {new ScriptedRandom(3, move % 2), draws[move], PProjectVGResourcesMapping.gameDraw[move % 2], R.string.game_draw, 0},
                    {new ScriptedRandom(2, 3), loses[move], R.raw.spmvo045, R.string.game_won, stake}};
            for (Object[] round : rounds) {
                setRandom(game, (Random) round[0]);
                play(game, bet, moves[move]);
                // Her move's clip plays first, while the moves stay disabled.
                assertEquals(raw((Integer) round[1]), clip(game));
                assertFalse(movesEnabled(game));

                // When her clip ends, the result clip plays, the toast and credits update, and the
                // moves open again.
                clipEnds(game);
                credits += (Integer) round[4];
                assertEquals(raw((Integer) round[2]), clip(game));
                assertEquals(context.getString((Integer) round[3]), toast());
                assertEquals("Credits: " + credits, text(game, R.id.available_credits_textview));
                assertTrue(movesEnabled(game));

                // When the result clip ends, the screen returns to its waiting clip.
                clipEnds(game);
                assertEquals(raw(PProjectVGResourcesMapping.gameWait), clip(game));
            }
        }
    }

    private static void setRandom(PProjectVGGameActivity game, Random random) {
        try {
            // Finds the private field by its name, so renaming rand in the activity breaks this
            // helper. A failure becomes an AssertionError.
            java.lang.reflect.Field field = PProjectVGGameActivity.class.getDeclaredField("rand");
            field.setAccessible(true);
            field.set(game, random);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void aClipThatCannotPlayShowsTheCannotPlayDialogOnTheGameAndTheMainScreen() {
        PProjectVGActivity main = launchMain();
        PProjectVGGameActivity game = openGame(main);

        for (Activity activity : new Activity[]{game, main}) {
            // Calls each video view's error listener directly, with no player, to fake a playback
            // error on both screens.
            shadowOf((VideoView) activity.findViewById(R.id.video_view)).getOnErrorListener().onError(null, 1, 0);
            idle();
            assertEquals(context.getString(R.string.cannot_play_video_msg), dialogText());
            // Dismissed so that the next pass reads its own dialog, since dialog() returns the
            // latest one.
            dialog().dismiss();
        }
    }

    @Test
    public void closeReturnsToTheMainScreen() {
        PProjectVGGameActivity game = openGame(launchMain());

        click(game, R.id.close_button);

        // Close finishes the game screen.
        assertTrue(game.isFinishing());
    }
}
