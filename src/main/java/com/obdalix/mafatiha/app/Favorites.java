/*
 * Shows the stored favorite verses in a list, or a placeholder text when there are none.
 * initialize loads the favorites from SqlConnection as a set of column lists, and it runs in both
 * onCreate and onResume, so the list is rebuilt each time the screen comes back to the front. A
 * long press opens a VerseOption dialog for the row, and a tap opens SuraPage for the row's sura.
 * Both handlers read the same row index across the column lists and pass on the night flag and the
 * sura names taken from the starting intent.
 */
package com.obdalix.mafatiha.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obdalix.mafatiha.App;
import com.obdalix.mafatiha.PTAManager;
import com.obdalix.mafatiha.R;
import com.obdalix.mafatiha.adapter.SearchAdapter;
import com.obdalix.mafatiha.sql.SqlConnection;

import java.util.ArrayList;

public class Favorites extends Activity implements AdapterView.OnItemLongClickListener, AdapterView.OnItemClickListener {

    /**
     * Each inner list is one column, and a row is the same index in every column. Column 0 holds
     * the verse text, and columns 2 and 3 hold numbers stored as strings, with column 3 being the
     * sura id.
     */
    ArrayList<ArrayList<String>> result = null;
    ListView searchList = null;
    TextView noneFavorites = null;
    SharedPreferences sh = null;
    SharedPreferences.Editor editor = null;
    private SqlConnection con;
    private VerseOption dialog;
    private String verseContent;
    /**
     * Passed unchanged to every VerseOption this screen opens.
     */
    private static int TYPE_ACTION = 1;
    private RelativeLayout main;
    private int zoom;
    private boolean night = false;
    private ArrayList<String> suraListValue;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.favorites);
		PTAManager.getInstance(this).showPTAManagerBannerAd((ViewGroup) findViewById(R.id.Banner));
        initialize();
        TextView title = (TextView) findViewById(R.id.title);
        title.setTypeface(App.fontTitrBold);
        ImageView ads = (ImageView) findViewById(R.id.ads);
        ads.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PTAManager.getInstance(getApplicationContext()).showPTAManagerInterstitialAd();
            }
        });
        ImageView back = (ImageView) findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    protected void onResume() {
        initialize();
        super.onResume();
    }

    private void initialize() {
        // Night mode comes only from the launching intent, defaults to false, and is handed on to
        // the dialog and to SuraPage.
        night = getIntent().getBooleanExtra("night", false);
        main = (RelativeLayout) findViewById(R.id.content);
        sh = getSharedPreferences("checkPoint", Context.MODE_PRIVATE);
        editor = sh.edit();
        zoom = sh.getInt("zoom", 0);
        con = new SqlConnection(this);
        result = con.selectFavorites();
        suraListValue =getIntent().getStringArrayListExtra("suraListName");
        searchList = (ListView) findViewById(R.id.favoritesList);
        noneFavorites = (TextView) findViewById(R.id.noneFavorites);
        noneFavorites.setTypeface(App.fontTitr);
        // Column 0 decides whether the list is empty. With no rows, the listeners and adapter are
        // not set, and the placeholder takes the list's place.
        if (result.get(0).size() > 0) {
            searchList.setOnItemLongClickListener(this);
            searchList.setOnItemClickListener(this);
            searchList.setAdapter(new SearchAdapter(getApplicationContext(), result, true));

        } else {
            noneFavorites.setVisibility(View.VISIBLE);
            searchList.setVisibility(View.GONE);
        }


    }



    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        // The position indexes every column. Columns 3 and 2 go through Integer.parseInt, so a
        // non-numeric value there throws NumberFormatException.
        verseContent = result.get(0).get(position);
        dialog = new VerseOption(this, Integer.parseInt(result.get(3).get(position)), suraListValue, verseContent,
                Integer.parseInt(result.get(2).get(position)), TYPE_ACTION, true, night);
        dialog.show();
        // Returning true consumes the long press, so the tap handler does not also fire for it.
        return true;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
        Intent intent = new Intent(Favorites.this, SuraPage.class);
        // Only the sura id from column 3 goes with the intent; the verse text and column 2 are not
        // forwarded.
        intent.putExtra("suraID", Integer.parseInt(result.get(3).get(position)));
        intent.putExtra("suraListValue",suraListValue );
        intent.putExtra("night",night);
        startActivity(intent);

    }

}
