package so.ateya.ahmed.Musnaad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import so.ateya.ahmed.Musnaad.activies.MainActivity;
import so.ateya.ahmed.Musnaad.activies.Sura_Activity;
import so.ateya.ahmed.Musnaad.database.DatabaseHelper;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void firstStartInstallsTheBook() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals("السلام عليكم ورحمة الله وبركاته ", ShadowToast.getTextOfLatestToast());
        assertEquals(1252, new DatabaseHelper(home).getListBookItems().size());
        home.findViewById(R.id.car1_main).performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(Sura_Activity.class.getName(), next.getComponent().getClassName());
    }
}
