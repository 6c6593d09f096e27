// Stand-in for the ad SDK's callback interface (not the real library).
package io.presage.utils;

public interface IADHandler {
    void onAdFound();

    void onAdNotFound();

    void onAdClosed();
}
