/*
 * Drives the Details reader under Robolectric. Each test installs the bundled book through Book,
 * opens Details with the bid, bcate, btitle and back extras, and then clicks the bottom bar,
 * footer icons, option-menu dialogs or speed dial. It then checks the page text, toasts, started
 * intents, database rows and the MyPreferences_001 settings. The static helpers first, open, menu,
 * started, toast, dial, pick and press carry those steps. open(bid) reads the installed database,
 * so Book.install must run before it, while first() installs by itself.
 */
package so.ateya.ahmed.Musnaad.activies;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.SeekBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.SearchView;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.github.ivbaranov.mfb.MaterialFavoriteButton;
import com.google.android.gms.ads.AdView;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.xw.repo.BubbleSeekBar;

import java.lang.reflect.Field;
import java.util.Collection;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import so.ateya.ahmed.Musnaad.R;
import so.ateya.ahmed.Musnaad.database.BookItems;
import so.ateya.ahmed.Musnaad.database.DatabaseHelper;
import so.ateya.ahmed.Musnaad.database.FavoriteDbHelper2;

@RunWith(RobolectricTestRunner.class)
public class DetailsTest {

    /** The reader as the home screen's last card opens it on a new install: bab 60221. */
    static Details first() {
        // Installing runs MainActivity's setup, which puts the book database in place before
        // anything reads it.
        MainActivity home = Book.install();
        // The card's click only records its intent on the home shadow. Book.open then builds
        // Details from that intent and lets 500 ms of main-thread time pass.
        home.findViewById(R.id.car6_main).performClick();
        return Book.open(Details.class, shadowOf(home).getNextStartedActivity()).get();
    }

    static String page(Details reader) {
        // Reads the page as plain text, so spans such as highlights are dropped.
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
        // The action bar carries the chapter name rather than the bab title.
        assertEquals("كتاب العلم ", reader.getSupportActionBar().getTitle().toString());
        // Opening the bab records it as the last read page, with its id stored as text in the page
        // title.
        assertEquals("60221", book.getpage().getPagetitle());
    }

    @Test
    public void barStepsThroughTheBookWithinItsEnds() {
        Details reader = first();
        // At the first bab, prev shows the start-of-book toast and leaves the page unchanged.
        reader.findViewById(R.id.barItem_prev).performClick();
        assertEquals("بداية الكتاب ", ShadowToast.getTextOfLatestToast());
        assertTrue(page(reader).contains("باب ما جاء في النية"));

        // Next from 60221 lands on 60223, and the last-read record moves with it.
        reader.findViewById(R.id.barItem_next).performClick();
        assertTrue(page(reader).contains("\ufd3f باب ما جاء في الرحمة \ufd3e"));
        assertEquals("60223", new DatabaseHelper(reader).getpage().getPagetitle());

        // Bab 62723 in category 1025 is the last one. Next there gives the end-of-book toast, and
        // prev steps back to the road bab.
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
        // getNextStartedActivity removes the intent it returns, so each assertion sees only the
        // intent of the click just before it.
        assertEquals(Note_Activity.class.getName(), shadowOf(reader).getNextStartedActivity().getComponent().getClassName());
        reader.findViewById(R.id.barItem_fav).performClick();
        assertEquals(Frag_Fav.class.getName(), shadowOf(reader).getNextStartedActivity().getComponent().getClassName());
        reader.findViewById(R.id.barItem_search).performClick();
        assertEquals(ALL_Search.class.getName(), shadowOf(reader).getNextStartedActivity().getComponent().getClassName());
    }

    /** The reader on a bab of the installed book, opened as the index opens it. */
    static Details open(int bid) {
        // The category and title come from the database, so the intent matches what the index
        // sends. This needs the book installed first.
        BookItems bab = new DatabaseHelper(RuntimeEnvironment.getApplication()).getbabtitle(bid);
        return Book.open(Details.class, Book.reader(bid, bab.getBcate(), bab.getBtitle(), 1)).get();
    }

    static SharedPreferences settings(Context context) {
        // The settings file that Details reads and writes for its display choices.
        return context.getSharedPreferences("MyPreferences_001", Context.MODE_PRIVATE);
    }

    static AlertDialog menu(Details reader, int item) {
        // The item is looked up in the menu AppCompat built and passed straight to
        // onOptionsItemSelected. The dialog it opens is then fetched after the queue idles.
        reader.onOptionsItemSelected(Book.menu(reader).findItem(item));
        return Book.dialog();
    }

    static Intent started(Details reader) {
        // Each call consumes the next started intent, so calls in a row see the starts in order.
        return shadowOf(reader).getNextStartedActivity();
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void noteDialogSavesShowsDeletesAndCancels() {
        Details reader = first();
        DatabaseHelper book = new DatabaseHelper(reader);
        reader.findViewById(R.id.img_details_note).performClick();
        AlertDialog dialog = Book.dialog();
        // Saving with an empty field warns, and deleting when no note exists warns too.
        Book.click(dialog, R.id.btn_savenote);
        assertEquals("من فضلك قم بتدوين الملاحظة اولا", toast());
        Book.click(dialog, R.id.btn_delete_note);
        assertEquals("لا توجد لديك ملاحظة لاجراء عملية الحذف", toast());
        ((EditText) dialog.findViewById(R.id.mynote)).setText(" ملاحظتي ");
        // " ملاحظتي " is saved as "ملاحظتي ": the leading space goes and a trailing one stays.
        // Saving also closes the dialog.
        Book.click(dialog, R.id.btn_savenote);
        assertEquals("تم حفظ ملاحظتك ", toast());
        assertFalse(dialog.isShowing());
        assertEquals("ملاحظتي ", book.getbabdatabyid(60221).getBnote());

        reader.findViewById(R.id.img_details_note).performClick();
        AlertDialog again = Book.dialog();
        // Reopening the dialog fills the field with the stored note. Delete then sets the note
        // column back to null.
        assertEquals("ملاحظتي ", ((EditText) again.findViewById(R.id.mynote)).getText().toString());
        Book.click(again, R.id.btn_delete_note);
        assertEquals("تم حذف الملاحظة", toast());
        assertNull(book.getbabdatabyid(60221).getBnote());

        reader.findViewById(R.id.img_details_note).performClick();
        AlertDialog third = Book.dialog();
        // Cancel only closes the dialog.
        Book.click(third, R.id.btn_cancelnote);
        assertFalse(third.isShowing());
    }

    @Test
    public void heartMarksAndClearsTheFavourite() {
        Details reader = first();
        DatabaseHelper book = new DatabaseHelper(reader);
        // Each press of the heart flips bfav for the shown bab, between 1 and 0.
        reader.findViewById(R.id.fav_details_fav).performClick();
        assertEquals(1, book.getbabdatabyid(60221).getBfav());
        reader.findViewById(R.id.fav_details_fav).performClick();
        assertEquals(0, book.getbabdatabyid(60221).getBfav());

        reader.findViewById(R.id.fav_details_fav).performClick();
        // 60223 is marked in the database directly, so after next the button must take its state
        // from the row, and moving on must leave that row at 1.
        book.updatebabfav(60223, 1);
        reader.findViewById(R.id.barItem_next).performClick();
        assertEquals(1, book.getbabdatabyid(60223).getBfav());
        assertTrue(((MaterialFavoriteButton) reader.findViewById(R.id.fav_details_fav)).isFavorite());
    }

    @Test
    public void footerCopiesSharesAndRates() {
        Details reader = first();
        // Copy and share both use the page text followed by " \n ".
        reader.findViewById(R.id.img_details_copy).performClick();
        ClipboardManager clipboard = (ClipboardManager) reader.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(page(reader) + " \n ", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(" تم نسخ جميع أحاديث الباب", toast());

        reader.findViewById(R.id.img_details_share).performClick();
        // The share click starts a chooser, and the ACTION_SEND intent it wraps sits in
        // EXTRA_INTENT.
        Intent share = started(reader).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(page(reader) + " \n ", share.getStringExtra(Intent.EXTRA_TEXT));

        reader.findViewById(R.id.img_details_rate).performClick();
        assertEquals("market://details?id=so.ateya.ahmed.Musnaad", started(reader).getDataString());
    }

    @Test
    public void drawerListsTheChapterFiltersAndOpensABab() throws InterruptedException {
        Details reader = first();
        RecyclerView list = reader.findViewById(R.id.recycler_detailsd);
        // The drawer lists the 51 babs of the open bab's chapter.
        assertEquals(51, list.getAdapter().getItemCount());

        ((SearchView) reader.findViewById(R.id.ed_search)).setQuery("الرحمة", false);
        RecyclerView filtered = reader.findViewById(R.id.recycler_detailsd);
        // The filtered count reaches the list from another thread. waitFor polls up to 500 times,
        // 10 ms apart, until 3 rows match.
        Book.waitFor(() -> filtered.getAdapter().getItemCount() == 3);
        Book.row(filtered, 0).performClick();
        // The row's start is read from the application's shadow, not the reader's.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Details.class.getName(), next.getComponent().getClassName());
        assertEquals(60223, next.getIntExtra("bid", 0));
    }

    @Test
    public void actionBarSearchHighlightsMatchesIgnoringDiacritics() {
        Details reader = first();
        // The first word of the first hadith's text without diacritics. Typing it must colour only
        // spans whose text equals that word exactly.
        String word = new DatabaseHelper(reader).getBookItemsByCate("60221").get(0).getNormal().split(" ")[0];
        MenuItem item = Book.menu(reader).findItem(R.id.details_search);
        ((SearchView) item.getActionView()).setQuery(word, false);
        Spanned page = (Spanned) ((TextView) reader.findViewById(R.id.tv_detail_details)).getText();
        ForegroundColorSpan[] spans = page.getSpans(0, page.length(), ForegroundColorSpan.class);
        assertTrue(spans.length > 0);
        for (ForegroundColorSpan span : spans) {
            assertEquals(word, page.subSequence(page.getSpanStart(span), page.getSpanEnd(span)).toString());
        }
    }

    private static boolean hasDiacritics(String text) {
        // The range covers the Arabic diacritic marks from U+064B to U+0652. (?s) lets . cross
        // line breaks, which matters because matches() must cover the whole multi-line page.
        return text.matches("(?s).*[\u064B-\u0652].*");
    }

    @Test
    public void diacriticsCanBeRemovedAndRestored() {
        Details reader = first();
        assertTrue(hasDiacritics(page(reader)));
        // Removing diacritics stores tash 1, and restoring them stores tash 2.
        Book.click(menu(reader, R.id.menu_taskeel), R.id.btn_save_all2tt);
        assertEquals("تم حذف التشكيل ", toast());
        assertFalse(hasDiacritics(page(reader)));
        assertEquals(1, settings(reader).getInt("tash", 0));

        Book.click(menu(reader, R.id.menu_taskeel), R.id.btn_rate_all2tt);
        assertTrue(hasDiacritics(page(reader)));
        assertEquals(2, settings(reader).getInt("tash", 0));
    }

    /** AppCompat recreates every activity it still holds when the night mode changes. */
    private static void forgetEarlierActivities() throws ReflectiveOperationException {
        // Reflective access to an internal AppCompat field. If the field is renamed this throws
        // NoSuchFieldException and the test fails before it runs.
        Field delegates = AppCompatDelegate.class.getDeclaredField("sActivityDelegates");
        // Clearing the set keeps the night-mode switch from recreating the activities of earlier
        // steps, such as the home screen made by install.
        delegates.setAccessible(true);
        ((Collection<?>) delegates.get(null)).clear();
    }

    @Test
    public void nightAndDayModes() throws ReflectiveOperationException {
        Details reader = first();
        forgetEarlierActivities();
        // Night mode saves NightMode true, white font and a #474747 bar.
        Book.click(menu(reader, R.id.menu_night_sun), R.id.btn_neight_mode);
        assertEquals("تم تشغيل وضع القراءة الليلية", toast());
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        assertTrue(settings(reader).getBoolean("NightMode", false));
        assertEquals(Color.WHITE, settings(reader).getInt("fontcolor", 0));
        assertEquals(Color.parseColor("#474747"), settings(reader).getInt("bar_color", 0));

        // A fresh reader, opened with the same intent, takes the day-mode step.
        Details day = Book.open(Details.class, reader.getIntent()).get();
        // Day mode saves black font and the b7 background, and the page text turns black at once.
        Book.click(menu(day, R.id.menu_night_sun), R.id.btn_sun_mode);
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode());
        assertFalse(settings(day).getBoolean("NightMode", true));
        assertEquals(Color.BLACK, settings(day).getInt("fontcolor", 0));
        assertEquals(R.drawable.b7, settings(day).getInt("backColor", 0));
        assertEquals(Color.BLACK, ((TextView) day.findViewById(R.id.tv_detail_details)).getCurrentTextColor());
    }

    @Test
    public void settingsButtonCanBeHiddenAndShown() {
        Details reader = first();
        // The saved flag is inverted: vis true means the speed dial is hidden, and false means it
        // is shown.
        Book.click(menu(reader, R.id.menu_settings), R.id.btn_hide_set);
        assertEquals(View.INVISIBLE, reader.findViewById(R.id.fab).getVisibility());
        assertTrue(settings(reader).getBoolean("vis", false));
        Book.click(menu(reader, R.id.menu_settings), R.id.btn_show_set);
        assertEquals(View.VISIBLE, reader.findViewById(R.id.fab).getVisibility());
        assertFalse(settings(reader).getBoolean("vis", true));
    }

    @Test
    public void copyShareDialogOffersItsFiveActions() {
        Details reader = first();
        // Every action reopens the dialog through the menu, and started() consumes each start in
        // turn.
        Book.click(menu(reader, R.id.menu_copy_share), R.id.btn1_copy_page);
        ClipboardManager clipboard = (ClipboardManager) reader.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(page(reader) + " \n ", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        Book.click(menu(reader, R.id.menu_copy_share), R.id.btn2_share_page);
        assertEquals(page(reader) + " \n ", ((Intent) started(reader).getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));
        Book.click(menu(reader, R.id.menu_copy_share), R.id.btn3_rate_app);
        assertEquals("market://details?id=so.ateya.ahmed.Musnaad", started(reader).getDataString());
        Book.click(menu(reader, R.id.menu_copy_share), R.id.btn4_share_app);
        Intent shareApp = started(reader).getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(shareApp.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=so.ateya.ahmed.Musnaad"));
        Book.click(menu(reader, R.id.menu_copy_share), R.id.btn5_go_apps);
        assertTrue(started(reader).getDataString().contains("/store/apps/developer?id="));
    }

    @Test
    public void goToDialogOpensTheOtherScreens() {
        Details reader = first();
        // One dialog serves all four clicks, and each button starts its screen.
        AlertDialog dialog = menu(reader, R.id.menu_go_to);
        Book.click(dialog, R.id.btn1_home);
        assertEquals(MainActivity.class.getName(), started(reader).getComponent().getClassName());
        Book.click(dialog, R.id.btn3_search);
        assertEquals(ALL_Search.class.getName(), started(reader).getComponent().getClassName());
        Book.click(dialog, R.id.btn4_note);
        assertEquals(Note_Activity.class.getName(), started(reader).getComponent().getClassName());
        Book.click(dialog, R.id.btn5_fav);
        assertEquals(Frag_Fav.class.getName(), started(reader).getComponent().getClassName());
    }

    @Test
    public void pageBottomAndTop() {
        Book.install();
        // Bab 60225 is used because its page must be taller than the view for down to leave
        // scrollY above 0.
        Details reader = open(60225);
        ScrollView scroll = reader.findViewById(R.id.scroll_details_container);
        Book.click(menu(reader, R.id.menu_page_updown), R.id.btn2_down);
        assertTrue(scroll.getScrollY() > 0);
        Book.click(menu(reader, R.id.menu_page_updown), R.id.btn1_up);
        assertEquals(0, scroll.getScrollY());
    }

    @Test
    public void textAlignmentIsAppliedAndSaved() {
        Details reader = first();
        TextView page = reader.findViewById(R.id.tv_detail_details);
        // pagedir 1 is right, 2 is centre. Left is applied to the gravity, but its saved value is
        // not checked.
        Book.click(menu(reader, R.id.menu_text_dir), R.id.btn1_page_right);
        assertEquals(Gravity.RIGHT, page.getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK);
        assertEquals(1, settings(reader).getInt("pagedir", 0));
        Book.click(menu(reader, R.id.menu_text_dir), R.id.btn3_page_left);
        assertEquals(Gravity.LEFT, page.getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK);
        Book.click(menu(reader, R.id.menu_text_dir), R.id.btn2_page_center);
        assertEquals(2, settings(reader).getInt("pagedir", 0));
    }

    @Test
    public void lineSpacingAppliesOrResets() {
        Details reader = first();
        TextView page = reader.findViewById(R.id.tv_detail_details);
        float dp = reader.getResources().getDisplayMetrics().density;
        AlertDialog dialog = menu(reader, R.id.menu_text_distance);
        ((BubbleSeekBar) dialog.findViewById(R.id.seek_line_distance)).setProgress(12f);
        assertEquals(12 * dp, page.getLineSpacingExtra(), 0.01);
        // Apply saves the slider value as mline.
        Book.click(dialog, R.id.btn_applay_distnce);
        assertEquals(12f, settings(reader).getFloat("mline", 0), 0.01);

        // Cancel saves the spacing the page has at that moment, read back through
        // Details.getLineSpacing.
        Book.click(menu(reader, R.id.menu_text_distance), R.id.btn_cancel_distnce);
        assertEquals(Details.getLineSpacing(page), settings(reader).getFloat("mline", -1), 0.01);
    }

    @Test
    public void autoScrollWarnsWhenEmptyThenScrollsUntilStopped() throws InterruptedException {
        Book.install();
        Details reader = open(60225);
        AlertDialog dialog = menu(reader, R.id.menu_scroll);
        // Opening the scroll dialog already makes the stop item visible.
        assertTrue(Book.menu(reader).findItem(R.id.menu_stop).isVisible());
        // Empty fields and a time of 0 give the same warning.
        Book.click(dialog, R.id.ok2);
        assertEquals("من فضلك ادخل الوقت وعدد السطور ", toast());

        AlertDialog zero = menu(reader, R.id.menu_scroll);
        ((EditText) zero.findViewById(R.id.tv_time)).setText("0");
        ((EditText) zero.findViewById(R.id.tv_distance)).setText("2");
        Book.click(zero, R.id.ok2);
        assertEquals("من فضلك ادخل الوقت وعدد السطور ", toast());

        AlertDialog again = menu(reader, R.id.menu_scroll);
        ((EditText) again.findViewById(R.id.tv_time)).setText("1");
        ((EditText) again.findViewById(R.id.tv_distance)).setText("2");
        // One second and two lines starts the scrolling, which runs off the main thread, so
        // waitFor polls until the view has moved.
        Book.click(again, R.id.ok2);
        assertEquals(" سيتم انزال 2 سطر كل 1 ثانية ", toast());
        ScrollView scroll = reader.findViewById(R.id.scroll_details_container);
        Book.waitFor(() -> scroll.getScrollY() > 0);

        // Stop finishes the reader and starts a new Details.
        reader.onOptionsItemSelected(Book.menu(reader).findItem(R.id.menu_stop));
        assertTrue(reader.isFinishing());
        assertEquals(Details.class.getName(), started(reader).getComponent().getClassName());
    }

    @Test
    public void sleepTimerWarnsWhenEmptyAndClosesTheAppAtTheEnd() {
        Details reader = first();
        AlertDialog dialog = menu(reader, R.id.menu_time);
        // Starting with no minutes warns.
        dialog.findViewById(R.id.imageViewStartStop).performClick();
        assertEquals(" أدخل الوقت اولا وسيتم حساب الزمن بالدقيقة ", toast());
        dialog.findViewById(R.id.imageViewStartStop).performClick();

        ((EditText) dialog.findViewById(R.id.editTextMinute)).setText("2");
        dialog.findViewById(R.id.imageViewStartStop).performClick();
        assertTrue(toast().contains(" بعد 2 دقيقة "));
        Book.later(60_000);
        assertEquals("00:01:00", ((TextView) dialog.findViewById(R.id.textViewTime)).getText().toString());
        // exits stops the exit call so the test can check the toast, the home intent and that the
        // reader is finishing.
        assertTrue(Book.exits(() -> Book.later(62_000)));
        assertTrue(toast().startsWith(" انتهت مدة القراءة"));
        assertTrue(started(reader).hasCategory(Intent.CATEGORY_HOME));
        assertTrue(reader.isFinishing());
    }

    @Test
    public void resetClearsTheSettingsAndClosesTheApp() {
        Details reader = first();
        // commit writes at once, so the values are on disk before the reset.
        settings(reader).edit().putInt("pagedir", 1).putInt("fontsize", 30).commit();
        reader.onOptionsItemSelected(Book.menu(reader).findItem(R.id.menu_default));
        AlertDialog confirm = Book.dialog();
        // Confirming the reset empties the settings and asks to exit.
        assertTrue(Book.exits(() -> press(confirm)));
        assertTrue(settings(reader).getAll().isEmpty());
        assertTrue(reader.isFinishing());
    }

    private static void dial(Details reader, int item) {
        // The speed dial's main button sits inside the fab view. Clicking it opens the items, and
        // the chosen item is then clicked.
        View fab = reader.findViewById(R.id.fab);
        Book.find(fab, ExtendedFloatingActionButton.class).performClick();
        fab.findViewById(item).performClick();
        Book.idle();
    }

    /** Picks a colour in the colour dialog, one slider a channel. */
    private static void pick(int argb) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The four sliders are siblings under the first SeekBar's parent, in the order alpha, red,
        // green, blue.
        ViewGroup sliders = (ViewGroup) Book.find(dialog.getWindow().getDecorView(), SeekBar.class).getParent();
        // For example, 0xff102030 gives 255, 16, 32 and 48.
        int[] channels = {Color.alpha(argb), Color.red(argb), Color.green(argb), Color.blue(argb)};
        for (int i = 0; i < channels.length; i++) {
            ((SeekBar) sliders.getChildAt(i)).setProgress(channels[i]);
        }
        press((AlertDialog) dialog);
    }

    /** The dialog's positive button; its listener runs from the main thread's queue. */
    private static void press(AlertDialog dialog) {
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Book.idle();
    }

    @Test
    public void speedDialSetsFontColourTypeAndSize() {
        Details reader = first();
        TextView page = reader.findViewById(R.id.tv_detail_details);
        dial(reader, R.id.font_color);
        // Confirming the colour dialog with its preset colour still saves fontcolor.
        press(Book.dialog());
        assertEquals("تم تغيير لون الخط", toast());
        assertTrue(settings(reader).contains("fontcolor"));

        Typeface before = page.getTypeface();
        dial(reader, R.id.font_type);
        AlertDialog fonts = Book.dialog();
        ((RadioButton) fonts.findViewById(R.id.rd_dia_four)).setChecked(true);
        assertFalse(((RadioButton) fonts.findViewById(R.id.rd_dia_one)).isChecked());
        // The font dialog saves the font file name and also writes fontsize 19.
        Book.click(fonts, R.id.ok6);
        assertEquals("DroidKufi-Regular.ttf", settings(reader).getString("myfont", null));
        assertEquals(19, settings(reader).getInt("fontsize", 0));
        assertNotSame(before, page.getTypeface());

        dial(reader, R.id.font_size);
        AlertDialog size = Book.dialog();
        ((SeekBar) size.findViewById(R.id.seekBar)).setProgress(30);
        Book.click(size, R.id.ok5);
        assertEquals("تم تغيير حجم الخط", toast());
        assertEquals(30, settings(reader).getInt("fontsize", 0));
        // Size 30 is applied in sp, so the pixel size is 30 times scaledDensity.
        assertEquals(30 * reader.getResources().getDisplayMetrics().scaledDensity, page.getTextSize(), 0.01);
    }

    @Test
    public void speedDialSetsBackgroundsAndBar() {
        Details reader = first();
        dial(reader, R.id.bg_color);
        // A picked colour paints coord_container and saves mycheck 3 with the colour in backColor.
        pick(0xff102030);
        assertEquals(0xff102030, ((ColorDrawable) reader.findViewById(R.id.coord_container).getBackground()).getColor());
        assertEquals(3, settings(reader).getInt("mycheck", 0));
        assertEquals(0xff102030, settings(reader).getInt("backColor", 0));

        dial(reader, R.id.bg_pic);
        ListView pictures = (ListView) Book.dialog().findViewById(R.id.list);
        // The picture list holds 23 rows. Row 1 saves mycheck 2 with b1 and turns the text white.
        assertEquals(23, pictures.getAdapter().getCount());
        pictures.performItemClick(pictures.getAdapter().getView(1, null, pictures), 1, 1);
        assertEquals(2, settings(reader).getInt("mycheck", 0));
        assertEquals(R.drawable.b1, settings(reader).getInt("backColor", 0));
        assertEquals(Color.WHITE, ((TextView) reader.findViewById(R.id.tv_detail_details)).getCurrentTextColor());

        dial(reader, R.id.bg_bar);
        // The bar colour goes to rel_details_container and to bar_color.
        pick(0xff405060);
        assertEquals(0xff405060, settings(reader).getInt("bar_color", 0));
        assertEquals(0xff405060, ((ColorDrawable) reader.findViewById(R.id.rel_details_container).getBackground()).getColor());
    }

    @Test
    public void speedDialTogglesFullScreen() {
        Details reader = first();
        // Full screen uses its own preferences file, apart from MyPreferences_001.
        SharedPreferences screen = reader.getSharedPreferences("MyPreferences_001100", Context.MODE_PRIVATE);
        dial(reader, R.id.screen);
        assertTrue(screen.getBoolean("fullscreen", false));
        assertTrue((reader.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        // The second toggle removes the key and restarts Details instead of clearing the flag in
        // place.
        dial(reader, R.id.screen);
        assertFalse(screen.contains("fullscreen"));
        assertTrue(reader.isFinishing());
        assertEquals(Details.class.getName(), started(reader).getComponent().getClassName());
    }

    @Test
    public void savedSettingsAreAppliedOnOpen() {
        Book.install();
        // Each saved value is checked against its effect: pagedir 1 right, fontsize 26 sp, both
        // colours, vis true hidden, tash 1 no diacritics, and mline 10 dp.
        settings(RuntimeEnvironment.getApplication()).edit().putInt("pagedir", 1).putInt("fontsize", 26)
                .putInt("fontcolor", 0xff112233).putInt("bar_color", 0xff445566).putBoolean("vis", true)
                .putInt("tash", 1).putFloat("mline", 10f).commit();
        Details reader = open(60221);
        TextView page = reader.findViewById(R.id.tv_detail_details);
        assertEquals(Gravity.RIGHT, page.getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK);
        assertEquals(26 * reader.getResources().getDisplayMetrics().scaledDensity, page.getTextSize(), 0.01);
        assertEquals(0xff112233, page.getCurrentTextColor());
        assertEquals(0xff445566, ((ColorDrawable) reader.findViewById(R.id.rel_details_container).getBackground()).getColor());
        assertEquals(View.INVISIBLE, reader.findViewById(R.id.fab).getVisibility());
        assertFalse(hasDiacritics(page(reader)));
        assertEquals(10 * reader.getResources().getDisplayMetrics().density, page.getLineSpacingExtra(), 0.01);
    }

    @Test
    public void savedBackgroundFollowsItsKind() {
        Book.install();
        SharedPreferences settings = settings(RuntimeEnvironment.getApplication());
        // mycheck picks how backColor is read: 1 is a drawable on coord_container, 2 a repeating
        // bitmap, 3 a colour.
        settings.edit().putInt("mycheck", 1).putInt("backColor", R.drawable.g3).commit();
        assertEquals(R.drawable.g3, shadowOf(open(60221).findViewById(R.id.coord_container).getBackground()).getCreatedFromResId());
        settings.edit().putInt("mycheck", 2).putInt("backColor", R.drawable.b5).commit();
        BitmapDrawable tiled = (BitmapDrawable) open(60221).findViewById(R.id.coord_container).getBackground();
        assertEquals(Shader.TileMode.REPEAT, tiled.getTileModeX());
        settings.edit().putInt("mycheck", 3).putInt("backColor", 0xff778899).commit();
        assertEquals(0xff778899, ((ColorDrawable) open(60221).findViewById(R.id.coord_container).getBackground()).getColor());
        // Any other value, such as 9, falls back to b7 on the text view itself.
        settings.edit().putInt("mycheck", 9).commit();
        assertEquals(R.drawable.b7, shadowOf(open(60221).findViewById(R.id.tv_detail_details).getBackground()).getCreatedFromResId());
    }

    @Test
    public void readingPositionIsSavedOnPauseAndRestored() {
        Book.install();
        BookItems bab = new DatabaseHelper(RuntimeEnvironment.getApplication()).getbabtitle(60225);
        Intent intent = Book.reader(60225, bab.getBcate(), bab.getBtitle(), 1);
        ActivityController<Details> controller = Book.open(Details.class, intent);
        ScrollView scroll = controller.get().findViewById(R.id.scroll_details_container);
        scroll.scrollTo(0, 40);
        controller.pause();
        // Positions live in the notes table as text: the title is the bab id plus a space, and tsy
        // is the scroll offset plus a space, here "40 ".
        Cursor saved = new FavoriteDbHelper2(controller.get()).selectAll("notes", "title", "60225 ");
        assertTrue(saved.moveToFirst());
        assertEquals("40 ", saved.getString(saved.getColumnIndexOrThrow("tsy")));
        saved.close();
        controller.stop().destroy();

        ActivityController<Details> again = Book.open(Details.class, intent);
        // Reopening the same bab scrolls back to the saved 40.
        assertEquals(40, ((ScrollView) again.get().findViewById(R.id.scroll_details_container)).getScrollY());

        // The pause and resume come before next, so the next pause saves under 60227.
        again.pause().resume();
        again.get().findViewById(R.id.barItem_next).performClick();
        again.pause();
        Cursor next = new FavoriteDbHelper2(again.get()).selectAll("notes", "title", "60227 ");
        assertTrue(next.moveToFirst());
        next.close();
    }

    @Test
    public void backLeadsToTheIndexOrToSearch() {
        Details reader = first();
        // With back 1, back saves the position and returns to the index. With back 2 it returns to
        // search.
        reader.onBackPressed();
        assertEquals(" تم حفظ مكان القراءة ", toast());
        assertEquals(Sura_Activity.class.getName(), started(reader).getComponent().getClassName());

        Details fromSearch = Book.open(Details.class, Book.reader(60223, 1001, "باب ما جاء في الرحمة", 2)).get();
        fromSearch.onBackPressed();
        assertEquals(ALL_Search.class.getName(), started(fromSearch).getComponent().getClassName());

        DrawerLayout drawer = fromSearch.findViewById(R.id.drawerlayout);
        drawer.openDrawer(GravityCompat.START, false);
        // peek does not consume the intent, so the same one still on top afterwards shows that
        // back started nothing.
        Intent lastStarted = shadowOf(fromSearch).peekNextStartedActivity();
        fromSearch.onBackPressed();
        // Sixty 20 ms frames, 1.2 s in all, with computeScroll driving the drawer's closing
        // animation.
        for (int frame = 0; frame < 60; frame++) {
            Book.later(20);
            drawer.computeScroll();
        }
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        assertSame(lastStarted, shadowOf(fromSearch).peekNextStartedActivity());
    }

    @Test
    public void bannerStandInShowsOnlyOnline() {
        Details online = first();
        ViewGroup banner = online.findViewById(R.id.ad_view_container_details);
        // When a network is active, the banner container holds one AdView.
        assertEquals(1, banner.getChildCount());
        assertTrue(banner.getChildAt(0) instanceof AdView);

        ConnectivityManager network = (ConnectivityManager) online.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, a reader opened afterwards leaves the container empty.
        shadowOf(network).setActiveNetworkInfo(null);
        Details offline = open(60223);
        assertEquals(0, ((ViewGroup) offline.findViewById(R.id.ad_view_container_details)).getChildCount());
    }
}
