/*
 * Robolectric tests of the bab index (Sura_Activity), the favourites list (Frag_Fav) and the full
 * search (ALL_Search), each opened through Book.open after Book.install(). The index sets its
 * adapter only after loading, so tests wait for it before reading rows, and the index must keep
 * its scroll position across a new instance. Favourites are set from the Details heart and cleared
 * from the heart in the list itself. Search has one button for bab titles and one for hadith text;
 * the two give Details different back extras, and the text search ignores diacritics in the query.
 */
package so.ateya.ahmed.Musnaad.activies;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.BackgroundColorSpan;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import so.ateya.ahmed.Musnaad.R;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    /**
     * The adapter exists only once loading finishes, so Book.waitFor polls for it before any row
     * is read.
     */
    private static RecyclerView index(ActivityController<Sura_Activity> controller) throws InterruptedException {
        RecyclerView list = controller.get().findViewById(R.id.recycler_sura);
        Book.waitFor(() -> list.getAdapter() != null);
        return list;
    }

    @Test
    public void indexListsEveryBabFiltersTitlesAndOpensOne() throws InterruptedException {
        Book.install();
        ActivityController<Sura_Activity> controller = Book.open(Sura_Activity.class, new Intent());
        RecyclerView list = index(controller);
        assertEquals(1252, list.getAdapter().getItemCount());
        // Each row title starts with the bab's number between ornate parentheses, and the first
        // bab is number 1.
        assertEquals(" \ufd3f 1 \ufd3e باب ما جاء في النية", Book.text(Book.row(list, 0), R.id.tv_sub_adapter_tiltle));

        SearchView search = (SearchView) Book.menu(controller.get()).findItem(R.id.action_search).getActionView();
        search.setQuery("الرحمة", false);
        RecyclerView filtered = controller.get().findViewById(R.id.recycler_sura);
        // Filtering also swaps the adapter later, so the wait is on the count. 63 titles contain
        // the query, and the first of them still shows number 2 rather than being renumbered from
        // 1.
        Book.waitFor(() -> filtered.getAdapter().getItemCount() == 63);
        assertEquals(" \ufd3f 2 \ufd3e باب ما جاء في الرحمة", Book.text(Book.row(filtered, 0), R.id.tv_sub_adapter_tiltle));

        Book.row(filtered, 1).performClick();
        Intent reader = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Details.class.getName(), reader.getComponent().getClassName());
        // Row 1 of the filtered list is bab 60263, in chapter 1001, opened with back set to 1.
        assertEquals(60263, reader.getIntExtra("bid", 0));
        assertEquals(1001, reader.getIntExtra("bcate", 0));
        assertEquals(1, reader.getIntExtra("back", 0));
    }

    @Test
    public void indexKeepsItsPosition() throws InterruptedException {
        Book.install();
        ActivityController<Sura_Activity> first = Book.open(Sura_Activity.class, new Intent());
        RecyclerView list = index(first);
        ((LinearLayoutManager) list.getLayoutManager()).scrollToPositionWithOffset(40, 0);
        // Book.idle lets the scroll to item 40 settle before pause, stop and destroy, so the
        // position is in place when the screen goes away.
        Book.idle();
        first.pause().stop().destroy();

        RecyclerView again = index(Book.open(Sura_Activity.class, new Intent()));
        Book.idle();
        // A new instance of the screen must come back with item 40 as its first fully visible
        // item.
        assertEquals(40, ((LinearLayoutManager) again.getLayoutManager()).findFirstCompletelyVisibleItemPosition());
    }

    @Test
    public void favouritesListWhatTheHeartSet() {
        Book.install();
        Details reader = Book.open(Details.class, Book.reader(60225, 1001, "باب ما جاء في الأمانة", 1)).get();
        // The Details heart for bab 60225 is what adds the bab to favourites.
        reader.findViewById(R.id.fav_details_fav).performClick();

        Frag_Fav favourites = Book.open(Frag_Fav.class, new Intent()).get();
        RecyclerView list = favourites.findViewById(R.id.recycler_frag_chapter_fav);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("باب ما جاء في الأمانة", Book.text(Book.row(list, 0), R.id.tv_sub_adapter_tiltle));
        // Clearing the heart in the list removes the bab. The reopened list is empty and shows the
        // nonote background.
        Book.row(list, 0).findViewById(R.id.fav_sub_adapter).performClick();

        RecyclerView reopened = Book.open(Frag_Fav.class, new Intent()).get().findViewById(R.id.recycler_frag_chapter_fav);
        assertEquals(0, reopened.getAdapter().getItemCount());
        assertEquals(R.drawable.nonote, shadowOf(reopened.getBackground()).getCreatedFromResId());
    }

    /**
     * Types the query, presses the given button and returns the results list, whose adapter stays
     * null if no search ran.
     */
    private static RecyclerView search(ALL_Search screen, String query, int button) {
        ((EditText) screen.findViewById(R.id.ed_all_search)).setText(query);
        screen.findViewById(button).performClick();
        return screen.findViewById(R.id.recycler_all_search);
    }

    /**
     * Checks that the first BackgroundColorSpan covers exactly the matched text.
     */
    private static void assertHighlighted(TextView text, String match) {
        Spanned spanned = (Spanned) text.getText();
        BackgroundColorSpan[] spans = spanned.getSpans(0, spanned.length(), BackgroundColorSpan.class);
        assertTrue(spans.length > 0);
        assertEquals(match, spanned.subSequence(spanned.getSpanStart(spans[0]), spanned.getSpanEnd(spans[0])).toString());
    }

    @Test
    public void searchInTitlesHighlightsAndOpensWithBackOne() {
        Book.install();
        ALL_Search screen = Book.open(ALL_Search.class, new Intent()).get();
        // The title search finds 63 matches, highlights the match in each title and shows the
        // chapter between << and >>. Opening a result passes back 1.
        RecyclerView list = search(screen, "الرحمة", R.id.btn_search_bab);
        assertEquals(63, list.getAdapter().getItemCount());
        assertHighlighted(Book.row(list, 0).findViewById(R.id.tv_sub_adapter_tiltle), "الرحمة");
        assertEquals("<< كتاب العلم >>", Book.text(Book.row(list, 0), R.id.likeCount));

        Book.row(list, 0).performClick();
        Intent reader = shadowOf(screen).getNextStartedActivity();
        assertEquals(60223, reader.getIntExtra("bid", 0));
        assertEquals(1, reader.getIntExtra("back", 0));
    }

    @Test
    public void searchInTextIgnoresDiacriticsAndOpensWithBackTwo() {
        Book.install();
        ALL_Search screen = Book.open(ALL_Search.class, new Intent()).get();
        // The query carries diacritics, yet the highlighted match is the bare word, so the text
        // search matches without them; it finds 120 hits.
        RecyclerView list = search(screen, "الصَّبْرُ", R.id.btn_search_content);
        assertEquals(120, list.getAdapter().getItemCount());
        assertHighlighted(Book.row(list, 0).findViewById(R.id.tv_sub_adapter_tiltle), "الصبر");

        Book.row(list, 0).performClick();
        Intent reader = shadowOf(screen).getNextStartedActivity();
        assertEquals(Details.class.getName(), reader.getComponent().getClassName());
        // Text results pass back 2, unlike title results. The bid is only checked to be no lower
        // than the first bab, 60221.
        assertEquals(2, reader.getIntExtra("back", 0));
        assertTrue(reader.getIntExtra("bid", 0) >= 60221);
    }

    @Test
    public void emptyQueryWarnsAndSearchesNothing() {
        Book.install();
        ALL_Search screen = Book.open(ALL_Search.class, new Intent()).get();
        // A whitespace-only query sets no adapter and toasts a prompt to type a search word.
        assertNull(search(screen, "  ", R.id.btn_search_content).getAdapter());
        assertEquals("من فضلك اكتب كلمة البحث", ShadowToast.getTextOfLatestToast());
    }
}
