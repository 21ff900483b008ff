/*
 * Home screen that turns a pasted, shared or auto-pasted post link into a system download. Text in
 * etSearch goes to callForDownloadFirst, which extracts the first link and checks the progress
 * database for an earlier download of it. checkForSpecificPlatformForPasted then picks one
 * startDownloadForX resolver, and each resolver fetches the real media URL in its own way
 * (Retrofit, RxJava, Jsoup on a thread, or a task with a callback). Most resolvers end in
 * videoCallDownloadSemiFinal, which names the file and runs videoCallDownloadFinal on a worker
 * thread to enqueue the DownloadManager request, record it and switch to the progress screen; the
 * Instagram path hands URLs to DownloadHelper instead. Shared mutable state links these steps:
 * each resolver sets isVideoItem before naming, parentVideoUrl carries the first link into the
 * stored record, and downloadId is matched by the completion receiver. initViews must run before
 * onResume, because onResume reads the sharedPreferences it creates.
 */
package app.creations.ui

import android.Manifest
import android.app.Activity
import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.ClipboardManager
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import app.adapters.PlatformItemsAdapter
import app.ads.AdMobLoader
import app.ads.InterstitialAds
import app.downloader.ui.binding.DownloaderHomeBinding
import app.insta.api.InstaRetrofitApiUtils
import app.listeners2.FetchListener
import app.listeners2.MenuItemClickListener
import app.model2.DownloadProgressModel
import app.model2.MediaPostInfo
import app.model2.MenuItem2
import app.model2.VideoItem
import app.model2.graph.ResponseModel
import app.social.util.AppActions
import app.social.util.AppSessionManager
import app.social.util.DownloadHelper
import app.social.util.EncryptionHelper
import app.social.util.PlatformConstants
import app.social.util.PreferenceHelper
import app.social.util.SnackVideoTask
import app.social.util.VideoUrlValidator
import app.tiktok.retrofit.TikTokApiClient
import app.tiktok.retrofit.TikTokApiConstants
import app.tiktok.retrofit.TikTokApiService
import app.video.fetch.TwitterVideoTask
import app.video.fetch.VimeoVideoTask
import com.aio.video.downloader.all.video.saver.R
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.obletix.videodownloaderfortiktok.utils.Keys
import com.suke.widget.SwitchButton
import com.video.downloader.video.saver.downloader_activities.DownloaderInstaSignInActivity
import com.video.downloader.video.saver.downloader_activities.DownloaderLandingActivity
import com.video.downloader.video.saver.downloader_database.DownloaderInnerItemsDb
import io.reactivex.observers.DisposableObserver
import org.jsoup.Jsoup
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.io.File
import java.net.URI
import java.text.SimpleDateFormat
import java.util.Date

/**
 * Implements View.OnClickListener so the clear, download and paste views all share the single
 * onClick handler near the end of the class.
 */
class HomeFragment : Fragment(), View.OnClickListener {

    private val TAG = "HomeFragLog:"

    /**
     * Assigned in onAttach, before onCreateView, and used for toasts, system services and
     * connectivity checks; reading it before attach throws UninitializedPropertyAccessException.
     */
    lateinit var mContext: Context

    private lateinit var binding: DownloaderHomeBinding

    /**
     * Built in initViews; while it is null, startDownloadForInstagram skips the request silently
     * because of its ?.let.
     */
    private var downloaderInstaRetrofitApiUtils: InstaRetrofitApiUtils? = null

    /**
     * Replaced by a fresh instance on every request in startDownloadForSnackVideo, so each fetch
     * has its own task and its own listener.
     */
    private var snackVideoTask: SnackVideoTask? = null

    private var clipboardManager: ClipboardManager? = null

    /**
     * "url" is the idle value. callForDownloadFirst sets it to the first extracted link, the
     * duplicate lookup keys on it, videoCallDownloadFinal stores it as the record's parent URL and
     * then puts "url" back.
     */
    private var parentVideoUrl = "url"

    private var downloadManager: DownloadManager? = null

    // Set once the storage prompt was shown: closing it resumes this screen, which then does not
    // ask again. A tap on download asks again.
    private var permissionsRequested = false

    /**
     * Holds only the id of the most recent enqueued request. When two downloads overlap, only the
     * later id earns the completion toast in downloadDoneListener; the initial 0 never equals the
     * receiver's -1 default.
     */
    private var downloadId: Long = 0

    /**
     * Written by each resolver just before it calls videoCallDownloadSemiFinal, which reads it to
     * choose between the .mp4 video name and the .png image name.
     */
    private var isVideoItem: Boolean = true

    /**
     * Mirrors the "shouldActiveAutoPaste" preference. onResume loads it, the switch listener
     * writes it, and appPermissionsCheck reads it to decide whether to auto-paste.
     */
    private var shouldActiveAutoPaste: Boolean = false

    /**
     * Passed through to DownloadHelper. In instagramObserver, the value "Download" makes a
     * multi-item post fetch every child; any other value fetches only the first child.
     */
    var tagKey = "Download"

    private lateinit var sharedPreferences: SharedPreferences

    /**
     * Companion fields are shared by every instance of this fragment. pastedVideoUrl keeps the
     * last valid link taken by the paste button and is reset to "None" on a tile tap. isAppResumed
     * gates the one-time auto-paste: the shown code only clears it.
     */
    companion object {
        var pastedVideoUrl: String = "None"
        var isAppResumed: Boolean = true
    }

    /**
     * mContext has to be in place here, because onCreateView and everything it calls use it
     * straight away.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // Every view access in this class goes through this binding, including callbacks that may
        // arrive after the view is gone.
        binding = DownloaderHomeBinding.inflate(layoutInflater, container, false)

        // initViews runs first because it creates the clipboard manager, preferences,
        // DownloadManager and Instagram client. checkForExternalLinks may start a download at
        // once, so it runs last, when those are ready.
        initViews()
        initNativeAd()
        initFullScreenAd()
        checkForExternalLinks()
        return binding.root
    }

    /**
     * When both storage permissions are granted, it takes the auto-paste path. When either is
     * missing, it requests both together under request code 1, at most once until the download
     * button clears permissionsRequested.
     */
    private fun appPermissionsCheck() {
        if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                // Clearing isAppResumed before posting makes the clipboard read happen once: later
                // resumes skip this block while the flag stays false.
                if (isAppResumed) {
                    isAppResumed = false
                    if (shouldActiveAutoPaste) {
                        // The no-argument Handler binds to the calling thread's Looper, which is
                        // the main thread here (onResume or onClick). The clipboard is read 1000
                        // ms later.
                        Handler().postDelayed({
                            checkForClipboardInstaLink()
                        }, 1000)
                    }
                }
            } else if (!permissionsRequested) {
                permissionsRequested = true
                // The request code 1 is the value that onRequestPermissionsResult checks for.
                ActivityCompat.requestPermissions(
                    mContext as Activity, arrayOf(
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                    ), 1
                )
            }
        } else if (!permissionsRequested) {
            permissionsRequested = true
            ActivityCompat.requestPermissions(
                mContext as Activity, arrayOf(
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                ), 1
            )
        }
    }

    /**
     * Accepts any non-empty clipboard text without checking it here: the trimmed text goes into
     * the field, and callForDownloadFirst performs the link extraction and validation.
     */
    private fun checkForClipboardInstaLink() {
        Log.d(TAG, "checkForClipboardInstaLink: ")
        clipboardManager?.apply {
            if (hasText()) {
                if (text.isNotEmpty()) {
                    binding.etSearch.setText(text.toString().trim())
                    callForDownloadFirst()
                }
            }
        }
    }

    private fun checkForExternalLinks() {
        Log.d(TAG, "checkForExternalLinks: ")
        // This runs on every view creation and reads the host activity's current intent. Only a
        // text/plain ACTION_SEND is handled, once: its action is then cleared.
        requireActivity().intent.apply {
            Log.d(TAG, "Action: ${action}")
            if (Intent.ACTION_SEND == action && type != null) {
                if ("text/plain" == type) {
                    Log.d(TAG, "Type: ${type}")
                    action = null
                    handleReceivedText(this)
                }
            }
        }
    }

    /**
     * The paste button path. Only text that passes the all-platforms validator fills the field,
     * and it does not start a download: the user still taps download. An empty clip shows
     * not_to_paste, and a clipboard without text does nothing.
     */
    private fun checkForPasteWithValidation() {
        try {
            clipboardManager?.apply {
                if (hasText()) {
                    text?.let {
                        if (it.isNotEmpty()) {
                            if (VideoUrlValidator.isValidateLinkForAllPlatforms(it.toString().trim())) {
                                binding.etSearch.setText(it.toString())
                                // The field receives the untrimmed clip while pastedVideoUrl keeps
                                // the trimmed form; callForDownloadFirst trims the field again
                                // when it reads it.
                                pastedVideoUrl = it.toString().trim()
                                Toast.makeText(mContext, mContext.getString(R.string.link_pasted), Toast.LENGTH_SHORT).show()
                            } else {
                                Toast.makeText(mContext, mContext.getString(R.string.video_url_not_supported), Toast.LENGTH_SHORT).show()
                            }
                        } else {
                            Toast.makeText(mContext, mContext.getString(R.string.not_to_paste), Toast.LENGTH_SHORT).show()
                        }
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Reads the field, extracts links with PlatformConstants.pullLinks and acts only on the first
     * one. The database lookup runs on the calling thread. A stored record with the same parent
     * URL brings up a confirm dialog; otherwise the link is validated, connectivity is checked and
     * the link is dispatched.
     */
    private fun callForDownloadFirst() {
        val url = binding.etSearch.text.toString().trim()

        Log.d(TAG, " callForDownloadFirst T: $url")
        if (url.isNotEmpty()) {
            val linksList = PlatformConstants.pullLinks(url)
            // Text with no extractable link, for example "hello", gives an empty list and ends
            // here silently, with no toast.
            if (linksList.size > 0) {
                val progressDao = DownloaderInnerItemsDb.getInstance(requireContext()).progressDao

                val parentStoredModel = progressDao.getByParentPathSingleModel(linksList[0])
                // Both parent fields are set before the dialog branch, so the Yes path through
                // UrlConfirmListener also records this link as the parent.
                parentVideoUrl = linksList[0]
                DownloadHelper.parentUrl = linksList[0]

                if (parentStoredModel == null) {
                    Log.d(TAG, "callForDownloadFirst: Parent is null")
                    Log.d(TAG, " callForDownloadFirst F: $parentVideoUrl")
                    if (VideoUrlValidator.isValidateLinkForAllPlatforms(parentVideoUrl.trim())) {
                        if (AppActions.isConnectionAvailable(mContext)) {
                            checkForSpecificPlatformForPasted(parentVideoUrl)
                        } else {
                            Toast.makeText(mContext, "No active internet connection.", Toast.LENGTH_SHORT).show()
                        }
                    } else {
                        Toast.makeText(mContext, mContext.getString(R.string.video_url_not_supported), Toast.LENGTH_SHORT).show()
                    }
                } else {
                    Log.d(TAG, "callForDownloadFirst: Parent exists: ${progressDao.allModels.size}")

                    AlertDialog.Builder(requireContext()).apply {
                        setTitle("File already downloaded")
                        setCancelable(false)
                        setMessage("Do you want to download this file again?")
                        // The listener keeps a reference to this fragment, so it can re-validate
                        // and dispatch when Yes is pressed.
                        setPositiveButton("Yes", UrlConfirmListener(parentVideoUrl, this@HomeFragment))
                        setNegativeButton("No") { dialog, _ ->
                            binding.etSearch.setText("")
                            dialog?.dismiss()
                        }
                        show()
                    }
                }
            }
        } else {
            Toast.makeText(mContext, "Kindly enter any vide url.", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Picks the first validator that matches, testing in the order Facebook, Snack, TikTok,
     * Instagram, Twitter, Vimeo. Because platform starts as PLATFORM_FACEBOOK, a URL that matches
     * none still goes to the Jsoup page-scraping path. It is public because UrlConfirmListener
     * calls it.
     */
    fun checkForSpecificPlatformForPasted(videoUrl: String) {
        var platform = PlatformConstants.PLATFORM_FACEBOOK
        if (VideoUrlValidator.isValidateFbUrl(videoUrl)) {
            platform = PlatformConstants.PLATFORM_FACEBOOK
        } else if (VideoUrlValidator.isValidateSnackUrl(videoUrl)) {
            platform = PlatformConstants.PLATFORM_SNACK
        } else if (VideoUrlValidator.isValidateTikTokUrl(videoUrl)) {
            platform = PlatformConstants.PLATFORM_TIKTOK
        } else if (VideoUrlValidator.isValidateInstagramUrl(videoUrl)) {
            platform = PlatformConstants.PLATFORM_INSTAGRAM
        } else if (VideoUrlValidator.isValidateTwitterUrl(videoUrl)) {
            platform = PlatformConstants.PLATFORM_TWITTER
        } else if (VideoUrlValidator.isValidateVimeoUrl(videoUrl)) {
            platform = PlatformConstants.PLATFORM_VIMEO
        }

        // The field is emptied before any resolver starts, so it is already blank while the
        // network fetch runs.
        binding.etSearch.setText("")
        when (platform) {
            PlatformConstants.PLATFORM_FACEBOOK -> {
                startDownloadForFacebook(videoUrl, platform)
            }
            PlatformConstants.PLATFORM_INSTAGRAM -> {
                startDownloadForInstagram(videoUrl, platform)
            }
            PlatformConstants.PLATFORM_SNACK -> {
                startDownloadForSnackVideo(videoUrl, platform)
            }
            PlatformConstants.PLATFORM_TIKTOK -> {
                startDownloadForTikTok(videoUrl, platform)
            }
            PlatformConstants.PLATFORM_TWITTER -> {
                startDownloadForTwitter(videoUrl, platform)
            }
            PlatformConstants.PLATFORM_VIMEO -> {
                startDownloadForVimeo(videoUrl, platform)
            }
        }
    }

    /**
     * A null or empty EXTRA_TEXT does nothing. The whole trimmed text must pass the all-platforms
     * validator and a connectivity check. The untrimmed text then fills the field, and
     * callForDownloadFirst extracts the link and checks connectivity again.
     */
    private fun handleReceivedText(intent: Intent) {
        Log.d(TAG, "handleReceivedText: ")
        intent.getStringExtra(Intent.EXTRA_TEXT)?.let { text ->
            if (text.isNotEmpty()) {
                Log.d(TAG, "handleReceivedText: $text")
                if (VideoUrlValidator.isValidateLinkForAllPlatforms(text.trim())) {
                    if (AppActions.isConnectionAvailable(requireContext())) {
                        binding.etSearch.setText(text)
                        callForDownloadFirst()
                    } else {
                        Toast.makeText(requireContext(), "No active internet connection.", Toast.LENGTH_SHORT).show()
                    }
                } else {
                    Toast.makeText(requireContext(), "This url is not supported.", Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

    private fun initFullScreenAd() {
        // Ads are requested from onCreateView, so each new view creation starts a new interstitial
        // load and a new native ad load.
        InterstitialAds.loadAppAdFullScreenAd(mContext)
    }

    private fun initNativeAd() {
        AdMobLoader.loadUserAdMobNativeAd(mContext, binding.nativeMainLayout.advanceNativeContainer)
    }

    /**
     * Creates the clipboard, preference, DownloadManager and Instagram helpers, registers the
     * completion receiver, builds the platform tile grid and wires the text watcher, auto-paste
     * switch and click targets.
     */
    private fun initViews() {
        clipboardManager = mContext.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager

        downloaderInstaRetrofitApiUtils = InstaRetrofitApiUtils.getSaverRetrofitInstance(requireActivity())
        sharedPreferences = requireContext().getSharedPreferences("MyPrefs", Context.MODE_PRIVATE)
        snackVideoTask = SnackVideoTask()
        downloadManager = mContext.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        // downloadDoneListener is a property initializer, so it exists from construction, before
        // this call. It is registered on the attached context and unregistered in onDestroy.
        mContext.registerReceiver(downloadDoneListener, IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE))

        // Three columns: the six tiles from fillList form two rows.
        val gridLayoutManager = GridLayoutManager(mContext, 3)
        val platforms = fillList()

        binding.rvPlatForms.layoutManager = gridLayoutManager

        // A tile tap only opens the matching platform app through AppActions.openSpecificApp and
        // does not download anything. It also resets pastedVideoUrl to "None". itemData!! throws
        // if the adapter passes null.
        val platformsAdapter = PlatformItemsAdapter(mContext, platforms, object : MenuItemClickListener {
            override fun onItemClicked(itemData: MenuItem2?) {

                pastedVideoUrl = "None"
                val itemKey = itemData!!.itemKey
                if (itemKey == PlatformConstants.PLATFORM_FACEBOOK) {
                    AppActions.openSpecificApp(requireContext(), "com.facebook.katana")
                } else if (itemKey == PlatformConstants.PLATFORM_INSTAGRAM) {
                    AppActions.openSpecificApp(requireContext(), "com.instagram.android")
                } else if (itemKey == PlatformConstants.PLATFORM_SNACK) {
                    AppActions.openSpecificApp(requireContext(), "com.kwai.bulldog")
                } else if (itemKey == PlatformConstants.PLATFORM_TIKTOK) {
                    AppActions.openSpecificApp(requireContext(), "com.zhiliaoapp.musically")
                } else if (itemKey == PlatformConstants.PLATFORM_TWITTER) {
                    AppActions.openSpecificApp(requireContext(), "com.twitter.android")
                } else if (itemKey == PlatformConstants.PLATFORM_VIMEO) {
                    AppActions.openSpecificApp(requireContext(), "com.vimeo.android.videoapp")
                }
            }

        })
        binding.rvPlatForms.adapter = platformsAdapter

        binding.etSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                Log.d(TAG, "beforeTextChanged: ")
            }

            // The clear icon shows only for text with non-whitespace content. "  " trims to empty
            // and hides it with INVISIBLE, which keeps its layout space.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                Log.d(TAG, "onTextChanged: ")
                try {
                    if (s != null) {
                        if (s.toString().trim().isNotEmpty()) {
                            binding.ivCleareEt.visibility = View.VISIBLE
                        } else {
                            binding.ivCleareEt.visibility = View.INVISIBLE
                        }
                    }
                } catch (e: Exception) {
                }
            }

            override fun afterTextChanged(s: Editable?) {
                Log.d(TAG, "afterTextChanged: ")
            }
        })

        binding.switchSaveService.setOnCheckedChangeListener(object : SwitchButton.OnCheckedChangeListener {
            override fun onCheckedChanged(view: SwitchButton?, isChecked: Boolean) {
                Log.d(TAG, "onCheckedChanged: ")
                if (isChecked) {
                    binding.switchSaveService.isChecked = isChecked
                    // apply() writes asynchronously; onResume reads the same key back from
                    // "MyPrefs" to restore the switch and its label.
                    sharedPreferences.edit().putBoolean("shouldActiveAutoPaste", true).apply()
                    shouldActiveAutoPaste = true
                    binding.tvSwitch.text = "Switch to deactivate Auto-Paste"
                } else {
                    binding.switchSaveService.isChecked = isChecked
                    sharedPreferences.edit().putBoolean("shouldActiveAutoPaste", false).apply()
                    shouldActiveAutoPaste = false
                    binding.tvSwitch.text = "Switch to active Auto-Paste"
                }
            }

        })

        binding.ivCleareEt.setOnClickListener(this)
        binding.cvDownload.setOnClickListener(this)
        binding.cvPaste.setOnClickListener(this)
    }

    /**
     * Switches the host to its progress screen; the cast throws ClassCastException if the host is
     * any other activity.
     */
    private fun moveToProgressActivity() {
        (requireActivity() as DownloaderLandingActivity).progressFragmentClicked()
    }

    /**
     * Used by the TikTok path: a non-null result is treated as a video and its url is forwarded to
     * naming and enqueueing; null only hides the loader.
     */
    private fun proceedWithLink(infoData: MediaPostInfo?, itemKey: String) {
        if (infoData != null) {
            isVideoItem = true
            val videoLink = infoData.url
            binding.mkloader.visibility = View.GONE
            videoCallDownloadSemiFinal(videoLink, itemKey)
        } else {
            binding.mkloader.visibility = View.GONE
        }
    }

    /**
     * Called from videoCallDownloadFinal on its worker thread, so the insert and the two size
     * logs, each of which loads all rows, stay off the main thread.
     */
    private fun saveItemToDb(model: DownloadProgressModel?) {
        val progressDao = DownloaderInnerItemsDb.getInstance(requireContext()).progressDao
        Log.d(TAG, "Size Before Add: ${progressDao.allModels.size}")
        progressDao.insertSingleModel(model)
        Log.d(TAG, "saveItemToDb: Adding: $model")
        Log.d(TAG, "Size After Add: ${progressDao.allModels.size}")
    }

    /*-----------------------------------------INSTAGRAM DOWNLOADER METHODS---------------------------------------------*/

    private val instagramObserver: DisposableObserver<JsonObject> = object : DisposableObserver<JsonObject>() {
        // On completion, clears the field and hides the loader; onError does the same and also
        // shows a toast.
        override fun onComplete() {
            binding.etSearch.setText("")
            binding.mkloader.visibility = View.GONE
        }

        override fun onError(e: Throwable) {
            e.printStackTrace()
            binding.mkloader.visibility = View.GONE
            binding.etSearch.setText("")
            Toast.makeText(requireContext(), "Cannot download this file.", Toast.LENGTH_SHORT).show()
            Log.d(TAG, "onError: ${e.localizedMessage}")
        }

        override fun onNext(jsonObject: JsonObject) {
            Log.d(TAG, "onNext: ")
            try {
                // Gson maps the raw JSON onto ResponseModel. A missing graphql or shortcode_media
                // node throws NullPointerException, and the catch below turns it into the "Cannot
                // download" toast.
                val responseModel = Gson().fromJson<ResponseModel>(jsonObject.toString(), object : TypeToken<ResponseModel>() {}.type)

                // A null sidecar means the post holds a single item; a non-null one lists each
                // child of a multi-item post in edges.
                val sidecar = responseModel.graphql.shortcode_media.edge_sidecar_to_children

                if (sidecar == null) {
                    Log.d(TAG, "onNext: edge_sidecar_to_children = null")
                    val shortcodeMedia = responseModel.graphql.shortcode_media
                    // File names use the media id, not a timestamp, so downloading the same post
                    // again yields the same name.
                    if (shortcodeMedia.isIs_video) {
                        isVideoItem = true
                        val url = shortcodeMedia.video_url
                        Log.d(TAG, "onNext: Video 2: $url")
                        DownloadHelper.startSaverAppDownload(url, AppSessionManager.userRootDirectoryInsta, requireContext(), "App-Video-" + PlatformConstants.PLATFORM_INSTAGRAM + "-" + shortcodeMedia.id + ".mp4", tagKey, false)
                    } else {
                        isVideoItem = false
                        // Takes the last entry of display_resources; an empty list throws
                        // IndexOutOfBoundsException, which the catch handles.
                        val url = shortcodeMedia.display_resources[shortcodeMedia.display_resources.size - 1].src
                        Log.d(TAG, "onNext: Image 2: $url")
                        DownloadHelper.startSaverAppDownload(url, AppSessionManager.userRootDirectoryInsta, requireContext(), "App-Image-" + PlatformConstants.PLATFORM_INSTAGRAM + "-" + shortcodeMedia.id + ".png", tagKey, false)
                    }
                } else {
                    Log.d(TAG, "onNext: edge_sidecar_to_children != null")
                    val edges = sidecar.edges

                    if (tagKey == "Download") {
                        Log.d(TAG, "onNext: Download1")
                        // The check equals a non-empty test. For three edges, i runs over 0, 1 and
                        // 2, and each child is saved as its own file.
                        if (edges.size - 1 >= 0) {
                            for (i in 0..edges.size - 1) {
                                if (edges[i].node.isIs_video) {
                                    isVideoItem = true
                                    val url = edges[i].node.video_url

                                    Log.d(TAG, "onNext: Video 1: $url")
                                    Log.d(TAG, "Start Download: $url")
                                    DownloadHelper.startSaverAppDownload(url, AppSessionManager.userRootDirectoryInsta, requireContext(), "App-Video-" + PlatformConstants.PLATFORM_INSTAGRAM + "-" + edges[i].node.id + ".mp4", tagKey, false)
                                } else {
                                    isVideoItem = false
                                    val url = edges[i].node.display_resources[edges[i].node.display_resources.size - 1].src
                                    Log.d(TAG, "onNext: Image 1: $url")
                                    DownloadHelper.startSaverAppDownload(url, AppSessionManager.userRootDirectoryInsta, requireContext(), "App-Image-" + PlatformConstants.PLATFORM_INSTAGRAM + "-" + edges[i].node.id + ".png", tagKey, false)
                                }
                            }
                        }
                    } else {
                        Log.d(TAG, "onNext: Not Download")

                        // Only the first child is fetched; an empty edges list throws here and
                        // ends in the toast.
                        if (edges[0].node.isIs_video) {
                            isVideoItem = true
                            val url = edges[0].node.video_url
                            DownloadHelper.startSaverAppDownload(url, AppSessionManager.userRootDirectoryInsta, requireContext(), "App-Video-" + PlatformConstants.PLATFORM_INSTAGRAM + "-" + edges[0].node.id + ".mp4", tagKey, false)
                        } else {
                            isVideoItem = false
                            val url = edges[0].node.display_resources[edges[0].node.display_resources.size - 1].src
                            DownloadHelper.startSaverAppDownload(url, AppSessionManager.userRootDirectoryInsta, requireContext(), "App-Image-" + PlatformConstants.PLATFORM_INSTAGRAM + "-" + edges[0].node.id + ".png", tagKey, false)
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
                Toast.makeText(requireContext(), "Cannot download this file.", Toast.LENGTH_SHORT).show()
            }
        }
    }

    private fun showInstaLoginDialog() {
        // Shows the dialog only when the stored login flag is false. It cannot be dismissed by
        // tapping outside: Login opens the sign-in activity and Later dismisses it.
        if (!PreferenceHelper.getPreferencesInstance(requireContext()).getBoolean(PreferenceHelper.USER_ISINSTALOGIN)) {

            AlertDialog.Builder(requireContext()).apply {

                setIcon(R.mipmap.app_icon)
                setTitle("Login with Instagram")
                setCancelable(false)
                setMessage("For downloading Instagram private videos login with instagram.")
                setPositiveButton("Login", DialogInterface.OnClickListener { dialog, which ->

                    val intent = Intent(requireContext(), DownloaderInstaSignInActivity::class.java)
                    startActivity(intent)
                    dialog?.dismiss()
                })
                setNegativeButton("Later", DismissClickListener())
            }.show().let {
                // getButton returns the buttons only once the dialog has been shown, which is why
                // the colours are set on the result of show().
                it.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(resources.getColor(R.color.colorAppBlack))
                it.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(resources.getColor(R.color.colorAppBlack))
            }
        }
    }

    /**
     * A nested class rather than an inner one, so it holds no reference to the fragment.
     */
    class DismissClickListener : DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface?, which: Int) {
            dialog?.dismiss()
        }
    }

    private fun urlWithoutParameters(url: String?): String {
        try {
            val uri = URI(url)
            return URI(uri.scheme, uri.authority, uri.path, null, uri.fragment).toString()
        } catch (e: Exception) {
            e.printStackTrace()
            Toast.makeText(requireContext(), "Please enter valid url", Toast.LENGTH_SHORT).show()
        }

        return ""
    }
    /*-----------------------------------------INSTAGRAM DOWNLOADER METHODS---------------------------------------------*/


    /*-----------------------------------------DOWNLOADER METHODS---------------------------------------------*/
    private fun startDownloadForInstagram(videoUrl: String, itemKey: String) {
        Log.d(TAG, " startDownloadForInstagram: $videoUrl")

        val instaVidLink = urlWithoutParameters(videoUrl) + "?__a=1"
        Log.d(TAG, "proceedVideo2Process UrlWithoutQP: $instaVidLink")

        try {
            if (!AppActions.isConnectionAvailable(requireContext())) {
                Toast.makeText(requireContext(), "No Internet connection.", Toast.LENGTH_SHORT).show()
            } else {
                downloaderInstaRetrofitApiUtils?.let {
                    binding.mkloader.visibility = View.VISIBLE
                    Log.d(TAG, "calling: ")
                    // The cookie is assembled from the stored user id and session id as
                    // "ds_user_id=<id>; sessionid=<session>".
                    it.saverCallResult(instagramObserver, instaVidLink, "ds_user_id=" + PreferenceHelper.getPreferencesInstance(requireContext()).getString(PreferenceHelper.USER_USERID) + "; sessionid=" + PreferenceHelper.getPreferencesInstance(requireContext()).getString(PreferenceHelper.USER_SESSIONID))
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Shows the loader and hands the URL to TwitterVideoTask. A resolved URL is typed by its
     * ending and then named and enqueued; a null URL only hides the loader; a failure shows a
     * toast.
     */
    private fun startDownloadForTwitter(videoUrl: String, itemKey: String) {
        Log.d(TAG, "startDownloadForTwitter: $videoUrl : $itemKey")
        try {
            binding.mkloader.visibility = View.VISIBLE
        } catch (e: Exception) {
            e.printStackTrace()
        }

        val taskCallback = object : TwitterVideoTask.TwitterCallback {
            override fun onVideoDetailsFetched(videoUrl: String?) {
                Log.d(TAG, "onVideoDetailsFetched: $videoUrl")
                videoUrl?.let {
                    // The media type is inferred only from a ".mp4" ending before any query.
                    // Anything else is saved as an image.
                    if (it.substringBefore("?").endsWith(".mp4") or it.startsWith(".mp4")) {
                        Log.d(TAG, "onVideoDetailsFetched: Video")
                        isVideoItem = true
                    } else {
                        Log.d(TAG, "onVideoDetailsFetched: Image")
                        isVideoItem = false
                    }
                    videoCallDownloadSemiFinal(videoUrl, itemKey)
                }

                try {
                    binding.mkloader.visibility = View.GONE
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            override fun onDetailsFetchingFailed(error: String?) {
                Log.d(TAG, "onDetailsFetchingFailed: $error")
                Toast.makeText(mContext, "This video cannot be downloaded.", Toast.LENGTH_SHORT).show()
                try {
                    binding.mkloader.visibility = View.GONE
                } catch (e: Exception) {
                }
            }
        }

        // The callback object is built before the task starts, so it is in place for any result
        // the task delivers.
        TwitterVideoTask(mContext, taskCallback).execute(videoUrl)
    }

    /**
     * Same shape as the Twitter path, but the loader is hidden before the type check, and a
     * failure shows the enter_url_video message.
     */
    private fun startDownloadForVimeo(videoUrl: String, itemKey: String) {
        Log.d(TAG, "startDownloadForVimeo: $videoUrl : $itemKey")
        binding.mkloader.visibility = View.VISIBLE
        VimeoVideoTask(requireContext(), object : VimeoVideoTask.VimeoCallback {

            override fun onVideoDetailsFetched(videoUrl: String?) {
                try {
                    binding.mkloader.visibility = View.GONE
                } catch (e: Exception) {
                }
                videoUrl?.let {
                    if (it.substringBefore("?").endsWith(".mp4") or it.startsWith(".mp4")) {
                        Log.d(TAG, "onVideoDetailsFetched: Video")
                        isVideoItem = true
                    } else {
                        Log.d(TAG, "onVideoDetailsFetched: Image")
                        isVideoItem = false
                    }
                    Log.d(TAG, "onVideoDetailsFetched: Url: $videoUrl")
                    videoCallDownloadSemiFinal(videoUrl, itemKey)
                }
            }

            override fun onDetailsFetchingFailed(error: String?) {
                binding.mkloader.visibility = View.GONE
                Toast.makeText(mContext, mContext.getString(R.string.enter_url_video), Toast.LENGTH_SHORT).show()
            }
        }).execute(videoUrl)
    }

    private fun startDownloadForSnackVideo(videoUrl: String, itemKey: String) {
        Log.d(TAG, " startDownloadForSnackVideo: $videoUrl")

        binding.mkloader.visibility = View.VISIBLE
        // Each request gets a new task, and its taskCompleteResponse listener is set before
        // execute.
        snackVideoTask = SnackVideoTask()
        try {

            snackVideoTask?.let {
                it.taskCompleteResponse = object : FetchListener {
                    // A null itemVideoUrl hides the loader but starts no download; a null
                    // videoItem only shows the toast.
                    override fun onFetchingComplete(videoItem: VideoItem?) {
                        videoItem?.let {
                            Log.d(TAG, " onFetchingComplete: " + it.itemVideoUrl + " : " + it.itemThumbnailUrl)
                            val videoLink = it.itemVideoUrl
                            videoLink?.let {
                                isVideoItem = true
                                videoCallDownloadSemiFinal(videoLink, itemKey)
                            }

                            // View changes are posted with runOnUiThread, so this callback does
                            // not assume it runs on the main thread. Once the screen is left there
                            // is no activity and nothing to update.
                            activity?.runOnUiThread {
                                try {
                                    binding.mkloader.visibility = View.GONE
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                            }
                        } ?: Toast.makeText(mContext, "Cannot download this video.", Toast.LENGTH_SHORT).show()
                    }

                    override fun onFetchingError(exception: Exception) {
                        Log.d(TAG, " onError: " + exception.localizedMessage)
                        Toast.makeText(mContext, "Cannot download this video.", Toast.LENGTH_SHORT).show()

                        activity?.runOnUiThread {
                            try {
                                binding.mkloader.visibility = View.GONE
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    }
                }
                it.execute(videoUrl)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The page is fetched on a plain Thread with a fixed mobile user agent, and the first og:video
     * or og:image meta tag supplies the media URL. Results go back to the main thread with
     * runOnUiThread; once the fragment is detached, activity is null and they are dropped.
     */
    private fun startDownloadForFacebook(videoUrl: String, itemKey: String) {
        Log.d(TAG, " startDownloadForFacebook: $videoUrl")
        binding.mkloader.visibility = View.VISIBLE
        val thread = Thread {

            val builderVideoUrl = StringBuilder()
            val builderDpUrl = StringBuilder()

            try {

                val doc = Jsoup.connect(videoUrl.trim()).userAgent(
                    "Mozilla/5.0 (Linux; U; Android 4.0.2; en-us; Galaxy Nexus Build/ICL53F) AppleWebKit/534.30 (KHTML, like Gecko) Version/4.0 Mobile Safari/534.30"
                ).get()

                // Strip scripts before reading the Open Graph tags
                for (element in doc.select("script")) {
                    element.remove()
                }


                val ogVideoTags = doc.select("meta[property=og:video]")
                val ogImgTags = doc.select("meta[property=og:image]")

                if (!ogImgTags.isEmpty()) {
                    var imageUrl = ""
                    // Only the first matching tag's URL is taken.
                    for (tag in ogImgTags) {
                        imageUrl = tag.attr("content")
                        builderDpUrl.append(imageUrl)
                        break
                    }
                    Log.d(TAG, "Image Url : $builderDpUrl\n")
                }

                // A video tag wins over an image tag. With neither, the empty image URL reaches
                // DownloadManager.Request, which rejects a non-http URI, and the semi-final catch
                // shows "Cannot download this file.".
                if (!ogVideoTags.isEmpty()) {
                    Log.d(TAG, "callForDownloadSecond: Video")
                    // isVideoItem is set on this worker thread before the post, so the naming step
                    // on the main thread already sees the new value.
                    isVideoItem = true
                    var videoLink = ""
                    for (tag in ogVideoTags) {
                        videoLink = tag.attr("content")

                        builderVideoUrl.append(videoLink)
                        break
                    }
                    Log.d(TAG, "Video Url : $builderVideoUrl\n")
                    // trim with it <= ' ' removes spaces and ASCII control characters from both
                    // ends of the collected URL.
                    val url = builderVideoUrl.toString().trim { it <= ' ' }
                    activity?.runOnUiThread {
                        try {
                            Thread.sleep(1)
                        } catch (e: Exception) {
                        }

                        videoCallDownloadSemiFinal(url, itemKey)
                    }
                } else {
                    Log.d(TAG, " callForDownloadSecond Image: ")
                    isVideoItem = false

                    val url = builderDpUrl.toString().trim { it <= ' ' }
                    activity?.runOnUiThread {
                        try {
                            Thread.sleep(1)
                        } catch (e: Exception) {
                        }
                        videoCallDownloadSemiFinal(url, itemKey)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
                activity?.runOnUiThread {
                    Toast.makeText(mContext, "Cannot download this video.", Toast.LENGTH_SHORT).show()
                }
            }

            // This post is queued after the download hand-off or the error toast, so the loader
            // hides after either of them has been queued.
            activity?.runOnUiThread {
                try {
                    binding.mkloader.visibility = View.GONE
                } catch (e: Exception) {
                }
            }
        }

        thread.start()
    }

    /**
     * The link is encrypted with EncryptionHelper under Keys.secretKey() and sent to
     * TikTokApiConstants.url. Retrofit delivers enqueue callbacks on the Android main thread, so
     * views are touched there directly.
     */
    private fun startDownloadForTikTok(videoUrl: String, itemKey: String) {
        Log.d(TAG, "startDownloadForTikTok: $videoUrl")
        binding.mkloader.visibility = View.VISIBLE

        // fetching api interface
        val apiService = TikTokApiClient.getClient(requireContext(), true).create(TikTokApiService::class.java)

        // encrypting userUrl
        val encryptionHelper = EncryptionHelper.encrypt(Keys.secretKey(), videoUrl)

        // call
        apiService.getAPI(TikTokApiConstants.url, encryptionHelper.data).apply {
            enqueue(object : Callback<MediaPostInfo> {
                override fun onResponse(call: Call<MediaPostInfo>, response: Response<MediaPostInfo>) {
                    try {
                        if (response.isSuccessful) {
                            Log.d(TAG, "Response Success: ")
                            // A successful response with no body throws here. It is caught below,
                            // logged, and the loader hidden.
                            val infoData = response.body()!!
                            // An empty url only hides the loader.
                            if (!TextUtils.isEmpty(infoData.url)) {
                                proceedWithLink(infoData, itemKey)
                            } else {
                                binding.mkloader.visibility = View.GONE
                            }
                        } else {
                            // A non-2xx reply only hides the loader, without a toast; only
                            // onFailure, after a network or conversion error, shows one.
                            binding.mkloader.visibility = View.GONE
                        }
                    } catch (ex: Exception) {
                        Log.e("Api", ex.toString())
                        binding.mkloader.visibility = View.GONE
                    }
                }

                override fun onFailure(call: Call<MediaPostInfo>, t: Throwable) {
                    binding.mkloader.visibility = View.GONE
                    Toast.makeText(mContext, "Something went wrong, Try again!", Toast.LENGTH_SHORT).show()
                }
            })
        }
    }

    /*-----------------------------------------DOWNLOADER METHODS CALL ENDED---------------------------------------------*/

    private fun videoCallDownloadFinal(videoUrl: String, title: String) {
        // Runs on the worker thread from videoCallDownloadSemiFinal, and any exception here
        // reaches that thread's catch. After enqueueing, a record is saved and the progress screen
        // opened only when a connection is present at that moment.
        Log.d(TAG, "videoCallDownloadFinal $videoUrl")
        // absolutePath resolves the bare title against the process working directory, and that
        // path is used as the subpath under Downloads for both the request and the stored
        // destination.
        val file = File(title)
        val uri = Uri.parse(videoUrl)
        val request = DownloadManager.Request(uri)
        request.setTitle(title)
        request.setDescription("Video is downloading.")
        request.setAllowedOverMetered(true)
        request.setAllowedOverRoaming(true)
        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_MOBILE or DownloadManager.Request.NETWORK_WIFI)
        request.setVisibleInDownloadsUi(true)
        request.allowScanningByMediaScanner()
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, file.absolutePath)
        // Relies on initViews having set downloadManager; the returned id replaces the previous
        // one in downloadId.
        downloadId = downloadManager!!.enqueue(request)
        // Toasts must be shown on the main thread, so this and the later view updates are posted
        // from the worker thread.
        requireActivity().runOnUiThread { Toast.makeText(requireContext(), getString(R.string.dow_is_started), Toast.LENGTH_SHORT).show() }
        if (AppActions.isConnectionAvailable(mContext)) {
            val path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).absolutePath + File.separator
            val destinationFile = File(path, file.absolutePath)
            val downloadTaskDetails = DownloadProgressModel()
            downloadTaskDetails.itemId = downloadId
            downloadTaskDetails.setItemName(title)
            downloadTaskDetails.setItemParentUrl(parentVideoUrl)
            downloadTaskDetails.setItemDestinationUrl(destinationFile.absolutePath)
            downloadTaskDetails.setItemOriginUrl(videoUrl)
            // The model goes into the shared list on DownloaderLandingActivity as well as into the
            // database.
            DownloaderLandingActivity.list.add(downloadTaskDetails)
            requireActivity().runOnUiThread { binding.etSearch.setText("") }
            // Reset here so the next link starts from the idle value; this runs on the worker
            // thread, after the record has taken the parent URL.
            parentVideoUrl = "url"
            saveItemToDb(downloadTaskDetails)
            requireActivity().runOnUiThread { moveToProgressActivity() }
        }
    }

    private fun videoCallDownloadSemiFinal(videoUrl: String, itemKey: String) {
        // The pattern gives the date and the 24-hour time to the second. For example, 14:05:09 on
        // 3 March 2024 gives "24-03-03-14-05-09", so each download of a later second gets its own
        // file name.
        val date = SimpleDateFormat("yy-MM-dd-HH-mm-ss")
            .format(Date())

        // With isVideoItem true and a timestamp of 24-03-03-14-05-09, the name is
        // "App-Video-<itemKey>-24-03-03-14-05-09.mp4"; with it false, the same pattern ends in
        // .png.
        val name = if (isVideoItem) {
            "App-Video-" + itemKey + "-" + date + ".mp4"
        } else {
            "App-Image-" + itemKey + "-" + date + ".png"
        }
        Log.d(TAG, " videoCallDownloadSemiFinal   $videoUrl")
        // The worker thread keeps the enqueue and the database insert off the main thread. Any
        // failure hides the loader and shows a toast through runOnUiThread.
        val thread = Thread {
            try {
                videoCallDownloadFinal(videoUrl, name)
            } catch (e: Exception) {
                activity?.runOnUiThread {
                    try {
                        binding.mkloader.visibility = View.GONE
                    } catch (e: Exception) {
                    }
                    Toast.makeText(mContext, "Cannot download this file.", Toast.LENGTH_SHORT).show()
                }

                Log.d(TAG, " videoCallDownloadSemiFinal failed : ${e.localizedMessage}")
            }
        }
        thread.start()
    }

    fun fillList(): ArrayList<MenuItem2> {
        // The order here is the grid order; each item's key is what the tile click handler
        // compares against, and "Snack\nVideo" is shown on two lines.
        return arrayListOf<MenuItem2>().apply {
            add(MenuItem2(R.drawable.icon_main_facebook, "Facebook", PlatformConstants.PLATFORM_FACEBOOK))
            add(MenuItem2(R.drawable.icon_main_instagram, "Instagram", PlatformConstants.PLATFORM_INSTAGRAM))
            add(MenuItem2(R.drawable.icon_main_twitter, "Twitter", PlatformConstants.PLATFORM_TWITTER))
            add(MenuItem2(R.drawable.icon_main_snackvideo, "Snack\nVideo", PlatformConstants.PLATFORM_SNACK))
            add(MenuItem2(R.drawable.icon_main_tiktok, "TikTok", PlatformConstants.PLATFORM_TIKTOK))
            add(MenuItem2(R.drawable.vimeo_icon, "Vimeo", PlatformConstants.PLATFORM_VIMEO))
        }
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.ivCleareEt -> {
                binding.etSearch.setText("")
            }

            // With both permissions granted, the link goes to callForDownloadFirst. Otherwise
            // appPermissionsCheck asks, and nothing continues after the answer: the user taps
            // download again.
            R.id.cvDownload -> {
                permissionsRequested = false
                if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                    if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                        callForDownloadFirst()
                    } else {
                        appPermissionsCheck()
                    }
                } else {
                    appPermissionsCheck()
                }
            }

            R.id.cvPaste -> {
                checkForPasteWithValidation()
            }
        }
    }

    /**
     * The switch and its label are restored from preferences before appPermissionsCheck, so the
     * auto-paste decision uses the saved value.
     */
    override fun onResume() {
        super.onResume()
        shouldActiveAutoPaste = sharedPreferences.getBoolean("shouldActiveAutoPaste", false)
        binding.switchSaveService.isChecked = shouldActiveAutoPaste

        if (shouldActiveAutoPaste) {
            binding.tvSwitch.text = "Switch to deactivate Auto-Paste"
        } else {
            binding.tvSwitch.text = "Switch to active Auto-Paste"
        }

        appPermissionsCheck()
    }

    /**
     * Handles Yes in the "already downloaded" dialog. It re-validates the link and re-checks
     * connectivity at tap time, then dispatches through the fragment; the dialog is dismissed in
     * every case.
     */
    class UrlConfirmListener(private val videoUrl: String, val fragment: HomeFragment) : DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface?, which: Int) {
            if (VideoUrlValidator.isValidateLinkForAllPlatforms(videoUrl.trim())) {
                if (AppActions.isConnectionAvailable(fragment.mContext)) {
                    fragment.checkForSpecificPlatformForPasted(videoUrl)
                } else {
                    Toast.makeText(fragment.mContext, "No active internet connection.", Toast.LENGTH_SHORT).show()
                }
            } else {
                Toast.makeText(fragment.mContext, fragment.mContext.getString(R.string.video_url_not_supported), Toast.LENGTH_SHORT).show()
            }
            dialog?.dismiss()
        }
    }

    /**
     * Request code 1 matches the storage request. Neither outcome starts any work; the next resume
     * or download tap checks again.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == 1) {
            if (grantResults.isNotEmpty()) {
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                } else {
                }
            }
        }
    }

    /**
     * EXTRA_DOWNLOAD_ID falls back to -1 when absent. Only a completion that matches the latest
     * downloadId shows the success toast.
     */
    private val downloadDoneListener: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent) {
            val completedId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1)
            Log.d(TAG, " downloadDoneListener")
            if (downloadId == completedId) {
                Toast.makeText(mContext, getString(R.string.video_dow_success), Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * Exceptions are swallowed, for example the IllegalArgumentException that unregisterReceiver
     * throws for a receiver that is not registered, so super.onDestroy still runs.
     */
    override fun onDestroy() {
        try {
            instagramObserver.dispose()
            mContext.unregisterReceiver(downloadDoneListener)
        } catch (e: Exception) {
        }
        super.onDestroy()
    }
}
