/*
 * Feeds ArrayAdapter's list machinery from DataModel items, with each row an ImageView showing the
 * item's drawable. Custom2 passes DataModel2 lists through the same constructor.
 */
package so.ateya.ahmed.Musnaad.listview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

import so.ateya.ahmed.Musnaad.R;

/**
 * Shows each background picture of the list as one row.
 */
public class CustomAdapter extends ArrayAdapter<DataModel> {

    public CustomAdapter(List<? extends DataModel> data, Context context) {
        // Copying into a new ArrayList<DataModel> lets a List<DataModel2> fit the adapter's type,
        // and later changes to the caller's list are not seen here.
        super(context, R.layout.row_item, new ArrayList<DataModel>(data));
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as it is, and the cast needs row_item's root view to be an
        // ImageView.
        ImageView image = (ImageView) (convertView != null ? convertView
                : LayoutInflater.from(getContext()).inflate(R.layout.row_item, parent, false));
        image.setImageResource(getItem(position).getImage());
        return image;
    }
}
