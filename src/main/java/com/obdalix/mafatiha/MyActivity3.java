/*
 * Shows the text rows of one entry inside a section. It reads a section index, an entry position
 * and a title from the launching Intent, asks SqlConnection for that content with both numbers
 * raised by one, and binds the rows through SuraListAdapter3. initialize builds the list in
 * onCreate and rebuilds it in every onResume, after the same one-time external-storage cleanup
 * tracked in the "checkPoint" preferences. A banner ad is placed on creation, and the header
 * buttons show an interstitial ad, go back, or open SearchDialog.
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

import com.obdalix.mafatiha.adapter.SuraListAdapter3;
import com.obdalix.mafatiha.app.SearchDialog;
import com.obdalix.mafatiha.sql.SqlConnection;

import java.io.File;
import java.util.ArrayList;

public class MyActivity3 extends Activity {

    String tit;

    private Context mContext;
    
	SqlConnection con = null;
		
	ListView suraList = null;
	private SharedPreferences sp;
    private static int TURN_RUN=0;
    private boolean night = true;
    /**
     * value is the zero-based section index and positionn is the zero-based entry position, both
     * read from the Intent.
     */
    Integer value,positionn;
    SearchDialog searchDialog = null;

    ArrayList <ArrayList <String>> suraListValue = null;
    SharedPreferences sh;

    SharedPreferences.Editor editor;

    @Override
    protected void onResume() {
        // Called before super.onResume, so the content is requeried and a new adapter set each
        // time the screen returns.
        initialize();
        super.onResume();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.main3);

        // The banner goes into the Banner container of main3, so setContentView must come first.
        PTAManager.getInstance(this).showPTAManagerBannerAd((ViewGroup) findViewById(R.id.Banner));

        // The keys differ from MyActivity2: here the section is under "value" and the title under
        // "title". getExtras() must be non-null.
        value = getIntent().getExtras().getInt("value");
        positionn = getIntent().getExtras().getInt("position");
        tit = getIntent().getExtras().getString("title");

        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        TextView title = (TextView)findViewById(R.id.title);
        title.setTypeface(App.fontTitrBold);

        title.setText(""+tit);

        mContext = this;
        sp = this.getApplicationContext().getSharedPreferences("setting", MODE_PRIVATE);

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

        // Called only after value and positionn are read, because the query in initialize depends
        // on them.
        initialize();
        ImageView search = (ImageView)findViewById(R.id.search);
        search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent in = new Intent(getApplicationContext(),SearchDialog.class);
                startActivity(in);
            }
        });
    }

    /**
     * Rebuilds the database connection, runs the first-run cleanup if the "turn_run" flag is still
     * 0, then loads the entry's rows into the list view.
     */
    private void initialize() {

        con = new SqlConnection(this);
        sh = this.getSharedPreferences("checkPoint", MODE_PRIVATE);
        editor = sh.edit();
        String myDataPath = "/sdcard/" + this.getPackageName();

        File dataAppDirectory = new File(myDataPath);

        TURN_RUN = sh.getInt("turn_run",0);

        if(TURN_RUN == 0)//first time
        {
            try {

                Log.e("RootDir", myDataPath);
                // If /sdcard/<package> is absent, listFiles returns null, and the resulting
                // exception is caught below. The folder itself is deleted only after its files.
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
        // The flag is set to 1 whatever happened during cleanup, and apply writes it
        // asynchronously.
        editor.putInt("turn_run", 1);
        editor.apply();

        suraList = (ListView)findViewById(R.id.partitionListView);
        // Both indices are shifted to one-based numbering: value 2 and positionn 0 request section
        // 3, entry 1.
        suraListValue = con.selectSuraContentList(value + 1, positionn + 1);

        suraList.setAdapter(new SuraListAdapter3(getApplicationContext(), suraListValue));
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
    
    /**
     * Builds a short toast from the custom toast layout, with s as its text, centred with a
     * 20-pixel vertical offset.
     */
    public void ToastFire(String s){
		//setup the layout
		LayoutInflater inflater = getLayoutInflater();
		View layout = inflater.inflate(R.layout.toast,
		                               (ViewGroup) findViewById(R.id.toast_layout_root));

		TextView mes = (TextView) layout.findViewById(R.id.text);
		mes.setText(s);
		Toast toast = new Toast(MyActivity3.this);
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
