/*
 * Shows one sura's verses in a list, with a title, zoom buttons, a check point kept in the
 * checkPoint preferences, a favorite toggle, sharing and ads. onCreate calls initialize, which
 * reads the intent: in search mode it lists through SearchIntoSuraPage and scrolls to the found
 * row. Otherwise it uses SuraAdapter, restoring the saved sura and row when no suraID is passed.
 * The verse table from SqlConnection.selectSura is shared by fillList, the favorite buttons and
 * the zoom handlers. Zoom and the check point persist through the same editor, and doClick
 * dispatches by view id.
 */
package com.obdalix.mafatiha.app;

import android.app.Activity;
import android.app.KeyguardManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.obdalix.mafatiha.App;
import com.obdalix.mafatiha.PTAManager;
import com.obdalix.mafatiha.R;
import com.obdalix.mafatiha.adapter.SuraAdapter;
import com.obdalix.mafatiha.sql.SqlConnection;

import java.util.ArrayList;

public class SuraPage extends Activity implements AdapterView.OnItemLongClickListener, Runnable {
    SqlConnection con = null;
    /**
     * Columns from selectSura: index 0 verse texts, index 1 translations, whose size is the verse
     * count, and index 2, read as integers for the favorite calls.
     */
    ArrayList<ArrayList<String>> verses = null;
    TextView suraTitle = null;
    ImageButton zoomIn = null;
    ImageButton zoomOut = null;
    ImageView checkPoint = null;
    ImageButton voiceButton = null;
    ListView verseList = null;
    SharedPreferences sh = null;
    SharedPreferences.Editor editor = null;
    /**
     * -1 means no sura was passed; initialize then falls back to the sura saved in the check
     * point.
     */
    private int suraID = -1;
    /**
     * Text size offset in scaled pixels, read from and saved under "zoom"; doClick steps it by 2,
     * so from 0 it stays within -6 to 14.
     */
    private int zoom = 0;
    private int zoomCountIn = 0;
    private int zoomCountOut = 0;
    int move = 0;
    private ProgressDialog progressDialog;
    /**
     * One-based row from the search intent; the highlighted and scrolled-to row is positionScroll
     * - 1.
     */
    private int positionScroll = 0;
    private boolean night = false;
    private boolean searchCome = false;
    private KeyguardManager.KeyguardLock lock = null;


    Animation anim = null;
    Animation checkPointAnim = null;


    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Writes flag 0 for this sura and verse through a new connection, then shows a fixed message.
     */
    private void disFavor(int sura, int verse) {
        SqlConnection c = new SqlConnection(getApplicationContext());
        c.favorUpdate(sura, verse, 0);
        ToastFire("\u0627\u0632 \u0644\u06cc\u0633\u062a \u0639\u0644\u0627\u0642\u0647 \u0645\u0646\u062f\u06cc \u0647\u0627 \u062d\u0630\u0641 \u0634\u062f...");

    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sura_page);

        PTAManager.getInstance(this).showPTAManagerBannerAd((ViewGroup) findViewById(R.id.Banner));

        // initialize must run first: it sets verses, verseList, con, sh and editor, which
        // everything below reads.
        initialize();
        final ImageView fave = (ImageView) findViewById(R.id.fave);
        final ImageView back = (ImageView) findViewById(R.id.back);
        final ImageView unfave = (ImageView) findViewById(R.id.unfave);

        // An empty column 1 means there is nothing to show, so a fixed message appears and the
        // page is closed; the else also avoids reading the first row of column 2 from an empty
        // list.
        if (verses.get(1).size() == 0) {
            ToastFire("\u0645\u062a\u0646\u06cc \u0628\u0631\u0627\u06cc \u0646\u0645\u0627\u06cc\u0634 \u0648\u062c\u0648\u062f \u0646\u062f\u0627\u0631\u062f");
            onBackPressed();
        } else {
            // The favorite state is checked for the verse number in the first row of column 2, and
            // only one of fave and unfave is shown at a time.
            if (con.isFavor(suraID, Integer.parseInt(verses.get(2).get(0)))) {
                fave.setVisibility(View.GONE);
                unfave.setVisibility(View.VISIBLE);


            }
        }
        ImageView ads = (ImageView) findViewById(R.id.ads);
        ads.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PTAManager.getInstance(getApplicationContext()).showPTAManagerInterstitialAd();
            }
        });

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Leaving also saves a check point: the sura, checkType 1 and the first visible
                // row with top 0, so a later open without a suraID returns here.
                onBackPressed();
                //suraId
                editor.putInt("suraID", suraID);
                editor.putInt("checkType", 1);
                int index = verseList.getFirstVisiblePosition();
                int top = 0;
                editor.putInt("index", index);
                editor.putInt("top", top);
                editor.commit();
            }
        });


        fave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The favorite is stored for the verse number in column 2's first row, not for any
                // tapped row.
                favoring(suraID, Integer.parseInt(verses.get(2).get(0)));
                fave.setVisibility(View.GONE);
                unfave.setVisibility(View.VISIBLE);


            }
        });

        unfave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                fave.setVisibility(View.VISIBLE);
                unfave.setVisibility(View.GONE);
                disFavor(suraID, Integer.parseInt(verses.get(2).get(0)));

            }
        });

        ImageView share = (ImageView) findViewById(R.id.share);
        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new connection supplies the sura name; the shared text joins fixed phrases,
                // that name, the app name and this package's name.
                con = new SqlConnection(getApplicationContext());
                Intent i = new Intent(android.content.Intent.ACTION_SEND);
                i.setType("text/plain");
                i.putExtra(Intent.EXTRA_SUBJECT,
                        getResources().getString(R.string.app_name));
                String sAux = "\u0645\u062a\u0646 \u06a9\u0627\u0645\u0644 " + con.name(suraID) + " \u062f\u0631 \u0627\u067e\u0644\u06cc\u06a9\u06cc\u0634\u0646 \u062c\u0627\u0645\u0639 " + getString(R.string.app_name) + "\n\u062f\u0631\u06cc\u0627\u0641\u062a \u0627\u0632 :" + "\nhttps://play.google.com/store/apps/details?id=" + getPackageName();
                i.putExtra(Intent.EXTRA_TEXT, sAux);
                startActivity(Intent.createChooser(i, "choose one"));

                PTAManager.getInstance(getApplicationContext()).showPTAManagerInterstitialAd();


            }


        });
        // Opening the page saves a first check point only while none is kept, so a saved
        // position is never replaced by a visit.
        checkPoint.startAnimation(checkPointAnim);

        if (!sh.contains("suraID")) {
            editor.putInt("suraID", suraID);
            editor.putInt("checkType", 1);
            checkPoint.setImageResource(R.drawable.unbook);

            // Top is 0 in every saved check point, so restoring aligns the saved row with the
            // list's top edge.
            int index = verseList.getFirstVisiblePosition();
            int top = 0;
            editor.putInt("index", index);
            editor.putInt("top", top);
            editor.commit();
        }


    }

    /**
     * Sets up views, preferences and the list before onCreate attaches handlers; the intent
     * decides which adapter fillList uses and where the list starts.
     */
    private void initialize() {
        // The keyguard is turned off while this page runs, so reading is not interrupted by the
        // lock screen; onDestroy turns it back on.
        KeyguardManager keyguardManager = (KeyguardManager) getSystemService(KEYGUARD_SERVICE);
        // The keyguard is released in onDestroy through this same lock object, so it must be kept
        // in the field.
        lock = keyguardManager.newKeyguardLock(KEYGUARD_SERVICE);
        lock.disableKeyguard();


        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        night = getIntent().getBooleanExtra("night", false);

        suraTitle = (TextView) findViewById(R.id.suraTitle);
        checkPoint = (ImageView) findViewById(R.id.checkPoint);
        zoomIn = (ImageButton) findViewById(R.id.zoomIn);
        zoomOut = (ImageButton) findViewById(R.id.zoomOut);

        anim = AnimationUtils.loadAnimation(this, R.anim.click);
        checkPointAnim = AnimationUtils.loadAnimation(this, R.anim.checkpoint);
        Log.e("night state   ", night + "");


        progressDialog = new ProgressDialog(SuraPage.this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage("\u062f\u0631\u062d\u0627\u0644 \u062f\u0627\u0646\u0644\u0648\u062f...\n\u0644\u0637\u0641\u0627 \u0645\u0646\u062a\u0638\u0631 \u0628\u0645\u0627\u0646\u06cc\u062f.");
        progressDialog.setCancelable(false);


        sh = getSharedPreferences("checkPoint", Context.MODE_PRIVATE);
        editor = sh.edit();
        // zoom is read before any fillList call, so the first adapter already uses the saved size.
        zoom = sh.getInt("zoom", 0);

        searchCome = getIntent().getBooleanExtra("searchCome", false);
        if (searchCome) {

            // positionWord is one-based: fillList highlights row positionScroll - 1, and the
            // scroll goes to the same row.
            positionScroll = getIntent().getIntExtra("positionWord", 0);

            // In search mode the sura defaults to 0 and fillList(1) selects SearchIntoSuraPage.
            // Example: positionWord 5 highlights row 4 and scrolls it to 70 pixels below the
            // list's top.
            suraID = getIntent().getIntExtra("suraID", 0);
            fillList(1);
            int index = positionScroll - 1;
            verseList.smoothScrollToPositionFromTop(index, 70);


        } else {
            // getExtras() is called directly, so this path needs an intent that carries extras;
            // without a suraID entry the field keeps -1.
            suraID = getIntent().getExtras().getInt("suraID", suraID);
            if (suraID == -1) {

                // no sura passed: restore the saved check point
                suraID = sh.getInt("suraID", suraID);

                // fillList must run before setSelectionFromTop, because it assigns verseList and
                // its adapter.
                fillList(0);


                int index = sh.getInt("index", 0);
                int top = sh.getInt("top", 0);
                verseList.setSelectionFromTop(index, top);


            } else {
                fillList(0);

            }
        }
        // The title comes from the database by suraID, which every branch above has set by now.
        con = new SqlConnection(getApplicationContext());
        suraTitle.setText(con.name(suraID));
        suraTitle.setTypeface(App.fontTitrBold);

    }

    /**
     * Reloads the verses of suraID and sets a new adapter: t 0 selects SuraAdapter with the
     * Font.ttf name, and any other t selects SearchIntoSuraPage highlighting row positionScroll -
     * 1. suraID and zoom must be set before the call.
     */
    public void fillList(int t) {
        con = new SqlConnection(getApplicationContext());
        verses = con.selectSura(suraID);
        verseList = (ListView) findViewById(R.id.verseListView);
        Log.e("fill the list:", "" + zoom);

        if (t == 0) {


            verseList.setAdapter(new SuraAdapter(getApplicationContext(), verses, zoom, "Font.ttf"));

        } else {

            verseList.setAdapter(new SearchIntoSuraPage(getApplicationContext(), verses, zoom, positionScroll - 1));


        }


    }

    /**
     * Writes flag 1 for this sura and verse through a new connection, then shows a fixed message.
     */
    private void favoring(int sura, int verse) {
        SqlConnection c = new SqlConnection(getApplicationContext());
        c.favorUpdate(sura, verse, 1);
        ToastFire("\u0628\u0647 \u0644\u06cc\u0633\u062a \u0639\u0644\u0627\u0642\u0647 \u0645\u0646\u062f\u06cc \u0647\u0627 \u0627\u0636\u0627\u0641\u0647 \u0634\u062f.");

    }


    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position,
                                   long id) {

        // Returns true, so any long click is treated as handled with no further action.
        return true;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }


    /**
     * Inflates the custom toast layout, centres it 20 pixels down and cancels it after 500 ms
     * through a Handler on the calling thread, ending it sooner than LENGTH_SHORT would.
     */
    public void ToastFire(String s) {
        LayoutInflater inflater = getLayoutInflater();
        View layout = inflater.inflate(R.layout.toast,
                (ViewGroup) findViewById(R.id.toast_layout_root));
        final TextView mes = (TextView) layout.findViewById(R.id.text);
        mes.setText(s);
        final Toast toast = new Toast(SuraPage.this);
        toast.setGravity(Gravity.CENTER, 0, 20);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(layout);
        toast.show();
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                toast.cancel();
            }
        }, 500);  //toast's delay is 0.5s

    }


    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Restores the keyguard disabled in initialize before the activity is torn down.
        lock.reenableKeyguard();
        super.onDestroy();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }


    /**
     * The check point case saves the same values as the back button; each zoom case records the
     * old value for the log, then rebuilds the list with SuraAdapter and persists the new zoom.
     */
    public void doClick(View v) {
        switch (v.getId()) {
            case R.id.checkPoint:

                checkPoint.startAnimation(checkPointAnim);

                editor.putInt("suraID", suraID);
                editor.putInt("checkType", 1);
                checkPoint.setImageResource(R.drawable.unbook);

                int index = verseList.getFirstVisiblePosition();
                int top = 0;
                editor.putInt("index", index);
                editor.putInt("top", top);
                editor.commit();

                break;
            case R.id.zoomIn:
                zoomIn.startAnimation(anim);
                zoomCountIn = zoom;

                // Example: at 12, 12 + 2 = 14 is allowed; at 14 the next step would give 16, so
                // the message is shown and zoom stays.
                if (zoom + 2 <= 14) {
                    zoom += 2;
                    verseList.setAdapter(new SuraAdapter(getApplicationContext(), verses, zoom, "Font.ttf"));
                    editor.putInt("zoom", zoom);
                    editor.commit();
                } else {
                    ToastFire("\u062d\u062f\u0627\u06a9\u062b\u0631 \u0628\u0632\u0631\u06af\u0646\u0645\u0627\u06cc\u06cc");
                }
                Log.e("-------", zoom + "---" + zoomCountIn);
                break;
            case R.id.zoomOut:
                zoomOut.startAnimation(anim);
                zoomCountOut = zoom;
                // The strict comparison stops at -6: from -6, -8 > -8 fails, so the message is
                // shown instead.
                if (zoom - 2 > -8) {
                    zoom -= 2;
                    verseList.setAdapter(new SuraAdapter(getApplicationContext(), verses, zoom, "Font.ttf"));
                    editor.putInt("zoom", zoom);
                    editor.commit();
                } else {
                    ToastFire("\u0628\u06cc\u0634\u062a\u0631 \u0627\u0632 \u062d\u062f \u0645\u062c\u0627\u0632");
                }
                Log.e("-------", zoom + "---" + zoomCountOut);
                break;

        }
    }

    @Override
    public void run() {

        // Only logs verseList's maximum scroll amount, so verseList must already be assigned when
        // this runs.
        Log.e("-------------", "" + verseList.getMaxScrollAmount());

    }
}
