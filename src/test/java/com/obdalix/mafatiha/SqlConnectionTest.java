/*
 * Checks SqlConnection against the rows that the asset script seeds: section items and their
 * entries, a page's verses, the three search types, and marking a favourite. Every query returns
 * parallel columns, so the assertions index a column first and a row second.
 */
package com.obdalix.mafatiha;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.obdalix.mafatiha.sql.SqlConnection;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class SqlConnectionTest {

    /**
     * Each test builds its own helper on the test's application context.
     */
    private final SqlConnection db = new SqlConnection(RuntimeEnvironment.getApplication());

    @Test
    public void anItemHasOneEntryOrSeveralAndASingleEntryIsTheItemsOwnPage() {
        ArrayList<ArrayList<String>> items = db.selectSuraList(2);
        // Column 1 holds page ids: the two items of part 2 point to pages 3 and 4, and page 4 is
        // also the first entry of item 2.
        assertEquals(Arrays.asList("3", "4"), items.get(1));
        assertEquals(Arrays.asList(Arrays.asList("دعای کمیل"), Arrays.asList("3")), db.selectSuraContentList(2, 1));
        assertEquals(Arrays.asList(Arrays.asList("تعقیب نماز صبح", "تعقیب نماز ظهر"), Arrays.asList("4", "5")),
                db.selectSuraContentList(2, 2));
        for (int part = 1; part <= 12; part++) {
            // Every one of the 12 parts has at least one item.
            assertFalse(db.selectSuraList(part).get(0).isEmpty());
        }
    }

    @Test
    public void anUnknownPageHasNoVersesAndNoName() {
        // subList(2, 3) keeps only the number column: page 1 has verses 1, 2 and 3.
        assertEquals(Arrays.asList(Arrays.asList("1", "2", "3")), db.selectSura(1).subList(2, 3));
        // An unknown page still yields three columns, each one empty, because columns builds them
        // before running the query.
        assertEquals(Arrays.asList(Collections.emptyList(), Collections.emptyList(), Collections.emptyList()), db.selectSura(99));
        // name gives "" for a page with no row instead of failing.
        assertEquals("", db.name(99));
    }

    @Test
    public void eachSearchTypeLooksInItsOwnColumn() {
        ArrayList<ArrayList<String>> hit = db.searchSura("أَحَدٌ", 1);
        // Column 2 is the verse number and column 3 the page id: verse 2 of page 2.
        assertEquals(Arrays.asList("2"), hit.get(2));
        assertEquals(Arrays.asList("2"), hit.get(3));
        assertTrue(db.searchSura("یکتاست", 1).get(0).isEmpty());
        assertEquals(Arrays.asList("بگو او خداوند یکتاست"), db.searchSura("یکتاست", 2).get(1));
        assertTrue(db.searchSura("أَحَدٌ", 2).get(0).isEmpty());
        // Type 3 searches both columns, so each word hits once, two hits in all.
        assertEquals(2, db.searchSura("أَحَدٌ", 3).get(0).size() + db.searchSura("یکتاست", 3).get(0).size());
        assertTrue(db.searchSura("نیست و نبود", 3).get(0).isEmpty());
    }

    @Test
    public void aVerseIsMarkedAndUnmarked() {
        db.favorUpdate(1, 2, 1);
        assertTrue(db.isFavor(1, 2));
        assertFalse(db.isFavor(1, 1));
        // The single marked verse comes back in all four columns.
        assertEquals(Arrays.asList(Arrays.asList("ٱلْحَمْدُ لِلَّهِ رَبِّ ٱلْعَالَمِينَ"), Arrays.asList("ستایش از آن خداوند، پروردگار جهانیان است"),
                Arrays.asList("2"), Arrays.asList("1")), db.selectFavorites());
        db.favorUpdate(1, 2, 0);
        assertFalse(db.isFavor(1, 2));
        // Flag 0 unmarks the verse, so it drops out of the favourites.
        assertTrue(db.selectFavorites().get(0).isEmpty());
    }
}
