/*
 * Notes screen: it loads every note from the database helper once in onCreate and shows them in a
 * single-column list, with an empty-state background when there are none. Because the list is read
 * only there, notes changed elsewhere appear only when the screen is created again.
 */
package so.ateya.ahmed.Musnaad.activies;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valdesekamdem.library.mdtoast.MDToast;

import java.util.List;
import java.util.Random;

import so.ateya.ahmed.Musnaad.R;
import so.ateya.ahmed.Musnaad.adapters.Note_Adapter;
import so.ateya.ahmed.Musnaad.database.BookItems;
import so.ateya.ahmed.Musnaad.database.DatabaseHelper;

public class Note_Activity extends AppCompatActivity {
    private Note_Adapter sub_adapter;

    private RecyclerView recycler_frag_chapter_fav;
    List<BookItems> mProductList;
    DatabaseHelper mDBHelper;
    int totalnotes;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_note);


        try {
            initViews();
        } catch (Exception e) {

        }
    }

    private void initViews() {
        try {
            mDBHelper = new DatabaseHelper(this);
            recycler_frag_chapter_fav = findViewById(R.id.recycler_frag_chapter_fav);
            mProductList = mDBHelper.getBab_AllNote();
            sub_adapter = new Note_Adapter(this, mProductList);
            // A span count of 1 makes the grid a single-column list.
            recycler_frag_chapter_fav.setLayoutManager(new GridLayoutManager(getApplicationContext(), 1));
            recycler_frag_chapter_fav.setItemAnimator(new DefaultItemAnimator());

            recycler_frag_chapter_fav.setHasFixedSize(true);
            recycler_frag_chapter_fav.setAdapter(sub_adapter);
            sub_adapter.notifyDataSetChanged();
            totalnotes = mProductList.size();


            // With at least one note, one of two backgrounds is picked at random, each half of the
            // time; with zero notes the nonote drawable marks the empty list.
            if (totalnotes > 0) {

                try {
                    int[] backgrounds = {R.drawable.b8, R.drawable.b3};
                    Random random = new Random();
                    int index = random.nextInt(backgrounds.length);
                    recycler_frag_chapter_fav.setBackgroundResource(backgrounds[index]);
                } catch (Exception ww) {
                }
            } else {
                try {
                    recycler_frag_chapter_fav.setBackgroundResource(R.drawable.nonote);
                } catch (Exception ww) {
                }
            }


        } catch (Exception e) {
            // String.valueOf turns a null message into the text "null" instead of throwing inside
            // the handler.
            MDToast.makeText(getApplicationContext(), String.valueOf(e.getMessage()), MDToast.LENGTH_SHORT, MDToast.TYPE_ERROR).show();
        }

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

    }


}
