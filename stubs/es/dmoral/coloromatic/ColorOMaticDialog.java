// Small replacement for the ColorOMatic library (not served here): a dialog with one slider per
// ARGB channel, starting at the initial colour; OK reports the colour the sliders make.
package es.dmoral.coloromatic;

import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.fragment.app.DialogFragment;

import es.dmoral.coloromatic.colormode.ColorMode;

public class ColorOMaticDialog extends DialogFragment {
    private int initialColor;
    private OnColorSelectedListener listener;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        LinearLayout layout = new LinearLayout(getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        int[] start = {Color.alpha(initialColor), Color.red(initialColor), Color.green(initialColor), Color.blue(initialColor)};
        SeekBar[] channels = new SeekBar[4];
        for (int i = 0; i < channels.length; i++) {
            channels[i] = new SeekBar(getContext());
            channels[i].setMax(255);
            channels[i].setProgress(start[i]);
            layout.addView(channels[i]);
        }
        return new AlertDialog.Builder(getContext())
                .setView(layout)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    if (listener != null) {
                        listener.onColorSelected(Color.argb(channels[0].getProgress(), channels[1].getProgress(),
                                channels[2].getProgress(), channels[3].getProgress()));
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .create();
    }

    public static class Builder {
        private int initialColor;
        private OnColorSelectedListener listener;

        public Builder initialColor(int color) {
            initialColor = color;
            return this;
        }

        /**
         * Ignored here: the sliders are always ARGB, whereas the real dialog picks in the given
         * mode.
         */
        public Builder colorMode(ColorMode colorMode) {
            return this;
        }

        /**
         * Ignored, like showColorIndicator below: this dialog shows no colour indicator or hex
         * text, unlike the real one.
         */
        public Builder indicatorMode(IndicatorMode indicatorMode) {
            return this;
        }

        public Builder onColorSelected(OnColorSelectedListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder showColorIndicator(boolean show) {
            return this;
        }

        public ColorOMaticDialog create() {
            ColorOMaticDialog dialog = new ColorOMaticDialog();
            dialog.initialColor = initialColor;
            dialog.listener = listener;
            return dialog;
        }
    }
}
