/*
 * Shows a two-column grid of wedding card frame designs and sends the chosen frame to the editor
 * screen. Premium frames open a store dialog unless the full-version preference is set. Other
 * frames first show an interstitial ad if one was preloaded; resetAds then clears both ads and
 * navigates. A rewarded ad is loaded on request through loadRewardedAd and shown as soon as it
 * arrives. The selected frame is saved in instance state, and pendingReload lets navigation be
 * deferred until the next onResume.
 */
package com.selronix.weddingcards.fragment

import analytics.logCurrentScreen
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.GridLayoutManager
import callbacks.RewardedAdRewardCallback
import com.selronix.weddingcards.R
import com.selronix.weddingcards.adapter.DesignAdapter
import com.selronix.weddingcards.databinding.FragmentSelectDesignBinding
import com.selronix.weddingcards.dialog.store.DesignStoreDialog
import com.selronix.weddingcards.ui.MainActivity
import com.selronix.weddingcards.utils.AdHelper
import com.selronix.weddingcards.utils.UiUtils
import com.selronix.weddingcards.viewmodel.FrameViewModel
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.analytics.ktx.logEvent
import com.google.firebase.ktx.Firebase
import consent.AdsConsentManager
import selectdesign.AdContentCallback
import selectdesign.RewardListener
import selectdesign.ToEditorDirections

/**
 * resetAds and loadRewardedAd override RewardedAdRewardCallback, and this fragment is passed to
 * AdContentCallback and RewardListener.
 */
class SelectDesignFragment : Fragment(), RewardedAdRewardCallback {

    /**
     * The last tapped frame is stored before the premium check, so it stays set even when the
     * store dialog opens instead. navigateToEditor does nothing while this is null.
     */
    private var selectedFrame: FrameViewModel? = null

    /**
     * Non-null only between onCreateView and onDestroyView; every binding!! below assumes the view
     * exists.
     */
    private var binding: FragmentSelectDesignBinding? = null

    /**
     * The first access casts the host activity to MainActivity and throws if it is any other
     * activity.
     */
    private val adHelper by lazy { AdHelper(requireActivity() as MainActivity) }
    /**
     * First read in onViewCreated, once the fragment is attached and context is non-null.
     */
    private val preferences by lazy { PreferenceManager.getDefaultSharedPreferences(context) }
    private val navController by lazy { NavHostFragment.findNavController(this) }

    /**
     * Each ad field holds at most one loaded ad; null means none is loaded or it was discarded by
     * resetAds or by loading a rewarded ad.
     */
    private var interstitialAd: InterstitialAd? = null
    private var rewardedAd: RewardedAd? = null

    // Set from outside when the editor should be opened on the next resume
    var pendingReload = false

    /**
     * Assigned in onCreate, which runs before the onResume and ad callbacks that log with it.
     */
    private lateinit var firebaseAnalytics: FirebaseAnalytics

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        firebaseAnalytics = Firebase.analytics
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflated without attaching to the container; the fragment manager adds the returned
        // root.
        binding = FragmentSelectDesignBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding lets the destroyed view hierarchy be released while the fragment
        // instance lives on.
        binding = null
    }

    override fun onResume() {
        super.onResume()
        firebaseAnalytics.logCurrentScreen("SelectDesignFragment")
        // The flag is cleared before navigating, so a later resume does not open the editor a
        // second time.
        if (pendingReload) {
            pendingReload = false
            navigateToEditor()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // selectedFrame may still be null here, in which case null is stored under the key.
        outState.putParcelable(SELECTED_FRAME_VIEWMODEL, selectedFrame)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Interstitials are requested only with ad consent and without the full version. The
        // interstitialAd == null check stops a second request when the view is recreated while
        // this fragment still holds a loaded ad.
        val canRequestAds = AdsConsentManager.getInstance(requireActivity()).canRequestAds
        val fullVersion = preferences.getBoolean(getString(R.string.preference_fullVersion), false)
        if (!fullVersion && canRequestAds && interstitialAd == null) {
            adHelper.createInterstitialAd(::onInterstitialAdLoaded, ::onInterstitialLoadAdError)
        }
        val actionBar = (activity as AppCompatActivity).supportActionBar
        actionBar?.let {
            it.title = getString(R.string.select_design_fragment_title)
            it.show()
        }
        binding!!.recyclerViewDesigns.setHasFixedSize(true)
        // Two columns per row.
        binding!!.recyclerViewDesigns.layoutManager = GridLayoutManager(context, 2)
        // Frame designs shown in the grid
        val frames = arrayListOf(
            FrameViewModel(2131231021, false, false, "ramas_01.json"),
            FrameViewModel(2131231023, false, false, "ramas_02.json"),
            FrameViewModel(2131231025, false, false, "ramas_03.json"),
            FrameViewModel(2131231027, false, false, "ramas_04.json"),
            FrameViewModel(2131230977, true, true, "novios_01.json"),
            FrameViewModel(2131230979, true, true, "novios_02.json"),
            FrameViewModel(2131230975, true, true, "luces_01.json"),
            FrameViewModel(2131230923, true, true, "acuarela_01.json"),
            FrameViewModel(2131230925, true, true, "blowers_01.json"),
            FrameViewModel(2131230927, true, true, "blowers_02.json"),
            FrameViewModel(2131230941, false, true, "corona_01.json"),
            FrameViewModel(2131230943, false, true, "corona_02.json"),
            FrameViewModel(2131230945, false, false, "corona_03.json"),
            FrameViewModel(2131230947, true, true, "corona_04.json"),
            FrameViewModel(2131230949, true, true, "corona_05.json"),
            FrameViewModel(2131230951, true, true, "corona_06.json"),
            FrameViewModel(2131230959, false, true, "floral_01.json"),
            FrameViewModel(2131230961, false, true, "floral_02.json"),
            FrameViewModel(2131230953, true, true, "deco_01.json"),
            FrameViewModel(2131230955, true, true, "deco_02.json"),
            FrameViewModel(2131230957, true, true, "deco_03.json"),
            FrameViewModel(2131231037, true, false, "rings_01.json"),
            FrameViewModel(2131231039, true, false, "rings_02.json"),
            FrameViewModel(2131231041, true, false, "rings_03.json"),
            FrameViewModel(2131231009, false, false, "grande_01.json"),
            FrameViewModel(2131231011, false, false, "grande_02.json"),
            FrameViewModel(2131231013, false, false, "grande_03.json"),
            FrameViewModel(2131231015, false, false, "grande_04.json"),
            FrameViewModel(2131231017, false, false, "grande_05.json"),
            FrameViewModel(2131231019, false, false, "grande_06.json"),
            FrameViewModel(2131230985, true, true, "texturai_01.json"),
            FrameViewModel(2131230987, true, true, "texturai_02.json"),
            FrameViewModel(2131230963, false, true, "hojitas_01.json"),
            FrameViewModel(2131230965, false, true, "hojitas_02.json"),
            FrameViewModel(2131231005, true, false, "goldleaves_01.json"),
            FrameViewModel(2131231007, true, false, "goldleaves_02.json"),
            FrameViewModel(2131230967, false, true, "lineas_01.json"),
            FrameViewModel(2131230969, false, true, "lineas_02.json"),
            FrameViewModel(2131230971, false, true, "lineas_03.json"),
            FrameViewModel(2131230973, false, true, "lineas_04.json"),
            FrameViewModel(2131230993, false, false, "enredados_01.json"),
            FrameViewModel(2131230995, false, false, "enredados_02.json"),
            FrameViewModel(2131230997, true, false, "enredados_03.json"),
            FrameViewModel(2131230999, true, false, "enredados_04.json"),
            FrameViewModel(2131231001, false, false, "enredados_05.json"),
            FrameViewModel(2131231003, false, false, "enredados_06.json"),
            FrameViewModel(2131230989, false, true, "viejo_01.json"),
            FrameViewModel(2131230991, false, true, "viejo_02.json"),
            FrameViewModel(2131230929, false, true, "borde_01.json"),
            FrameViewModel(2131230931, false, true, "borde_02.json"),
            FrameViewModel(2131230933, false, true, "borde_03.json"),
            FrameViewModel(2131230935, false, true, "borde_04.json"),
            FrameViewModel(2131230937, false, true, "borde_05.json"),
            FrameViewModel(2131230939, false, true, "borde_06.json"),
            FrameViewModel(2131231029, false, false, "rect_01.json"),
            FrameViewModel(2131231031, false, false, "rect_02.json"),
            FrameViewModel(2131231033, false, false, "rect_03.json"),
            FrameViewModel(2131231035, false, false, "rect_04.json"),
            FrameViewModel(2131230981, true, true, "palmeras_01.json"),
            FrameViewModel(2131230983, true, true, "palmeras_02.json"),
            FrameViewModel(2131231043, true, false, "squircle_01.json"),
            FrameViewModel(2131231045, true, false, "squircle_02.json"),
            FrameViewModel(2131231047, false, false, "squircle_03.json"),
            FrameViewModel(2131231049, false, false, "squircle_04.json"),
            FrameViewModel(2131231051, false, false, "squircle_05.json"),
            FrameViewModel(2131231053, false, false, "squircle_06.json")
        )
        // Each tap in the grid reaches selectedDesignCallback with that cell's FrameViewModel.
        binding!!.recyclerViewDesigns.adapter = DesignAdapter(frames, ::selectedDesignCallback, requireContext())
    }

    /**
     * Runs after onViewCreated, so restoring selectedFrame only changes which frame a later
     * navigateToEditor opens, not the grid contents.
     */
    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        savedInstanceState?.let {
            selectedFrame = it.getParcelable(SELECTED_FRAME_VIEWMODEL)
        }
    }

    /**
     * The second AdContentCallback argument is 0 here and 1 for rewarded ads; this is how the two
     * ad kinds are told apart.
     */
    private fun onInterstitialAdLoaded(ad: InterstitialAd) {
        interstitialAd = ad
        ad.fullScreenContentCallback = AdContentCallback(this, 0)
    }

    /**
     * A failed load is only logged. interstitialAd stays null, so a later selection skips the ad
     * and navigates at once.
     */
    private fun onInterstitialLoadAdError(error: LoadAdError) {
        firebaseAnalytics.logEvent("ad_interstitial_failed_to_load") {
            param("error_message", error.message)
            param("error_code", error.code.toString())
        }
    }

    /**
     * Example: a premium frame with fullVersion false opens the store dialog and nothing else. A
     * non-premium frame, or any frame once fullVersion is true, blanks the screen and then shows
     * the interstitial or navigates directly.
     */
    private fun selectedDesignCallback(frameViewModel: FrameViewModel) {
        selectedFrame = frameViewModel
        val fullVersion = preferences.getBoolean(getString(R.string.preference_fullVersion), false)
        if (frameViewModel.isPremium && !fullVersion) {
            DesignStoreDialog().show(childFragmentManager, getString(R.string.store_dialog_fragment_tag))
        } else {
            // The grid is hidden and the root painted black before the ad appears, so the designs
            // do not show again between the ad closing and navigation.
            binding!!.recyclerViewDesigns.visibility = View.INVISIBLE
            binding!!.root.background = ColorDrawable(Color.BLACK)

            (requireActivity() as AppCompatActivity).supportActionBar?.hide()

            // The property is copied to a local value so that the null check and the show call use
            // the same ad.
            val ad = interstitialAd
            if (ad != null) {
                ad.show(requireActivity())
            } else {
                // With no interstitial loaded, resetAds is called directly, which ends in
                // navigateToEditor.
                resetAds()
            }
        }
    }

    /**
     * Both ads are cleared before navigating. An interstitial is requested again only when
     * onViewCreated runs again.
     */
    override fun resetAds() {
        interstitialAd = null
        rewardedAd = null
        navigateToEditor()
    }

    /**
     * Reached from onResume when pendingReload is set and from resetAds. The action bar is hidden
     * again here because the onResume path has not passed through selectedDesignCallback.
     */
    fun navigateToEditor() {
        val actionBar = (activity as AppCompatActivity).supportActionBar
        actionBar?.hide()

        selectedFrame?.let {
            firebaseAnalytics.logEvent("frame_selected") {
                // The analytics value is the resource entry name of the frame's imageRes, not its
                // numeric id.
                param("frame_name", resources.getResourceEntryName(it.imageRes))
            }
            // Navigation goes through UiUtils.navigateSafely with an empty string as the first
            // direction argument.
            UiUtils.navigateSafely(navController, ToEditorDirections("", it))
        }
    }

    /**
     * Does nothing without ad consent or while a rewarded ad is already held. Otherwise a loading
     * dialog is shown and then dismissed in both load callbacks.
     */
    override fun loadRewardedAd() {
        val canRequestAds = AdsConsentManager.getInstance(requireActivity()).canRequestAds
        if (canRequestAds && rewardedAd == null) {
            adHelper.showLoadingAdDialog()
            adHelper.createRewardedAd(::onRewardedAdLoaded, ::onRewardedAdLoadError)
        }
    }

    /**
     * The rewarded ad is shown as soon as it loads. The interstitial's content callback is
     * detached and the ad dropped first, so only the rewarded ad's callback and RewardListener act
     * afterwards.
     */
    private fun onRewardedAdLoaded(ad: RewardedAd) {
        adHelper.loadingDialog?.dismiss()
        rewardedAd = ad
        interstitialAd?.fullScreenContentCallback = null
        interstitialAd = null
        rewardedAd?.fullScreenContentCallback = AdContentCallback(this, 1)
        rewardedAd?.show(requireActivity(), RewardListener(this))
    }

    /**
     * rewardedAd stays null, so the next loadRewardedAd call retries the request. The user is told
     * through a toast.
     */
    private fun onRewardedAdLoadError(error: LoadAdError) {
        adHelper.loadingDialog?.dismiss()
        UiUtils.toast(activity, getString(R.string.dialog_loading_failed_to_load))
        firebaseAnalytics.logEvent("ad_reward_failed_to_load") {
            param("error_message", error.message)
            param("error_code", error.code.toString())
        }
    }

    companion object {
        /**
         * Bundle key that links onSaveInstanceState to onViewStateRestored; both must use the same
         * string.
         */
        private const val SELECTED_FRAME_VIEWMODEL = "selected_frameviewmodel"
    }

}
