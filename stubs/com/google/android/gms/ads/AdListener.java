// Stand-in for Google's ad SDK: callbacks of an ad; the stand-in ads never call them.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdClosed() {
    }
}
