/*
 * Main screen that hosts a navigation drawer fragment and a banner ad. In onCreate, ads are
 * initialised before the banner is shown. The drawer fragment is then wired to the DrawerLayout
 * and Toolbar, and the title is styled with App.fontHead. The navigation icon toggles the drawer
 * on the end side, and the ads icon shows an interstitial.
 */
package com.obdalix.mafatiha;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

public class MyActivityNav extends AppCompatActivity {


    /**
     * Public so the drawer fragment or other code can change the header text.
     */
    public TextView title_top;
    ImageView ads;

    public DrawerLayout mDrawer_layout;

            public NavigationDrawerFragment mNavigationDrawerFragment;
    ImageView mNavigation;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_activity);

        // initializePTAAds is called before any banner or interstitial request on this screen.
        PTAManager.getInstance(this).initializePTAAds();
        PTAManager.getInstance(this).showPTAManagerBannerAd((ViewGroup) findViewById(R.id.Banner));

        mNavigation = (ImageView) findViewById(R.id.mNavigation);



        mDrawer_layout = (DrawerLayout) findViewById(R.id.mDrawer_layout);
        Toolbar mToolbar = (Toolbar) findViewById(R.id.toolbar);
        // The fragment is declared in my_activity and found by ID. setUp then needs the drawer
        // layout and toolbar already looked up.
        mNavigationDrawerFragment = (NavigationDrawerFragment) getSupportFragmentManager().findFragmentById(R.id.mNavigation_drawer_fragment);
        title_top = (TextView) findViewById(R.id.title_top);
        title_top.setTypeface(App.fontHead);
        mNavigationDrawerFragment.setUp(mDrawer_layout, mToolbar);


        mNavigation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openDrawer(mDrawer_layout);
            }
        });


        ImageView ads = (ImageView)findViewById(R.id.ads);
        ads.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PTAManager.getInstance(getApplicationContext()).showPTAManagerInterstitialAd();
            }
        });
    }

    /**
     * Toggles the drawer attached at Gravity.END: it closes it if open, otherwise it opens it.
     */
    private void openDrawer(DrawerLayout mDrawerLayout) {
        if (mDrawerLayout.isDrawerOpen(Gravity.END)) {
            mDrawerLayout.closeDrawer(Gravity.END);
        } else {
            mDrawerLayout.openDrawer(Gravity.END);
        }
    }
}
