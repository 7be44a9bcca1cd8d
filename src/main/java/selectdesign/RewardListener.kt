/*
 * Earned-reward listener that calls resetAds on the given callback and ignores the reward item's
 * type and amount.
 */
package selectdesign

import callbacks.RewardedAdRewardCallback
import com.google.android.gms.ads.OnUserEarnedRewardListener
import com.google.android.gms.ads.rewarded.RewardItem

/**
 * Goes on through resetAds once the reward is earned.
 */
class RewardListener(private val callback: RewardedAdRewardCallback) : OnUserEarnedRewardListener {
    override fun onUserEarnedReward(rewardItem: RewardItem) = callback.resetAds()
}
