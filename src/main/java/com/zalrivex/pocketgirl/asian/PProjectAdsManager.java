package com.zalrivex.pocketgirl.asian;

import adnetwork.AdNetwork;

/**
 * Joins the shop to the ad network: forwards the shop's lifecycle to it, asks it for rewarded
 * videos and rewards the shop for each one watched to the end.
 */
public class PProjectAdsManager implements AdNetwork.RewardedVideoListener {

    private final PProjectVGShopActivity shopActivity;
    private final AdNetwork adNetwork;

    public PProjectAdsManager(PProjectVGShopActivity shopActivity) {
        this.shopActivity = shopActivity;
        this.adNetwork = new AdNetwork(this);
    }

    public void onCreate() {
        adNetwork.onCreate();
    }

    public void onStart() {
        adNetwork.onStart();
    }

    public void onResume() {
        adNetwork.onResume();
    }

    public void onPause() {
        adNetwork.onPause();
    }

    public void onStop() {
        adNetwork.onStop();
    }

    public void onDestroy() {
        adNetwork.onDestroy();
    }

    public void showRewardedVideo() {
        adNetwork.showRewardedVideo();
    }

    /** True only when the network took the back press, as when it closed an ad on screen. */
    public boolean onBackPressed() {
        return adNetwork.onBackPressed();
    }

    @Override
    public void onRewardedVideoCompleted() {
        shopActivity.videoIsOver();
    }
}
