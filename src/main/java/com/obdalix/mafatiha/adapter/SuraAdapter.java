package com.obdalix.mafatiha.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obdalix.mafatiha.App;
import com.obdalix.mafatiha.R;

import java.util.ArrayList;

/**
 * Shows one verse per row with its translation below; the text size offset comes from the
 * constructor, and the Font argument is ignored.
 */
public class SuraAdapter extends BaseAdapter {

    LayoutInflater inflater = null;

    ArrayList<ArrayList<String>> verses;

    int size = 0;
    Context context;
 /*
         * this constructor get an array as function parameter and set it to class
         * array. also it get instance of layout inflator service
         */


    public SuraAdapter(Context c, ArrayList<ArrayList<String>> list, int si, String Font) {
        // get layout inflater service
        inflater = LayoutInflater.from(c);
        // Added to fixed base sizes in getView: with si = 4 the verse is 24 and the translation 17
        // in the default scaled-pixel unit.
        size = si;
        // array that have all required data
        this.verses = list;
        // global context
        this.context = c;
    }

    /**
     * @return total number of data that this adapter use
     */
    @Override
    public int getCount() {
        // Unlike the other adapters, the count follows the second list, so the first list must be
        // at least as long.
        return verses.get(1).size();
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

        convertV = inflater.inflate(R.layout.verse_item, null, true);

        holder.verse = (TextView) convertV.findViewById(R.id.verse);
        holder.trans = (TextView) convertV.findViewById(R.id.trans);
        holder.back = (LinearLayout) convertV.findViewById(R.id.verseroot);
        holder.verse.setTypeface(App.fontNas);
        holder.trans.setTypeface(App.fontTitr);
        // This exact string is shown as plain text; every other verse is wrapped in HTML before
        // display.
        if (verses.get(0).get(position).equals("\u0628\u0650\u0633\u0652\u0645\u0650 \ufb50\u0644\u0644\u0647\u0650 \ufb50\u0644\u0631\u0651\u064e\u062d\u0652\u0645\u064e\u0646\u0650 \ufb50\u0644\u0631\u0651\u064e\u062d\u0650\u064a\u0645\u0650 ")) {


            holder.verse.setText(verses.get(0).get(position));
            holder.trans.setText(verses.get(1).get(position));

        } else {


            // The verse text is placed inside markup unescaped, so any '<' or '&' in it is parsed
            // as HTML.
            holder.verse.setText(Html.fromHtml("<html><body><pre align=\"justify\">" + verses.get(0).get(position) + "</pre> </body></html>"));


            boolean check = false;
            try {
                // Any exception, such as a missing index, is logged and leaves check false; the
                // else branch below then reads the same entry again and can still throw.
                check = (verses.get(1).get(position).equals("0"));
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (check) {
                holder.trans.setVisibility(View.GONE);
            } else {
                holder.trans.setText(verses.get(1).get(position));
            }


        }
        // change the size of showing text
        holder.verse.setTextSize(size + 20);

        // Equivalent to size + 13, keeping the translation seven units smaller than the verse.
        holder.trans.setTextSize((size - 2) + 15);
        return convertV;
    }


    /**
     * this class shold hlld all object inside list view item
     */
    public class Holder {
        ImageView friendAvatar = null;
        TextView verse = null;
        TextView trans = null;
        LinearLayout back = null;

    }

}
