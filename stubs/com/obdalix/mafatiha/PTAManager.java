/*
 * Stand-in for the app's ad manager: ad services are not rebuilt here. It keeps the calls that the
 * screens make and shows no ad, so every screen runs as it would with no ad to show.
 */
package com.obdalix.mafatiha;

import android.content.Context;
import android.view.ViewGroup;

public class PTAManager {

    private static PTAManager instance;

    private PTAManager() {
    }

    public static synchronized PTAManager getInstance(Context context) {
        if (instance == null) {
            instance = new PTAManager();
        }
        return instance;
    }

    public void initializePTAAds() {
    }

    /** Leaves the banner place empty. */
    public void showPTAManagerBannerAd(ViewGroup banner) {
    }

    public void showPTAManagerInterstitialAd() {
    }

    /** The exit ad: nothing is shown, and the caller goes on closing the app. */
    public void showPandoraEndSplash() {
    }
}
