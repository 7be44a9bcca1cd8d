/*
 * Wraps the Mobile Ads load calls for an interstitial and a rewarded ad. Each call uses an ad unit
 * id from string resources and a fresh default request, and forwards the SDK's load result to the
 * matching lambda. The class also shows a blocking message dialog while a rewarded ad loads.
 */
package com.selronix.weddingcards.utils

import android.app.Activity
import androidx.appcompat.app.AlertDialog
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
import com.selronix.weddingcards.R

/**
 * Loads the picker's ads and shows a dialog while a rewarded ad loads.
 */
class AdHelper(private val activity: Activity) {

    /**
     * Exposed read-only so callers can dismiss the loading dialog; each call to
     * showLoadingAdDialog overwrites it, so only the latest dialog is kept.
     */
    var loadingDialog: AlertDialog? = null
        private set

    fun createInterstitialAd(onLoaded: (InterstitialAd) -> Unit, onError: (LoadAdError) -> Unit) {
        InterstitialAd.load(activity, activity.getString(R.string.ad_unit_interstitial), AdRequest.Builder().build(),
            object : InterstitialAdLoadCallback() {
                override fun onAdLoaded(ad: InterstitialAd) = onLoaded(ad)
                override fun onAdFailedToLoad(error: LoadAdError) = onError(error)
            })
    }

    fun createRewardedAd(onLoaded: (RewardedAd) -> Unit, onError: (LoadAdError) -> Unit) {
        RewardedAd.load(activity, activity.getString(R.string.ad_unit_rewarded), AdRequest.Builder().build(),
            object : RewardedAdLoadCallback() {
                override fun onAdLoaded(ad: RewardedAd) = onLoaded(ad)
                override fun onAdFailedToLoad(error: LoadAdError) = onError(error)
            })
    }

    fun showLoadingAdDialog() {
        loadingDialog = AlertDialog.Builder(activity)
            .setMessage(R.string.dialog_loading_ad)
            .setCancelable(false)
            .show()
    }
}
