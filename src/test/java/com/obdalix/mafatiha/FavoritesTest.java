/*
 * Exercises the Favorites screen reached from the drawer's first entry: the empty state, the list
 * of marked verses, a tap that opens a verse's page, and the long-press options with remove, share
 * and cancel. Verses are marked through SqlConnection.favorUpdate before the screen starts, so the
 * screen finds them in the database. options is the shared setup that marks one verse of page 2
 * and long-presses it.
 */
package com.obdalix.mafatiha;

import static com.obdalix.mafatiha.Screens.next;
import static com.obdalix.mafatiha.Screens.row;
import static com.obdalix.mafatiha.Screens.start;
import static com.obdalix.mafatiha.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.obdalix.mafatiha.app.Favorites;
import com.obdalix.mafatiha.app.SuraPage;
import com.obdalix.mafatiha.sql.SqlConnection;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class FavoritesTest {

    private static SqlConnection db() {
        // A new helper on each call; each one opens the same mafatiha.db, so marks made here are
        // seen by the screen.
        return new SqlConnection(RuntimeEnvironment.getApplication());
    }

    private static Favorites favorites() {
        // Going through DrawerTest.entry gives the screen the same extras that the drawer sends,
        // suraListName included.
        return start(Favorites.class, DrawerTest.entry(0, Favorites.class));
    }

    @Test
    public void withoutFavouritesTheNoneTextShows() {
        Favorites screen = favorites();
        // No verse is marked in this test, so the none text shows and the list is hidden.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.noneFavorites).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.favoritesList).getVisibility());
    }

    @Test
    public void favouritesAreListedUnderTheirPageNamesAndATapOpensThePage() {
        // Page 3 is marked before page 2, but selectFavorites orders by page and then by number,
        // so row 0 below still belongs to page 2.
        db().favorUpdate(3, 2, 1);
        db().favorUpdate(2, 2, 1);
        ListView list = favorites().findViewById(R.id.favoritesList);
        assertEquals(2, list.getAdapter().getCount());
        // Each row's verse view shows the name of the verse's page, not the verse text.
        assertEquals("سوره توحید", text(row(list, 0), R.id.verse));
        assertEquals("دعای کمیل", text(row(list, 1), R.id.verse));

        shadowOf(list).performItemClick(1);
        // Row 1 is the verse of page 3, so 3 goes out as suraID.
        assertEquals(3, next(SuraPage.class).getIntExtra("suraID", 0));
    }

    /** Long-presses the only favourite and returns the verse options that it opens. */
    private static Dialog options() {
        db().favorUpdate(2, 2, 1);
        ListView list = favorites().findViewById(R.id.favoritesList);
        list.getOnItemLongClickListener().onItemLongClick(list, row(list, 0), 0, 0);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    @Test
    public void aLongPressOffersToRemoveAndRemoveUnmarksTheVerse() {
        Dialog dialog = options();
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.disFavor).getVisibility());
        // For a verse that is already a favourite, the options show only the remove button and
        // hide the add button.
        assertEquals(View.GONE, dialog.findViewById(R.id.favorites).getVisibility());
        dialog.findViewById(R.id.disFavor).performClick();
        // The database is read after the click, so the click must have cleared the verse's favor
        // mark itself, and the dialog closes.
        assertFalse(db().isFavor(2, 2));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void shareSendsTheVerse() {
        options().findViewById(R.id.shareVerse).performClick();
        Intent send = next().getParcelableExtra(Intent.EXTRA_INTENT);
        String text = send.getStringExtra(Intent.EXTRA_TEXT);
        // The shared text carries both the verse and the name of its page.
        assertTrue(text.contains("قُلْ هُوَ ٱللَّهُ أَحَدٌ"));
        assertTrue(text.contains("سوره توحید"));
    }

    @Test
    public void cancelClosesTheOptions() {
        Dialog dialog = options();
        dialog.findViewById(R.id.cancel).performClick();
        assertFalse(dialog.isShowing());
        // Cancel closes the dialog and leaves the mark in place.
        assertTrue(db().isFavor(2, 2));
    }
}
