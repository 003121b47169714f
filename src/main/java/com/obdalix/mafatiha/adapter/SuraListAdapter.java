package com.obdalix.mafatiha.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obdalix.mafatiha.App;
import com.obdalix.mafatiha.MyActivity2;
import com.obdalix.mafatiha.R;
import com.obdalix.mafatiha.app.MyActivity;

import java.util.ArrayList;

/**
 * Lists plain titles; tapping one opens MyActivity2 with the row index.
 */
public class SuraListAdapter extends BaseAdapter {


    Context mcontext;
    LayoutInflater inflater = null;
    ArrayList<String> suraList;
 /*
         * this constructor get an array as function parameter and set it to class
         * array. also it get instance of layout inflator service
         */


    public SuraListAdapter(Context c, ArrayList<String> title, String font) {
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
        return suraList.size();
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
     * @param position  current position
     * @param convertV  previous view
     * @param parent    parent view
     * @return current view
     */
    @Override
    public View getView(final int position, View convertV, ViewGroup parent) {

        final Holder holder = new Holder();

        // A fresh row per call means the selection background set on click disappears once the row
        // is redrawn.
        convertV  = inflater.inflate(R.layout.sura_item, null, true);

        holder.suraName = (TextView) convertV.findViewById(R.id.suraItem);
        holder.back= (LinearLayout)convertV.findViewById(R.id.sureaitemrooot);
        holder.suraName.setText(suraList.get(position));
        holder.suraName.setTypeface(App.fontTitrBold);
        holder.suraName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                holder.suraName.setBackgroundResource(R.drawable.selection_bg);
                try {

                    Intent mIntent = new Intent(mcontext, MyActivity2.class);
                    Bundle mBundle = new Bundle();
                    // The same index is sent under both keys, so a receiver reading either gets
                    // the row position.
                    mBundle.putInt("position", position);
                    mBundle.putInt("namee", position);
                    mBundle.putString("tit", suraList.get(position));
                    mIntent.putExtras(mBundle);
                    // Needed because the context need not be an Activity; starting an activity
                    // from a non-Activity context without this flag throws.
                    mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);


                    mcontext.startActivity(mIntent);
                }catch (Exception e){
                    ((MyActivity)mcontext).ToastFire("\u062f\u0627\u062f\u0647 \u0627\u06cc \u0648\u062d\u0648\u062f \u0646\u062f\u0627\u0631\u062f");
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
