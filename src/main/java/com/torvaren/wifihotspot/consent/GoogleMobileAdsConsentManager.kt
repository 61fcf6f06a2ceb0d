/*
 * Wraps the User Messaging Platform consent state behind one shared instance. loadConsentForm
 * refreshes the consent information and reports either success or a FormError to the listener.
 * showForm then loads the consent form and shows it when one is required. canRequestAds and
 * isPrivacyOptionsRequired read the stored state.
 */
package com.torvaren.wifihotspot.consent

import android.app.Activity
import android.content.Context
import com.google.android.ump.ConsentForm
import com.google.android.ump.ConsentInformation
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.FormError
import com.google.android.ump.UserMessagingPlatform

class GoogleMobileAdsConsentManager private constructor(context: Context) {
    private val consentInformation: ConsentInformation =
        UserMessagingPlatform.getConsentInformation(context)

    interface OnRequestConsentListener {
        fun showMessageForm()
        fun onError(requestConsentError: FormError?)
    }

    fun canRequestAds(): Boolean = consentInformation.canRequestAds()

    /**
     * This is true only for the REQUIRED status, so NOT_REQUIRED and UNKNOWN both give false.
     */
    val isPrivacyOptionsRequired: Boolean
        get() = consentInformation.privacyOptionsRequirementStatus ==
                ConsentInformation.PrivacyOptionsRequirementStatus.REQUIRED

    /**
     * showMessageForm fires when the update succeeds, whether or not a form is needed; showForm
     * makes that decision.
     */
    fun loadConsentForm(activity: Activity, listener: OnRequestConsentListener) {
        val params = ConsentRequestParameters.Builder().build()
        consentInformation.requestConsentInfoUpdate(
            activity,
            params,
            { listener.showMessageForm() },
            { requestConsentError -> listener.onError(requestConsentError) })
    }

    fun showForm(activity: Activity, onConsentFormDismissedListener: ConsentForm.OnConsentFormDismissedListener) {
        UserMessagingPlatform.loadAndShowConsentFormIfRequired(activity, onConsentFormDismissedListener)
    }

    companion object {
        @Volatile
        private var instance: GoogleMobileAdsConsentManager? = null

        /**
         * Uses double-checked locking. The volatile field lets the fast path skip the lock, and
         * the second check inside synchronized stops two threads from both constructing an
         * instance. Only the first caller's context is used.
         */
        fun getInstance(context: Context) =
            instance ?: synchronized(this) {
                instance ?: GoogleMobileAdsConsentManager(context).also { instance = it }
            }
    }
}
