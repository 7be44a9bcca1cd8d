/*
 * Logs a Firebase Analytics screen-view event whose screen-name parameter is the given name, sent
 * through the receiving instance.
 */
package analytics

import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.logEvent

/**
 * Logs a screen view under the given screen name.
 */
fun FirebaseAnalytics.logCurrentScreen(screenName: String) {
    logEvent(FirebaseAnalytics.Event.SCREEN_VIEW) {
        param(FirebaseAnalytics.Param.SCREEN_NAME, screenName)
    }
}
