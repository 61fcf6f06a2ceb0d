// Stand-in for the ad library's billing class AppPurchase (io.sad.monster, not served here): there
// is no billing service here, so nothing is ever purchased.
package io.sad.monster.dialog;

import android.content.Context;

public class AppPurchase {
    private static AppPurchase instance;

    public static synchronized AppPurchase getInstance(Context context) {
        if (instance == null) {
            instance = new AppPurchase();
        }
        return instance;
    }

    public boolean isPurchased() {
        return false;
    }
}
