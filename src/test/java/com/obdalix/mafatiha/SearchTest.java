/*
 * Drives the search screen opened from the suras section: queries on the verse texts or on the
 * translations, the hit list with its empty and failed states, and a hit that opens its page with
 * the verse highlighted. search sets the window's current focus by hand. find types a word and
 * presses search, then returns the same ListView each time, so a test can keep checking it after
 * later queries.
 */
package com.obdalix.mafatiha;

import static com.obdalix.mafatiha.Screens.next;
import static com.obdalix.mafatiha.Screens.row;
import static com.obdalix.mafatiha.Screens.start;
import static com.obdalix.mafatiha.Screens.text;
import static com.obdalix.mafatiha.Screens.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.obdalix.mafatiha.app.SearchDialog;
import com.obdalix.mafatiha.app.SuraPage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    /** The search screen, opened from a section's search button. */
    private static SearchDialog search() {
        // Section 0 is the suras; its search button starts SearchDialog, whose intent next then
        // picks up.
        start(MyActivity2.class, Screens.section(0)).findViewById(R.id.search).performClick();
        SearchDialog screen = start(SearchDialog.class, next(SearchDialog.class));
        // Robolectric answers getCurrentFocus only with what a test sets: the focused text field
        shadowOf(screen).setCurrentFocus(screen.getWindow().getDecorView().findFocus());
        return screen;
    }

    private static ListView find(SearchDialog screen, String word) {
        ((EditText) screen.findViewById(R.id.searchText)).setText(word);
        screen.findViewById(R.id.search).performClick();
        return screen.findViewById(R.id.searchListView);
    }

    @Test
    @Config(qualifiers = "xxhdpi")
    public void aHitInTheTextsOpensItsPageAtTheVerseHighlighted() {
        SearchDialog screen = search();
        ListView hits = find(screen, "أَحَدٌ");
        assertEquals(View.VISIBLE, hits.getVisibility());
        // The word occurs in a single verse, number 2 of page 2, as SqlConnectionTest also finds.
        assertEquals(1, hits.getAdapter().getCount());
        assertEquals("بگو او خداوند یکتاست", text(row(hits, 0), R.id.trans));

        // Verse numbers start at 1 but rows start at 0, so the hit on verse 2 is row 1 of the
        // opened page.
        shadowOf(hits).performItemClick(0);
        SuraPage page = start(SuraPage.class, next(SuraPage.class));
        ListView verses = page.findViewById(R.id.verseListView);
        int highlight = page.getResources().getColor(R.color.itemListBackground);
        assertEquals(highlight, ((ColorDrawable) row(verses, 1).getBackground()).getColor());
        // Only the hit's row gets the highlight colour; the other rows keep no background at all.
        assertNull(row(verses, 0).getBackground());
        // 20sp and 13sp at three pixels a unit, as on a page opened from its list
        assertEquals(60f, ((TextView) row(verses, 1).findViewById(R.id.verse)).getTextSize(), 0.01);
        assertEquals(39f, ((TextView) row(verses, 1).findViewById(R.id.trans)).getTextSize(), 0.01);
    }

    @Test
    public void theTypeChoosesTextsOrTranslations() {
        SearchDialog screen = search();
        // type2 searches the translations, so the Persian word hits once and the Arabic word below
        // finds nothing.
        screen.findViewById(R.id.type2).performClick();
        assertEquals(1, find(screen, "یکتاست").getAdapter().getCount());

        ListView hits = find(screen, "أَحَدٌ");
        assertEquals("موردی یافت نشد", toast());
        // A query with no hits shows this toast and hides the list.
        assertEquals(View.GONE, hits.getVisibility());

        screen.findViewById(R.id.type1).performClick();
        find(screen, "یکتاست");
        // Under type1 the translation word misses as well, which makes two failure toasts; the
        // successful query showed none.
        assertEquals(2, ShadowToast.shownToastCount());
    }

    @Test
    public void anEmptyQueryRunsNothingAndCancelClearsThenLeaves() {
        SearchDialog screen = search();
        ListView hits = find(screen, "");
        // An empty word leaves the list hidden and shows no toast, so it is not treated as a
        // failed search.
        assertEquals(View.GONE, hits.getVisibility());
        assertEquals(0, ShadowToast.shownToastCount());

        // A real hit makes the list visible, so the cancel below has something to clear.
        assertEquals(View.VISIBLE, find(screen, "ٱللَّهُ").getVisibility());
        screen.findViewById(R.id.cancel).performClick();
        assertEquals("", text(screen.getWindow().getDecorView(), R.id.searchText));
        assertEquals(View.GONE, hits.getVisibility());
        // The first cancel clears the field and hides the list but keeps the screen open; a second
        // cancel, with nothing left to clear, leaves the screen.
        assertFalse(screen.isFinishing());
        screen.findViewById(R.id.cancel).performClick();
        assertTrue(screen.isFinishing());
    }
}
