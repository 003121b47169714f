/*
 * Follows the section screens: a section (MyActivity2) lists its items, and a tapped item opens
 * SuraPage directly when it has one entry, or MyActivity3 listing its entries when it has several.
 * section(i) taps row i of the main screen, so section(0) is the suras, and section(1) holds the
 * items that SqlConnectionTest reads as part 2.
 */
package com.obdalix.mafatiha;

import static com.obdalix.mafatiha.Screens.next;
import static com.obdalix.mafatiha.Screens.section;
import static com.obdalix.mafatiha.Screens.start;
import static com.obdalix.mafatiha.Screens.tapTitle;
import static com.obdalix.mafatiha.Screens.text;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.ListView;

import com.obdalix.mafatiha.app.SuraPage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SectionTest {

    private static ListView items(int section) {
        MyActivity2 screen = start(MyActivity2.class, section(section));
        return screen.findViewById(R.id.partitionListView);
    }

    @Test
    public void aSectionListsItsItems() {
        MyActivity2 screen = start(MyActivity2.class, section(1));
        assertEquals("باب اول: ادعیه", text(screen.getWindow().getDecorView(), R.id.title));
        ListView list = screen.findViewById(R.id.partitionListView);
        // Two items, in the row order of the list table.
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("دعای کمیل", text(Screens.row(list, 0), R.id.suraItem));
        assertEquals("تعقیبات نماز", text(Screens.row(list, 1), R.id.suraItem));
    }

    @Test
    public void aSuraOpensItsPage() {
        // Row 1 of the suras is the second sura, so page id 2 goes out with its title.
        tapTitle(items(0), 1);
        Intent page = next(SuraPage.class);
        assertEquals(2, page.getIntExtra("suraID", 0));
        assertEquals("سوره توحید", page.getStringExtra("title"));
    }

    @Test
    public void anItemWithOneEntryOpensItsPage() {
        // Item 0 of section 1 has a single entry, page 3, so the tap goes straight to SuraPage.
        tapTitle(items(1), 0);
        assertEquals(3, next(SuraPage.class).getIntExtra("suraID", 0));
    }

    @Test
    public void anItemWithSeveralEntriesListsThemAndEachOpensItsPage() {
        tapTitle(items(1), 1);
        // Item 1 has two entries, pages 4 and 5, so the tap opens the entries list under the
        // item's title.
        MyActivity3 entries = start(MyActivity3.class, next(MyActivity3.class));
        assertEquals("تعقیبات نماز", text(entries.getWindow().getDecorView(), R.id.title));
        ListView list = entries.findViewById(R.id.partitionListView);
        assertEquals(2, list.getAdapter().getCount());
        tapTitle(list, 1);
        Intent page = next(SuraPage.class);
        // Entry row 1 is the second entry, page 5, sent with the entry's own title.
        assertEquals(5, page.getIntExtra("suraID", 0));
        assertEquals("تعقیب نماز ظهر", page.getStringExtra("title"));
    }

    @Test
    public void aSecondTapWithoutComingBackOpensTheItemsPage() {
        ListView list = items(1);
        tapTitle(list, 1);
        next(MyActivity3.class);
        // A second tap on the same still-open section, without coming back from the entries list,
        // opens page 4, the item's first entry, instead of the list.
        tapTitle(list, 1);
        assertEquals(4, next(SuraPage.class).getIntExtra("suraID", 0));
    }
}
