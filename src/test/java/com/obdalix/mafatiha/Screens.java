package com.obdalix.mafatiha;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obdalix.mafatiha.app.MyActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Test helpers: start screens from the app's own intents, tap rows, read what the app shows. */
public final class Screens {

    private Screens() {
    }

    public static <T extends Activity> T start(Class<T> screen, Intent intent) {
        // setup() runs create, start, resume and visible. idle() then runs the work those steps
        // posted.
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        idle();
        return activity;
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The next activity that the app started, or null. */
    public static Intent next() {
        // getNextStartedActivity removes what it returns, so each started intent can be read once.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** The next activity that the app started, which must be of the given class. */
    public static Intent next(Class<?> screen) {
        Intent intent = next();
        // This fails at once when the app started a different screen.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    public static MyActivity main() {
        return start(MyActivity.class, new Intent(RuntimeEnvironment.getApplication(), MyActivity.class));
    }

    /** Taps a section title on the main screen and returns the intent that the tap sent. */
    public static Intent section(int index) {
        RecyclerView list = main().findViewById(R.id.partitionListView);
        list.findViewHolderForAdapterPosition(index).itemView.findViewById(R.id.suraItem).performClick();
        return next(MyActivity2.class);
    }

    /** Taps the title in row i of a list whose rows are sura_item. */
    public static void tapTitle(ListView list, int i) {
        // A null convertView builds a fresh row rather than the one on screen. The tap goes to
        // suraItem, not through the list's item click.
        list.getAdapter().getView(i, null, list).findViewById(R.id.suraItem).performClick();
    }

    public static View row(ListView list, int i) {
        return list.getAdapter().getView(i, null, list);
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The text of the latest toast, built from the app's toast layout. */
    public static String toast() {
        // This is for toasts shown with the app's own layout. Plain toasts are read with
        // ShadowToast.getTextOfLatestToast.
        return text(ShadowToast.getLatestToast().getView(), R.id.text);
    }
}
