// Small replacement for the ColorOMatic library (not served here): the channels a colour is
// picked in.
package es.dmoral.coloromatic.colormode;

public enum ColorMode {
    ARGB
}
