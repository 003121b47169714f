package com.obdalix.mafatiha.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obdalix.mafatiha.App;
import com.obdalix.mafatiha.PTAManager;
import com.obdalix.mafatiha.R;
import com.obdalix.mafatiha.app.SuraPage;

import java.util.ArrayList;

/**
 * Each row opens SuraPage for the id at the same index in the second list, then asks PTAManager to
 * show an interstitial.
 */
public class SuraListAdapter3 extends BaseAdapter {

    LayoutInflater inflater = null;

    ArrayList<ArrayList<String>> suraList = null;

    Context mcontext;
 /*
         * this constructor get an array as function parameter and set it to class
         * array. also it get instance of layout inflator service
         */


    public SuraListAdapter3(Context c, ArrayList<ArrayList<String>> title) {
        // get layout inflater service
        inflater = LayoutInflater.from(c);

        // array that have all required data
        this.suraList = title;
        mcontext=c;

    }

    /**
     * @return total number of data that this adapter use
     */
    @Override
    public int getCount() {
        // Count follows the first list; the second list must match it in length for every row to
        // be clickable.
        return suraList.get(0).size();
    }

    /**
     * @param arg0
     * @return int data set in pagination
     */
    @Override
    public Object getItem(int arg0) {

        return arg0;
    }

    /**
     * @param position
     * @return int data set in pagination
     */
    @Override
    public long getItemId(int position) {

        return position;
    }

    /**
     * @param i         current position
     * @param convertV  previous view
     * @param parent    parent view
     * @return current view
     */
    @Override
    public View getView(final int i, View convertV, ViewGroup parent) {

        final Holder holder = new Holder();

            // Inflated fresh on each call, so the click highlight is not kept once the row is
            // rebuilt.
            convertV  = inflater.inflate(R.layout.sura_item, null, true);

        holder.suraName = (TextView) convertV.findViewById(R.id.suraItem);
        holder.back= (LinearLayout)convertV.findViewById(R.id.sureaitemrooot);
        holder.suraName.setText(suraList.get(0).get(i));
        holder.suraName.setTypeface(App.fontTitrBold);
        holder.suraName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                    holder.suraName.setBackgroundResource(R.drawable.selection_bg);


                    Intent suraActivity = new Intent(mcontext, SuraPage.class);
                    // There is no try here, so a non-numeric id throws NumberFormatException out
                    // of the click handler.
                    suraActivity.putExtra("suraID", Integer.parseInt(suraList.get(1).get(i)));
                    suraActivity.putExtra("title", suraList.get(0).get(i));
                    suraActivity.putExtra("night", true);
                    // Allows starting from a non-Activity context; without it startActivity throws
                    // there.
                    suraActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    mcontext.startActivity(suraActivity);
                    // Runs right after the start request, so the ad is requested as the new page
                    // opens.
                    PTAManager.getInstance(mcontext).showPTAManagerInterstitialAd();

            }
        });


        return convertV;
    }
        /**
     * this class shold hlld all object inside list view item
     */
    public class Holder {
        TextView suraName = null;
        LinearLayout back = null;

    }
}
