// Small replacement for the JustBar library (not served here): told which item was tapped.
package com.irozon.justbar.interfaces;

import com.irozon.justbar.BarItem;

public interface OnBarItemClickListener {
    void onBarItemClick(BarItem barItem, int position);
}
