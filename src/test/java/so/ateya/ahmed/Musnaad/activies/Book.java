package so.ateya.ahmed.Musnaad.activies;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.ActionMenuView;
import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.security.Permission;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/** Test helpers: the book installed as the app installs it, and ways to reach its screens. */
final class Book {
    private Book() {
    }

    /** The first start: MainActivity copies the bundled book into place. */
    static MainActivity install() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    static Intent reader(int bid, int bcate, String btitle, int back) {
        return new Intent().putExtra("bid", bid).putExtra("bcate", bcate).putExtra("btitle", btitle).putExtra("back", back);
    }

    static <T extends Activity> ActivityController<T> open(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        later(500);
        return controller;
    }

    /** Lets the main thread's clock run on, and the work due by then run. */
    static void later(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits for work that another thread hands back to the main thread. */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            idle();
        }
        assertTrue(done.getAsBoolean());
    }

    static AlertDialog dialog() {
        idle();
        return (AlertDialog) ShadowAlertDialog.getLatestDialog();
    }

    static void click(AlertDialog dialog, int id) {
        dialog.findViewById(id).performClick();
        idle();
    }

    /** Lays a list out so that its rows exist, and returns the row at the position. */
    static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The options menu that AppCompat built into the activity's action bar. */
    static Menu menu(Activity activity) {
        idle();
        return find(activity.getWindow().getDecorView(), ActionMenuView.class).getMenu();
    }

    static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** Runs the action with System.exit stopped; true when the action asked to exit. */
    static boolean exits(Runnable action) {
        boolean[] asked = {false};
        SecurityManager before = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                asked[0] = true;
                throw new SecurityException("exit stopped by the test");
            }
        });
        try {
            action.run();
        } catch (SecurityException stopped) {
            // System.exit, stopped where the code does not catch it
        } finally {
            System.setSecurityManager(before);
        }
        return asked[0];
    }
}
