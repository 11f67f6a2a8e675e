// Stand-in for the ad service's InitializationStatus: no adapter is ever set up here.
package com.google.android.gms.ads.initialization;

public class InitializationStatus {
}
