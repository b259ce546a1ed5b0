// Stand-in for the ad network's listener; a() is called once the banner has loaded.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void a() {
    }
}
