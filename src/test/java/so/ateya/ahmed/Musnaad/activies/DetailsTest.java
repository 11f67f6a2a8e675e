package so.ateya.ahmed.Musnaad.activies;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import so.ateya.ahmed.Musnaad.R;
import so.ateya.ahmed.Musnaad.database.DatabaseHelper;

@RunWith(RobolectricTestRunner.class)
public class DetailsTest {

    /** The reader as the home screen's last card opens it on a new install: bab 60221. */
    static Details first() {
        MainActivity home = Book.install();
        home.findViewById(R.id.car6_main).performClick();
        return Book.open(Details.class, shadowOf(home).getNextStartedActivity()).get();
    }

    static String page(Details reader) {
        return ((TextView) reader.findViewById(R.id.tv_detail_details)).getText().toString();
    }

    @Test
    public void showsTheBabAndSavesItAsLastRead() {
        Details reader = first();
        DatabaseHelper book = new DatabaseHelper(reader);
        String page = page(reader);
        assertTrue(page.contains("\ufd3f باب ما جاء في النية \ufd3e"));
        for (int i = 0; i < book.getBookItemsByCate("60221").size(); i++) {
            assertTrue(page.contains(book.getBookItemsByCate("60221").get(i).getTitle()));
        }
        assertEquals("كتاب العلم ", reader.getSupportActionBar().getTitle().toString());
        assertEquals("60221", book.getpage().getPagetitle());
    }

    @Test
    public void barStepsThroughTheBookWithinItsEnds() {
        Details reader = first();
        reader.findViewById(R.id.barItem_prev).performClick();
        assertEquals("بداية الكتاب ", ShadowToast.getTextOfLatestToast());
        assertTrue(page(reader).contains("باب ما جاء في النية"));

        reader.findViewById(R.id.barItem_next).performClick();
        assertTrue(page(reader).contains("\ufd3f باب ما جاء في الرحمة \ufd3e"));
        assertEquals("60223", new DatabaseHelper(reader).getpage().getPagetitle());

        Details last = Book.open(Details.class, Book.reader(62723, 1025, "باب ما جاء في السوق", 1)).get();
        last.findViewById(R.id.barItem_next).performClick();
        assertEquals("نهاية الكتاب ", ShadowToast.getTextOfLatestToast());
        last.findViewById(R.id.barItem_prev).performClick();
        assertTrue(page(last).contains("\ufd3f باب ما جاء في الطريق \ufd3e"));
    }

    @Test
    public void barOpensNotesFavouritesAndSearch() {
        Details reader = first();
        reader.findViewById(R.id.barItem_note).performClick();
        assertEquals(Note_Activity.class.getName(), shadowOf(reader).getNextStartedActivity().getComponent().getClassName());
        reader.findViewById(R.id.barItem_fav).performClick();
        assertEquals(Frag_Fav.class.getName(), shadowOf(reader).getNextStartedActivity().getComponent().getClassName());
        reader.findViewById(R.id.barItem_search).performClick();
        assertEquals(ALL_Search.class.getName(), shadowOf(reader).getNextStartedActivity().getComponent().getClassName());
    }
}
