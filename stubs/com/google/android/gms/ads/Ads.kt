// Stand-in for the Google Mobile Ads SDK, which no registry here serves: only the members this
// project calls. A load answers on the main looper, with an ad when the device reports an active
// network, else with error code 2; showing an ad reports it shown, then dismissed.
package com.google.android.gms.ads

import android.content.Context
import android.net.ConnectivityManager
import android.os.Handler
import android.os.Looper

class AdRequest private constructor() {
    class Builder {
        fun build() = AdRequest()
    }
}

class LoadAdError(val code: Int, val message: String)

abstract class AdLoadCallback<AdT> {
    open fun onAdLoaded(ad: AdT) {}

    open fun onAdFailedToLoad(error: LoadAdError) {}
}

abstract class FullScreenContentCallback {
    open fun onAdShowedFullScreenContent() {}

    open fun onAdDismissedFullScreenContent() {}
}

fun interface OnUserEarnedRewardListener {
    fun onUserEarnedReward(rewardItem: com.google.android.gms.ads.rewarded.RewardItem)
}

/** A full-screen ad of the stand-in: shown, then at once dismissed. */
abstract class FullScreenAd {
    var fullScreenContentCallback: FullScreenContentCallback? = null

    /**
     * Both callbacks run synchronously inside show, before it returns, whereas the real SDK
     * reports dismissal only after the user closes the ad.
     */
    protected fun present(whileShown: () -> Unit = {}) {
        val callback = fullScreenContentCallback
        callback?.onAdShowedFullScreenContent()
        whileShown()
        callback?.onAdDismissedFullScreenContent()
    }

    internal companion object {
        fun <AdT> answer(context: Context, callback: AdLoadCallback<AdT>, ad: () -> AdT) {
            Handler(Looper.getMainLooper()).post {
                val network = context.getSystemService(ConnectivityManager::class.java).activeNetworkInfo
                if (network?.isConnected == true) callback.onAdLoaded(ad()) else callback.onAdFailedToLoad(LoadAdError(2, "Network error"))
            }
        }
    }
}
