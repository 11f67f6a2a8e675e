package so.ateya.ahmed.Musnaad.listview;

import android.content.Context;

import java.util.List;

/**
 * The second picture list, shown the same way.
 */
public class Custom2 extends CustomAdapter {

    public Custom2(List<DataModel2> data, Context context) {
        super(data, context);
    }
}
