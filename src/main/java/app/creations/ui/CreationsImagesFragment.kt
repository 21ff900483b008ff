/*
 * Shows the non-video items of a passed-in DirectoryModel list as a one-column grid, in reverse of
 * the given order, and opens a viewer or player when one is tapped. The list travels in the
 * fragment arguments under the key "Model". getFragmentInstance stores it, and initMobileViews
 * reads it back during onCreateView, filters it and hands the result to the adapter setup.
 * onCreateView also starts an interstitial ad load. Each click builds an Intent carrying the
 * tapped item and passes it to InterstitialAds instead of starting the activity directly. When
 * filtering leaves nothing, an empty layout replaces the list.
 */
package app.creations.ui

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager

import com.video.downloader.video.saver.downloader_activities.DownloaderCreationViewerActivity
import com.video.downloader.video.saver.downloader_activities.DownloaderCreationsPlayerActivity

import app.adapters.GalleryItemsAdapter
import app.ads.InterstitialAds

import app.downloader.ui.binding.GalleryImagesBinding

import app.listeners2.ItemClickListener

import app.model2.DirectoryModel

import java.util.Collections

class CreationsImagesFragment : Fragment(), ItemClickListener {
    private val TAG = "CreationsImgLog:"
    /**
     * Set in onCreateView before any view setup; initMobileViews and the adapter setup read it, so
     * they must run after inflation.
     */
    private lateinit var mobileBinding: GalleryImagesBinding
    companion object {
        /**
         * The list goes into the arguments Bundle so the fragment carries it with it; the key
         * "Model" must match the one read in initMobileViews.
         */
        fun getFragmentInstance(model: ArrayList<DirectoryModel>) : CreationsImagesFragment {
            Log.d("CreationsImgLog", "getInstance: ")
            val bundle = Bundle()
            bundle.putParcelableArrayList("Model", model)

            val fragment = CreationsImagesFragment()
            fragment.arguments = bundle

            return fragment
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        // Inflated first because initMobileViews writes visibility and the adapter into this
        // binding.
        mobileBinding = GalleryImagesBinding.inflate(layoutInflater, container, false)
        Log.d(TAG, "onCreateView: ")
        initMobileViews()
        initFullScreenAd()
        return mobileBinding.root
    }

    private fun initFullScreenAd() {
        InterstitialAds.loadAppAdFullScreenAd(requireContext())
    }

    private fun initMobileViews() {
        // requireArguments throws if the fragment has no arguments, and the !! throws if the
        // "Model" key is absent, so instances are expected to come from getFragmentInstance.
        val allList = requireArguments().getParcelableArrayList<DirectoryModel>("Model")!!
        val imagesList = getImagesListFromAllList(allList)
        Log.d(TAG, "Images: ${imagesList.size}")
        setMobileAdapterCreations(imagesList)
    }

    /**
     * Keeps the items whose isVideo is false and preserves their order; for example, [img1, vid1,
     * img2] gives [img1, img2], and an empty input yields an empty list.
     */
    private fun getImagesListFromAllList(allList: ArrayList<DirectoryModel>) : ArrayList<DirectoryModel> {
        val imagesList = ArrayList<DirectoryModel>()
        allList.forEach {obj: DirectoryModel->
            if (!obj.isVideo) {
                imagesList.add(obj)
            }
        }
        return imagesList
    }

    //Adapter for Mobile
    private fun setMobileAdapterCreations(imagesList: ArrayList<DirectoryModel>) {
        Log.d(TAG, "setAdapter: Size: ${imagesList.size}")

        // A span count of 1 gives one item per row.
        val manager = GridLayoutManager(requireContext(), 1)

        if (imagesList.size > 0) {
            // Reverses the filtered list in place, so [img1, img2, img3] is shown as img3, img2,
            // img1; the list in the arguments is a separate ArrayList and keeps its order.
            Collections.reverse(imagesList)
            mobileBinding.run {
                recyclerView.visibility = View.VISIBLE
                emptyLayout.visibility = View.GONE
                // The fragment is passed as the ItemClickListener, so taps on rows come back to
                // onItemClicked.
                val adapter = GalleryItemsAdapter(requireContext(), imagesList, this@CreationsImagesFragment)
                manager.spanSizeLookup = ImageSpanLookup(adapter)
                recyclerView.layoutManager = manager
                recyclerView.adapter = adapter
            }
        }
        else {
            mobileBinding.run {
                recyclerView.visibility = View.GONE
                emptyLayout.visibility = View.VISIBLE
            }
        }
    }

    // Every item takes a single span
    class ImageSpanLookup(private val adapter: GalleryItemsAdapter) : GridLayoutManager.SpanSizeLookup() {
        /**
         * Both branches return 1, so every position takes one span whatever its view type; with a
         * span count of 1 that is one full-width row.
         */
        override fun getSpanSize(position: Int): Int {
            return when (adapter.getItemViewType(position)) {
                0 -> 1
                else -> 1
            }
        }
    }

    //Click
    override fun onItemClicked(model: DirectoryModel?, position: Int) {
        // A null model is ignored and no activity is opened.
        model?.let {
            try {
                // Routing follows the item's own isVideo flag, so a video item would still reach
                // the player even though this list holds only images.
                if (!model.isVideo) {
                    moveToImageViewerActivity(it)
                }
                else {
                    moveToPlayerActivity(it)
                }
            }
            catch (e: Exception) {

            }
        }
    }

    //Move to internal Video player
    private fun moveToPlayerActivity(model: DirectoryModel) {
        val intent = Intent(requireContext(), DownloaderCreationsPlayerActivity::class.java)
        // The tapped item travels with the Intent as the extra "Model".
        intent.putExtra("Model", model)
        // The Intent is handed to InterstitialAds with staticInterstitialAd rather than started
        // here, so the launch goes through that call.
        InterstitialAds.callForAdBeforeStartActivity(requireContext(), InterstitialAds.staticInterstitialAd, intent, false)
    }

    //Move to Internal Image Viewer
    private fun moveToImageViewerActivity(model: DirectoryModel) {
        val intent = Intent(requireContext(), DownloaderCreationViewerActivity::class.java)
        intent.putExtra("Model", model)
        // Goes through the same ad call as the player path, with the viewer activity as the
        // target.
        InterstitialAds.callForAdBeforeStartActivity(requireContext(), InterstitialAds.staticInterstitialAd, intent, false)
    }
}
