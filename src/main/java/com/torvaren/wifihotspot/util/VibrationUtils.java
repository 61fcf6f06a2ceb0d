/*
 * Plays short haptic feedback through the system Vibrator service, either a light tap or a longer
 * pulse.
 */
package com.torvaren.wifihotspot.util;

import android.content.Context;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;

public class VibrationUtils {
    public static void hapticMinor(Context context) {
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);

        // Android 10 (API 29) added predefined effects such as EFFECT_CLICK. Older versions fall
        // back to an 8 ms one-shot at the default strength.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            vibrator.vibrate(VibrationEffect.createPredefined(VibrationEffect.EFFECT_CLICK));
        } else {
            vibrator.vibrate(VibrationEffect.createOneShot(8, VibrationEffect.DEFAULT_AMPLITUDE));
        }
    }

    public static void hapticMajor(Context context) {
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        // An 18 ms pulse, more than twice the 8 ms fallback tap, sent on every version with no
        // version check.
        vibrator.vibrate(VibrationEffect.createOneShot(18, VibrationEffect.DEFAULT_AMPLITUDE));
    }
}
