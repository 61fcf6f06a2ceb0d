/*
 * Callback for RatingAppDialog: onLaterCallback after the later button, onRatingCallback after a
 * confirmed rating's delayed action.
 */
package com.torvaren.wifihotspot.rating;

public interface RatingCallbackListener {
    void onLaterCallback();

    void onRatingCallback();

}
