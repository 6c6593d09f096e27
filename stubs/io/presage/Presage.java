// Stand-in for the ad SDK's entry point (not the real library): an ad is always found at once.
package io.presage;

import io.presage.utils.IADHandler;

public class Presage {
    private static final Presage instance = new Presage();

    public static Presage getInstance() {
        return instance;
    }

    public void adToServe(String type, IADHandler handler) {
        handler.onAdFound();
    }
}
