// Stand-in for the ad service's AdError, the reason given when an ad fails; it keeps nothing,
// since nothing here reads it.
package com.google.android.gms.ads;

public class AdError {
    public AdError(int code, String message) {
    }
}
