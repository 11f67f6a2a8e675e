/*
 * Shows a list of BookItems as rows of the tash layout, with a filter that narrows the rows by a
 * query. On each bind, the item's title has its Arabic marks stripped by ArabicDiacritics and is
 * saved through DatabaseHelper.UpdateTashkeel under the item's id. The row then shows the bnote of
 * the record that searchById returns for that id. The filter always searches a copy of the list
 * taken at construction and writes its matches back into the caller's own list.
 */
package so.ateya.ahmed.Musnaad.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import so.ateya.ahmed.Musnaad.R;
import so.ateya.ahmed.Musnaad.database.ArabicDiacritics;
import so.ateya.ahmed.Musnaad.database.BookItems;
import so.ateya.ahmed.Musnaad.database.DatabaseHelper;

public class Tashkeel_Adapter extends RecyclerView.Adapter<Tashkeel_Adapter.ExampleViewHolder> implements Filterable {
    /**
     * Leaves both lists and dbHelper null, so getItemCount, binding and filtering need one of the
     * list-taking constructors.
     */
    public Tashkeel_Adapter() {}
    /**
     * This is the caller's list itself, not a copy, so publishResults clearing and refilling it
     * also changes what the caller holds.
     */
    private List<BookItems> exampleList;
    /**
     * Snapshot taken once at construction, so items added to the caller's list later never show up
     * in filter results; an empty query restores exactly this snapshot.
     */
    private List<BookItems> exampleListFull;

    /**
     * Static, so every instance holds the context of the most recently built adapter.
     */
    private static Context mContext;
    private DatabaseHelper dbHelper;
    private static String draw_pos;
    private static int surapos;
    String removedicorate;
    BookItems currentItem2;
        public class ExampleViewHolder extends RecyclerView.ViewHolder{
            TextView tv_sub_adapter_tiltle;
            /**
             * The TextView is looked up once per inflated row and reused when the row is recycled.
             */
            ExampleViewHolder(View itemView) {
                super(itemView);
                tv_sub_adapter_tiltle=itemView.findViewById(R.id.tv_sub_adapter_tiltle);

            }
        }
        /**
         * draw_pos and surapos keep whatever values the static fields already held from an earlier
         * adapter.
         */
        public Tashkeel_Adapter(Context context, List<BookItems> exampleList) {
            this.exampleList = exampleList;
            exampleListFull = new ArrayList<>(exampleList);
            mContext=context;
            draw_pos = draw_pos;
            surapos = surapos;
            dbHelper = new DatabaseHelper(context);

        }
        /**
         * Sets the static draw_pos and surapos, which every instance of this adapter shares.
         */
        public Tashkeel_Adapter(Context context, List<BookItems> exampleList, String draw_pos, int surapos) {
            this.exampleList = exampleList;
            exampleListFull = new ArrayList<>(exampleList);
            mContext=context;
            this.draw_pos = draw_pos;
            this.surapos = surapos;
            dbHelper = new DatabaseHelper(context);

        }
    /**
     * Only surapos changes here; draw_pos keeps its earlier static value.
     */
    public Tashkeel_Adapter(Context context, List<BookItems> exampleList, int surapos) {
        this.exampleList = exampleList;
        exampleListFull = new ArrayList<>(exampleList);
        mContext=context;
        this.draw_pos = draw_pos;
        this.surapos = surapos;
        dbHelper = new DatabaseHelper(context);
    }
    @NonNull
    @Override
    public ExampleViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself.
        View convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.tash,parent,false);
        return new ExampleViewHolder(convertView);
    }

    @Override
    public void onBindViewHolder(@NonNull ExampleViewHolder holder, int position) {
        // Position indexes the current, possibly filtered, list rather than the full snapshot.
        BookItems currentItem = exampleList.get(position);
        currentItem2 = exampleList.get(position);
        try {
            // The title is stripped and stored before the display text is read back by the same
            // id. Keep this order so the read follows the write.
            // A local, since the filter writes the field from its worker thread.
            String removedicorate = new ArabicDiacritics(currentItem.getTitle()).getOutput();
            dbHelper.UpdateTashkeel(currentItem.getId(),removedicorate);
        // Any exception from stripping, the update or the lookup is swallowed, and the row then
        // keeps whatever text it last showed.
        holder.tv_sub_adapter_tiltle.setText(dbHelper.searchById(currentItem.getId()).getBnote().toString());}
        catch (Exception e){}

    }

    @Override
    public int getItemCount() {
        // Follows the filtered list, so the count drops while a query is applied.
        return exampleList.size();
    }

    @Override
    public Filter getFilter() {
        return exampleFilter;
    }
    private Filter exampleFilter = new Filter() {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {

            List<BookItems> filteredList = new ArrayList<>();
            // A null or empty query gives back every item in the snapshot.
            if (constraint == null || constraint.length() == 0) {
                filteredList.addAll(exampleListFull);
            } else {
                // The query and each stitle are lowercased, and the query trimmed. Each stitle has
                // its marks stripped before the contains check, so a query typed without marks
                // still finds marked text.
                String filterPattern = constraint.toString().toLowerCase().trim();
                for (BookItems item : exampleListFull) {
                        removedicorate = new ArabicDiacritics(item.getStitle()).getOutput();
                        // Example: the query "  Abc " becomes "abc" and matches an stitle of
                        // "xABCy", since both sides are lowercased; the filter reads stitle while
                        // binding reads title.
                        if (removedicorate.toLowerCase().contains(filterPattern)) {
                            filteredList.add(item);
                        }
                    }

                }

            FilterResults results = new FilterResults();
            // Always a new list, never exampleList itself, so publishResults can clear exampleList
            // without losing the matches.
            results.values = filteredList;
            return results;
        }
        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            try {
                // Runs on the main thread; clearing first keeps the same list object that
                // getItemCount and binding read.
                exampleList.clear();
                exampleList.addAll((List) results.values);
                notifyDataSetChanged();
            }
            catch (Exception e){}
        }
    };
}
