/*
 * Index screen: it runs MyAsyncTask, and only when that task reports success does it fill a
 * single-column list from the database helper's book items. The first fully visible position is
 * saved to this activity's preferences on pause and restored after the list loads. The search box
 * rebuilds the adapter over the full list and filters it on every text change.
 */
package so.ateya.ahmed.Musnaad.activies;

import android.os.Bundle;
import android.view.Menu;
import android.view.inputmethod.EditorInfo;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valdesekamdem.library.mdtoast.MDToast;

import java.util.List;
import java.util.Random;

import so.ateya.ahmed.Musnaad.R;
import so.ateya.ahmed.Musnaad.adapters.FilterAdaper;
import so.ateya.ahmed.Musnaad.adapters.MyAsyncTask;
import so.ateya.ahmed.Musnaad.database.BookItems;
import so.ateya.ahmed.Musnaad.database.DatabaseHelper;

public class Sura_Activity extends AppCompatActivity {
    FilterAdaper sub_adapter;
    RecyclerView recycler_alltabs;
    List<BookItems> mProductList;
    DatabaseHelper mDBHelper;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sura);

        try {
            mDBHelper = new DatabaseHelper(this);
            recycler_alltabs = findViewById(R.id.recycler_sura);

            try {


                final MyAsyncTask myAsyncTask = new MyAsyncTask(Sura_Activity.this);
                myAsyncTask.setmCallBack(new MyAsyncTask.MyAsyncCallBack() {
                    @Override
                    public void onSuccess(String data) {
                        // The list is filled only from onSuccess, so it stays empty when the task
                        // reports an error.
                        initViews();

                    }

                    @Override
                    public void onError(String message) {
                    }
                });
                myAsyncTask.execute();
            } catch (Exception e) {
            }


            final ActionBar ab = getSupportActionBar();
            ab.setIcon(R.mipmap.ic_launcher);
            ab.setDisplayShowHomeEnabled(true);


        } catch (Exception e) {
        }
    }


    private void initViews() {
        try {
            mProductList = mDBHelper.getListBookItems();
            sub_adapter = new FilterAdaper(getApplicationContext(), mProductList);
            recycler_alltabs.setHasFixedSize(true);
            recycler_alltabs.setLayoutManager(new GridLayoutManager(getApplicationContext(), 1));
            recycler_alltabs.setItemAnimator(new DefaultItemAnimator());
            recycler_alltabs.setAdapter(sub_adapter);
            sub_adapter.notifyDataSetChanged();
            // Restores the position that onPause saved under listPosition99, or 0 (the top) when
            // nothing has been saved yet.
            final int currentFirstVisible = getPreferences(MODE_PRIVATE)
                    .getInt("listPosition99", 0);

            // Scrolls after the adapter is set, so the saved index refers to the list just loaded.
            recycler_alltabs.getLayoutManager().scrollToPosition(currentFirstVisible);


            try {
                int[] backgrounds = {R.drawable.b3, R.drawable.b12};
                Random random = new Random();
                int index = random.nextInt(backgrounds.length);
                // Each of the two backgrounds has an equal chance every time initViews runs.
                recycler_alltabs.setBackgroundResource(backgrounds[index]);
            } catch (Exception ww) {
            }


            final ActionBar ab = getSupportActionBar();
            ab.setTitle("الفهرس ");
            ab.setIcon(R.mipmap.ic_launcher);
            ab.setDisplayShowHomeEnabled(true);


        } catch (Exception e) {
            MDToast.makeText(getApplicationContext(), String.valueOf(e.getMessage()), MDToast.LENGTH_SHORT, MDToast.TYPE_ERROR).show();
        }

    }


    @Override
    protected void onPause() {
        super.onPause();
        try {
            // GridLayoutManager extends LinearLayoutManager, so this cast holds for the grid set
            // in initViews.
            final LinearLayoutManager layoutManager = (LinearLayoutManager) recycler_alltabs.getLayoutManager();
            // This returns RecyclerView.NO_POSITION (-1) when no item is fully on screen, and in
            // that case -1 is the value saved.
            int currentFirstVisible = layoutManager.findFirstCompletelyVisibleItemPosition();
            getPreferences(MODE_PRIVATE).edit().putInt("listPosition99", currentFirstVisible).apply();

        } catch (Exception e) {
        }
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.action_search, menu);
        SearchView searchView = (SearchView) menu.findItem(R.id.action_search).getActionView();
        // IME_ACTION_DONE gives the keyboard a Done key.
        searchView.setImeOptions(EditorInfo.IME_ACTION_DONE);
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning false leaves submit handling to the SearchView.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                try {

                    // Each change reloads the full list into a new adapter, so every query filters
                    // from all items and not from the previous result; for example, deleting a
                    // typed letter widens the matches again.
                    mProductList = mDBHelper.getListBookItems();
                    sub_adapter = new FilterAdaper(getApplicationContext(), mProductList);
                    recycler_alltabs.setHasFixedSize(true);
                    recycler_alltabs.setLayoutManager(new GridLayoutManager(getApplicationContext(), 1));
                    recycler_alltabs.setItemAnimator(new DefaultItemAnimator());
                    recycler_alltabs.setAdapter(sub_adapter);
                    sub_adapter.notifyDataSetChanged();
                    sub_adapter.getFilter().filter(newText);
                    // A fixed background replaces the random one while searching.
                    recycler_alltabs.setBackgroundResource(R.drawable.bg_first);

                } catch (Exception e) {
                }
                return false;

            }


        });
        // Returning true makes the inflated menu visible.
        return true;
    }


}
