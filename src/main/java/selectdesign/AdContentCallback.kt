/*
 * Full-screen ad callback that reacts only to dismissal, and only for adType 0, by calling
 * resetAds; other ad types ignore dismissal.
 */
package selectdesign

import callbacks.RewardedAdRewardCallback
import com.google.android.gms.ads.FullScreenContentCallback

/**
 * Full-screen events of an ad: adType 0 is the interstitial, whose dismissal goes on through
 * resetAds. A rewarded ad goes on through its RewardListener instead.
 */
class AdContentCallback(
    private val callback: RewardedAdRewardCallback,
    private val adType: Int,
) : FullScreenContentCallback() {
    override fun onAdDismissedFullScreenContent() {
        if (adType == 0) callback.resetAds()
    }
}
