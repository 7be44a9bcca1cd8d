/*
 * Keeps one process-wide wrapper around the consent information and reads canRequestAds from it on
 * every access.
 */
package consent

import android.app.Activity
import com.google.android.ump.ConsentInformation
import com.google.android.ump.UserMessagingPlatform

/**
 * Tells whether the user's consent state lets the app request ads.
 */
class AdsConsentManager private constructor(private val consentInformation: ConsentInformation) {

    val canRequestAds: Boolean
        get() = consentInformation.canRequestAds()

    companion object {
        private var instance: AdsConsentManager? = null

        fun getInstance(activity: Activity) = instance
            ?: AdsConsentManager(UserMessagingPlatform.getConsentInformation(activity.applicationContext)).also { instance = it }
    }
}
