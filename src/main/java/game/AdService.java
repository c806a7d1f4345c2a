/*
 * The screens drive ads through this interface without knowing the network: show or hide a banner,
 * play an interstitial, play a reward video once isVideoReady reports one, and fetch the address
 * that the rate buttons open.
 */
package game;

/**
 * The ad network as the screens use it: banner, interstitial, reward video and the store's rate
 * address. The platform hands an implementation to WordGame.
 */
public interface AdService {

    void showBanner(boolean show, boolean top);

    void showInterstitial();

    boolean isVideoReady();

    /** Plays a reward video; the reward is paid through GamePage.addRewardHints(). */
    void showVideo();

    String getRateUrl();
}
