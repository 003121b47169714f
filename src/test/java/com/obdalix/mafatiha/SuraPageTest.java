/*
 * Tests the verse page: its title, verses and translations, zoom steps and limits, sharing,
 * favourite marking, the saved reading place and the lock screen. sura opens a page the way the
 * app does, through section 0 and a title tap. markAt adds a scroll and a check point press, and
 * DrawerTest reuses it. Zoom and the saved place are read back from the checkPoint preferences, so
 * a value set on one page is seen by the next page opened in the same test.
 */
package com.obdalix.mafatiha;

import static com.obdalix.mafatiha.Screens.idle;
import static com.obdalix.mafatiha.Screens.next;
import static com.obdalix.mafatiha.Screens.row;
import static com.obdalix.mafatiha.Screens.start;
import static com.obdalix.mafatiha.Screens.tapTitle;
import static com.obdalix.mafatiha.Screens.text;
import static com.obdalix.mafatiha.Screens.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.KeyguardManager;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.obdalix.mafatiha.app.SuraPage;
import com.obdalix.mafatiha.sql.SqlConnection;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class SuraPageTest {

    /** Opens the sura in the given row of the suras section, as the app does. */
    static SuraPage sura(int row) {
        // Row 0 of the suras list opens page 1 and row 1 opens page 2.
        ListView suras = start(MyActivity2.class, Screens.section(0)).findViewById(R.id.partitionListView);
        tapTitle(suras, row);
        return start(SuraPage.class, next(SuraPage.class));
    }

    /** Opens a sura, scrolls its verses to the given row and taps the check point button. */
    static SuraPage markAt(int sura, int verse) {
        SuraPage page = sura(sura);
        ((ListView) page.findViewById(R.id.verseListView)).setSelection(verse);
        // Idling lets the selection take effect before the check point button is pressed.
        idle();
        page.findViewById(R.id.checkPoint).performClick();
        return page;
    }

    static SharedPreferences checkPoint() {
        // The preferences that the assertions read: zoom, suraID and index.
        return RuntimeEnvironment.getApplication().getSharedPreferences("checkPoint", Context.MODE_PRIVATE);
    }

    @Test
    public void aPageShowsItsTitleVersesAndTranslations() {
        SuraPage page = sura(0);
        assertEquals("سوره حمد", text(page.getWindow().getDecorView(), R.id.suraTitle));
        ListView verses = page.findViewById(R.id.verseListView);
        // Page 1 has three verses.
        assertEquals(3, verses.getAdapter().getCount());
        assertEquals("به نام خداوند بخشنده مهربان", text(row(verses, 0), R.id.trans));
        assertEquals("ستایش از آن خداوند، پروردگار جهانیان است", text(row(verses, 1), R.id.trans));
        // The third verse has no translation, so its translation view is gone rather than empty.
        assertEquals(View.GONE, row(verses, 2).findViewById(R.id.trans).getVisibility());
    }

    private static float verseSize(SuraPage page) {
        ListView verses = page.findViewById(R.id.verseListView);
        // Row 1 is measured, as in SearchTest.
        return ((TextView) row(verses, 1).findViewById(R.id.verse)).getTextSize();
    }

    @Test
    public void zoomMovesInStepsOfTwoUpToItsLimitsAndIsKept() {
        SuraPage page = sura(0);
        View in = page.findViewById(R.id.zoomIn);
        View out = page.findViewById(R.id.zoomOut);
        in.performClick();
        // One step from the 20sp base: 20 + 2 = 22.
        assertEquals(22f, verseSize(page), 0.01);
        for (int i = 0; i < 6; i++) {
            in.performClick();
        }
        // Seven presses in all give a zoom of 7 × 2 = 14, the upper limit.
        assertEquals(14, checkPoint().getInt("zoom", 0));
        in.performClick();
        assertEquals("حداکثر بزرگنمایی", toast());
        // An eighth press only shows the limit toast; the stored zoom stays 14.
        assertEquals(14, checkPoint().getInt("zoom", 0));
        // A newly opened page starts at 20 + 14 = 34, so the stored zoom is applied when a page
        // opens.
        assertEquals(34f, verseSize(sura(1)), 0.01);

        for (int i = 0; i < 10; i++) {
            out.performClick();
        }
        // Ten presses on the first page's zoom-out button take 14 down by 20 to −6, the lower
        // limit.
        assertEquals(-6, checkPoint().getInt("zoom", 0));
        out.performClick();
        assertEquals("بیشتر از حد مجاز", toast());
        // One more press shows the toast and leaves −6.
        assertEquals(-6, checkPoint().getInt("zoom", 0));
    }

    @Test
    public void shareSendsThePageName() {
        sura(1).findViewById(R.id.share).performClick();
        Intent chooser = next();
        // next returns the chooser; the send intent rides inside it as EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("سوره توحید"));
    }

    @Test
    public void thePageIsMarkedAndUnmarkedAsAFavourite() {
        SuraPage page = sura(1);
        View fave = page.findViewById(R.id.fave);
        View unfave = page.findViewById(R.id.unfave);
        fave.performClick();
        assertEquals("به لیست علاقه مندی ها اضافه شد.", toast());
        // fave marks verse 1 of page 2, the page's first verse, and swaps the buttons.
        assertTrue(new SqlConnection(page).isFavor(2, 1));
        assertEquals(View.VISIBLE, unfave.getVisibility());

        page = sura(1);
        // Reopening the page hides fave, so the mark is read from the database when a page opens.
        assertEquals(View.GONE, page.findViewById(R.id.fave).getVisibility());
        page.findViewById(R.id.unfave).performClick();
        assertFalse(new SqlConnection(page).isFavor(2, 1));
        assertEquals(View.VISIBLE, page.findViewById(R.id.fave).getVisibility());
    }

    @Test
    @Config(qualifiers = "w320dp-h200dp")
    public void theCheckPointAndBackButtonsSaveThePlace() {
        // Saves page 1 at row 1.
        markAt(0, 1);
        assertEquals(1, checkPoint().getInt("suraID", 0));
        assertEquals(1, checkPoint().getInt("index", 0));

        // opening another page keeps the saved place
        SuraPage page = sura(1);
        // Opening page 2 alone does not overwrite the place saved from page 1.
        assertEquals(1, checkPoint().getInt("suraID", 0));
        assertEquals(1, checkPoint().getInt("index", 0));
        ListView verses = page.findViewById(R.id.verseListView);
        verses.setSelection(2);
        idle();
        page.findViewById(R.id.back).performClick();
        assertTrue(page.isFinishing());
        assertEquals(2, checkPoint().getInt("suraID", 0));
        // Back saves the current page and its first visible row as it finishes; the row being
        // above 0 shows that the scroll took effect.
        assertEquals(verses.getFirstVisiblePosition(), checkPoint().getInt("index", 0));
        assertTrue(verses.getFirstVisiblePosition() > 0);
    }

    @Test
    public void theLockScreenIsOffOnlyWhileThePageIsOpen() {
        // Started straight from an intent, since only suraID is needed here.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SuraPage.class).putExtra("suraID", 1);
        ActivityController<SuraPage> page = Robolectric.buildActivity(SuraPage.class, intent).setup();
        KeyguardManager keyguard = (KeyguardManager) page.get().getSystemService(Context.KEYGUARD_SERVICE);
        KeyguardManager.KeyguardLock lock = keyguard.newKeyguardLock("test");
        assertFalse(shadowOf(lock).isEnabled());
        page.pause().stop().destroy();
        // The keyguard lock is disabled while the page is up, and enabled again once the page is
        // destroyed.
        assertTrue(shadowOf(lock).isEnabled());
    }

    @Test
    public void aPageWithNoTextClosesWithAToast() {
        // Page 99 has no verses, as SqlConnectionTest shows, so the page shows a toast and
        // finishes.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SuraPage.class).putExtra("suraID", 99);
        SuraPage page = start(SuraPage.class, intent);
        assertEquals("متنی برای نمایش وجود ندارد", toast());
        assertTrue(page.isFinishing());
    }
}
