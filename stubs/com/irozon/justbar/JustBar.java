// Small replacement for the JustBar library (not served here): a row of BarItems; a tap on an
// item reports the item and its position in the row.
package com.irozon.justbar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.irozon.justbar.interfaces.OnBarItemClickListener;

public class JustBar extends LinearLayout {
    private OnBarItemClickListener listener;

    public JustBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            final int position = i;
            final BarItem item = (BarItem) getChildAt(i);
            item.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onBarItemClick(item, position);
                }
            });
        }
    }

    public void setOnBarItemClickListener(OnBarItemClickListener listener) {
        this.listener = listener;
    }
}
