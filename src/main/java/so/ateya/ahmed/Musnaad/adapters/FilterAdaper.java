/*
 * Shows a list of BookItems rows in a RecyclerView, each giving the item's number and title, and
 * narrows that list by a search query. The adapter holds two lists: the caller's list, which it
 * displays and rewrites in place when a filter result arrives, and a copy made at construction
 * that every search scans. getFilter returns one Filter that builds a match list and swaps it into
 * the displayed list before refreshing. Tapping a row opens the Details activity for that item.
 */
package so.ateya.ahmed.Musnaad.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import so.ateya.ahmed.Musnaad.R;
import so.ateya.ahmed.Musnaad.activies.Details;
import so.ateya.ahmed.Musnaad.database.ArabicDiacritics;
import so.ateya.ahmed.Musnaad.database.BookItems;
import so.ateya.ahmed.Musnaad.database.DatabaseHelper;

public class FilterAdaper extends RecyclerView.Adapter<FilterAdaper.ExampleViewHolder> implements Filterable {
    private List<BookItems> exampleList;
    /**
     * Snapshot taken in the constructor. Both filter branches read only from it, so clearing
     * exampleList never loses items. Later changes made to the caller's list are not seen here.
     */
    private List<BookItems> exampleListFull;
    BookItems clickedDataItem;
    int pos = 1;
    Intent intent;
    /**
     * Static, so every instance shares one context and the most recent constructor call replaces
     * it. The row click uses the view's own context instead.
     */
    private static Context mContext;
    private static String draw_pos = " ";
    private static int surapos = 1;
    String shareBody = "الحمد لله ";
    private DatabaseHelper dbHelper;

    public FilterAdaper() {

    }

    public FilterAdaper(Context context, List<BookItems> exampleList) {
        this.exampleList = exampleList;
        exampleListFull = new ArrayList<>(exampleList);
        mContext = context;
        draw_pos = FilterAdaper.draw_pos;
        FilterAdaper.surapos = surapos;
        dbHelper=new DatabaseHelper(mContext);
    }

    public FilterAdaper(Context context, List<BookItems> exampleList,int surapos) {
        this.exampleList = exampleList;
        exampleListFull = new ArrayList<>(exampleList);
        mContext = context;
        draw_pos = FilterAdaper.draw_pos;
        FilterAdaper.surapos = surapos;
        dbHelper=new DatabaseHelper(mContext);
    }
    /**
     * Only this constructor takes draw_pos from an argument. The other two leave the shared static
     * value as it was.
     */
    public FilterAdaper(Context context, List<BookItems> exampleList, String sura_pos,int surapos) {
        this.exampleList = exampleList;
        exampleListFull = new ArrayList<>(exampleList);
        mContext = context;
        draw_pos = sura_pos;
        FilterAdaper.surapos = surapos;
        dbHelper=new DatabaseHelper(mContext);
    }

    @Override
    public FilterAdaper.ExampleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_for_details, parent, false);


        return new FilterAdaper.ExampleViewHolder(v);
    }

    @Override
    public void onBindViewHolder(FilterAdaper.ExampleViewHolder holder, int position) {


        BookItems bookItems = exampleList.get(position);

        try {
            // Row text is the item number between two ornamental bracket characters, then the
            // title. If building it throws, the holder keeps whatever text it showed before.
            holder.tv_sub_adapter_tiltle.setText(" \ufd3f "+ bookItems.getBnum() +" \ufd3e " + bookItems.getBtitle());
        } catch (Exception e) {

        }



    }

    @Override
    public int getItemCount() {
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

            if (constraint == null || constraint.length() == 0) {
                filteredList.addAll(exampleListFull);
            } else {
                // A query of three spaces has length 3, so it takes this branch. Trimmed, it
                // becomes "" and matches every title, since any string contains "".
                String filterPattern = constraint.toString().toLowerCase().trim();

                // Search the full copy so a shorter query can bring back removed items
                for (BookItems item : exampleListFull) {
                    ArabicDiacritics a = new ArabicDiacritics(item.getBtitle());

                    if (a.getOutput().contains(filterPattern)) {
                        filteredList.add(item);
                    }
                }
            }

            FilterResults results = new FilterResults();
            results.values = filteredList;

            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            try {
                // Refilling the same list object keeps the reference shared with the caller, so
                // the caller's list changes too. notifyDataSetChanged redraws every row.
                exampleList.clear();

                exampleList.addAll((List) results.values);

                notifyDataSetChanged();
            }catch (Exception e){

            }
        }
    };


    public class ExampleViewHolder extends RecyclerView.ViewHolder {
        TextView tv_sub_adapter_tiltle;

        ExampleViewHolder(View itemView) {
            super(itemView);

            tv_sub_adapter_tiltle = itemView.findViewById(R.id.tv_sub_adapter_tiltle);
            try {
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        try {
                            // NO_POSITION is returned when the holder no longer maps to an item,
                            // so the check keeps exampleList.get from receiving -1.
                            pos = getAbsoluteAdapterPosition();
                            if (pos != RecyclerView.NO_POSITION) {
                                clickedDataItem = exampleList.get(pos);

                                // Position, item and intent are stored in adapter fields that hold
                                // the latest tap. NEW_TASK lets startActivity run even from a
                                // non-activity context.
                                intent = new Intent(view.getContext(), Details.class);
                                intent.putExtra("bid", clickedDataItem.getBid());
                                intent.putExtra("bcate", clickedDataItem.getBcate());
                                intent.putExtra("btitle", clickedDataItem.getBtitle());
                                intent.putExtra("back", 1);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                                view.getContext().startActivity(intent);
                            }
                        } catch (Exception e) {

                        }

                    }
                });

            } catch (Exception e) {

            }

        }

    }


}
