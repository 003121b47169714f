/*
 * Adapts one sura's verse table into list rows for the search view, highlighting a single row. The
 * table is a list of columns indexed by row: column 0 holds verse texts and column 1 translations,
 * and the row count comes from column 1. Each getView call inflates verse_item, fills both texts,
 * sizes them from dimension resources plus the zoom offset and applies the App typefaces. The row
 * equal to positionVerse gets the item background colour and fontTitr for both texts.
 */
package com.obdalix.mafatiha.app;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.obdalix.mafatiha.App;
import com.obdalix.mafatiha.R;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Locale;

public class SearchIntoSuraPage extends BaseAdapter {
    Context context;
    ArrayList<ArrayList<String>> verses ;
    LayoutInflater inflater = null;
    int size = 0;
    private int positionVerse = 0 ;


    /**
     * zoom is an offset in scaled pixels added to both text sizes; position is the zero-based row
     * to highlight.
     */
    public SearchIntoSuraPage(Context c , ArrayList<ArrayList<String>> verseParam , int zoom , int position ) {
        inflater = LayoutInflater.from(c);
        size = zoom;
        verses = verseParam ;
        context = c;
        positionVerse = position ;

    }


    @Override
    public int getCount() {
        // The count is the size of column 1, so column 0 must be at least as long, or getView
        // would index past its end.
        return verses.get(1).size();
    }

    @Override
    public Object getItem(int i) {
        // The item is the row index itself, boxed, not the verse text.
        return i ;
    }

    @Override
    public long getItemId(int i) {
        return i ;
    }


    @Override
    public View getView(int i, View viewRepeat, ViewGroup view) {
        final Holder holder = new Holder();
        // A fresh row is inflated on every call, so views start with the layout's own visibility
        // and colours instead of those set for an earlier row.
        viewRepeat = inflater.inflate(R.layout.verse_item, null, true);
        holder.verse = (TextView) viewRepeat.findViewById(R.id.verse);
        holder.trans = (TextView) viewRepeat.findViewById(R.id.trans);
        NumberFormat f = NumberFormat.getNumberInstance(new Locale("ar", "AE"));
        f.format(i);
        // A verse equal to this fixed string is shown as plain text with its translation set
        // unconditionally; any other verse is wrapped in HTML and rendered through Html.fromHtml.
        if (verses.get(0).get(i).equals("\u0628\u0650\u0633\u0652\u0645\u0650 \ufb50\u0644\u0644\u0647\u0650 \ufb50\u0644\u0631\u0651\u064e\u062d\u0652\u0645\u064e\u0646\u0650 \ufb50\u0644\u0631\u0651\u064e\u062d\u0650\u064a\u0645\u0650 ")) {
            holder.verse.setText(verses.get(0).get(i));
            holder.trans.setText(verses.get(1).get(i));
        } else {
            holder.verse.setText(Html.fromHtml("<html><body><pre align=\"justify\">" + verses.get(0).get(i) + "</pre> </body></html>"));
            // A translation of exactly "0" hides the translation view instead of showing the
            // digit.
            if (verses.get(1).get(i).equals("0")) {
                holder.trans.setVisibility(View.GONE);
            } else {
                holder.trans.setText(verses.get(1).get(i));
            }
        }
        // The dimension in pixels is turned back into scaled pixels, which setTextSize reads, and
        // the zoom offset is added to it.
        float sp = context.getResources().getDisplayMetrics().scaledDensity;
        holder.verse.setTextSize(context.getResources().getDimension(R.dimen.verseItemSize) / sp + size);
        holder.trans.setTextSize(context.getResources().getDimension(R.dimen.verseTransItemSize) / sp + size);
        holder.verse.setTypeface(App.fontNas);
        holder.trans.setTypeface(App.fontTitr);

        // positionVerse is compared against zero-based row indexes; a value of -1 highlights
        // nothing.
        if (i == positionVerse)
        {
            viewRepeat.setBackgroundColor(context.getResources().getColor(R.color.itemListBackground));
            holder.verse.setTypeface(App.fontTitr);
            holder.trans.setTypeface(App.fontTitr);

        }

        return viewRepeat;
    }


    public class Holder {
        ImageView friendAvatar= null;
        TextView verse ;
        TextView trans;
    }
}
