/*
 * Full-screen search activity: the user types a term and picks a search type with the radio
 * buttons, and the search button queries SqlConnection.searchSura and lists the matches. Results
 * come as column lists, kept in a field for the click handlers and also published to
 * StaticValue.result. Tapping a match opens SuraPage at the sura from column 3, with the match
 * position from column 2. The cancel button first clears the text, and only leaves the screen when
 * the field is already empty.
 */
package com.obdalix.mafatiha.app;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.obdalix.mafatiha.App;
import com.obdalix.mafatiha.R;
import com.obdalix.mafatiha.adapter.SearchAdapterM;
import com.obdalix.mafatiha.sql.SqlConnection;
import com.obdalix.mafatiha.staticvalue.StaticValue;

import java.util.ArrayList;

public class SearchDialog extends AppCompatActivity
		implements View.OnClickListener, AdapterView.OnItemLongClickListener, AdapterView.OnItemClickListener {

	SqlConnection con = null;
	// برای جستوجو
	EditText word = null;
	ImageView search = null;
	ImageView cancel = null;
	ArrayList<ArrayList<String>> result = null;
	ArrayList<ArrayList<String>> suraListValue = null;

	private RadioGroup radioGroup;
	/**
	 * Holds 1, 2 or 3 as set by the radio group; it stays 1 until the user changes the selection.
	 */
	private int searchType = 1;
	public Dialog d;
	/**
	 * Forwarded to SuraPage; nothing in this class changes it from true.
	 */
	private boolean night = true;
	boolean firstClick = true;
	ListView searchList = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.search_dialog2);
		con = new SqlConnection(getApplicationContext());
		firstClick = true;
		suraListValue = con.selectSuraList(1);
		// Must run before the keyboard code below, because it assigns word. searchList is assigned
		// right after, and every click handler needs it.
		dialogInitialize();
		searchList = (ListView) findViewById(R.id.searchListView);

		InputMethodManager imgr = (InputMethodManager) this.getSystemService(
				Context.INPUT_METHOD_SERVICE);
		imgr.showSoftInput(word, 0);
		// SHOW_FORCED keeps the keyboard open until it is explicitly hidden, in addition to the
		// plain request just above.
		imgr.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
		word.requestFocus();
	}

	// دکمه های جستوجو و لغو
	private void dialogInitialize() {
		try {
			// Applies fontTitr to every TextView in the content tree; a failure is printed, and
			// setup continues.
			overrideFonts(getApplicationContext(), findViewById(android.R.id.content));
		} catch (Exception e) {
			e.printStackTrace();
		}
		RadioButton s=(RadioButton)findViewById(R.id.type1);
		RadioButton t=(RadioButton)findViewById(R.id.type2);
		s.setTypeface(App.fontTitr);
		t.setTypeface(App.fontTitr);
		radioGroup = (RadioGroup)findViewById(R.id.searchType);
		radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// type1 maps to 1 and type2 to 2. Any other checked id, including -1 when the
				// selection is cleared, maps to 3.
				if(checkedId==R.id.type1){
					searchType=1;
				}
				else if(checkedId==R.id.type2){
					searchType=2;
				}
				else{
					searchType=3;
				}
			}
		});
		word = (EditText) findViewById(R.id.searchText);
		search = (ImageView) findViewById(R.id.search);
		cancel = (ImageView) findViewById(R.id.cancel);

		search.setOnClickListener(this);
		cancel.setOnClickListener(this);
		word.setTypeface(App.fontTitr);
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
			case (R.id.search): {

				firstClick = false;

				// An empty field starts no query; only a debug log line is written.
				if (word.getText().toString().equals("")) {

					Log.d("search", "search");
				} else {
					searchTask(word.getText().toString());
				}

				break;
			}
			case (R.id.cancel): {
				// Cancel always hides the results. An empty field then closes the screen;
				// otherwise the text is cleared and the screen stays open.
				searchList.setVisibility(View.GONE);
				if (word.getText().toString().length() == 0) {

					this.onBackPressed();
					InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(
							Context.INPUT_METHOD_SERVICE);
					inputMethodManager
							.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
				} else {
					word.setText("");

					InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(
							Context.INPUT_METHOD_SERVICE);
					inputMethodManager
							.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
				}
				break;
			}
		}
	}

	public void ToastFire(String s) {
		LayoutInflater inflater = getLayoutInflater();
		View layout = inflater
				.inflate(R.layout.toast, (ViewGroup) findViewById(R.id.toast_layout_root));
		TextView mes = (TextView) layout.findViewById(R.id.text);
		mes.setText(s);
		final Toast toast = new Toast(getApplicationContext());
		toast.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL, 0, 20);
		toast.setDuration(Toast.LENGTH_SHORT);
		toast.setView(layout);
		toast.show();

		// The toast is cancelled after 500 ms, shorter than LENGTH_SHORT, through a Handler bound
		// to the looper of the calling thread.
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				toast.cancel();
			}
		}, 500);

	}

	private void searchTask(String text) {

		result = con.searchSura(text,searchType);
		// Published statically so other code can read the latest results; an empty result also
		// overwrites the previous one.
		StaticValue.result = result;
		// Column 0 decides whether anything matched. The "favor" extra from the launching intent
		// is passed on to the adapter.
		if (result.get(0).size() > 0) {
			searchList.setVisibility(View.VISIBLE);
			searchList.setAdapter(new SearchAdapterM(
					getApplicationContext(), result,
					getIntent().getBooleanExtra("favor", false), "Font.ttf"));
			searchList.setSelector(R.drawable.list_color);
			searchList.setOnItemClickListener(this);
		} else {
			this.ToastFire("موردی یافت نشد");
			searchList.setVisibility(View.GONE);
		}
	}

	/**
	 * Walks the view tree depth first. ViewGroups are checked before TextView, so only leaf
	 * TextViews and their subclasses such as EditText get the font. Any exception is ignored.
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
				((TextView) v).setTypeface(App.fontTitr);
			}
		} catch (Exception e) {
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent(SearchDialog.this, SuraPage.class);
		intent.putExtra("night", night);
		// Column 3 is the sura id and column 2 the word position, both parsed from strings.
		// searchCome is set to true only on this path.
		intent.putExtra("suraID",
				Integer.parseInt(result.get(3).get(position)));
		intent.putExtra("suraListValue", suraListValue);
		intent.putExtra("positionWord", Integer.valueOf(result.get(2).get(position)));
		intent.putExtra("searchCome", true);

		startActivity(intent);

	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
		String s = result.get(0).get(position) + "  \n  " + result.get(1)
				.get(position);

		// Returning true consumes the long press.
		return true;
	}
}
