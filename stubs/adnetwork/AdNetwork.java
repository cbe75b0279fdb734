/*
 * Stand-in for the ad network's SDK, an ad service that is not rebuilt here. It has only the
 * members that PProjectAdsManager calls, and shows no ad: asked for a rewarded video while its
 * activity is resumed, it reports the video watched to the end at once. It never takes the back
 * press, since no ad is ever on screen.
 */
package adnetwork;

public class AdNetwork {

    public interface RewardedVideoListener {
        void onRewardedVideoCompleted();
    }

    private final RewardedVideoListener mListener;
    private boolean mResumed;

    public AdNetwork(RewardedVideoListener listener) {
        mListener = listener;
    }

    public void onCreate() {
    }

    public void onStart() {
    }

    public void onResume() {
        mResumed = true;
    }

    public void onPause() {
        mResumed = false;
    }

    public void onStop() {
    }

    public void onDestroy() {
    }

    public void showRewardedVideo() {
        if (mResumed) {
            mListener.onRewardedVideoCompleted();
        }
    }

    public boolean onBackPressed() {
        return false;
    }
}
