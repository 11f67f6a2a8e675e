/*
 * Robolectric tests of Note_Activity, whose RecyclerView lists every bab carrying a note and shows
 * the nonote drawable when there are none. After Book.install(), notes are written straight into
 * the database with setNote_bab, and the list is then opened fresh so its rows reflect that state.
 * Each row button is tested in turn: share and copy send the title plus the bab's hadiths, the
 * note dialog saves, deletes and cancels, the heart writes bfav, and a tap starts Details. Results
 * are read back through new DatabaseHelper instances, the latest toast, and intents started on the
 * application.
 */
package so.ateya.ahmed.Musnaad.activies;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.github.ivbaranov.mfb.MaterialFavoriteButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import so.ateya.ahmed.Musnaad.R;
import so.ateya.ahmed.Musnaad.adapters.Note_Adapter;
import so.ateya.ahmed.Musnaad.database.DatabaseHelper;

@RunWith(RobolectricTestRunner.class)
public class NotesTest {

    /**
     * Builds a fresh helper on the application context on every call, and the tests read back what
     * the screens wrote through it.
     */
    private static DatabaseHelper book() {
        return new DatabaseHelper(RuntimeEnvironment.getApplication());
    }

    /**
     * Opens a new Note_Activity on every call, so the list shows the database as it is at that
     * moment.
     */
    private static RecyclerView notes() {
        return Book.open(Note_Activity.class, new Intent()).get().findViewById(R.id.recycler_frag_chapter_fav);
    }

    /** A note on bab 60223, and the notes list opened on it. */
    private static View noted() {
        Book.install();
        // The note is stored with a trailing space, the same form the dialog's save produces, and
        // the first row of the list is returned.
        book().setNote_bab(60223, "ملاحظة ");
        return Book.row(notes(), 0);
    }

    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void listsEveryNotedBab() {
        Book.install();
        book().setNote_bab(60223, "أولى ");
        book().setNote_bab(60301, "ثانية ");
        RecyclerView list = notes();
        // Two noted babs give two rows. Row 0 is bab 60223, showing its own title and its
        // chapter's title in the likeCount view.
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("باب ما جاء في الرحمة", Book.text(Book.row(list, 0), R.id.tv_sub_adapter_tiltle));
        assertEquals("كتاب العلم", Book.text(Book.row(list, 0), R.id.likeCount));
    }

    @Test
    public void showsTheEmptyStateWithoutNotes() {
        Book.install();
        RecyclerView list = notes();
        assertEquals(0, list.getAdapter().getItemCount());
        // With no notes the adapter is empty, and the list's background is the nonote drawable.
        assertEquals(R.drawable.nonote, shadowOf(list.getBackground()).getCreatedFromResId());
    }

    @Test
    public void rowsOnTheDarkColourGetWhiteText() {
        Book.install();
        book().setNote_bab(60223, "ملاحظة ");
        // Reopens the list up to 100 times until a row gets the dark colour #250033. On every try
        // it checks that the title is white on that colour and black on any other, and the cap of
        // 100 bounds the run if the colour never comes up.
        for (int attempt = 0; attempt < 100; attempt++) {
            View row = Book.row(notes(), 0);
            int background = ((ColorDrawable) row.findViewById(R.id.lin_all_items).getBackground()).getColor();
            int title = ((TextView) row.findViewById(R.id.tv_sub_adapter_tiltle)).getCurrentTextColor();
            assertEquals(background == Color.parseColor("#250033") ? Color.WHITE : Color.BLACK, title);
            if (background == Color.parseColor("#250033")) {
                return;
            }
        }
        throw new AssertionError("the dark row colour never came up");
    }

    @Test
    public void shareAndCopyCarryTheTitleAndTheHadiths() {
        View row = noted();
        String expected = "باب ما جاء في الرحمة\n" + book().getBabItemsByCate(60223);
        // Guards the comparison below: the first hadith title of bab 60223 must appear in the
        // expected text, so an empty hadith body fails here.
        assertTrue(expected.contains(book().getBookItemsByCate("60223").get(0).getTitle()));

        row.findViewById(R.id.share_ayah).performClick();
        Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Share starts a chooser, and the shared text sits in the intent it wraps under
        // EXTRA_INTENT.
        assertEquals(expected, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));

        row.findViewById(R.id.copy_ayah).performClick();
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        // Copy puts the same text on the clipboard and toasts the bab title.
        assertEquals(expected, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(" تم نسخ باب ما جاء في الرحمة", toast());
    }

    @Test
    public void noteDialogShowsSavesDeletesAndCancels() {
        View row = noted();
        row.findViewById(R.id.note_bab).performClick();
        AlertDialog dialog = Book.dialog();
        EditText note = dialog.findViewById(R.id.mynote);
        // The stored note ends in one space, yet the field shows it with two trailing spaces.
        assertEquals("ملاحظة  ", note.getText().toString());
        note.setText(" ");
        Book.click(dialog, R.id.btn_savenote);
        assertEquals("لم تقم بتدوين ملاحظتك", toast());
        // Delete judges by the field, not the database. With a blank field it reports nothing to
        // delete, even though the old note is still stored.
        Book.click(dialog, R.id.btn_delete_note);
        assertEquals("لا توجد ملاحظة لاجراء عملية الحذف", toast());
        note.setText("جديدة");
        Book.click(dialog, R.id.btn_savenote);
        assertEquals("تم حفظ ملاحظتك على هذا الباب", toast());
        assertFalse(dialog.isShowing());
        // Save closes the dialog and stores the typed text with a trailing space added.
        assertEquals("جديدة ", book().getbabdatabyid(60223).getBnote());

        row.findViewById(R.id.note_bab).performClick();
        AlertDialog again = Book.dialog();
        Book.click(again, R.id.btn_delete_note);
        assertEquals("تم حذف الملاحظة", toast());
        // Deleting sets the note to null, not to an empty string.
        assertNull(book().getbabdatabyid(60223).getBnote());

        row.findViewById(R.id.note_bab).performClick();
        AlertDialog third = Book.dialog();
        Book.click(third, R.id.btn_cancelnote);
        assertFalse(third.isShowing());
    }

    @Test
    public void heartTogglesTheFavourite() {
        View row = noted();
        row.findViewById(R.id.fav_sub_adapter).performClick();
        assertEquals(1, book().getbabdatabyid(60223).getBfav());
        row.findViewById(R.id.fav_sub_adapter).performClick();
        assertEquals(0, book().getbabdatabyid(60223).getBfav());

        book().setNote_bab(60301, "ثانية ");
        book().updatebabfav(60301, 1);
        RecyclerView list = notes();
        MaterialFavoriteButton heart = Book.row(list, 0).findViewById(R.id.fav_sub_adapter);
        Note_Adapter.ExampleViewHolder recycled = (Note_Adapter.ExampleViewHolder) list.findViewHolderForAdapterPosition(0);
        Note_Adapter adapter = (Note_Adapter) list.getAdapter();
        // Rebinds one holder to the other row and back again, as recycling does. The heart must
        // take each bab's stored state, and neither bind may write bfav, so 60223 stays 0 and
        // 60301 stays 1.
        adapter.bindViewHolder(recycled, 1);
        assertTrue(heart.isFavorite());
        assertEquals(0, book().getbabdatabyid(60223).getBfav());
        adapter.bindViewHolder(recycled, 0);
        assertFalse(heart.isFavorite());
        assertEquals(1, book().getbabdatabyid(60301).getBfav());
    }

    @Test
    public void tapOpensTheReader() {
        noted().performClick();
        Intent reader = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Details.class.getName(), reader.getComponent().getClassName());
        // Tapping the row opens Details on bab 60223, with chapter 1001 and back set to 1.
        assertEquals(60223, reader.getIntExtra("bid", 0));
        assertEquals(1001, reader.getIntExtra("bcate", 0));
        assertEquals(1, reader.getIntExtra("back", 0));
    }
}
