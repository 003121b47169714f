/*
 * Shows the list of entries for the section picked on the previous screen. It reads a position, a
 * second number and a title from the launching Intent, asks SqlConnection for the rows one above
 * that position, and binds them through SuraListAdapter2. initialize rebuilds the list in both
 * onCreate and onResume, so on a fresh launch it runs twice. It also clears a folder on external
 * storage once, tracked by a flag in the "checkPoint" preferences. The header buttons open
 * SearchDialog, show an interstitial ad, or go back.
 */
package com.obdalix.mafatiha;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.obdalix.mafatiha.adapter.SuraListAdapter2;
import com.obdalix.mafatiha.app.SearchDialog;
import com.obdalix.mafatiha.sql.SqlConnection;

import java.io.File;
import java.util.ArrayList;

public class MyActivity2 extends Activity {

    /**
     * value holds the zero-based list position from the Intent, and namee holds the extra stored
     * under "namee". Both are passed unchanged to SuraListAdapter2.
     */
    Integer namee,value;

    private Context mContext;
    
    /**
     * Static, so it is shared by every instance and visible to other classes. It is set to true on
     * each resume.
     */
    public static boolean portionClick;
    
	SqlConnection con = null;
		
	ListView suraList = null;
	private SharedPreferences sp;
    /**
     * Static copy of the "turn_run" preference. It is 0 only until initialize has run once after
     * the app data was cleared.
     */
    private static int TURN_RUN=0;
    private boolean night = true;

    ArrayList <ArrayList <String>> suraListValue = null;
    String  tit;

    SearchDialog searchDialog = null;
    SharedPreferences sh;
    SharedPreferences.Editor editor;

    @Override
    protected void onResume() {
        // initialize runs before super.onResume, so the list is requeried every time the screen
        // comes back to the foreground.
        initialize();
        portionClick = true;
        super.onResume();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.main2);
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        con = new SqlConnection(this);
        // This query for section 1 is replaced as soon as initialize runs later in this method.
        suraListValue = con.selectSuraList(1);

        ImageView search = (ImageView)findViewById(R.id.search);
        search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent in = new Intent(getApplicationContext(),SearchDialog.class);
                startActivity(in);
            }
        });

        // getExtras() must be non-null, so the Intent has to carry these extras or onCreate
        // throws. A missing int key reads as 0.
        value = getIntent().getExtras().getInt("position");
        namee = getIntent().getExtras().getInt("namee");
        tit = getIntent().getExtras().getString("tit");
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        mContext = this;
        sp = this.getApplicationContext().getSharedPreferences("setting", MODE_PRIVATE);
        TextView title = (TextView)findViewById(R.id.title);
        title.setTypeface(App.fontTitrBold);

        title.setText(""+tit);
        initialize();

        ImageView ads = (ImageView)findViewById(R.id.ads);
        ads.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PTAManager.getInstance(getApplicationContext()).showPTAManagerInterstitialAd();
            }
        });

        ImageView back = (ImageView)findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    /**
     * Makes a new SqlConnection and handles the first-run cleanup, then requeries the section and
     * attaches a new adapter. Any earlier adapter and its data are replaced.
     */
    private void initialize() {

        con = new SqlConnection(this);
        sh = this.getSharedPreferences("checkPoint", MODE_PRIVATE);
        editor = sh.edit();
        String myDataPath = "/sdcard/" + this.getPackageName();

        File dataAppDirectory = new File(myDataPath);

        TURN_RUN = sh.getInt("turn_run",0);

        // On first run, deletes the files directly inside /sdcard/<package> and then the folder
        // itself. If the folder does not exist, listFiles returns null, the loop throws, and the
        // catch below absorbs it.
        if(TURN_RUN == 0)//first time
        {
            try {

                Log.e("RootDir", myDataPath);
                File[] deleteContentFiles = dataAppDirectory.listFiles();

                for (File fileDelete : deleteContentFiles) {
                    if(fileDelete.exists())
                        fileDelete.delete();
                }
                if( dataAppDirectory.exists() )
                    dataAppDirectory.delete();

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The flag is written after the cleanup whether or not it succeeded, so the cleanup is
        // tried at most once per install.
        editor.putInt("turn_run", 1);
        editor.apply();

        suraList = (ListView)findViewById(R.id.partitionListView);
        // The database numbering is one-based: position 0 from the Intent queries section 1, and
        // position 4 queries section 5.
        suraListValue = con.selectSuraList(value+1);

        suraList.setAdapter(new SuraListAdapter2(getApplicationContext(), suraListValue, namee, value));
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
    
    /**
     * Shows s in a custom toast view centred on screen and raised 20 pixels. The toast layout is
     * inflated with the activity's toast_layout_root view as parent, if this screen has one.
     */
    public void ToastFire(String s){
		//setup the layout
		LayoutInflater inflater = getLayoutInflater();
		View layout = inflater.inflate(R.layout.toast,
		                               (ViewGroup) findViewById(R.id.toast_layout_root));

		TextView mes = (TextView) layout.findViewById(R.id.text);
		mes.setText(s);
		Toast toast = new Toast(MyActivity2.this);
		toast.setGravity(Gravity.CENTER, 0, 20);//setting the position of the toast
		toast.setDuration(Toast.LENGTH_SHORT);
		toast.setView(layout);
		toast.show();
	}

    @Override
    protected void onStart() {
        super.onStart();
    }


    @Override
    protected void onStop() {
        super.onStop();
    }

}
