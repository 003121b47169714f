/*
 * Main screen: it places its own collapsing-toolbar layout into the drawer inherited from
 * MyActivityNav and lists twelve fixed section titles in a RecyclerView. Tapping a title opens
 * MyActivity2 with the tapped index. initialize runs from onCreate and again on every onResume; on
 * the first run recorded in the "checkPoint" preferences, it also deletes a data folder on
 * external storage. A back press closes an open end-side drawer first; otherwise a persistent
 * counter in the "setting" preferences decides between showing a rating dialog and leaving the
 * app. A custom toast helper serves the adapter's error path.
 */
package com.obdalix.mafatiha.app;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obdalix.mafatiha.App;
import com.obdalix.mafatiha.MyActivity2;
import com.obdalix.mafatiha.MyActivityNav;
import com.obdalix.mafatiha.PTAManager;
import com.obdalix.mafatiha.R;
import com.obdalix.mafatiha.sql.SqlConnection;
import com.google.android.gms.ads.AdView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import java.io.File;
import java.util.ArrayList;

public class MyActivity extends MyActivityNav {

	TextView title;
	RecyclerView portionList = null;
	SearchDialog searchDialog = null;
	SqlConnection con = null;
	ArrayList<ArrayList<String>> suraListValue = null;
	ArrayList<String> portionListValue = null;
	SharedPreferences sh = null;
	SharedPreferences.Editor editor = null;
	/**
	 * Cached copy of the "turn_run" preference; it stays 0 until initialize has stored 1.
	 */
	private static int TURN_RUN;
	private CollapsingToolbarLayout collapsingToolbar;
	private AppBarLayout mAppBarLayout;
	private Toolbar mToolbar;
	private AdView rateBanner;
	/**
	 * The "setting" preferences, which hold the back-press counter under "show".
	 */
	private SharedPreferences sp;
	private Context mContext;
	@Override
	 protected void onResume() {
		initialize();
        super.onResume();
    }

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LayoutInflater inflater = (LayoutInflater) getSystemService
				(Context.LAYOUT_INFLATER_SERVICE);
		// Inflated without a parent and inserted at index 0 of the drawer layout, so it comes
		// before the drawer's other children.
		View thisActivityView = inflater.inflate(R.layout.main_collapse, null, false);
		mDrawer_layout.addView(thisActivityView, 0);
		con = new SqlConnection(this);
		suraListValue=con.selectSuraList(1);

		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		mContext=this;
		sp = getApplicationContext().getSharedPreferences("setting", Context.MODE_PRIVATE);
		title = (TextView) findViewById(R.id.title);
		title.setTypeface(App.fontHead);
		initialize();
	}

	private void initialize() {
		con = new SqlConnection(this);
		sh = getSharedPreferences("checkPoint", Context.MODE_PRIVATE);
		editor = sh.edit();
		// The folder is /sdcard plus the package name. Only its direct entries are deleted, then
		// the folder itself. Any exception, such as the listing returning null when the folder
		// does not exist, is printed, and initialization carries on.
		String myDataPath = "/sdcard/" + this.getPackageName();
		File myFile = new File(myDataPath);
		TURN_RUN = sh.getInt("turn_run", 0);
		if (TURN_RUN == 0) {
			try {
				Log.e("RootDir", myDataPath);
				File[] files = myFile.listFiles();
				for (File f2 : files) {
					if (f2.exists())
						f2.delete();
				}
				if (myFile.exists())
					myFile.delete();
			} catch (Exception e1) {
				e1.printStackTrace();
			}
		}
		// The flag is written on every call, so the cleanup above runs only while the stored value
		// is still 0.
		editor.putInt("turn_run", 1); 
		editor.apply();

		portionList = (RecyclerView) findViewById(R.id.partitionListView);
		portionList.setLayoutManager(new LinearLayoutManager(this));

		portionList.addItemDecoration(new RecyclerView.ItemDecoration() {
			@Override
			public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
				super.getItemOffsets(outRect, view, parent, state);
			}
		});

		portionListValue = new ArrayList<>();
		// Twelve titles; a title's index in this array is the position MyActivity2 receives when
		// that title is tapped.
		String v[] = {"سوره ها","باب اول: ادعیه","باب دوم: اعمال سال","باب سوم: زیارات","ملحقات","باب اول: اعمال شب و روز","باب دوم: نمازهای مستحبه","باب سوم: ادعیه وعوذات آلام و اسقام","باب چهارم: ادعیه منتخبه از کتاب کافی","باب پنجم: ذکر بعض احراز و ادعیه موجزه","باب ششم:خواص بعضی سوره و آیات وغیره","خاتمه: آداب اموات و ادعیه متعلق به آن"};
		for(String i:v)
			portionListValue.add(i);
		// The adapter gets the application context, which is why its click handler adds
		// FLAG_ACTIVITY_NEW_TASK.
		SubtypeViewHolder s=new SubtypeViewHolder(getApplicationContext(),portionListValue,"fonts/BNazanin.ttf");
		portionList.setAdapter(s);
			mToolbar = (Toolbar) findViewById(R.id.toolbar);
		setSupportActionBar(mToolbar);
		collapsingToolbar = (CollapsingToolbarLayout) findViewById(R.id.toolbar_layout);
		collapsingToolbar.setTitle("");
		mAppBarLayout = (AppBarLayout) findViewById(R.id.app_bar);
		mAppBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
			boolean isShow = false;
			int scrollRange = -1;


			@Override
			public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
				// The total scroll range is read once, on the first offset callback, and reused
				// after that.
				if (scrollRange == -1) {
					scrollRange = appBarLayout.getTotalScrollRange();
				}
				// verticalOffset runs from 0 when the bar is fully expanded down to minus the
				// scroll range. For a range of 300, an offset of -300 gives 0 and marks the bar as
				// fully collapsed, so the toolbar title replaces the large one.
				if (scrollRange + verticalOffset == 0) {
					isShow = true;
					title_top.setVisibility(View.VISIBLE);
					title.setVisibility(View.GONE);
					mToolbar.setBackgroundResource(R.drawable.bottom_bar);
					collapsingToolbar.setTitle(" ");
				} else if (isShow) {

					// This branch runs only on the first offset after the bar leaves the collapsed
					// state, because isShow is cleared here; later offsets while expanded change
					// nothing.
					title_top.setVisibility(View.GONE);
					title.setVisibility(View.VISIBLE);
					mToolbar.setBackgroundResource(R.color.transparent);
					isShow = false;
				}
			}
		});

	}
	/**
	 * Builds the dialog but does not show it: a cancelable dialog from the dialog_final layout
	 * with a transparent window background. The caller fills in its rating bar and texts and then
	 * shows it.
	 */
	private Dialog showSingleOptionTextDialogOption(MyActivity c) {

		final Dialog dialog = new Dialog(c, R.style.DialogAnimation);
		dialog.getWindow().setLayout(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		dialog.setContentView(R.layout.dialog_final);
		dialog.setCancelable(true);
		return dialog;
	}

	@Override
	public void onBackPressed() {
		// An open drawer on the end side is closed, and nothing else happens on that press.
		if (mDrawer_layout.isDrawerOpen(GravityCompat.END)) {
			mDrawer_layout.closeDrawers();
		} else {
			// The counter starts at 0 and increases on each back press that does not close the
			// drawer, so the rating dialog appears on every third press (3, 6, ...). Any rating
			// stores -10000, which needs about 10000 more presses to turn positive again.
			int show=sp.getInt("show",0);
			// apply updates the in-memory preferences at once, even though the disk write is
			// asynchronous, so the reads below already see the incremented count.
			sp.edit().putInt("show",show+1).apply();
			// A stored count of 2 becomes 3 on this press, so the dialog shows and the app stays
			// open. At 4 the else branch runs and the app exits.
			if(sp.getInt("show",0)%3==0 && sp.getInt("show",0)>0){
				Dialog dialog=showSingleOptionTextDialogOption(this);
				RatingBar rate=dialog.findViewById(R.id.ratee);
				TextView desc=dialog.findViewById(R.id.desc);
				TextView t=dialog.findViewById(R.id.titr);
				t.setTypeface(App.fontTitr);
				rate.setNumStars(5);
				desc.setTypeface(App.fontTitr);
				rate.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
					@Override
					public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {

						// Only a full five-star rating opens this package's store page; any other
						// value just confirms with a toast. Both paths store the same counter
						// value.
						if(rating==5){
							dialog.dismiss();
							sp.edit().putInt("show",-10000).apply();
							Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName()); // missing 'http://' will cause crashed
							Intent goMarket = new Intent(Intent.ACTION_VIEW,uri);
							startActivity(goMarket);
						}
						else{

							sp.edit().putInt("show",-10000).apply();
							Toast.makeText(getApplicationContext(),"نظر شما با موفقیت ثبت شد",Toast.LENGTH_LONG).show();
							dialog.dismiss();
						}
					}
				});
				dialog.show();
			}
			else{
				// Leaving shows the end splash, then finishAffinity closes this task's activities
				// before the default back handling runs.
				PTAManager.getInstance(this).showPandoraEndSplash();
				finishAffinity();
				super.onBackPressed();
			}

		}
	}

	/**
	 * Shows the text in the custom toast layout, centred on screen and offset 20 pixels on the y
	 * axis, for the short duration.
	 */
	public void ToastFire(String s){
		LayoutInflater inflater = getLayoutInflater();
		View layout = inflater.inflate(R.layout.toast, (ViewGroup) findViewById(R.id.toast_layout_root));
		TextView mes=(TextView) layout.findViewById(R.id.text);
		mes.setText(s);
		Toast toast = new Toast(this);
		toast.setGravity(Gravity.CENTER_HORIZONTAL|Gravity.CENTER_VERTICAL, 0, 20);
		toast.setDuration(Toast.LENGTH_SHORT);
		toast.setView(layout);
		toast.show();
	}
	/**
	 * Adapter that binds each title string to a sura_item row. It holds the passed list by
	 * reference rather than copying it.
	 */
	public class SubtypeViewHolder extends RecyclerView.Adapter<SubtypeViewHolder.ViewHolder> {
		Context mContext;
		ArrayList<String> suraList;
		LayoutInflater inflater = null;
		Context mcontext;
		public SubtypeViewHolder(Context context, ArrayList<String> structList, String FONT) {
			mContext = context;
			suraList = structList;
			mcontext=context;
		}
		@Override
		public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.sura_item, parent, false);
			ViewHolder vh = new ViewHolder(v, viewType);
			return vh;
		}
		@Override
		public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
			holder.suraName.setText(suraList.get(position));
			holder.suraName.setTypeface(App.fontTitrBold);
			holder.suraName.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					// The tapped row gets the selection background before the launch.
					holder.suraName.setBackgroundResource(R.drawable.selection_bg);
					try {
						Intent mIntent = new Intent(mcontext, MyActivity2.class);
						Bundle mBundle = new Bundle();
						// Both "position" and "namee" carry the same index, and "tit" carries the
						// displayed title.
						mBundle.putInt("position", position);
						mBundle.putInt("namee", (position));
						mBundle.putString("tit", suraList.get(position));
						mIntent.putExtras(mBundle);
						// The context here is the application context, and starting an activity
						// from a non-activity context needs FLAG_ACTIVITY_NEW_TASK.
						mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						mcontext.startActivity(mIntent);

					}catch(Exception ignored){
						// Any failure to build or start the intent shows a custom toast from the
						// outer activity instead of crashing.
						MyActivity.this.ToastFire("داده ای وحود ندارد");
					}
				}
			});

		}
		@Override
		public int getItemCount() {
			return suraList.size();
		}

		/**
		 * Looks up the title view and the row root once per created view, so binding does not
		 * search the layout again.
		 */
		public class ViewHolder extends RecyclerView.ViewHolder{
			TextView suraName = null;
			LinearLayout back=null;
			public ViewHolder(final View itemView, int viewType){
				super(itemView);
				suraName = (TextView) itemView.findViewById(R.id.suraItem);
				back=itemView.findViewById(R.id.sureaitemrooot);
			}
		}
	}


}
