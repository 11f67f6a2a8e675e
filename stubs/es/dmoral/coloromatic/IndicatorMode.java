// Small replacement for the ColorOMatic library (not served here): how a colour is written out.
package es.dmoral.coloromatic;

public enum IndicatorMode {
    HEX
}
