// Small replacement for the JustBar library (not served here): one labelled item of the bar.
package com.irozon.justbar;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class BarItem extends AppCompatTextView {
    public BarItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
