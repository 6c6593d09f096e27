// Stand-in for the ad SDK's request builder (not the real library): new d_2().a() builds a request.
package com.google.android.gms.ads;

public class d_2 {
    public d_2 a() {
        return this;
    }
}
