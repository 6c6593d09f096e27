// Stand-in for the ad SDK's banner size (not the real library): the smart banner size.
package com.google.android.gms.ads;

public final class AdSize {
    public static final AdSize SMART_BANNER = new AdSize();
}
