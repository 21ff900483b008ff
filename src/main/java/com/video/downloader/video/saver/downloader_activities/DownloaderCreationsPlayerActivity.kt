/*
 * Plays one saved video passed in the launching intent under "Model" and lets the user share it or
 * delete it. onCreate inflates the binding, then initViews wires the buttons, reads the model and
 * hands its path to the player view, and then the banner is loaded. The share and delete handlers
 * read the model field when clicked. A delete removes the file, then its database row by path
 * through progressDao, then closes the screen. onPause and onDestroy each make a guarded call on
 * the player view before the superclass call.
 */
package com.video.downloader.video.saver.downloader_activities

import android.content.Intent
import android.os.Bundle
import android.util.Log
import androidx.core.content.FileProvider
import app.ads.AdMobLoader
import app.download.db.ProgressDao
import app.downloader.ui.binding.ActivityDownloaderCreationsPlayerBinding
import app.model2.DirectoryModel
import com.aio.video.downloader.all.video.saver.R
import com.video.downloader.video.saver.downloader_database.DownloaderInnerItemsDb
import androidx.appcompat.app.AppCompatActivity
import cn.pedant.SweetAlert.SweetAlertDialog
import java.io.File

class DownloaderCreationsPlayerActivity : AppCompatActivity() {

    private lateinit var binding: ActivityDownloaderCreationsPlayerBinding

    /**
     * Null until initViews reads the intent extra; it stays null when the extra is missing.
     */
    private var model: DirectoryModel? = null
    /**
     * Set in initViews and read by DeleteConfirmListener through the activity, so a delete only
     * works after initViews.
     */
    private lateinit var progressDao: ProgressDao

    private val TAG = "CreaVidVLog:"

    private fun initSmallAd() {
        AdMobLoader.loadUserAdMobBanner(this, binding.bannerAd.bannerContainer)
    }

    private fun initViews() {
        progressDao = DownloaderInnerItemsDb.getInstance(this).progressDao

        // Read only to log the row count.
        val listModels = progressDao.allModels
        Log.d(TAG, "Main Size: ${listModels.size}")

        binding.apply {
            // The lambdas read model when clicked, so the later assignment below still reaches
            // them.
            shareBtn.setOnClickListener { onItemShared(model) }
            deleteBtn.setOnClickListener { onItemDeleted(model) }
            ivBack.setOnClickListener { onBackPressed() }

        }

        model = intent.getParcelableExtra("Model")
        if (model != null) {
            try {
                // The path comes from the model's imagePath field even for a video. Any exception
                // from setSource is swallowed, which leaves the player without a source.
                binding.playerView.setSource(model!!.imagePath)
            } catch (ex: Exception) {
            }
        } else {
            onBackPressed()
        }
    }


    /**
     * Same confirm dialog as the image viewer, with cancel and confirm each handled by their own
     * listener class.
     */
    private fun onItemDeleted(item: DirectoryModel?) {
        val sDialog = SweetAlertDialog(this, -1)
        sDialog.setTitleText(getString(R.string.sdrwqwqww))
        sDialog.setContentText(getString(R.string.are_yousrr))
        sDialog.setCancelText("Dismiss")
        sDialog.setCancelClickListener(CancelDialogListener())
        sDialog.showCancelButton(true)
        sDialog.setConfirmText("Delete")
        sDialog.getButton(SweetAlertDialog.BUTTON_CONFIRM)?.text = "Delete"
        sDialog.setConfirmClickListener(DeleteConfirmListener(item, this))
        sDialog.show()
    }


    private class CancelDialogListener : SweetAlertDialog.OnSweetClickListener {
        override fun onClick(sweetAlertDialog: SweetAlertDialog?) {
            if (sweetAlertDialog != null) {
                sweetAlertDialog.cancel()
            }
        }
    }

    /**
     * Keeps the activity so it can use the activity's progressDao and call onBackPressed after the
     * delete.
     */
    private class DeleteConfirmListener(
        private val model: DirectoryModel?,
        private val activity: DownloaderCreationsPlayerActivity
    ) : SweetAlertDialog.OnSweetClickListener {
        override fun onClick(sDialog: SweetAlertDialog) {
            sDialog.dismissWithAnimation()


            // The same path serves both the file check and the row removal.
            val imagePath = model!!.imagePath


            // The file and its row are removed and the screen closed only when the file still
            // exists.
            if (File(imagePath).exists()) {

                File(imagePath).delete()
                activity.progressDao.deleteByPath(model.imagePath)

                sDialog.cancel()
                activity.onBackPressed()
            }

        }
    }


    private fun onItemShared(item: DirectoryModel?) {
        if (item != null) {
            val file = File(item.imagePath)
            try {
                // An authority with no declared provider, or a file outside the provider's paths,
                // makes getUriForFile throw. The catch then drops the share silently.
                val attachmentUri = FileProvider.getUriForFile(
                    this,
                    "com.aio.video.downloader.all.video.saver",
                    file
                )
                val sharingIntent = Intent(Intent.ACTION_SEND)
                sharingIntent.putExtra(Intent.EXTRA_STREAM, attachmentUri)
                sharingIntent.type = "video/*"
                startActivity(Intent.createChooser(sharingIntent, "Share Video Using"))

            } catch (ex: Exception) {
            }
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityDownloaderCreationsPlayerBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initViews()
        initSmallAd()
    }


    override fun onPause() {
        try {
            // The safe call skips when o is null, and the catch keeps any exception from stopping
            // super.onPause.
            binding.playerView.o?.b(false)
        } catch (ex: Exception) {
        }
        super.onPause()
    }

    override fun onDestroy() {
        try {
            // Guarded the same way as in onPause, so super.onDestroy still runs.
            binding.playerView.o?.Q(false)
        } catch (ex: Exception) {
        }
        super.onDestroy()
    }
}
