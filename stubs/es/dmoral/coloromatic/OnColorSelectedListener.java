// Small replacement for the ColorOMatic library (not served here): told the picked colour.
package es.dmoral.coloromatic;

public interface OnColorSelectedListener {
    void onColorSelected(int color);
}
