/*
 * Hosts the app's main screen: a bottom bar of three tabs that swap the home, progress and gallery
 * fragments into one frame, a navigation drawer of links, and a day/night toggle. onCreate
 * inflates the binding, then initViews builds the three fragments once and shows home, and
 * checkForDarkMode sets the toggle icon from shared preferences. Each tab click goes through
 * setFragment, which greys every tab, after which the handler tints the chosen one. The Instagram
 * login flag from PreferenceHelper decides the drawer header label and whether the login prompt
 * appears. The companion flag limits that prompt to one automatic showing per process, and back
 * always opens an exit dialog instead of popping fragments.
 */
package com.video.downloader.video.saver.downloader_activities

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

import com.aio.video.downloader.all.video.saver.R
import com.bumptech.glide.Glide
import com.google.android.material.navigation.NavigationView
import com.video.downloader.video.saver.downloader_utils.DownloaderAppClass

import app.downloader.ui.binding.AppNavigatedLandingBinding
import app.creations.ui.MainGalleryFragment
import app.creations.ui.HomeFragment
import app.creations.ui.DownloadProgressFragment
import app.dialog.ExitDialog
import app.listeners2.ExitListener
import app.model2.DownloadProgressModel
import app.social.util.AppActions
import app.social.util.AppSessionManager
import app.social.util.PreferenceHelper

class DownloaderLandingActivity : AppCompatActivity(), View.OnClickListener,
    NavigationView.OnNavigationItemSelectedListener {

    /**
     * Inflated in onCreate before any other method runs; every view access goes through it, so
     * touching views earlier would throw because the property is still uninitialized.
     */
    private lateinit var binding: AppNavigatedLandingBinding

    /**
     * Created once in initViews and reused on every tab switch, so each tab returns to the same
     * fragment object rather than a fresh one.
     */
    private lateinit var downloaderHomeFragment: HomeFragment
    private lateinit var downloaderGalleryFragment: MainGalleryFragment
    private lateinit var downloaderProgressFragment: DownloadProgressFragment
    private val TAG = "LandingLog:"

    private fun checkForDarkMode() {
        try {
            var mSharedPrefs = getSharedPreferences("sharedPrefs", Context.MODE_PRIVATE)
            // Defaults to false when the key has never been written; the click listener below
            // tests this same captured value.
            var isDarkModeOn: Boolean = mSharedPrefs.getBoolean("isDarkModeOnP", false)
            Log.d(TAG, "onCreate: Prefs Is Dark: $isDarkModeOn")
            // On first launch, follow the system night mode
            if (DownloaderPrivacyPolicyActivity.isFirstTime) {
                Log.d(TAG, "checkForDarkMode: IsFist Time True")
                // Masking keeps only the night bits of uiMode; for example a dark system gives
                // UI_MODE_NIGHT_YES, which stores true and shows the active icon, while UNDEFINED
                // leaves both the preference and the icon untouched.
                when (resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) {
                    Configuration.UI_MODE_NIGHT_YES -> {
                        Log.d(TAG, "checkForDarkMode: UI_MODE_NIGHT_YES")
                        mSharedPrefs.edit().putBoolean("isDarkModeOnP", true).apply()

                        Glide.with(this).load(R.drawable.icon_dark_mode_active)
                            .into(binding.mainBinder.ivDayNight)
                    }
                    Configuration.UI_MODE_NIGHT_NO -> {
                        Log.d(TAG, "checkForDarkMode: UI_MODE_NIGHT_NO")
                        mSharedPrefs.edit().putBoolean("isDarkModeOnP", false).apply()
                        Glide.with(this).load(R.drawable.icon_dark_mode_off)
                            .into(binding.mainBinder.ivDayNight)
                    }
                    Configuration.UI_MODE_NIGHT_UNDEFINED -> {
                        Log.d(TAG, "checkForDarkMode: UI_MODE_NIGHT_UNDEFINED")
                    }
                }
                // Cleared after the first check, so later calls take the else branch and use the
                // stored preference while the flag stays false.
                DownloaderPrivacyPolicyActivity.isFirstTime = false
            } else {
                Log.d(TAG, "checkForDarkMode: IsFist Time False")
                if (isDarkModeOn) {
                    Glide.with(this).load(R.drawable.icon_dark_mode_active)
                        .into(binding.mainBinder.ivDayNight)
                } else {
                    Glide.with(this).load(R.drawable.icon_dark_mode_off)
                        .into(binding.mainBinder.ivDayNight)
                }

            }

            // Stores the choice and applies it through DownloaderAppClass.setNightDayMode, which
            // recreates this screen in the new mode.
            binding.mainBinder.ivDayNight.setOnClickListener {
                if (isDarkModeOn) {
                    Log.d(TAG, "onCreate: Checking False: ")
                    mSharedPrefs.edit().putBoolean("isDarkModeOnP", false).apply()
                    Glide.with(this).load(R.drawable.icon_dark_mode_off)
                        .into(binding.mainBinder.ivDayNight)
                    DownloaderAppClass.setNightDayMode(false)
                } else {
                    Log.d(TAG, "onCreate: Checking True: ")
                    mSharedPrefs.edit().putBoolean("isDarkModeOnP", true).apply()
                    Glide.with(this).load(R.drawable.icon_dark_mode_active)
                        .into(binding.mainBinder.ivDayNight)
                    DownloaderAppClass.setNightDayMode(true)
                }
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Resets all three tabs' icons and labels to the inactive grey; setFragment calls it before
     * the tab handler tints the selected tab, so each switch leaves one tab highlighted.
     */
    private fun clearViews() {
        binding.mainBinder.ivHome.setColorFilter(ContextCompat.getColor(this, R.color.colorGrayHomeBtns))
        binding.mainBinder.ivProgress.setColorFilter(ContextCompat.getColor(this, R.color.colorGrayHomeBtns))
        binding.mainBinder.ivDownloads.setColorFilter(ContextCompat.getColor(this, R.color.colorGrayHomeBtns))

        binding.mainBinder.tvHome.setTextColor(resources.getColor(R.color.colorGrayHomeBtns))
        binding.mainBinder.tvProgress.setTextColor(resources.getColor(R.color.colorGrayHomeBtns))
        binding.mainBinder.tvDownloads.setTextColor(resources.getColor(R.color.colorGrayHomeBtns))
    }

    /**
     * Must run after the binding is set; it builds the fragments, wires the clicks and puts the
     * home fragment in the frame as the first screen.
     */
    private fun initViews() {
        downloaderHomeFragment = HomeFragment()
        downloaderGalleryFragment = MainGalleryFragment()
        downloaderProgressFragment = DownloadProgressFragment()

        binding.mainBinder.layoutHome.setOnClickListener(this)
        binding.mainBinder.layoutProgress.setOnClickListener(this)
        binding.mainBinder.layoutDownloads.setOnClickListener(this)

        binding.mainBinder.ivDrawer.setOnClickListener(this)

        // Header views are not part of the main binding, so the first header is looked up by id;
        // its removeAdsItem row acts as the Instagram login/logout control.
        val headerLayout = binding.navigationView.getHeaderView(0)
        val removeAdsItem =
            headerLayout.findViewById<ConstraintLayout>(R.id.removeAdsItem)
        val tvDownloadVideo =
            headerLayout.findViewById<TextView>(R.id.tvDownloadVideo)

        removeAdsItem.setOnClickListener(this)

        // The label follows the login flag as read at this point; onClick reads the flag again, so
        // the action taken matches the current state.
        if (!PreferenceHelper.getPreferencesInstance(this)
                .getBoolean(PreferenceHelper.USER_ISINSTALOGIN)
        ) {
            tvDownloadVideo.text = "Login with Instagram"
        } else {
            tvDownloadVideo.text = "Logout from Instagram"
        }

        binding.navigationView.setNavigationItemSelectedListener(this)

        // A null tint list lets the drawer's menu icons draw in their own colors instead of the
        // default tint.
        binding.navigationView.itemIconTintList = null

        try {
            // Uses add rather than replace because the frame is empty at creation, while later
            // switches in setFragment use replace; a failure is discarded and leaves the frame
            // blank.
            supportFragmentManager.beginTransaction()
                .add(binding.mainBinder.frameLayoutMain.id, downloaderHomeFragment, null)
                .addToBackStack(null)
                .commit()
        } catch (e: Exception) {
        }

    }

    /**
     * Replaces the frame's content with the given fragment and records the change on the back
     * stack, then greys all tabs. The caller tints its tab afterwards, because tinting first would
     * be undone by clearViews.
     */
    private fun setFragment(fragment: Fragment) {

        try {
            supportFragmentManager.beginTransaction()
                .replace(binding.mainBinder.frameLayoutMain.id, fragment, null)
                .addToBackStack(null)
                .commit()
        } catch (e: Exception) {
        }

        clearViews()

    }

    private fun showExitDialog() {
        // Calling finish and then finishAffinity closes this activity along with the activities
        // below it in the task that share its affinity.
        val exitDialog = ExitDialog(this, object : ExitListener {

            override fun onExitApp() {
                finish()
                finishAffinity()
            }

        })

        exitDialog.show()
    }

    /**
     * Back never pops the fragment back stack here; every press opens the exit dialog instead.
     */
    override fun onBackPressed() {
        showExitDialog()
    }

    /**
     * One handler serves every view registered with this listener, dispatched on view id; a null
     * view matches no branch.
     */
    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.removeAdsItem -> {
                // When not logged in, the login prompt is shown; when logged in, AppSessionManager
                // logs the user out.
                if (!PreferenceHelper.getPreferencesInstance(this)
                        .getBoolean(PreferenceHelper.USER_ISINSTALOGIN)
                ) {
                    try {
                        showInstaLoginDialog()
                    } catch (e: Exception) {
                    }
                } else {
                    AppSessionManager.logoutSaverUser(this)
                }
            }
            R.id.layoutHome -> {
                setFragment(downloaderHomeFragment)
                binding.mainBinder.ivHome.setColorFilter(
                    ContextCompat.getColor(
                        this,
                        R.color.colorAppPrimary
                    )
                )
                binding.mainBinder.tvHome.setTextColor(resources.getColor(R.color.colorAppPrimary))
            }
            R.id.layoutProgress -> {
                progressFragmentClicked()
            }
            R.id.layoutDownloads -> {
                setFragment(downloaderGalleryFragment)
                binding.mainBinder.ivDownloads.setColorFilter(
                    ContextCompat.getColor(
                        this,
                        R.color.colorAppPrimary
                    )
                )
                binding.mainBinder.tvDownloads.setTextColor(resources.getColor(R.color.colorAppPrimary))
            }
            R.id.ivDrawer -> {
                binding.drawerLayout.openDrawer(binding.navigationView)
            }
            R.id.ivRemoveAds -> {
                startActivity(
                    Intent(
                        this,
                        DownloaderPremiumActivity::class.java
                    )
                )
            }

        }
    }

    /**
     * Order matters: the binding must exist before initViews and checkForDarkMode touch any view.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = AppNavigatedLandingBinding.inflate(layoutInflater)
        setContentView(binding.root)

        initViews()
        checkForDarkMode()

        // The flag is cleared before showing, so the prompt appears only on the first creation of
        // this activity per process and not when the screen is recreated.
        if (shouldShowDialog) {
            shouldShowDialog = false
            try {
                showInstaLoginDialog()
            } catch (e: Exception) {
            }
        }

    }

    /**
     * Returning false keeps the tapped item from showing as selected, and the drawer closes
     * whatever item was chosen, including ids that match no branch.
     */
    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.rateItem -> AppActions.intentToPlayStore(this)
            R.id.shareItem -> AppActions.shareToFriend(this)
            R.id.adsItem -> {
                startActivity(
                    Intent(
                        this,
                        DownloaderPremiumActivity::class.java
                    )
                )
            }
            R.id.privacyItem -> {
                AppActions.goToPrivacyPolicy(this)
            }

            R.id.moreAppsItem -> {
                AppActions.furtherAppsOnPlayStore(this)
            }
        }

        binding.drawerLayout.closeDrawers()
        return false
    }

    /**
     * Unlike the other tab handlers it is public, so code holding this activity can switch to the
     * progress tab with the same grey-then-tint sequence.
     */
    fun progressFragmentClicked() {
        setFragment(downloaderProgressFragment)
        binding.mainBinder.ivProgress.setColorFilter(ContextCompat.getColor(this, R.color.colorAppPrimary))
        binding.mainBinder.tvProgress.setTextColor(resources.getColor(R.color.colorAppPrimary))
    }

    /**
     * Shows nothing when already logged in, so callers can invoke it without checking first; the
     * dialog is not cancelable, so the user must pick Login or Later.
     */
    private fun showInstaLoginDialog() {
        if (!PreferenceHelper.getPreferencesInstance(this)
                .getBoolean(PreferenceHelper.USER_ISINSTALOGIN)
        ) {

            val dialogBuilder: AlertDialog.Builder = AlertDialog.Builder(this)

            dialogBuilder.setIcon(R.mipmap.app_icon)

            dialogBuilder.setTitle("Login with Instagram")

            dialogBuilder.setCancelable(false)

            dialogBuilder.setMessage("For downloading Instagram private videos login with instagram.")

            dialogBuilder.setPositiveButton(
                "Login",
                DialogInterface.OnClickListener { dialog, id ->
                    val intent = Intent(
                        this,
                        DownloaderInstaSignInActivity::class.java
                    )
                    // Starts the sign-in screen and then dismisses the dialog; this activity stays
                    // underneath.
                    startActivity(intent)
                    dialog?.dismiss()

                })

            // Later only dismisses, through the shared listener.
            dialogBuilder.setNegativeButton("Later", DismissClickListener())

            val alert = dialogBuilder.show()
            // The buttons exist only after show(), so styling must follow it.
            alert.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(resources.getColor(R.color.colorAppBlack))
            alert.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(resources.getColor(R.color.colorAppBlack))
        }
    }

    /**
     * Companion fields belong to the class, so they outlive any one instance and keep their values
     * when the screen is recreated.
     */
    companion object {
        var list = ArrayList<DownloadProgressModel>()
        var shouldShowDialog = true
    }
}
