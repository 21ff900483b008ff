/*
 * Shows the premium offer screen: onCreate inflates the binding, then initViews creates a
 * BillingHelper for this activity and wires the back and continue buttons. Continue asks the
 * helper to buy the ad plan, and back acts like the system back key.
 */
package com.video.downloader.video.saver.downloader_activities

import android.os.Bundle
import android.view.View

import androidx.appcompat.app.AppCompatActivity

import com.aio.video.downloader.all.video.saver.R

import app.downloader.ui.binding.DownloaderPremiumBinding
import app.ads.BillingHelper

class DownloaderPremiumActivity : AppCompatActivity(), View.OnClickListener {

    private lateinit var downloaderBillingClient : BillingHelper

    private lateinit var binding: DownloaderPremiumBinding

    private fun initViews() {
        // Built during onCreate, so it exists before any click reaches onClick.
        downloaderBillingClient = BillingHelper(this)

        binding.ivBack.setOnClickListener(this)
        binding.cvContinue.setOnClickListener(this)
    }

    override fun onClick(view: View?) {
        when (view?.id) {

            R.id.ivBack -> {
                onBackPressed()
            }


            R.id.cvContinue -> {
                downloaderBillingClient.buyAdPlan()
            }

        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DownloaderPremiumBinding.inflate(layoutInflater)
        setContentView(binding.root)

        initViews()
    }


}
