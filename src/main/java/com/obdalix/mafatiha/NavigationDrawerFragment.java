package com.obdalix.mafatiha;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import com.obdalix.mafatiha.app.Favorites;
import com.obdalix.mafatiha.app.SuraPage;
import com.obdalix.mafatiha.sql.SqlConnection;

/**
 * The drawer at the END edge of my_activity: the favourites, and the place that the check point
 * saved. A tap closes the drawer and starts its screen.
 */
public class NavigationDrawerFragment extends Fragment implements AdapterView.OnItemClickListener {

    private DrawerLayout mDrawerLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The row order is what onItemClick relies on: position 0 opens the favourites and
        // position 1 opens the saved place.
        ListView list = new ListView(getActivity());
        list.setBackgroundColor(0xFFFFFFFF);
        list.setAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1,
                new String[]{"علاقه مندی ها", "ادامه مطالعه"}));
        list.setOnItemClickListener(this);
        return list;
    }

    /** Called by MyActivityNav once the layout holding the drawer and the toolbar is set. */
    public void setUp(DrawerLayout drawerLayout, Toolbar toolbar) {
        mDrawerLayout = drawerLayout;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // setUp must have run before any tap, because mDrawerLayout is only set there.
        mDrawerLayout.closeDrawer(GravityCompat.END);
        Intent intent;
        if (position == 0) {
            intent = new Intent(getActivity(), Favorites.class);
            // This sends column 0 of section 1 (the sura titles). columns() always builds every
            // column, so get(0) exists even when the section is empty.
            intent.putExtra("suraListName", new SqlConnection(getActivity()).selectSuraList(1).get(0));
        } else {
            // extras without "suraID": SuraPage restores the saved sura and row
            intent = new Intent(getActivity(), SuraPage.class);
        }
        // Both screens get "night" set to true.
        intent.putExtra("night", true);
        startActivity(intent);
    }
}
