/*
 * Each of the two buttons runs one search over the typed text, in the hadith content or in the bab
 * titles, and puts a fresh adapter on the single-column list. The list therefore always shows only
 * the latest search. One DatabaseHelper, made in onCreate, serves every search.
 */
package so.ateya.ahmed.Musnaad.activies;

import android.os.Bundle;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valdesekamdem.library.mdtoast.MDToast;

import so.ateya.ahmed.Musnaad.R;
import so.ateya.ahmed.Musnaad.adapters.BabSearch_Adapter;
import so.ateya.ahmed.Musnaad.adapters.Content_Adapter;
import so.ateya.ahmed.Musnaad.database.ArabicDiacritics;
import so.ateya.ahmed.Musnaad.database.DatabaseHelper;

/**
 * Searches the bab titles or the hadith text. The query is stripped of diacritics first, since
 * the text is searched in its form without them, and the adapters highlight that same string.
 */
public class ALL_Search extends AppCompatActivity {
    EditText ed_all_search;
    RecyclerView recycler_all_search;
    DatabaseHelper mDBHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_search);

        mDBHelper = new DatabaseHelper(this);
        ed_all_search = findViewById(R.id.ed_all_search);
        recycler_all_search = findViewById(R.id.recycler_all_search);
        // A grid of one column lays the rows out as a plain vertical list.
        recycler_all_search.setLayoutManager(new GridLayoutManager(getApplicationContext(), 1));
        findViewById(R.id.btn_search_bab).setOnClickListener(v -> search(false));
        findViewById(R.id.btn_search_content).setOnClickListener(v -> search(true));
    }

    private void search(boolean content) {
        // Trimming comes before stripping, so a field holding only spaces ends up empty.
        String query = new ArabicDiacritics(ed_all_search.getText().toString().trim()).getOutput();
        // On an empty query the warning shows and the list keeps whatever the previous search put
        // there.
        if (query.isEmpty()) {
            MDToast.makeText(getApplicationContext(), "من فضلك اكتب كلمة البحث", MDToast.LENGTH_SHORT, MDToast.TYPE_WARNING).show();
            return;
        }
        // The same stripped query goes to the database and to the adapter, so the rows found and
        // the text highlighted agree.
        recycler_all_search.setAdapter(content
                ? new Content_Adapter(this, mDBHelper.Contentsearch(query), query)
                : new BabSearch_Adapter(this, mDBHelper.fetchdatabyfilterlist(query), query));
    }
}
