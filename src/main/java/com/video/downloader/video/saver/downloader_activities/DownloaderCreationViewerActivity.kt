/*
 * Shows one saved image passed in the launching intent under "Model" and lets the user share it or
 * delete it. onCreate inflates the binding, then initViews wires the buttons, reads the model and
 * loads the image, and only then is the banner loaded into the binding's container. The share and
 * delete handlers read the model field when they are clicked. Deleting removes the file, then its
 * database row by the same path through progressDao, then closes the screen.
 */
package com.video.downloader.video.saver.downloader_activities

import android.content.Intent
import android.os.Bundle
import android.util.Log
import androidx.core.content.FileProvider
import app.ads.AdMobLoader
import app.download.db.ProgressDao
import app.downloader.ui.binding.ActivityDownloaderCreationViewerBinding
import app.model2.DirectoryModel
import com.aio.video.downloader.all.video.saver.R
import com.video.downloader.video.saver.downloader_database.DownloaderInnerItemsDb
import androidx.appcompat.app.AppCompatActivity
import cn.pedant.SweetAlert.SweetAlertDialog
import com.bumptech.glide.Glide
import java.io.File

class DownloaderCreationViewerActivity : AppCompatActivity() {

    /**
     * Assigned in onCreate before initViews and initSmallAd, which both read it.
     */
    private lateinit var binding: ActivityDownloaderCreationViewerBinding


    /**
     * Null until initViews reads the intent extra; it stays null when the extra is missing.
     */
    private var model: DirectoryModel? = null
    private val TAG = "CreaImgVLog:"

    /**
     * Set in initViews; DeleteConfirmListener reaches it through its activity reference, so a
     * delete only works after initViews has run.
     */
    private lateinit var progressDao: ProgressDao

    private fun initSmallAd() {
        AdMobLoader.loadUserAdMobBanner(this, binding.bannerAd.bannerContainer)
    }

    private fun initViews() {
        progressDao = DownloaderInnerItemsDb.getInstance(this).progressDao

        // The list is read only to log how many rows it holds.
        val listModels = progressDao.allModels
        Log.d(TAG, "Main Size: ${listModels.size}")
        binding.apply {

            // Each lambda reads model when it is clicked, not when it is attached, so the
            // assignment below still reaches these handlers.
            shareBtn.setOnClickListener { onItemShared(model) }
            deleteBtn.setOnClickListener { onItemDeleted(model) }
            ivBack.setOnClickListener { onBackPressed() }

        }

        model = intent.getParcelableExtra("Model")
        if (model != null) {
            try {
                // Loads the image at the model's path into the image view
                Glide.with(this).asDrawable()
                    .load(model!!.imagePath)
                    .into(binding.imageView)

            } catch (ex: Exception) {
            }
        } else {
            // Without a model there is nothing to show, so the screen closes at once.
            onBackPressed()
        }
    }


    /**
     * Builds a confirm dialog with separate listeners for cancel and confirm. The item is handed
     * to DeleteConfirmListener, which does the actual deletion.
     */
    private fun onItemDeleted(item: DirectoryModel?) {
        val sDialog = SweetAlertDialog(this, -1)
        sDialog.setTitleText(getString(R.string.sdrwqwqwwimg))
        sDialog.setContentText(getString(R.string.are_yousrrimg))
        sDialog.setCancelText("Dismiss")
        sDialog.setCancelClickListener(CancelDialogListener())
        sDialog.showCancelButton(true)
        sDialog.setConfirmText("Delete")

        // The safe call skips this assignment when getButton returns null; setConfirmText above
        // sets the same label either way.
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
     * Holds the activity so it can use the activity's progressDao and close the screen after the
     * delete.
     */
    private class DeleteConfirmListener(
        private val model: DirectoryModel?,
        private val activity: DownloaderCreationViewerActivity
    ) : SweetAlertDialog.OnSweetClickListener {
        override fun onClick(sDialog: SweetAlertDialog) {
            // The dialog is dismissed first, whether or not the file is then found.
            sDialog.dismissWithAnimation()


            val imagePath = model!!.imagePath


            // The file and its row are removed and the screen closed only when the file still
            // exists; otherwise nothing is deleted and the screen stays open.
            if (File(imagePath).exists()) {

                File(imagePath).delete()
                activity.progressDao.deleteByPath(model.imagePath)

                sDialog.cancel()
                activity.onBackPressed()
            }

        }
    }

    /**
     * A null item does nothing; otherwise the file is shared as a content URI.
     */
    private fun onItemShared(item: DirectoryModel?) {
        if (item != null) {
            val file = File(item.imagePath)
            try {
                // FileProvider throws IllegalArgumentException when no provider is declared with
                // this authority or the file lies outside its configured paths. That error, like
                // any other here, is caught, and nothing is shared.
                val attachmentUri = FileProvider.getUriForFile(
                    this,
                    "com.aio.video.downloader.all.video.saver",
                    file
                )
                val sharingIntent = Intent(Intent.ACTION_SEND)
                sharingIntent.putExtra(Intent.EXTRA_STREAM, attachmentUri)
                sharingIntent.type = "image/*"
                startActivity(Intent.createChooser(sharingIntent, "Share Image Using"))

            } catch (ex: Exception) {
            }
        }
    }

    /**
     * The binding must be set before initViews and initSmallAd, since both read it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityDownloaderCreationViewerBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initViews()
        initSmallAd()
    }
}
