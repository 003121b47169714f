/*
 * Drives the drawer at the end edge of the main screen: its toggle button, the back press, and its
 * two entries, checking the intent each entry sends. For the second entry it also checks that the
 * reopened page lands on the row that the check point saved. settle must follow each toggle,
 * because the drawer's slide moves only on draw passes. entry is shared with FavoritesTest, which
 * starts Favorites from the intent that entry returns.
 */
package com.obdalix.mafatiha;

import static com.obdalix.mafatiha.Screens.main;
import static com.obdalix.mafatiha.Screens.next;
import static com.obdalix.mafatiha.Screens.start;
import static com.obdalix.mafatiha.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.Gravity;
import android.widget.ListView;

import androidx.drawerlayout.widget.DrawerLayout;

import com.obdalix.mafatiha.app.Favorites;
import com.obdalix.mafatiha.app.MyActivity;
import com.obdalix.mafatiha.app.SuraPage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class DrawerTest {

    /** Lets the drawer's slide run: DrawerLayout moves only on draw passes. */
    private static void settle(MyActivity activity) {
        // A 1x1 bitmap is enough, because the draw pass is wanted only for its effect on the
        // drawer's slide, not for any pixels.
        Canvas canvas = new Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888));
        // 40 rounds of 50 ms move the main looper's clock 2 seconds in all, with a draw after each
        // round so the slide can advance.
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            activity.getWindow().getDecorView().draw(canvas);
        }
    }

    @Test
    public void theButtonOpensAndClosesTheDrawerAndBackClosesIt() {
        MyActivity activity = main();
        DrawerLayout drawer = activity.findViewById(R.id.mDrawer_layout);
        activity.findViewById(R.id.mNavigation).performClick();
        settle(activity);
        assertTrue(drawer.isDrawerOpen(Gravity.END));
        activity.findViewById(R.id.mNavigation).performClick();
        settle(activity);
        // isDrawerVisible is false only when the drawer is fully off screen, so a drawer still
        // half closed fails here, where isDrawerOpen would already be false.
        assertFalse(drawer.isDrawerVisible(Gravity.END));

        activity.findViewById(R.id.mNavigation).performClick();
        settle(activity);
        assertTrue(drawer.isDrawerOpen(Gravity.END));
        activity.onBackPressed();
        settle(activity);
        assertFalse(drawer.isDrawerVisible(Gravity.END));
        // Back with the drawer open only closes the drawer; the activity keeps running.
        assertFalse(activity.isFinishing());
    }

    /** Taps an entry of the drawer and returns the intent that it sent. */
    static Intent entry(int position, Class<?> screen) {
        // Each call starts a new main screen; the fragment's view is the ListView built in
        // onCreateView, so the cast holds.
        ListView entries = (ListView) main().mNavigationDrawerFragment.getView();
        // The click reaches the fragment's onItemClick, where position 0 opens Favorites and any
        // other position opens SuraPage.
        shadowOf(entries).performItemClick(position);
        return next(screen);
    }

    @Test
    public void theFirstEntryOpensTheFavourites() {
        Intent intent = entry(0, Favorites.class);
        assertTrue(intent.getBooleanExtra("night", false));
        // suraListName is the title column of selectSuraList(1) in row order, here the two suras
        // in the seeded data.
        assertEquals(Arrays.asList("سوره حمد", "سوره توحید"), intent.getStringArrayListExtra("suraListName"));
    }

    @Test
    @Config(qualifiers = "w320dp-h200dp")
    public void theSecondEntryGoesBackToTheSavedPlace() {
        // Row 1 of the suras list is the second sura, and its verse list is scrolled to row 1
        // before the place is saved.
        SuraPageTest.markAt(1, 1);

        Intent intent = entry(1, SuraPage.class);
        assertFalse(intent.hasExtra("suraID"));
        SuraPage page = start(SuraPage.class, intent);
        assertEquals("سوره توحید", text(page.getWindow().getDecorView(), R.id.suraTitle));
        assertEquals(1, ((ListView) page.findViewById(R.id.verseListView)).getFirstVisiblePosition());
    }
}
