/*
 * Robolectric tests that launch the real MainActivity and drive the design picker, the ad flows,
 * the contact dialog and analytics logging. Ads are made to fail by dropping the active network,
 * and the full version is granted by writing the preference. Every tap idles the main looper so
 * posted work and callbacks finish before the checks.
 */
package com.selronix.weddingcards

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Build
import android.os.Looper
import android.util.Log
import android.view.ContextThemeWrapper
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.navigation.fragment.NavHostFragment
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.elevation.ElevationOverlayProvider
import com.google.firebase.FirebaseApp
import com.selronix.weddingcards.dialog.ContactDialog
import com.selronix.weddingcards.fragment.SelectDesignFragment
import com.selronix.weddingcards.ui.MainActivity
import com.selronix.weddingcards.viewmodel.FrameViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowBuild
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    /**
     * Application context used for resources and default preferences.
     */
    private val app: Context = RuntimeEnvironment.getApplication()

    @After
    fun clearFirebase() = FirebaseApp.clearInstancesForTest()

    @Test
    fun launchShowsTheDesignGridWithPremiumBadges() {
        val activity = launch().get()
        assertEquals(app.getString(R.string.select_design_fragment_title), activity.supportActionBar!!.title)
        val grid = activity.designs
        // Expects 66 designs laid out in two columns.
        assertEquals(66, grid.adapter!!.itemCount)
        assertEquals(2, (grid.layoutManager as GridLayoutManager).spanCount)
        assertEquals(View.GONE, activity.badge(0).visibility) // ramas_01, free
        assertEquals(View.VISIBLE, activity.badge(4).visibility) // novios_01, premium
    }

    @Test
    fun freeDesignShowsTheLoadedInterstitialThenOpensTheEditor() {
        val activity = launch().get()
        val grid = activity.designs
        activity.tap(0)
        // After a free tap the grid is invisible and the action bar is hidden, and the editor
        // holds the tapped frame.
        assertEquals(View.INVISIBLE, grid.visibility)
        assertFalse(activity.supportActionBar!!.isShowing)
        assertEquals(2131231021, activity.editorFrame()!!.imageRes)
        assertEquals("ramas_01", app.resources.getResourceEntryName(2131231021)) // the logged frame_name
        assertEquals("", activity.host.navController.currentBackStackEntry!!.arguments!!.getString("projectName"))
    }

    @Test
    fun premiumDesignOpensTheStoreAndTheRewardedAdOpensTheEditor() {
        val activity = launch().get()
        activity.tap(4)
        // A premium tap opens the store dialog instead of the editor.
        assertNull(activity.editorFrame())
        val store = activity.picker.childFragmentManager
            .findFragmentByTag(app.getString(R.string.store_dialog_fragment_tag)) as DialogFragment
        watchAnAd(store)
        // After the ad flow, the latest dialog is the loading dialog, which is distinct from the
        // store and already closed.
        val loading = ShadowDialog.getLatestDialog()
        assertNotSame(store.dialog, loading)
        assertFalse(loading.isShowing)
        assertEquals(2131230977, activity.editorFrame()!!.imageRes)
    }

    @Test
    fun rewardedAdFailingToLoadToastsAndKeepsTheSelection() {
        val activity = launch().get()
        activity.tap(4)
        // Going offline after the store opens makes the rewarded ad load fail.
        offline()
        watchAnAd(activity.picker.childFragmentManager.fragments.single() as DialogFragment)
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
        assertEquals(app.getString(R.string.dialog_loading_failed_to_load), ShadowToast.getTextOfLatestToast())
        assertNull(activity.editorFrame())
        // The chosen frame is kept, so navigating directly still opens the editor with it.
        activity.picker.navigateToEditor()
        assertEquals(2131230977, activity.editorFrame()!!.imageRes)
    }

    @Test
    fun withoutAnInterstitialAFreeDesignOpensTheEditorAtOnce() {
        // Offline from launch, no interstitial loads, so a free tap goes straight to the editor.
        offline()
        val activity = launch().get()
        activity.tap(2)
        assertEquals(2131231025, activity.editorFrame()!!.imageRes)
    }

    @Test
    fun fullVersionOpensPremiumDesignsDirectlyWithoutBadges() {
        setFullVersion()
        val activity = launch().get()
        assertEquals(View.GONE, activity.badge(4).visibility)
        val picker = activity.picker
        activity.tap(4)
        // No store dialog is added for a premium design once the full version is owned.
        assertTrue(picker.childFragmentManager.fragments.isEmpty())
        assertEquals(2131230977, activity.editorFrame()!!.imageRes)
    }

    @Test
    fun selectionSurvivesRecreationAndPendingReloadOpensTheEditor() {
        val controller = launch()
        controller.get().tap(4)
        // Recreation restores the picker with the premium selection; pendingReload plus a resume
        // then opens the editor with it.
        controller.recreate()
        val activity = controller.get()
        activity.picker.pendingReload = true
        controller.pause().resume()
        assertEquals(2131230977, activity.editorFrame()!!.imageRes)
    }

    @Test
    fun resumeLogsTheScreenView() {
        ShadowLog.setLoggable("FA", Log.VERBOSE)
        launch()
        // Polls up to 50 times, 100 ms apart, because the screen-view log may appear later than
        // the launch; any stops at the first match.
        val logged = (1..50).any {
            ShadowLog.getLogsForTag("FA").any { it.msg.contains("screen view with name, class: SelectDesignFragment") }
                .also { found -> if (!found) Thread.sleep(100) }
        }
        assertTrue(logged)
    }

    @Test
    fun elevationOverlayReadsTheTheme() {
        val activity = launch().get()
        val provider = ElevationOverlayProvider(activity)
        // The app theme leaves the overlay off, with a white surface and a black overlay; a
        // MaterialComponents theme turns it on.
        assertFalse(provider.elevationOverlayEnabled)
        assertEquals(Color.WHITE, provider.surfaceColor)
        assertEquals(Color.BLACK, provider.elevationOverlayColor)
        assertEquals(0xFF212121.toInt(), provider.elevationOverlayAccentColor) // the theme's colorPrimary
        assertEquals(activity.resources.displayMetrics.density, provider.displayDensity)
        assertTrue(ElevationOverlayProvider(ContextThemeWrapper(activity, R.style.Theme_MaterialComponents)).elevationOverlayEnabled)
    }

    @Test
    fun contactEmailUsStartsTheSupportMailAndCancels() {
        val activity = launch().get()
        // Set after launch, since the subject reads the Build values when the email button is
        // pressed.
        ShadowBuild.setManufacturer("samsung")
        ShadowBuild.setModel("SM-G991B")
        // The model does not start with the manufacturer, so the title-cased manufacturer comes
        // before the model.
        assertEquals("7.9.2.0 (292) - ${Build.VERSION.SDK_INT} - Samsung SM-G991B", activity.emailUs())
        setFullVersion()
        ShadowBuild.setManufacturer("Google")
        ShadowBuild.setModel("google pixel 8")
        // Here the lowercased model starts with the manufacturer, so only the model shows, with
        // its first letter title-cased; the full version adds P after the version.
        assertEquals("7.9.2.0P (292) - ${Build.VERSION.SDK_INT} - Google pixel 8", activity.emailUs())
    }

    @Test
    fun contactCloseButtonsOnlyCancel() {
        val activity = launch().get()
        for (button in listOf(R.id.button_cancel, R.id.button_close)) {
            // A new dialog is opened for each button, since the previous one was cancelled.
            val dialog = activity.openContact()
            dialog.findViewById<View>(button).performClick()
            assertFalse(dialog.isShowing)
            // Neither button starts any activity.
            assertNull(shadowOf(activity).nextStartedActivity)
        }
    }

    /**
     * setup drives the activity through create, start and resume, and makes it visible.
     */
    private fun launch(): ActivityController<MainActivity> = Robolectric.buildActivity(MainActivity::class.java).setup()

    private fun offline() =
        shadowOf(app.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)

    private fun setFullVersion() = PreferenceManager.getDefaultSharedPreferences(app).edit()
        .putBoolean(app.getString(R.string.preference_fullVersion), true).commit()

    private fun watchAnAd(store: DialogFragment) {
        (store.dialog as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private val MainActivity.designs get() = findViewById<RecyclerView>(R.id.recycler_view_designs)

    private val MainActivity.host get() =
        supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment

    /**
     * The nav host must have exactly one child, the picker fragment; single fails otherwise.
     */
    private val MainActivity.picker get() = host.childFragmentManager.fragments.single() as SelectDesignFragment

    private fun MainActivity.badge(position: Int) =
        designs.findViewHolderForAdapterPosition(position)!!.itemView.findViewById<View>(R.id.premium_badge)

    private fun MainActivity.tap(position: Int) {
        designs.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun MainActivity.openContact(): Dialog {
        // Clicks the contact action's view in the action bar, so the action must be shown there as
        // a view.
        findViewById<View>(R.id.action_contact).performClick()
        return ShadowDialog.getLatestDialog().also { assertTrue(it is ContactDialog && it.isShowing) }
    }

    /** Sends the contact mail and returns its subject after "[Support] - ". */
    private fun MainActivity.emailUs(): String {
        val dialog = openContact()
        dialog.findViewById<View>(R.id.button_email).performClick()
        assertFalse(dialog.isShowing)
        val intent = shadowOf(this).nextStartedActivity
        assertEquals(Intent.ACTION_SENDTO, intent.action)
        // The address's @ is percent-encoded, and the subject prefix is encoded the same way the
        // intent encodes it. The empty body leaves the string ending in "&body=".
        val prefix = "mailto:support%40mail.example?subject=" + Uri.encode("[Support] - ")
        assertTrue(intent.dataString!!.startsWith(prefix) && intent.dataString!!.endsWith("&body="))
        return Uri.decode(intent.dataString!!.removePrefix(prefix).removeSuffix("&body="))
    }

    /** The frame the editor was opened with, or null while it is not open. */
    private fun MainActivity.editorFrame(): FrameViewModel? {
        val entry = host.navController.currentBackStackEntry!!
        // Reads the frame only when the current destination is the editor.
        return if (entry.destination.id == R.id.editor) entry.arguments!!.getParcelable("frame") else null
    }
}
