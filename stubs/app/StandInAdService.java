/*
 * Only showVideo touches game state, through GamePage.addRewardHints; the other methods print or
 * return constants.
 */
package app;

import app.menu.GamePage;
import game.AdService;

/**
 * Stand-in for the ad network, which is not rebuilt here: a video is always ready and pays its
 * reward at once, banners and interstitials only print a line.
 */
public class StandInAdService implements AdService {

    @Override
    public void showBanner(boolean show, boolean top) {
        System.out.println("ad stand-in: banner " + (show ? "shown" : "hidden") + (top ? " at top" : " at bottom"));
    }

    @Override
    public void showInterstitial() {
        System.out.println("ad stand-in: interstitial");
    }

    @Override
    public boolean isVideoReady() {
        return true;
    }

    @Override
    public void showVideo() {
        System.out.println("ad stand-in: reward video watched");
        GamePage.addRewardHints();
    }

    @Override
    public String getRateUrl() {
        return "https://example.com/rate";
    }
}
