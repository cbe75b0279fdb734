/*
 * Runs the credits shop screen, where credits come from a one-time Play in-app purchase, from
 * rewarded videos shown by PProjectAdsManager, and from one-off social and app-download rewards.
 * onCreate picks the product SKU from the PProjectVGUtils flags, binds the Play billing service,
 * and wires the buttons; once the service connects, SKUDetailsTask fetches the price for the buy
 * button. A finished purchase comes back through onActivityResult, which grants 1000 credits and
 * hands the token to ConsumePurchaseTask so the product can be bought again. mService is shared by
 * the click handler and both tasks, and stays null until the connection callback fires.
 */
package com.zalrivex.pocketgirl.asian;

import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.vending.billing.IInAppBillingService;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class PProjectVGShopActivity extends AppCompatActivity {

    /**
     * Default product id, used when none of the classic, asian or curvy flags is set; onCreate may
     * replace it before any billing call reads it.
     */
    private String SKU = "com.zalrivex.pocketgirl.asian";

    private TextView availableCreditsTextView;
    private Button closeButton;
    private Button buyButton;
    private Button facebookButton;
    private Button instagramButton;
    private Button videoButton;
    private Button youtubeButton;
    private Button downloadNurseButton;
    private Button downloadCurvyButton;
    private Button downloadAsianButton;

    /**
     * Created in onCreate; the lifecycle methods check it for null before forwarding.
     */
    public PProjectAdsManager adsManager = null;

    /**
     * Each disable method dims its button to half opacity and makes it unclickable, marking a
     * reward that was already claimed.
     */
    private void disableFacebookButton() {
        facebookButton.setAlpha(0.5f);
        facebookButton.setClickable(false);
    }

    private void disableInstagramButton() {
        instagramButton.setAlpha(0.5f);
        instagramButton.setClickable(false);
    }

    private void disableYouTubeButton() {
        youtubeButton.setAlpha(0.5f);
        youtubeButton.setClickable(false);
    }

    private void disableDownloadAsianButton() {
        downloadAsianButton.setAlpha(0.5f);
        downloadAsianButton.setClickable(false);
    }

    private void disableDownloadCurvyButton() {
        downloadCurvyButton.setAlpha(0.5f);
        downloadCurvyButton.setClickable(false);
    }

    private void disableDownloadNurseButton() {
        downloadNurseButton.setAlpha(0.5f);
        downloadNurseButton.setClickable(false);
    }

    /**
     * Runs from both onCreate and onResume. After the user taps a reward and comes back, the
     * second pass sees the stored flag and disables that button. Because setOnClickListener also
     * makes a view clickable, the disable branch has to be the path taken on later passes.
     */
    private void checkInitButtons(final Context pContext) {
        checkInitFacebookButton(pContext);
        checkInitInstagramButton(pContext);
        checkInitYouTubeButton(pContext);
        checkInitDownloadAsianButton(pContext);
        checkInitDownloadCurvyButton(pContext);
        checkInitDownloadNurseButton(pContext);
        hideButtons();
    }

    /**
     * Adjusts visibility and RelativeLayout rules for the current app variant. Rules are added
     * again on every onResume, but addRule with the same verb replaces the earlier anchor rather
     * than stacking.
     */
    private void hideButtons() {
        if (PProjectVGUtils.isClassic) {

        }
        if (PProjectVGUtils.isCurvy) {
            downloadCurvyButton.setVisibility(View.GONE);
        }

        if (PProjectVGUtils.isNurse) {
            downloadNurseButton.setVisibility(View.GONE);
            // With the nurse button gone, the asian button is centered and the curvy button is
            // re-anchored below it, so neither is left referencing a hidden slot.
            RelativeLayout.LayoutParams downloadAsianParams = (RelativeLayout.LayoutParams) downloadAsianButton.getLayoutParams();
            downloadAsianParams.addRule(RelativeLayout.CENTER_VERTICAL);
            downloadAsianButton.setLayoutParams(downloadAsianParams);

            RelativeLayout.LayoutParams downloadCurvyParams = (RelativeLayout.LayoutParams) downloadCurvyButton.getLayoutParams();
            downloadCurvyParams.addRule(RelativeLayout.BELOW, R.id.download_asian_button);
            downloadCurvyButton.setLayoutParams(downloadCurvyParams);
        }

        if (PProjectVGUtils.isAsian) {
            downloadAsianButton.setVisibility(View.GONE);
            // The asian button is hidden here, so the YouTube button is re-anchored above the
            // nurse button instead.
            RelativeLayout.LayoutParams youtubeParams = (RelativeLayout.LayoutParams) youtubeButton.getLayoutParams();
            youtubeParams.addRule(RelativeLayout.ABOVE, R.id.download_nurse_button);
            youtubeButton.setLayoutParams(youtubeParams);
        }

        // Mikandi: hide the download buttons, center the Instagram button and put the video button below it
        if (PProjectVGUtils.isMikandi) {
            RelativeLayout.LayoutParams videoButtonParams = (RelativeLayout.LayoutParams) videoButton.getLayoutParams();
            videoButtonParams.addRule(RelativeLayout.BELOW, R.id.instagram_button);
            videoButton.setLayoutParams(videoButtonParams);

            RelativeLayout.LayoutParams instagramButtonParams = (RelativeLayout.LayoutParams) instagramButton.getLayoutParams();
            instagramButtonParams.addRule(RelativeLayout.CENTER_VERTICAL);
            instagramButton.setLayoutParams(instagramButtonParams);

            downloadCurvyButton.setVisibility(View.GONE);
            downloadAsianButton.setVisibility(View.GONE);
            downloadNurseButton.setVisibility(View.GONE);
        } else {
            // Outside that flag, the Facebook button is stacked above the YouTube button and the
            // Instagram button is hidden.
            RelativeLayout.LayoutParams facebookButtonParams = (RelativeLayout.LayoutParams) facebookButton.getLayoutParams();
            facebookButtonParams.addRule(RelativeLayout.ABOVE, R.id.youtube_button);
            facebookButton.setLayoutParams(facebookButtonParams);
            instagramButton.setVisibility(View.GONE);
        }
    }

    /**
     * The reward is granted on tap without any check that the user actually liked the page. Here
     * the flag and credits are saved before the page opens, while the other reward buttons open
     * their page first.
     */
    private void checkInitFacebookButton(final Context pContext) {
        if (facebookButton == null) {
            facebookButton = (Button) findViewById(R.id.facebook_button);
        }
        // Reads the stored flag through this Activity, although the click handler writes it
        // through the view's context; pContext is not used.
        if (PProjectVGUtils.hasLikedFacebook(this)) {
            disableFacebookButton();
        } else {
            facebookButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    PProjectVGUtils.setFacebookLiked(view.getContext());
                    PProjectVGUtils.addCredits(10, view.getContext());
                    PProjectVGUtils.openFacebookPage(view.getContext());
                }
            });
        }
    }

    private void checkInitInstagramButton(final Context pContext) {
        if (instagramButton == null) {
            instagramButton = (Button) findViewById(R.id.instagram_button);
        }
        if (PProjectVGUtils.hasFollowedInstagram(this)) {
            disableInstagramButton();
        } else {
            instagramButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    PProjectVGUtils.openInstagramPage(view.getContext());
                    PProjectVGUtils.setInstagramFollowed(view.getContext());
                    PProjectVGUtils.addCredits(10, view.getContext());
                }
            });
        }
    }

    private void checkInitYouTubeButton(final Context pContext) {
        if (youtubeButton == null) {
            youtubeButton = (Button) findViewById(R.id.youtube_button);
        }
        if (PProjectVGUtils.hasSubscribedYouTube(this)) {
            disableYouTubeButton();
        } else {
            youtubeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    PProjectVGUtils.openYoutube(view.getContext());
                    PProjectVGUtils.setYouTubeSubscribed(view.getContext());
                    PProjectVGUtils.addCredits(10, view.getContext());
                }
            });
        }
    }

    /**
     * The download rewards give 50 credits each, against 10 for the social and video rewards.
     */
    private void checkInitDownloadNurseButton(final Context pContext) {
        if (downloadNurseButton == null) {
            downloadNurseButton = (Button) findViewById(R.id.download_nurse_button);
        }
        if (PProjectVGUtils.hasDownloadedNurse(this)) {
            disableDownloadNurseButton();
        } else {
            downloadNurseButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    PProjectVGUtils.openNurseFreeStoreAppPage(view.getContext());
                    PProjectVGUtils.setNurseDownloaded(view.getContext());
                    PProjectVGUtils.addCredits(50, view.getContext());
                }
            });
        }
    }

    private void checkInitDownloadCurvyButton(final Context pContext) {
        if (downloadCurvyButton == null) {
            downloadCurvyButton = (Button) findViewById(R.id.download_curvy_button);
        }
        if (PProjectVGUtils.hasDownloadedCurvy(this)) {
            disableDownloadCurvyButton();
        } else {
            downloadCurvyButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    PProjectVGUtils.openCurvyFreeStoreAppPage(view.getContext());
                    PProjectVGUtils.setCurvyDownloaded(view.getContext());
                    PProjectVGUtils.addCredits(50, view.getContext());
                }
            });
        }
    }

    private void checkInitDownloadAsianButton(final Context pContext) {
        if (downloadAsianButton == null) {
            downloadAsianButton = (Button) findViewById(R.id.download_asian_button);
        }
        if (PProjectVGUtils.hasDownloadedAsian(this)) {
            disableDownloadAsianButton();
        } else {
            downloadAsianButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    PProjectVGUtils.openAsianFreeStoreAppPage(view.getContext());
                    PProjectVGUtils.setAsianDownloaded(view.getContext());
                    PProjectVGUtils.addCredits(50, view.getContext());
                }
            });
        }
    }

    /**
     * Builds the label by appending the credit count to the R.string.available_credits text; for
     * example, a balance of 60 is added straight after that string.
     */
    private void setAvailableCreditsText() {
        String text = getBaseContext().getResources().getString(R.string.available_credits);
        text += PProjectVGUtils.getAvailableCredits(getBaseContext());

        availableCreditsTextView.setText(text);
    }

    /**
     * Grants 10 credits for a finished rewarded video and refreshes the label right away, because
     * onResume may not run again while the activity stays in front.
     */
    public void videoIsOver() {
        PProjectVGUtils.addCredits(10, this);
        setAvailableCreditsText();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // The checks run in order, so if several flags are set the last matching one wins: curvy
        // over asian over classic.
        if (PProjectVGUtils.isClassic) {
            SKU = "1000_credits";
        }
        if (PProjectVGUtils.isAsian) {
            SKU = "pocketgirl_asian_credits";
        }
        if (PProjectVGUtils.isCurvy) {
            SKU = "pocketgirl_welovecurvies_credits";
        }

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vgshop);

        // Binds the Play billing service with an explicit package; the price query and purchases
        // are only possible after mServiceConn receives the binder.
        Intent serviceIntent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
        serviceIntent.setPackage("com.android.vending");
        bindService(serviceIntent, mServiceConn, BIND_AUTO_CREATE);

        adsManager = new PProjectAdsManager(this);
        adsManager.onCreate();

        availableCreditsTextView = (TextView) findViewById(R.id.available_credits_textview);
        setAvailableCreditsText();

        videoButton = (Button) findViewById(R.id.video_button);
        videoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                adsManager.showRewardedVideo();
            }
        });

        buyButton = (Button) findViewById(R.id.buy_button);

        // Variants with isNude set get no purchase option; the buy button is removed from the
        // layout.
        if (!PProjectVGUtils.isNude) {
            buyButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        Log.d("MPG", SKU);
                        // Billing API version 3 with product type "inapp". If the service has not
                        // connected yet, mService is null and the exception is caught and logged
                        // below, so the tap does nothing.
                        Bundle buyIntent = mService.getBuyIntent(3, getPackageName(), SKU, "inapp", "dasd");
                        PendingIntent pendingIntent = buyIntent.getParcelable("BUY_INTENT");
                        // Request code 1001 is the value onActivityResult matches on to recognize
                        // the purchase result.
                        startIntentSenderForResult(pendingIntent.getIntentSender(), 1001, new Intent(), Integer.valueOf(0), Integer.valueOf(0), Integer.valueOf(0));
                    } catch (Exception e) {
                        Log.e("MPG", "exception", e);
                    }
                }
            });
        }
        else {
            buyButton.setVisibility(View.GONE);
        }

        // Needs setContentView done first, because the init methods look up their buttons with
        // findViewById.
        checkInitButtons(this);

        closeButton = (Button) findViewById(R.id.close_button);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful result with request code 1001 is handled. Cancelled or failed
        // purchases grant nothing.
        if (requestCode == 1001) {
            if (resultCode == RESULT_OK) {
                String purchaseData = data.getStringExtra("INAPP_PURCHASE_DATA");
                try {
                    JSONObject jo = new JSONObject(purchaseData);

                    // Reading productId throws JSONException when the key is missing, which skips
                    // the credit grant; its value is not used.
                    jo.getString("productId");
                    String purchaseToken = jo.getString("purchaseToken");
                    // The credit grant is fixed at 1000, whichever SKU was bought.
                    PProjectVGUtils.addCredits(1000, this);
                    setAvailableCreditsText();

                    // Consuming the token lets the same managed product be bought again.
                    new ConsumePurchaseTask().execute(purchaseToken);

                } catch (JSONException e) {
                }
            }
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        if (adsManager != null) {
            adsManager.onResume();
        }
        // Re-checks reward buttons and refreshes the balance, since credits may have changed while
        // another app or page was in front.
        checkInitButtons(this);
        setAvailableCreditsText();
    }

    @Override
    public void onStart() {
        super.onStart();
        if (adsManager != null) {
            adsManager.onStart();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (adsManager != null) {
            adsManager.onPause();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (adsManager != null) {
            adsManager.onStop();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (adsManager != null) {
            adsManager.onDestroy();
        }
        // mService is non-null only while connected, so the unbind happens only after a successful
        // connection that has not since dropped.
        if (mService != null) {
            unbindService(mServiceConn);
        }
    }

    @Override
    public void onBackPressed() {

        // The superclass back handling runs only when the ads manager exists and reports it did
        // not consume the event.
        if (adsManager != null)
        {
            if(!adsManager.onBackPressed()) {
                // If the event was not handled then call the superclass.
                super.onBackPressed();
            }
        }

    }

    IInAppBillingService mService;

    /**
     * Publishes the binder into mService on connect and clears it on disconnect; the price query
     * starts only once the binder is available.
     */
    ServiceConnection mServiceConn = new ServiceConnection() {
        @Override
        public void onServiceDisconnected(ComponentName name) {
            mService = null;
        }

        @Override
        public void onServiceConnected(ComponentName name,
                                       IBinder service) {
            Log.d("MPG", "before onServiceConnected");
            mService = IInAppBillingService.Stub.asInterface(service);
            new SKUDetailsTask().execute("");
            Log.d("MPG", "onServiceConnected");
        }
    };

    /**
     * Asks the billing service for the SKU's details off the main thread and returns the price
     * string, or an empty string if the call fails.
     */
    private class SKUDetailsTask extends AsyncTask<String, Void, String> {


        @Override
        protected void onPreExecute() {

        }

        @Override
        protected String doInBackground(String... params) {
            // The query list holds only the current SKU.
            ArrayList<String> skuList = new ArrayList<String>();
            // ТУТ ЧЕРЕЗ ЗАПЯТУЮ ID КОНКРЕТНЫЙ БИЛЛИНГ

            skuList.add(SKU);
            Bundle querySkus = new Bundle();
            querySkus.putStringArrayList("ITEM_ID_LIST", skuList);
            String ret = "";
            try {
                Bundle skuDetails = mService.getSkuDetails(3, getPackageName(), "inapp", querySkus);

                int response = skuDetails.getInt("RESPONSE_CODE");
                Log.d("MPG", Integer.toString(response));
                // A response code of 0 means the query succeeded; any other code leaves ret empty.
                if (response == 0) {
                    ArrayList<String> responseList
                            = skuDetails.getStringArrayList("DETAILS_LIST");

                    for (String thisResponse : responseList) {
                        try {
                            JSONObject object = new JSONObject(thisResponse);

                            // With several entries the last parseable price wins; entries that
                            // fail to parse are skipped.
                            ret = object.getString("price");

                        } catch (JSONException e) {
                        }
                    }
                }
            } catch (RemoteException e) {
                Log.e("MPG", "exception", e);
            }
            return ret;
        }


        @Override
        protected void onProgressUpdate(Void... params) {


        }


        @Override
        protected void onPostExecute(String result) {
            // Runs on the main thread. It appends the price after the R.string.buy_1000_credits
            // text and " - ", so an empty result leaves just the trailing separator.
            buyButton.setText(getResources().getString(R.string.buy_1000_credits) + " - " + result);
        }

    }

    /**
     * Consumes the purchase token passed as params[0] off the main thread. Failures are swallowed
     * and the result string is unused, so the credits granted earlier stand either way.
     */
    private class ConsumePurchaseTask extends AsyncTask<String, Void, String> {


        @Override
        protected void onPreExecute() {

        }

        @Override
        protected String doInBackground(String... params) {
            try {
                mService.consumePurchase(3, getPackageName(), params[0]);
            } catch (Exception e) {

            }
            return "";
        }


        @Override
        protected void onProgressUpdate(Void... params) {


        }


        @Override
        protected void onPostExecute(String result) {

        }

    }

}
