/*
 * Checks the main screen: its twelve section titles, the intent that a title tap sends to the
 * section screen, and the back button. In a run, back closes the app on the first two presses and
 * shows a rating dialog on the third. Every back() call starts a fresh MyActivity through main(),
 * so the press count is kept somewhere that outlives each screen.
 */
package com.obdalix.mafatiha;

import static com.obdalix.mafatiha.Screens.main;
import static com.obdalix.mafatiha.Screens.next;
import static com.obdalix.mafatiha.Screens.section;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obdalix.mafatiha.app.MyActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    @Test
    public void startShowsTheTwelveSections() {
        RecyclerView list = main().findViewById(R.id.partitionListView);
        // The header font on App must be set once the main screen is up.
        assertNotNull(App.fontHead);
        // Twelve sections, matching the parts 1 to 12 that SqlConnectionTest finds filled.
        assertEquals(12, list.getAdapter().getItemCount());
        TextView first = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.suraItem);
        assertEquals("سوره ها", first.getText().toString());
    }

    @Test
    public void aTitleOpensItsSection() {
        Intent intent = section(2);
        // A tap on row 2 sends 2 in both position and namee, and that row's title in tit.
        assertEquals(2, intent.getIntExtra("position", -1));
        assertEquals(2, intent.getIntExtra("namee", -1));
        assertEquals("باب دوم: اعمال سال", intent.getStringExtra("tit"));
    }

    /** Presses back on a new main screen; true when the press closed the app. */
    private static boolean back(MyActivity activity) {
        activity.onBackPressed();
        return activity.isFinishing();
    }

    private static RatingBar thirdPressRating() {
        // The first two presses each finish their screen and show no dialog.
        assertTrue(back(main()));
        assertTrue(back(main()));
        assertNull(ShadowDialog.getLatestDialog());
        // The third press keeps the screen open and shows the dialog holding the rating bar.
        assertFalse(back(main()));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog.findViewById(R.id.ratee);
    }

    @Test
    public void theThirdBackPressAsksForARatingAndFiveStarsOpenTheStore() {
        thirdPressRating().setRating(5);
        Intent store = next();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // The store link ends with the app's own package name as its id.
        assertTrue(store.getData().toString().endsWith("id=com.obdalix.mafatiha"));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // a rating pushes the dialog far away: the next press closes the app again
        assertTrue(back(main()));
    }

    @Test
    public void fewerStarsThankTheUser() {
        thirdPressRating().setRating(3);
        assertEquals("نظر شما با موفقیت ثبت شد", ShadowToast.getTextOfLatestToast());
        // Three stars only show the thank-you toast: next returns null because no activity was
        // started.
        assertNull(next());
    }
}
