// Stand-in for Google's User Messaging Platform (consent) SDK, which no registry here serves:
// consent is not required on it, so ads may be requested.
package com.google.android.ump

import android.content.Context

interface ConsentInformation {
    fun canRequestAds(): Boolean
}

object UserMessagingPlatform {
    @JvmStatic
    fun getConsentInformation(context: Context): ConsentInformation = object : ConsentInformation {
        // This is always true here, whereas the real SDK depends on gathered consent.
        override fun canRequestAds() = true
    }
}
