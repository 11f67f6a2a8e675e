/*
 * Reads the favourite babs once, in onCreate, and hands them to a single-column list. Nothing
 * reloads them later, so a favourite changed elsewhere shows only when this activity is created
 * again.
 */
package so.ateya.ahmed.Musnaad.activies;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import so.ateya.ahmed.Musnaad.R;
import so.ateya.ahmed.Musnaad.adapters.Note_Adapter;
import so.ateya.ahmed.Musnaad.database.BookItems;
import so.ateya.ahmed.Musnaad.database.DatabaseHelper;

/**
 * Lists every favourite bab in the rows of the notes list, or shows the empty-state image when
 * there is none.
 */
public class Frag_Fav extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_note);

        // Any exception in this block is swallowed with no message, and the screen is left as far
        // as it got.
        try {
            RecyclerView recycler_frag_chapter_fav = findViewById(R.id.recycler_frag_chapter_fav);
            List<BookItems> mProductList = new DatabaseHelper(this).getAllBabFav(1);
            recycler_frag_chapter_fav.setLayoutManager(new GridLayoutManager(getApplicationContext(), 1));
            recycler_frag_chapter_fav.setAdapter(new Note_Adapter(this, mProductList));
            // An empty list swaps the background to the empty-state picture, and one or more rows
            // keep b8.
            recycler_frag_chapter_fav.setBackgroundResource(mProductList.isEmpty() ? R.drawable.nonote : R.drawable.b8);
        } catch (Exception e) {
        }
    }
}
