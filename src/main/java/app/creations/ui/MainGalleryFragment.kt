/*
 * Lists the files in the public Downloads directory that have a matching row in the progress
 * database and a name starting with "App-Video-" or "App-Image-", and shows that list on two
 * pages, images and videos. onAttach keeps the context, and onCreateView inflates the binding and
 * opens the DAO. Every onResume checks storage permissions and, once both are granted, rescans
 * through fillList. fillList builds the list, setAdapter creates fresh child fragments for it, and
 * initMobilePagerAdapter rebuilds the pager. The tab buttons and page changes share one highlight
 * rule: the selected tab gets the primary background and the other gets the gray one.
 */
package app.creations.ui

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Environment
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import app.adapters.GalleryPagerAdapter
import app.download.db.ProgressDao
import app.downloader.ui.binding.DownloaderGalleryBinding
import app.model2.DirectoryModel
import com.aio.video.downloader.all.video.saver.R
import com.video.downloader.video.saver.downloader_database.DownloaderInnerItemsDb
import java.io.File

/**
 * Handles clicks for both tab layouts itself, so onClick tells them apart by view id.
 */
class MainGalleryFragment : Fragment(), View.OnClickListener {

    private lateinit var binding: DownloaderGalleryBinding
    /**
     * These start as empty instances from initViews and are replaced by list-backed instances on
     * each scan that reaches setAdapter.
     */
    private var downloaderGalleryImagesFragment: CreationsImagesFragment? = null
    private var downloaderGalleryVideosFragment: CreationsVideosFragment? = null
    /**
     * Counts every entry in the directory, including those later filtered out; it is set in
     * fillList and not read in this class.
     */
    private var filesListLength = 0
    private lateinit var mContext: Context
    private lateinit var progressDao: ProgressDao
    private lateinit var downloadsDir: File
    private val TAG = "MainGallery:"

    /**
     * Cleared and refilled on each scan, and the same list object is passed to both child
     * fragments.
     */
    var downloadedFiles: ArrayList<DirectoryModel> = ArrayList()

    // Set once the storage prompt was shown: closing it resumes this screen, which then does not
    // ask again.
    private var permissionsRequested = false

    /**
     * Listing needs both read and write. If either is missing, both are requested together with
     * request code 1, once, and the resume after the prompt lists the files when they are granted.
     */
    private fun checkForPermissions() {
        // Example: with read and write both granted, the files are listed at once. With write
        // missing or read missing, the prompt is shown once, and nothing happens until a later
        // resume finds both granted.
        if (ContextCompat.checkSelfPermission(
                mContext,
                Manifest.permission.READ_EXTERNAL_STORAGE
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            if (ContextCompat.checkSelfPermission(
                    mContext,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                fillList()
            } else if (!permissionsRequested) {
                permissionsRequested = true
                ActivityCompat.requestPermissions(
                    mContext as Activity,
                    arrayOf(
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                    ),
                    1
                )
            }
        } else if (!permissionsRequested) {
            permissionsRequested = true
            ActivityCompat.requestPermissions(
                mContext as Activity,
                arrayOf(
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                ),
                1
            )
        }
    }


    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

            if (requestCode == 1) {
                // Only the first result is checked, which is read in the order requested, so read
                // granted with write denied still lists the files.
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    fillList()
                }
            }

    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The context is kept for permission checks, and the casts to Activity elsewhere need the
        // host to be an Activity.
        mContext = context
    }

    private fun fillList() {
        Log.d(TAG, "fillList: ")
        (mContext as Activity).runOnUiThread {
            // When called on the main thread, as from onResume, runOnUiThread runs this at once
            // rather than posting it.
            binding.loadingKit.visibility = View.VISIBLE
        }
        downloadedFiles.clear()
        downloadsDir = File(
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).absolutePath + File.separator
        )
        Log.d(TAG, " " + downloadsDir.absolutePath)
        // The result of mkdir is ignored; the exists and isDirectory checks below decide whether
        // to scan.
        downloadsDir.mkdir()
        if (downloadsDir.exists()) {
            if (downloadsDir.isDirectory) {

                val listFiles = downloadsDir.listFiles()
                val lengthOfFiles = listFiles.size
                filesListLength = lengthOfFiles

                if (lengthOfFiles > 0) {

                    for (i in 0 until lengthOfFiles) {
                        val file = listFiles[i]
                        // A file is kept only if it has a progress row for its absolute path and
                        // one of the two prefixes; other files in Downloads are left out.
                        if (progressDao.getByDestinationPathSingleModel(file.absolutePath) != null) {
                            if (listFiles[i].name.startsWith("App-Video-") || listFiles[i].name.startsWith(
                                    "App-Image-"
                                )
                            )
                                // The flag is true only for names ending in ".mp4". For example,
                                // "App-Video-a.mp4" gives true and "App-Image-b.jpg" gives false,
                                // while "movie.mp4" has no prefix and is skipped.
                                downloadedFiles.add(
                                    DirectoryModel(
                                        listFiles[i].name, listFiles[i].absolutePath,
                                        listFiles[i].name.endsWith(".mp4")
                                    )
                                )
                        }
                    }
                }
                Log.d(
                    TAG,
                    "initRecyclerViewGallery: List Directory: " + downloadedFiles.size + " "
                )
                // This runs even for an empty list, so the pages are rebuilt with no items. When
                // the directory is missing it is skipped, and the pager keeps its previous
                // adapter.
                setAdapter(downloadedFiles)
            } else {
                Log.d(TAG, " Not directory")
            }

        } else {

            Log.d(TAG, " File not exists")
        }

        (mContext as Activity).runOnUiThread{
            // Reached on every path through fillList that returns normally, so the loader is
            // hidden whether or not the scan ran.
            binding.loadingKit.visibility = View.GONE
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        binding = DownloaderGalleryBinding.inflate(layoutInflater, container, false)
        Log.d(TAG, "onCreateView: ")

        // Creates the placeholder fragments and the DAO, which must exist before onResume calls
        // fillList.
        initViews()
        return binding.root
    }


    private fun initViews() {
        downloaderGalleryImagesFragment =
            CreationsImagesFragment()
        downloaderGalleryVideosFragment =
            CreationsVideosFragment()

        binding.layoutPhotos.setOnClickListener(this)
        binding.layoutVideos.setOnClickListener(this)
        progressDao =
            DownloaderInnerItemsDb.getInstance(requireContext()).getProgressDao()

    }

    private fun initMobilePagerAdapter() {
        Log.d(TAG, "initMobilePagerAdapter: ")
        binding.layoutPhotos.setBackgroundResource(R.drawable.bg_shape_primary_25)
        binding.layoutVideos.setBackgroundResource(R.drawable.bg_shape_gray_25)
        // Each rebuild resets both the selection and the highlight to the photos page.
        binding.viewPager.currentItem = 0

        val imagesFragment = downloaderGalleryImagesFragment
        val videosFragment = downloaderGalleryVideosFragment
        if(imagesFragment!=null && videosFragment!=null){
            val pagerAdapter =
                GalleryPagerAdapter(childFragmentManager, 2, imagesFragment, videosFragment)
            // With two pages, a limit of 1 keeps the other page alive alongside the current one.
            binding.viewPager.offscreenPageLimit = 1
            // Each rescan sets one listener in place of the last.
            binding.viewPager.clearOnPageChangeListeners()
            binding.viewPager.addOnPageChangeListener(object :
                ViewPager.OnPageChangeListener {
                override fun onPageScrollStateChanged(state: Int) {
                }

                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {
                }

                override fun onPageSelected(position: Int) {
                    Log.d(TAG, "onPageSelected: $position")

                    setSelectedPagerFragment(position)
                }
            })
            binding.viewPager.adapter = pagerAdapter
        }

    }

    /**
     * Position 0 highlights the photos tab and position 1 highlights the videos tab. Any other
     * position changes nothing, and errors while setting the drawables are ignored.
     */
    private fun setSelectedPagerFragment(position: Int) {
        when (position) {
            0 -> {
                try {
                    binding.layoutPhotos.setBackgroundResource(R.drawable.bg_shape_primary_25)
                    binding.layoutVideos.setBackgroundResource(R.drawable.bg_shape_gray_25)
                } catch (e: Exception) {
                }
            }
            1 -> {
                try {
                    binding.layoutVideos.setBackgroundResource(R.drawable.bg_shape_primary_25)
                    binding.layoutPhotos.setBackgroundResource(R.drawable.bg_shape_gray_25)
                } catch (e: Exception) {
                }
            }
        }
    }

    /**
     * Both fragments receive the same full list. Any exception is only printed, and the pager may
     * then stay without an adapter.
     */
    private fun setAdapter(listDirectoryModel: ArrayList<DirectoryModel>) {
        try {
            Log.d(TAG, "setAdapter: Setting Size: " + listDirectoryModel.size)
            downloaderGalleryImagesFragment =
                CreationsImagesFragment.getFragmentInstance(
                    listDirectoryModel
                )
            downloaderGalleryVideosFragment =
                CreationsVideosFragment.getFragmentInstance(
                    listDirectoryModel
                )
            initMobilePagerAdapter()


        } catch (e: Exception) {
            e.printStackTrace()
        }

    }


    /**
     * Once the pager has its listener, moving currentItem to another page also fires
     * onPageSelected, which applies the same backgrounds again.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.layoutPhotos -> {
                binding.viewPager.currentItem = 0
                binding.layoutPhotos.setBackgroundResource(R.drawable.bg_shape_primary_25)
                binding.layoutVideos.setBackgroundResource(R.drawable.bg_shape_gray_25)
            }
            R.id.layoutVideos -> {
                binding.viewPager.currentItem = 1
                binding.layoutVideos.setBackgroundResource(R.drawable.bg_shape_primary_25)
                binding.layoutPhotos.setBackgroundResource(R.drawable.bg_shape_gray_25)

            }
        }
    }

    /**
     * Runs on every resume, so returning to this screen rescans the directory and rebuilds the
     * pager once permissions are in place.
     */
    override fun onResume() {
        super.onResume()
        Log.d(TAG, "onResume: ")

        checkForPermissions()
    }

}
