/*
 * Hosts the app's three bottom tabs in one container and can show a timed splash dialog. onCreate
 * starts the StartApp SDK with its splash and automatic interstitials turned off and wires the
 * navigation listener. It opens the dialog when the launching intent carries a non-empty
 * splashTime, then loads the events tab. Each tab selection builds a fresh fragment and passes it
 * to loadFragment, which posts the replace transaction to the main-thread handler. check builds
 * the dialog and schedules its own dismissal.
 */
package com.vallador.sports.footballlive.Fragments;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;
import com.vallador.sports.footballlive.MainFootBall.RssFragment;
import com.vallador.sports.footballlive.R;

public class BottomTabs extends AppCompatActivity {

    private String[] activityTitles;

    private static final String TAG_CHANNELS = "channel";
    private static final String TAG_EVENT = "home";

    private static final String TAG_MORE = "more";

    // index to identify current nav menu item
    public static int navItemIndex = 0;
    private ProgressDialog cDialog;

    // tags used to attach the fragments
    public static String CURRENT_TAG = TAG_EVENT;

    private ActionBar toolbar;
    private BottomNavigationView navigation;
    private Handler mHandler;
    /**
     * A new fragment is created on every selection, so a tab does not keep its earlier instance
     * when the user returns to it. Returning true marks the item as selected; an unknown id
     * returns false and the selection stays as it was.
     */
    private BottomNavigationView.OnNavigationItemSelectedListener mOnNavigationItemSelectedListener
            = new BottomNavigationView.OnNavigationItemSelectedListener() {

        @Override
        public boolean onNavigationItemSelected(@NonNull MenuItem item) {
            switch (item.getItemId()) {
                case R.id.navigation_channel:
                    toolbar.setTitle("Channels");
                    MainCategoryFragment mainCategoryFragment = new MainCategoryFragment();
                    loadFragment(mainCategoryFragment);
                    return true;


                case R.id.navigation_event:
                    toolbar.setTitle("Events");
                    RssFragment rssFragment = new RssFragment();
                    loadFragment(rssFragment);
                    return true;


                case R.id.navigation_more:
                    toolbar.setTitle("More");
                    MoreFragment moreFragment = new MoreFragment();
                    loadFragment(moreFragment);
                    return true;
            }
            return false;
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // StartApp is initialized here, before any StartApp ad call in this activity or its
        // fragments. Its splash and its automatic interstitials are switched off.
        StartAppSDK.init(this, getResources().getString(R.string.START_APP_ID), true);
        StartAppAd.disableSplash();
        StartAppAd.disableAutoInterstitial();
        setContentView(R.layout.activity_bottom_tabs);

        mHandler = new Handler();
        //Get Action Bar
        toolbar = getSupportActionBar();

        navigation = findViewById(R.id.navigation);
        navigation.setOnNavigationItemSelectedListener(mOnNavigationItemSelectedListener);
        // Set by hand because the starting RssFragment is loaded directly at the end of onCreate,
        // not through the navigation listener that sets titles.
        toolbar.setTitle("Events");

        //Splash Screen Popup Code

        Bundle bundle = getIntent().getExtras();
        // The dialog opens only when splashTime is present and not empty. The other extras are
        // passed on as they are.
        if (bundle.getString("splashTime") != null && !(bundle.getString("splashTime")).equals("")) {
            check(bundle.getString("splashTime"), bundle.getString("splashHeading"), bundle.getString("splashButtonLink"), bundle.getString("splasTextDetail"), bundle.getString("splashImageLink"));
        }

        RssFragment rssFragment = new RssFragment();
        loadFragment(rssFragment);

    }

    /**
     * Each switch replaces the current fragment and is added to the back stack, so Back returns
     * through earlier tabs; the first fragment is not, so Back on it leaves the app.
     */
    private void loadFragment(final Fragment fragment) {
        // Sometimes, when fragment has huge data, screen seems hanging
        // when switching between navigation menus
        // So using runnable, the fragment is loaded with cross fade effect
        Runnable mPendingRunnable = new Runnable() {
            @Override
            public void run() {
                // update the main content by replacing fragments
                final FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
                fragmentTransaction.setCustomAnimations(android.R.anim.fade_in,
                        android.R.anim.fade_out);
                fragmentTransaction.replace(R.id.frame_container, fragment);
                if (getSupportFragmentManager().findFragmentById(R.id.frame_container) != null) {
                    fragmentTransaction.addToBackStack(null);
                }
                // commitAllowingStateLoss lets the posted transaction run even if the activity
                // saved its state in the meantime. The cost is that such a change can be lost when
                // that state is restored.
                fragmentTransaction.commitAllowingStateLoss();
            }

        };

        // If mPendingRunnable is not null, then add to the message queue
        if (mPendingRunnable != null) {
            // mHandler was created on the main thread in onCreate, so the transaction runs on a
            // later pass of the main loop instead of inside the click callback.
            mHandler.post(mPendingRunnable);
        }

    }

    public void setActionBarTitle(String title) {
        getSupportActionBar().setTitle(title);
    }


    private void check(String splashTime, final String heading, final String buttonLink, String textDetail, final String imageLink) {
        // splashTime holds whole seconds as text, and appending "000" turns "5" into 5000
        // milliseconds for postDelayed. Text that is not a number throws NumberFormatException
        // here.
        int val = Integer.parseInt(splashTime + "000");

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = getLayoutInflater().inflate(R.layout.dialog_splash, null);
        TextView headingText = view.findViewById(R.id.splashHeading);
        TextView textDetailText = view.findViewById(R.id.splashTextDetail);
        ImageView buttonlink = view.findViewById(R.id.spashButtonLick);
        ImageView cross = view.findViewById(R.id.cross_icon_iv);

        headingText.setText(heading);
        textDetailText.setText(textDetail);

        builder.setView(view);

        // The dialog shows at once, and r later closes it after val milliseconds, but only if it
        // is still showing.
        final AlertDialog alert = builder.create();
        alert.show();

        final Handler handler = new Handler();
        final Runnable r = new Runnable() {
            public void run() {
                if (alert.isShowing()) {
                    alert.dismiss();
                }
            }
        };

        cross.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alert.dismiss();
                // Closing by hand also cancels the pending automatic dismissal, so r never runs on
                // a dialog that is already closed.
                handler.removeCallbacks(r);
            }
        });
        // buttonLink is loaded by Glide as the picture on the button, while imageLink is the
        // address that a tap opens.
        Glide.with(this).load(buttonLink).dontAnimate().into(buttonlink);

        buttonlink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                // A non-empty link opens in a browsable ACTION_VIEW activity; an empty one only
                // shows a toast.
                if (!imageLink.isEmpty()) {
                    Intent browse = new Intent();
                    browse.setAction(Intent.ACTION_VIEW);
                    browse.addCategory(Intent.CATEGORY_BROWSABLE);
                    browse.setData(Uri.parse(imageLink));
                    startActivity(browse);
                } else {
                    Toast.makeText(BottomTabs.this, "Empty Link", Toast.LENGTH_SHORT).show();
                }


            }
        });
        handler.postDelayed(r, val);
    }

}
