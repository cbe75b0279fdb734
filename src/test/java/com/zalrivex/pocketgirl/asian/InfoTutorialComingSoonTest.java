/*
 * Robolectric tests of three secondary screens: the info screen with its link buttons and paid
 * model page, the four-page tutorial, and the coming-soon screen behind the dress button. Link
 * buttons open pages through view intents unless no network is active. The model page must be
 * bought for 300 credits before its button opens the page.
 */
package com.zalrivex.pocketgirl.asian;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import org.junit.Test;
import org.robolectric.Robolectric;

public class InfoTutorialComingSoonTest extends AppTest {

    private PProjectVGInfoActivity openInfo() {
        PProjectVGActivity main = launchMain();
        click(main, R.id.info_button);
        // The info screen is built from the intent that the main screen's info button started.
        return Robolectric.buildActivity(PProjectVGInfoActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
    }

    @Test
    public void infoShowsTheVersionAndTheLinksOfThisFlavour() {
        PProjectVGInfoActivity info = openInfo();

        // The title joins the app name and its version.
        assertEquals("Pocket Girl v. 1.0", text(info, R.id.app_name_text_view));
        // In this build these three views are gone. The layout rules then centre the first link
        // button vertically and put the second below it.
        for (int id : new int[]{R.id.instagram_button, R.id.model_instagram_button, R.id.model_instagram_label}) {
            assertEquals(View.GONE, info.findViewById(id).getVisibility());
        }
        int[] facebookRules = ((RelativeLayout.LayoutParams) info.findViewById(R.id.facebook_button).getLayoutParams()).getRules();
        assertEquals(RelativeLayout.TRUE, facebookRules[RelativeLayout.CENTER_VERTICAL]);
        int[] youtubeRules = ((RelativeLayout.LayoutParams) info.findViewById(R.id.youtube_button).getLayoutParams()).getRules();
        assertEquals(R.id.facebook_button, youtubeRules[RelativeLayout.BELOW]);

        // With a network, each link button starts a view intent for its page.
        click(info, R.id.facebook_button);
        assertEquals("https://www.facebook.com/examplegamepage/", shadowOf(info).getNextStartedActivity().getDataString());
        click(info, R.id.youtube_button);
        assertEquals("https://www.youtube.com/channel/EXAMPLE_CHANNEL_ID", shadowOf(info).getNextStartedActivity().getDataString());

        // With no active network, the next link click shows the no-internet dialog and starts
        // nothing.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        click(info, R.id.facebook_button);
        assertEquals(context.getString(R.string.no_internet_msg), dialogText());
        assertNull(started(info));

        dialog().dismiss();
        click(info, R.id.close_button);
        assertTrue(info.isFinishing());
    }

    @Test
    public void unlockingTheModelInstagramTakes300AndOpensHerPage() {
        PProjectVGInfoActivity info = openInfo();
        // 10 plus 290 gives exactly the 300 price.
        PProjectVGUtils.addCredits(290, context);

        click(info, R.id.model_instagram_button);
        // The message names both the price and the credits, and the button names the price.
        assertEquals("The model's Instagram costs 300 credits. You have 300 credits.", dialogText());
        assertEquals("Unlock for 300 credits", dialog().getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        clickDialog(DialogInterface.BUTTON_POSITIVE);

        assertEquals(0, PProjectVGUtils.getAvailableCredits(context));
        assertTrue(PProjectVGUtils.hasUnlockedModelInstagram(context));
        // Once the page is unlocked, the same button opens it in place of the dialog.
        click(info, R.id.model_instagram_button);
        assertEquals("https://www.instagram.com/example_model_two/", shadowOf(info).getNextStartedActivity().getDataString());
    }

    @Test
    public void withFewerThan300CreditsTheModelInstagramDialogOpensTheShop() {
        PProjectVGInfoActivity info = openInfo();
        // 10 plus 289 gives 299, one short of the price, so the button opens the shop.
        PProjectVGUtils.addCredits(289, context);

        click(info, R.id.model_instagram_button);
        clickDialog(DialogInterface.BUTTON_POSITIVE);

        assertEquals(PProjectVGShopActivity.class, started(info));
        // The credits and the lock stay as they were.
        assertEquals(299, PProjectVGUtils.getAvailableCredits(context));
        assertFalse(PProjectVGUtils.hasUnlockedModelInstagram(context));
    }

    /**
     * Steps through the four tutorial pages, checking each picture and text. The close button
     * shows only on the last page, where the next button turns into do-not-show-again.
     */
    private static PProjectVGTutorialActivity tutorialAtPage4() {
        PProjectVGTutorialActivity tutorial = Robolectric.buildActivity(PProjectVGTutorialActivity.class).setup().get();
        ImageView picture = tutorial.findViewById(R.id.tutorial_bg_view);
        int[] pictures = {R.drawable.tutorial_01, R.drawable.tutorial_02, R.drawable.tutorial_03, R.drawable.tutorial_04};
        int[] texts = {R.string.tutorial_text_1, R.string.tutorial_text_2, R.string.tutorial_text_3, R.string.tutorial_text_4};
        for (int page = 0; page < 4; page++) {
            // Page 0 shows on opening; later pages need a next click.
            if (page > 0) {
                click(tutorial, R.id.next_button);
            }
            assertEquals(pictures[page], shadowOf(picture.getDrawable()).getCreatedFromResId());
            assertEquals(tutorial.getString(texts[page]), text(tutorial, R.id.tutorial_text_view));
            assertEquals(page == 3 ? View.VISIBLE : View.GONE, tutorial.findViewById(R.id.close_button).getVisibility());
        }
        assertEquals(tutorial.getString(R.string.do_not_show_again), text(tutorial, R.id.next_button));
        return tutorial;
    }

    @Test
    public void theTutorialsLastPageEndsTheFirstRunForGood() {
        PProjectVGTutorialActivity tutorial = tutorialAtPage4();
        // On the last page the next button ends the first run and closes the tutorial.
        click(tutorial, R.id.next_button);
        assertFalse(PProjectVGUtils.isFirstRun(context));
        assertTrue(tutorial.isFinishing());

        // Once the first run has ended, do-not-show-again is dimmed to half alpha and takes no
        // clicks, so close is the way out.
        tutorial = tutorialAtPage4();
        View doNotShowAgain = tutorial.findViewById(R.id.next_button);
        assertEquals(0.5f, doNotShowAgain.getAlpha(), 0f);
        assertFalse(doNotShowAgain.isClickable());
        click(tutorial, R.id.close_button);
        assertTrue(tutorial.isFinishing());
    }

    @Test
    public void theDressButtonOpensTheComingSoonScreenWhichCloses() {
        PProjectVGActivity main = launchMain();
        click(main, R.id.dress_button);
        // The dress button starts the coming-soon screen, which is built here from that intent.
        PProjectVGComingSoonActivity comingSoon = Robolectric.buildActivity(PProjectVGComingSoonActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();

        // The coming-soon text is among the texts the window shows.
        assertTrue(screen(comingSoon).contains(context.getString(R.string.coming_soon)));
        click(comingSoon, R.id.close_button);
        assertTrue(comingSoon.isFinishing());
    }
}
