/*
 * Loads four typefaces from the app's assets once, when the process starts, and keeps them in
 * static fields that MyActivity2, MyActivity3 and MyActivityNav read to style their title views.
 */
package com.obdalix.mafatiha;

import android.graphics.Typeface;

import androidx.multidex.MultiDexApplication;

public class App extends MultiDexApplication {

    public static Typeface fontTitr,fontTitrBold,fontHead,fontNas;

    @Override
    public void onCreate() {
        super.onCreate();

        fontTitr = Typeface.createFromAsset(this.getAssets(),"Font.ttf");

        fontTitrBold = Typeface.createFromAsset(this.getAssets(),"IRANYekanMobileBold.ttf");

        fontHead = Typeface.createFromAsset(this.getAssets(),"B Esfehan Bold.TTF");

        fontNas = Typeface.createFromAsset(this.getAssets(),"BBCNassim.ttf");
    }

}
