/*
 * Checks the shop activity, which is opened from the main screen's shop button with the intent
 * that button starts. Background tasks run inline, and the ad and billing calls reach the stub
 * libraries. Social and store rewards are paid when the shop comes back to the front after the
 * page it opened, so those tests click, call comeBack, and only then check the credits and the
 * dimmed buttons.
 */
package com.zalrivex.pocketgirl.asian;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import com.android.vending.billing.IInAppBillingService;
import java.util.ArrayList;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPausedAsyncTask;

public class ShopTest extends AppTest {

    private ActivityController<PProjectVGShopActivity> shopController;

    /**
     * AsyncTasks run on the calling thread, so work the shop starts in the background is finished
     * before the next assertion.
     */
    @Before
    public void runBackgroundTasksAtOnce() {
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    /**
     * The shop is built from the intent the main screen actually started, so it sees the same
     * extras a real launch would pass.
     */
    private PProjectVGShopActivity openShop() {
        PProjectVGActivity main = launchMain();
        click(main, R.id.shop_button);
        shopController = Robolectric.buildActivity(PProjectVGShopActivity.class, shadowOf(main).getNextStartedActivity()).setup();
        idle();
        return shopController.get();
    }

    /** Leaves the shop for the page it opened, then comes back to it. */
    private void comeBack() {
        // Runs the lifecycle of a return from another app; the rewards for pages opened before it
        // are checked only after this.
        shopController.pause().stop().restart().start().resume();
        idle();
    }

    private static String openedPage(Activity activity) {
        return shadowOf(activity).getNextStartedActivity().getDataString();
    }

    /**
     * A used reward button is half transparent and no longer takes clicks.
     */
    private static void assertDimmed(Activity activity, int id) {
        View button = activity.findViewById(id);
        assertEquals(0.5f, button.getAlpha(), 0f);
        assertFalse(button.isClickable());
    }

    /**
     * For a verb such as ABOVE, the rule's value is the id of the view it anchors to, or 0 when
     * that rule is not set.
     */
    private static int rule(Activity activity, int id, int verb) {
        return ((RelativeLayout.LayoutParams) activity.findViewById(id).getLayoutParams()).getRules()[verb];
    }

    @Test
    public void theShopShowsTheCreditsAndThisFlavoursButtonsWhereTheyBelong() {
        PProjectVGShopActivity shop = openShop();

        assertEquals("Credits: 10", text(shop, R.id.available_credits_textview));
        assertEquals(View.GONE, shop.findViewById(R.id.download_asian_button).getVisibility());
        assertEquals(View.GONE, shop.findViewById(R.id.instagram_button).getVisibility());
        for (int id : new int[]{R.id.video_button, R.id.buy_button, R.id.facebook_button, R.id.youtube_button,
                R.id.download_nurse_button, R.id.download_curvy_button, R.id.close_button}) {
            assertEquals(View.VISIBLE, shop.findViewById(id).getVisibility());
        }
        // In this flavour the buttons form a column: facebook sits above youtube, and youtube sits
        // above the nurse download.
        assertEquals(R.id.download_nurse_button, rule(shop, R.id.youtube_button, RelativeLayout.ABOVE));
        assertEquals(R.id.youtube_button, rule(shop, R.id.facebook_button, RelativeLayout.ABOVE));
    }

    @Test
    public void facebookAndYouTubeOpenTheirPagesAndRewardOnce() {
        PProjectVGShopActivity shop = openShop();

        click(shop, R.id.facebook_button);
        assertEquals("https://www.facebook.com/examplegamepage/", openedPage(shop));
        click(shop, R.id.youtube_button);
        assertEquals("https://www.youtube.com/channel/EXAMPLE_CHANNEL_ID", openedPage(shop));
        comeBack();

        // 10 starting credits plus 10 for each of the two pages gives 30.
        assertEquals(30, PProjectVGUtils.getAvailableCredits(context));
        assertEquals("Credits: 30", text(shop, R.id.available_credits_textview));
        assertDimmed(shop, R.id.facebook_button);
        assertDimmed(shop, R.id.youtube_button);
    }

    @Test
    public void eachDownloadButtonOpensItsStorePageAndRewardsOnce() {
        PProjectVGShopActivity shop = openShop();

        click(shop, R.id.download_nurse_button);
        assertEquals("market://details?id=com.zalrivex.pocketgirl.nurse", openedPage(shop));
        click(shop, R.id.download_curvy_button);
        assertEquals("market://details?id=com.zalrivex.pocketgirl.curvy", openedPage(shop));
        comeBack();

        // 10 starting credits plus 50 for each of the two downloads gives 110.
        assertEquals(110, PProjectVGUtils.getAvailableCredits(context));
        assertDimmed(shop, R.id.download_nurse_button);
        assertDimmed(shop, R.id.download_curvy_button);
    }

    @Test
    public void withNoConnectionFacebookAndYouTubeShowTheNoInternetDialog() {
        PProjectVGShopActivity shop = openShop();
        // With no active network the shop counts as offline.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);

        for (int id : new int[]{R.id.facebook_button, R.id.youtube_button}) {
            click(shop, id);
            assertEquals(context.getString(R.string.no_internet_msg), dialogText());
            // The dialog is dismissed so that the next click opens a fresh one, and neither button
            // starts an activity.
            dialog().dismiss();
            assertNull(started(shop));
        }
    }

    @Test
    public void theVideoButtonAddsTenCredits() {
        PProjectVGShopActivity shop = openShop();

        // The ad stub reports the video watched at once while the shop is resumed, so the reward
        // of 10 arrives within the click.
        click(shop, R.id.video_button);

        assertEquals("Credits: 20", text(shop, R.id.available_credits_textview));
    }

    @Test
    public void buyingWithNoStoreAddsNothingButAHandedInPurchaseAddsAThousandAndIsConsumed() {
        PProjectVGShopActivity shop = openShop();
        // With the billing stub unavailable, buying starts nothing and the shop stays open.
        click(shop, R.id.buy_button);
        assertNull(started(shop));
        assertEquals(10, PProjectVGUtils.getAvailableCredits(context));
        assertFalse(shop.isFinishing());

        final List<String> consumed = new ArrayList<>();
        // A fake service stands in for the store so that the test can record which purchase tokens
        // are consumed.
        shop.mService = new IInAppBillingService.Stub() {
            public Bundle getSkuDetails(int apiVersion, String packageName, String type, Bundle skus) {
                return null;
            }

            public Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type, String payload) {
                return null;
            }

            public int consumePurchase(int apiVersion, String packageName, String purchaseToken) {
                consumed.add(purchaseToken);
                return 0;
            }
        };
        Intent noToken = new Intent().putExtra("INAPP_PURCHASE_DATA", "{\"productId\":\"pocketgirl_asian_credits\"}");
        // Request code 1001 is the purchase result; data with no token, and a cancelled result
        // with a token, each add nothing.
        shop.onActivityResult(1001, Activity.RESULT_OK, noToken);
        Intent purchase = new Intent().putExtra("INAPP_PURCHASE_DATA", "{\"productId\":\"pocketgirl_asian_credits\",\"purchaseToken\":\"t1\"}");
        shop.onActivityResult(1001, Activity.RESULT_CANCELED, purchase);
        assertEquals(10, PProjectVGUtils.getAvailableCredits(context));

        shop.onActivityResult(1001, Activity.RESULT_OK, purchase);
        // Only an OK result with a token adds 1000 and consumes that token, and just once; idle
        // lets the update reach the label.
        idle();
        assertEquals("Credits: 1010", text(shop, R.id.available_credits_textview));
        assertEquals(java.util.Collections.singletonList("t1"), consumed);
    }

    @Test
    public void closeAndBackLeaveTheShop() {
        // The close button and the back press each finish the shop.
        click(openShop(), R.id.close_button);
        assertTrue(shopController.get().isFinishing());

        openShop().onBackPressed();
        assertTrue(shopController.get().isFinishing());
    }
}
