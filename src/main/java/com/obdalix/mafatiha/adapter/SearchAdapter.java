package com.obdalix.mafatiha.adapter;

import android.content.Context;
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
 * Each row shows a name looked up through SqlConnection from the id in the fourth list, not the
 * search text itself, so verses must hold at least four parallel lists of equal length.
 */
public class SearchAdapter extends BaseAdapter {

    LayoutInflater inflater = null;

    ArrayList<ArrayList<String>> verses;
    private final boolean favor;
    int size = 0;
    Context context;
    SqlConnection con = null;
 /*
         * this constructor get an array as function parameter and set it to class
         * array. also it get instance of layout inflator service
         */


    public SearchAdapter(Context c, ArrayList<ArrayList<String>> list, boolean favor) {
        // get layout inflater service
        inflater = LayoutInflater.from(c);

        // array that have all required data
        verses = list;
        this.favor = favor;
        // global context
        context = c;
        // Opened once per adapter and reused by every getView call, so each visible row triggers
        // two lookups.
        con = new SqlConnection(context);
    }

    /**
     * @return total number of data that this adapter use
     */

    public int getCount() {
        // The row count comes from the first list only; if lists 1 or 3 are shorter, getView
        // throws IndexOutOfBoundsException for the extra rows.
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

        // A new holder and a new inflated view are made for every row and convertV is ignored, so
        // rows never carry state from a recycled view, such as a hidden trans field.
        final Holder holder = new Holder();

        convertV = inflater.inflate(R.layout.verse_item_fave, null, true);

        holder.verse = (TextView) convertV.findViewById(R.id.verse);
        holder.trans = (TextView) convertV.findViewById(R.id.trans);

        NumberFormat ne = NumberFormat.getNumberInstance(new Locale("ar", "AE"));
        // The formatted result is discarded, so this line has no visible effect on the row.
        ne.format(position);

        // Rows whose first column exactly matches this string, including its trailing space,
        // always show the lookup in both fields and are never hidden.
        if (verses.get(0).get(position).equals("\u0628\u0650\u0633\u0652\u0645\u0650 \ufb50\u0644\u0644\u0647\u0650 \ufb50\u0644\u0631\u0651\u064e\u062d\u0652\u0645\u064e\u0646\u0650 \ufb50\u0644\u0631\u0651\u064e\u062d\u0650\u064a\u0645\u0650 ")) {

            if (favor) {
                // Both branches of favor do the same thing here; parseInt throws
                // NumberFormatException if the id is not a plain integer.
                holder.verse.setText(con.name(Integer.parseInt(verses.get(3).get(position))));
                holder.trans.setText(con.name(Integer.parseInt(verses.get(3).get(position))));
            } else {
                holder.verse.setText(con.name(Integer.parseInt(verses.get(3).get(position))));
                holder.trans.setText(con.name(Integer.parseInt(verses.get(3).get(position))));
            }
        } else {

            if (favor) {
                holder.verse.setText(con.name(Integer.parseInt(verses.get(3).get(position))));

                // A second-column value of exactly "0" hides the lower field; any other value,
                // even an empty one, shows the looked-up name.
                if (verses.get(1).get(position).equals("0")) {
                    holder.trans.setVisibility(View.GONE);
                } else {
                    holder.trans.setText(con.name(Integer.parseInt(verses.get(3).get(position))));
                }
            } else {
                holder.verse.setText(con.name(Integer.parseInt(verses.get(3).get(position))));
                if (verses.get(1).get(position).equals("0")) {
                    holder.trans.setVisibility(View.GONE);
                } else {
                    holder.trans.setText(con.name(Integer.parseInt(verses.get(3).get(position))));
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
