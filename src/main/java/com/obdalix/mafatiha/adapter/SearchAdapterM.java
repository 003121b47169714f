package com.obdalix.mafatiha.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.obdalix.mafatiha.App;
import com.obdalix.mafatiha.R;
import com.obdalix.mafatiha.sql.SqlConnection;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Locale;

/**
 * Like SearchAdapter, but rows show the first two lists directly instead of looking names up by
 * id.
 */
public class SearchAdapterM extends BaseAdapter {

    LayoutInflater inflater = null;

    ArrayList<ArrayList<String>> verses;
    Typeface tf;
    private final boolean favor;
    int size = 0;
    Context context;
    SqlConnection con = null;
/*
 * this constructor get an array as function parameter and set it to class
 * array. also it get instance of layout inflator service
 */
    public SearchAdapterM(Context c, ArrayList<ArrayList<String>> list, boolean favor,String Font) {
        // get layout inflater service
        inflater = LayoutInflater.from(c);
        // createFromAsset throws if the asset path in Font does not exist, so a bad name fails at
        // construction. The typeface is stored but never applied; rows use App.fontTitr.
        tf = Typeface.createFromAsset(c.getAssets(), Font);
        // array that have all required data
        verses = list;
        this.favor = favor;
        // global context
        context = c;
        // The connection is created for each adapter although getView in this class never queries
        // it.
        con = new SqlConnection(context);
    }


    /**
     * @return total number of data that this adapter use
     */

    public int getCount() {
        // Row count follows the first list; the second list must be at least as long or getView
        // fails.
        return verses.get(0).size();
    }

    /**
     * @param arg0
     * @return int data set in pagination
     */
    public Object getItem(int arg0) {
        return arg0;
    }

    /**
     * @param position
     * @return int data set in pagination
     */
    public long getItemId(int position) {
        return position;
    }

    /**
     * @param position  current position
     * @param convertV  previous view
     * @param parent    parent view
     * @return current view
     */
    public View getView(final int position, View convertV, ViewGroup parent) {

        final Holder holder = new Holder();

        // Every call inflates a fresh row, so the GONE visibility set below can never leak into
        // another position.
        convertV = inflater.inflate(R.layout.verse_item_search, null, true);

        holder.verse = (TextView) convertV.findViewById(R.id.verse);
        holder.trans = (TextView) convertV.findViewById(R.id.trans);

        NumberFormat ne = NumberFormat.getNumberInstance(new Locale("ar", "AE"));
        ne.format(position);

        // For a row whose first column is exactly this string with its trailing space, both
        // columns are shown even if the second is "0".
        if (verses.get(0).get(position).equals("\u0628\u0650\u0633\u0652\u0645\u0650 \ufb50\u0644\u0644\u0647\u0650 \ufb50\u0644\u0631\u0651\u064e\u062d\u0652\u0645\u064e\u0646\u0650 \ufb50\u0644\u0631\u0651\u064e\u062d\u0650\u064a\u0645\u0650 ")) {

            if (favor) {
                holder.verse.setText(verses.get(0).get(position));
                holder.trans.setText(verses.get(1).get(position));
            } else {
                holder.verse.setText(verses.get(0).get(position));
                holder.trans.setText(verses.get(1).get(position));
            }
        } else {

            if (favor) {
                holder.verse.setText(verses.get(0).get(position));

                // "0" in the second list marks a row with no translation; that field is then
                // hidden instead of showing "0".
                if (verses.get(1).get(position).equals("0")) {
                    holder.trans.setVisibility(View.GONE);
                } else {
                    holder.trans.setText(verses.get(1).get(position));
                }
            } else {
                holder.verse.setText(verses.get(0).get(position));
                if (verses.get(1).get(position).equals("0")) {
                    holder.trans.setVisibility(View.GONE);
                } else {
                    holder.trans.setText(verses.get(1).get(position));
                }
            }

        }
        //set Font Face
        holder.verse.setTypeface(App.fontTitr);
        holder.trans.setTypeface(App.fontTitr);

        return convertV;
    }


    /**
     * this class shold hlld all object inside list view item
     */
    public class Holder {
        ImageView friendAvatar = null;
        TextView verse = null;
        TextView trans = null;

    }

}
