/*
 * Builds a message dialog whose positive button asks the parent fragment to load a rewarded ad and
 * whose negative button only closes it.
 */
package com.selronix.weddingcards.dialog.store

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import callbacks.RewardedAdRewardCallback
import com.selronix.weddingcards.R

/**
 * Offers a premium design for a rewarded ad. Shown by a fragment that implements
 * RewardedAdRewardCallback.
 */
class DesignStoreDialog : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setMessage(R.string.store_dialog_message)
            .setPositiveButton(R.string.store_dialog_watch_ad) { _, _ ->
                (parentFragment as RewardedAdRewardCallback).loadRewardedAd()
            }
            .setNegativeButton(android.R.string.cancel, null)
            .create()
}
