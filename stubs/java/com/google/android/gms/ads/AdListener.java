// Stand-in for the ad network's listener; onAdLoaded() is called once the banner has loaded.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }
}
