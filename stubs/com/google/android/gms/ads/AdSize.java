// Stand-in for the ad SDK's banner size (not the real library): g = the smart banner size.
package com.google.android.gms.ads;

public final class AdSize {
    public static final AdSize g = new AdSize();
}
