// Small replacement for the LiquidRadioButton library (not served here): a plain radio button,
// so that the buttons of one RadioGroup exclude each other.
package me.omidh.liquidradiobutton;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatRadioButton;

public class LiquidRadioButton extends AppCompatRadioButton {
    public LiquidRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
