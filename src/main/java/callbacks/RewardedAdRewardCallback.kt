/*
 * Contract for screens that start a rewarded ad and then continue through resetAds.
 */
package callbacks

/**
 * A screen that can show a rewarded ad and go on once an ad is over.
 */
interface RewardedAdRewardCallback {
    fun loadRewardedAd()

    fun resetAds()
}
