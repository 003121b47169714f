/*
 * Shows a list of titles and opens a page for the tapped one. suraList holds titles in row 0 and
 * numeric ids, as strings, in row 1, both indexed by the row position. On tap, the static flag
 * MyActivity2.portionClick picks the route. When it is false, SuraPage opens with the parsed id.
 * When it is true, namee and a SqlConnection content query choose between SuraPage and
 * MyActivity3, and the flag is then cleared. Any exception inside the click handler is only
 * logged.
 */
package com.obdalix.mafatiha.adapter;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obdalix.mafatiha.App;
import com.obdalix.mafatiha.MyActivity2;
import com.obdalix.mafatiha.MyActivity3;
import com.obdalix.mafatiha.PTAManager;
import com.obdalix.mafatiha.R;
import com.obdalix.mafatiha.app.SuraPage;
import com.obdalix.mafatiha.sql.SqlConnection;

import java.util.ArrayList;

public class SuraListAdapter2 extends BaseAdapter {


    Context mcontext;
    LayoutInflater inflater = null;
    /**
     * Row 1 must line up with row 0, because each click parses row 1 at the same index as the
     * shown title.
     */
    ArrayList<ArrayList<String>> suraList;
    SqlConnection con= null;
    /**
     * In portion mode, namee 0 opens the page directly and any other value runs the content query.
     * value is shifted by one for that query but passed unshifted to MyActivity3.
     */
    int namee,value;
 /*
         * this constructor get an array as function parameter and set it to class
         * array. also it get instance of layout inflator service
         */


    public SuraListAdapter2(Context c, ArrayList<ArrayList<String>> title, Integer nameCon,Integer v) {
        // get layout inflater service
        inflater = LayoutInflater.from(c);

        // array that have all required data
        this.suraList = title;
        mcontext=c;
        namee=nameCon;
        Log.e("DDDD","fffadapter");
        this.value=v;
        con=new SqlConnection(mcontext);
    }

    /**
     * @return total number of data that this adapter use
     */
    @Override
    public int getCount() {
        // The count comes from row 0 alone. A shorter row 1 makes the click's lookup throw, and
        // the catch below only logs it.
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

            // convertV is ignored and a new view is inflated on every call. Each row therefore
            // gets its own holder and a listener bound to its own index.
            convertV  = inflater.inflate(R.layout.sura_item, null, true);


        holder.suraName = (TextView) convertV.findViewById(R.id.suraItem);
        holder.back= (LinearLayout)convertV.findViewById(R.id.sureaitemrooot);
        holder.suraName.setText(suraList.get(0).get(i));
        holder.suraName.setTypeface(App.fontTitrBold);
        holder.suraName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The highlight is applied before any launch, so it stays even when starting the
                // activity fails.
                holder.suraName.setBackgroundResource(R.drawable.selection_bg);
                try {
                    if (MyActivity2.portionClick) {
                        if(namee==0) {
                            Intent suraActivity = new Intent(mcontext, SuraPage.class);
                            suraActivity.putExtra("suraID", Integer.parseInt(suraList.get(1).get(i)));
                            suraActivity.putExtra("title", suraList.get(0).get(i));
                            suraActivity.putExtra("night", true);
                            // FLAG_ACTIVITY_NEW_TASK lets startActivity work when mcontext is not
                            // an Activity.
                            suraActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            mcontext.startActivity(suraActivity);
                            PTAManager.getInstance(mcontext).showPTAManagerInterstitialAd();
                        }else{
                            ArrayList<ArrayList<String>> tt;

                            // Both arguments become 1-based. For example, value 2 and row 0 query
                            // (3, 1).
                            tt=con.selectSuraContentList(value + 1, i + 1);
                            // a single content entry opens the page directly
                            if (tt.get(0).size()==1){
                                Intent mIntent = new Intent(mcontext, SuraPage.class);
                                mIntent.putExtra("suraID", Integer.parseInt(suraList.get(1).get(i)));
                                mIntent.putExtra("title", suraList.get(0).get(i));
                                mIntent.putExtra("night", true);
                                mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                mcontext.startActivity(mIntent);
                                PTAManager.getInstance(mcontext).showPTAManagerInterstitialAd();

                            } else {
                                // More than one content entry leads to a list screen instead. It
                                // receives the 0-based row index and the raw value.
                                Intent suraActivity = new Intent(mcontext, MyActivity3.class);
                                suraActivity.putExtra("position", i);
                                suraActivity.putExtra("value", value);
                                suraActivity.putExtra("title", suraList.get(0).get(i));
                                suraActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                                mcontext.startActivity(suraActivity);
                            }
                        }
                        // The flag is cleared only when no exception came first. If a launch
                        // throws, portionClick stays true and the next click takes this branch
                        // again.
                        MyActivity2.portionClick = false;
                    }else{
                        Intent suraActivity = new Intent(mcontext, SuraPage.class);
                        suraActivity.putExtra("suraID", Integer.parseInt(suraList.get(1).get(i)));
                        suraActivity.putExtra("title", suraList.get(0).get(i));
                        suraActivity.putExtra("night", true);
                        suraActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        mcontext.startActivity(suraActivity);
                        PTAManager.getInstance(mcontext).showPTAManagerInterstitialAd();
                    }
                } catch ( Exception e){
                    // Parse errors and failed launches end here. They are logged and the user sees
                    // nothing.
                    Log.e("DDDD",""+e );
                }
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
