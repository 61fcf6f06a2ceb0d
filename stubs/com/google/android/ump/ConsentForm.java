// Stand-in for UMP's ConsentForm (Google User Messaging Platform, not served here): only the
// listener told when a form closes; the error is null when the form completed.
package com.google.android.ump;

import androidx.annotation.Nullable;

public interface ConsentForm {
    interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(@Nullable FormError formError);
    }
}
