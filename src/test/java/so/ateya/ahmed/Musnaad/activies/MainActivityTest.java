/*
 * Robolectric tests of the home screen. On first start the bundled sample.sqlite book is copied
 * into the app database and a greeting toast is shown, and a failed copy leaves no database file
 * behind. Start requests three network permissions, each of the six cards starts its own screen,
 * and back opens an exit dialog. Each test gets a started MainActivity from Book.install(), then
 * checks started intents, toasts, or the database read through DatabaseHelper.
 */
package so.ateya.ahmed.Musnaad.activies;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.res.AssetManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowArscAssetManager10;
import org.robolectric.shadows.ShadowArscAssetManager14;
import org.robolectric.shadows.ShadowToast;

import java.io.FileNotFoundException;

import so.ateya.ahmed.Musnaad.R;
import so.ateya.ahmed.Musnaad.database.DatabaseHelper;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Clicks a card and takes the next intent the activity started. Robolectric hands out started
     * intents in order and removes each one it returns, so this gives the intent from this click,
     * or null if the click started nothing.
     */
    private static Intent cardOpens(MainActivity home, int card) {
        home.findViewById(card).performClick();
        return shadowOf(home).getNextStartedActivity();
    }

    @Test
    public void firstStartInstallsTheBookAndGreets() {
        MainActivity home = Book.install();
        assertEquals("السلام عليكم ورحمة الله وبركاته ", ShadowToast.getTextOfLatestToast());
        DatabaseHelper book = new DatabaseHelper(home);
        // The copied book holds 1252 babs, and chapter 1001 has a title. A filter that matches
        // nothing makes each of the three lookups return null, not an empty list.
        assertEquals(1252, book.getListBookItems().size());
        assertEquals("كتاب العلم", book.getChapterTitle(1001).getStitle());
        assertNull(book.fetchdatabyfilter("لا يوجد"));
        assertNull(book.getBookItemsfav2("لا يوجد"));
        assertNull(book.getnotebytitle("لا يوجد"));
    }

    /** The bundled book can't be read, so the first start's copy fails. */
    @Implements(value = AssetManager.class, isInAndroidSdk = false)
    public static class UnreadableBook extends ShadowArscAssetManager14 {
        /**
         * Fails only the open of sample.sqlite, with FileNotFoundException. Every other asset open
         * goes to the ShadowArscAssetManager10 native open, so layouts and resources still load.
         */
        @Implementation
        protected static long nativeOpenAsset(long ptr, String fileName, int accessMode) throws FileNotFoundException {
            if (fileName.equals("sample.sqlite")) {
                throw new FileNotFoundException(fileName);
            }
            return ShadowArscAssetManager10.nativeOpenAsset(ptr, fileName, accessMode);
        }
    }

    @Test
    @Config(shadows = UnreadableBook.class)
    public void failedCopyLeavesNoEmptyBookSoTheNextStartCopiesAgain() {
        MainActivity home = Book.install();
        // No greeting toast means the first start stopped at the failed copy. No file at the
        // database path means no partial book was kept, so the next start finds nothing and copies
        // again.
        assertNull(ShadowToast.getTextOfLatestToast());
        assertFalse(home.getDatabasePath("sample.sqlite").exists());
    }

    @Test
    public void startRunsConsentAndPermissionCheckWithoutHarm() {
        MainActivity home = Book.install();
        assertFalse(home.isFinishing());
        // The three permissions are requested as one batch, in this order.
        assertArrayEquals(new String[]{Manifest.permission.INTERNET, Manifest.permission.ACCESS_NETWORK_STATE,
                Manifest.permission.ACCESS_WIFI_STATE}, shadowOf(home).getLastRequestedPermission().requestedPermissions);
        assertTrue(home.findViewById(R.id.car1_main).hasOnClickListeners());
    }

    @Test
    public void cardsOpenTheirScreens() {
        MainActivity home = Book.install();
        // Cards 1, 3, 4 and 5 open in-app screens. Card 2 opens a store developer page through
        // ACTION_VIEW, so only that part of its URL is checked.
        assertEquals(Sura_Activity.class.getName(), cardOpens(home, R.id.car1_main).getComponent().getClassName());
        Intent store = cardOpens(home, R.id.car2_main);
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertTrue(store.getDataString().contains("/store/apps/developer?id="));
        assertEquals(Frag_Fav.class.getName(), cardOpens(home, R.id.car3_main).getComponent().getClassName());
        assertEquals(Note_Activity.class.getName(), cardOpens(home, R.id.car4_main).getComponent().getClassName());
        assertEquals(ALL_Search.class.getName(), cardOpens(home, R.id.car5_main).getComponent().getClassName());
    }

    @Test
    public void continueReadingOpensTheFirstBabWhenNothingIsSaved() {
        Intent reader = cardOpens(Book.install(), R.id.car6_main);
        assertEquals(Details.class.getName(), reader.getComponent().getClassName());
        // With no saved page, the reader opens on bab 60221 in chapter 1001 with back set to 1,
        // the same back value that the index and the title search pass.
        assertEquals(60221, reader.getIntExtra("bid", 0));
        assertEquals(1001, reader.getIntExtra("bcate", 0));
        assertEquals(1, reader.getIntExtra("back", 0));
    }

    @Test
    public void continueReadingResumesTheSavedPage() {
        MainActivity home = Book.install();
        // updatepage takes the bab id as a string. The saved "60231" comes back as the int bid
        // extra, its title goes in btitle, and the resume toast is the resumeread string, a space,
        // then that title.
        new DatabaseHelper(home).updatepage("60231");
        Intent reader = cardOpens(home, R.id.car6_main);
        assertEquals(60231, reader.getIntExtra("bid", 0));
        assertEquals("باب ما جاء في السلام", reader.getStringExtra("btitle"));
        assertEquals(home.getString(R.string.resumeread) + " باب ما جاء في السلام", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void backOpensTheExitDialog() {
        MainActivity home = Book.install();
        // Three separate back presses, one per dialog button. Back only dismisses the dialog, rate
        // starts a market intent for the app's package, and save is the one that ends the
        // activity.
        home.onBackPressed();
        AlertDialog dialog = Book.dialog();
        assertTrue(dialog.isShowing());
        Book.click(dialog, R.id.btn_back_all2);
        assertFalse(dialog.isShowing());
        assertFalse(home.isFinishing());

        home.onBackPressed();
        Book.click(Book.dialog(), R.id.btn_rate_all2);
        assertEquals("market://details?id=so.ateya.ahmed.Musnaad", shadowOf(home).getNextStartedActivity().getDataString());

        home.onBackPressed();
        AlertDialog exit = Book.dialog();
        // The save click runs inside Book.exits, which must return true, and afterwards the
        // activity reports that it is finishing.
        assertTrue(Book.exits(() -> Book.click(exit, R.id.btn_save_all2)));
        assertTrue(home.isFinishing());
    }
}
