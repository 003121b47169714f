/*
 * Dialog offering share, add-to-favorites, remove-from-favorites and cancel for one verse. The
 * constructor stores the sura id, verse number, text and favorite state. onCreate inflates the
 * layout, wires the four buttons to onClick, applies one asset font to all text views and opens
 * the SqlConnection that sharing reads. isFavor decides which of the two favorite buttons is
 * shown. Each favorite action updates the database through a new SqlConnection and closes the
 * dialog.
 */
package com.obdalix.mafatiha.app;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.obdalix.mafatiha.R;
import com.obdalix.mafatiha.sql.SqlConnection;

import java.util.ArrayList;

public class VerseOption extends Dialog implements View.OnClickListener {


    public Activity c;
    public Dialog d;
    private String verseContent;
    private ArrayList<String> suraListValue;
    private int verseNumber;
    private int suraID;
    private int TYPE_ACTION;
    SqlConnection con = null;


    private boolean isFavor = false;
    private boolean night = false;
    private String path = "/sdcard/";
    private Button disFavorites;
    private Button favorites;


    Button explain = null;
    Button reading = null;

    Button cancel = null;


    /**
     * The activity a is kept as c for inflating toasts, loading fonts and opening connections;
     * temp is appended to the shared text.
     */
    public VerseOption(Activity a, int suraID, ArrayList<String> temp, String verseText, int verseNo, int TYPE, boolean isFavor, boolean night) {
        super(a);

        c = a;
        this.suraID = suraID;
        this.verseNumber = verseNo;
        this.suraListValue = temp;
        this.verseContent = verseText;
        this.TYPE_ACTION = TYPE;
        this.isFavor = isFavor;
        this.night = night;


    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.verse_option_dialog);
        // Runs after setContentView, because it looks up the buttons in that layout.
        dialogInitialize();
        // con is only read when share is clicked, which cannot happen before onCreate returns.
        con = new SqlConnection(getContext());
    }

    private void dialogInitialize() {
        reading = (Button) findViewById(R.id.shareVerse);
        favorites = (Button) findViewById(R.id.favorites);
        disFavorites = (Button) findViewById(R.id.disFavor);
        cancel = (Button) findViewById(R.id.cancel);


        reading.setOnClickListener(this);
        favorites.setOnClickListener(this);
        disFavorites.setOnClickListener(this);
        cancel.setOnClickListener(this);
        // Font failures are caught here, so the dialog still opens with its default fonts.
        try {
            overrideFonts(c, findViewById(android.R.id.content));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // isFavor false hides the remove button and true hides the add button, so only the action
        // that changes the current state is offered.
        if (!isFavor)
            disFavorites.setVisibility(View.GONE);
        else
            favorites.setVisibility(View.GONE);


    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.shareVerse:
                // Sharing runs only when the market_share string resource equals "1"; otherwise
                // the click does nothing and the dialog stays open. Errors while building or
                // starting the chooser are caught without a message.
                if (getContext().getResources().getString(R.string.market_share).equals("1")) {
                    try {

                        Intent i = new Intent(android.content.Intent.ACTION_SEND);
                        i.setType("text/plain");
                        i.putExtra(Intent.EXTRA_SUBJECT, getContext().getResources().getString(
                                R.string.app_name));
                        // The text puts the sura name, the list's toString form and the verse text
                        // on separate lines.
                        String sAux = "\n" + con.name(suraID) + "\n" + suraListValue + "\n" + verseContent;
                        i.putExtra(Intent.EXTRA_TEXT, sAux);
                        getContext().startActivity(Intent.createChooser(i, "choose one"));
                    } catch (Exception e) {

                    }
                }
                break;
            case R.id.favorites:
                favoring(suraID, verseNumber);
                break;
            case R.id.disFavor:
                // Removing closes the dialog without a toast, while adding shows one first.
                disFavor(suraID, verseNumber);
                break;
            case R.id.cancel:
                dismiss();
                break;

            default:
                dismiss();
                break;
        }
    }

    private void disFavor(int sura, int verse) {
        // Flag 0 clears the favorite, using the owning activity as context.
        SqlConnection c = new SqlConnection(VerseOption.this.c);
        c.favorUpdate(sura, verse, 0);
        Log.e("dis favor:", "" + verseNumber);
        dismiss();

    }

    private void favoring(int sura, int verse) {
        SqlConnection c = new SqlConnection(VerseOption.this.c);
        c.favorUpdate(sura, verse, 1);
        ToastFire("\u0628\u0647 \u0644\u06cc\u0633\u062a \u0639\u0644\u0627\u0642\u0647 \u0645\u0646\u062f\u06cc \u0647\u0627 \u0627\u0636\u0627\u0641\u0647 \u0634\u062f.");
        dismiss();

    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }


    /**
     * Uses the same custom toast layout as SuraPage but is not cancelled early, so it lasts
     * LENGTH_SHORT.
     */
    public void ToastFire(String s) {
        LayoutInflater inflater = c.getLayoutInflater();
        View layout = inflater.inflate(R.layout.toast,
                (ViewGroup) findViewById(R.id.toast_layout_root));
        final TextView mes = (TextView) layout.findViewById(R.id.text);
        mes.setText(s);
        final Toast toast = new Toast(c);
        toast.setGravity(Gravity.CENTER, 0, 20);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(layout);
        toast.show();

    }


    /**
     * Walks the view tree depth first and sets the asset font on each TextView, Buttons included,
     * creating a new Typeface for each one. Each call catches its own exceptions, so a failure
     * skips only that view and its siblings are still handled.
     */
    private void overrideFonts(final Context context, final View v) {
        try {
            if (v instanceof ViewGroup) {
                ViewGroup vg = (ViewGroup) v;
                for (int i = 0; i < vg.getChildCount(); i++) {
                    View child = vg.getChildAt(i);
                    overrideFonts(context, child);
                }
            } else if (v instanceof TextView) {
                ((TextView) v).setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/BNazanin.ttf"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
