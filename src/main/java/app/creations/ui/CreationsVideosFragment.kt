/*
 * Shows only the video entries of a DirectoryModel list in a one-column RecyclerView, in reverse
 * of the order received, and launches the player or image viewer when a row is tapped. The list is
 * stored in the fragment arguments by getFragmentInstance and read back in initMobileViews during
 * onCreateView. It is then filtered and either bound to a GalleryItemsAdapter or replaced by the
 * empty layout. onCreateView also asks InterstitialAds to load a full-screen ad. Click handling
 * passes each launch Intent through InterstitialAds.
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

import app.downloader.ui.binding.GalleryVideosBinding

import app.listeners2.ItemClickListener

import app.model2.DirectoryModel

import java.util.Collections

class CreationsVideosFragment : Fragment(), ItemClickListener {
    private val TAG = "CreationsVidLog:"
    /**
     * Assigned in onCreateView; every view change in this fragment goes through it, so nothing may
     * touch it before inflation.
     */
    private lateinit var mobileBinding: GalleryVideosBinding

    companion object {
        fun getFragmentInstance(model: ArrayList<DirectoryModel>) : CreationsVideosFragment {
            Log.d("CreationsVidLog", "getInstance: ")
            val bundle = Bundle()
            // Stored under "Model", the same key initMobileViews reads back.
            bundle.putParcelableArrayList("Model", model)

            val fragment = CreationsVideosFragment()
            fragment.arguments = bundle

            return fragment
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        // The binding must exist before initMobileViews runs, because that method sets the
        // visibility and adapter on it.
        mobileBinding = GalleryVideosBinding.inflate(layoutInflater, container, false)
        Log.d(TAG, "onCreateView: ")
        initMobileViews()
        initFullScreenAd()
        return mobileBinding.root
    }

    private fun initFullScreenAd() {
        InterstitialAds.loadAppAdFullScreenAd(requireContext())
    }

    private fun initMobileViews() {
        // Throws if the arguments or the "Model" entry are missing; getFragmentInstance is the
        // path that always provides both.
        val allList = requireArguments().getParcelableArrayList<DirectoryModel>("Model")!!
        val videosList = getVideosListFromAllList(allList)
        Log.d(TAG, "Videos: ${videosList.size}")
        setAdapterMobileCreations(videosList)
    }

    /**
     * Keeps only the items with isVideo true, in their original order; for example, [img1, vid1,
     * vid2] gives [vid1, vid2], and no videos gives an empty list.
     */
    private fun getVideosListFromAllList(allList: ArrayList<DirectoryModel>) : ArrayList<DirectoryModel> {
        val videosList = ArrayList<DirectoryModel>()
        allList.forEach {obj: DirectoryModel->
            if (obj.isVideo)
                videosList.add(obj)
        }
        return videosList
    }

    private fun setAdapterMobileCreations(videosList: ArrayList<DirectoryModel>) {
        Log.d(TAG, "setAdapter: Size: ${videosList.size}")

        val manager = GridLayoutManager(requireContext(), 1)

        // An empty result skips adapter creation altogether and only swaps in the empty layout.
        if (videosList.size > 0) {
            // The reversal is in place on the filtered copy, so [vid1, vid2] is displayed as vid2
            // then vid1, while the argument list is left as received.
            Collections.reverse(videosList)
            mobileBinding.run {
                recyclerView.visibility = View.VISIBLE
                emptyLayout.visibility = View.GONE
                // Clicks on rows are delivered to this fragment's onItemClicked.
                val adapter = GalleryItemsAdapter(requireContext(), videosList, this@CreationsVideosFragment)
                manager.spanSizeLookup = VideoSpanLookup(adapter)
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
    class VideoSpanLookup(private val adapter: GalleryItemsAdapter) : GridLayoutManager.SpanSizeLookup() {
        /**
         * Returns 1 for every view type, so with a single-span grid each video fills its own row.
         */
        override fun getSpanSize(position: Int): Int {
            return when (adapter.getItemViewType(position)) {
                0 -> 1
                else -> 1
            }
        }
    }

    //OnClick
    override fun onItemClicked(model: DirectoryModel?, position: Int) {
        // Nothing happens for a null model.
        model?.let {
            try {
                // The branch uses the model's isVideo flag, so in this video-only list the player
                // path is the one normally taken.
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
        intent.putExtra("Model", model)
        // The Intent, with the item under "Model", is passed to InterstitialAds with
        // staticInterstitialAd instead of being started directly.
        InterstitialAds.callForAdBeforeStartActivity(requireContext(), InterstitialAds.staticInterstitialAd, intent, false)
    }

    //Move to internal Image Viewer
    private fun moveToImageViewerActivity(model: DirectoryModel) {
        val intent = Intent(requireContext(), DownloaderCreationViewerActivity::class.java)
        intent.putExtra("Model", model)
        // Same ad-gated launch, aimed at the image viewer activity.
        InterstitialAds.callForAdBeforeStartActivity(requireContext(), InterstitialAds.staticInterstitialAd, intent, false)
    }
}
