/*
 * Shows a splash screen whose loader gives way to a continue button after a delay; tapping the
 * button opens the privacy-policy screen, and the splash is not finished.
 */
package com.video.downloader.video.saver.downloader_activities

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.View

import androidx.appcompat.app.AppCompatActivity

import app.downloader.ui.binding.DownloaderSplashBinding

class DownloaderSplashActivity : AppCompatActivity() {
    private lateinit var binding: DownloaderSplashBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DownloaderSplashBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initViews()
    }

    private fun initViews() {
        binding.cvContinue.setOnClickListener {
            moveAppToPrivacy()
        }
    }

    private fun moveAppToPrivacy() {
        startActivity(Intent(this,DownloaderPrivacyPolicyActivity::class.java))
    }

    override fun onResume() {
        super.onResume()
        // Posted on each resume, so the continue button becomes visible and the loader hides 3000
        // ms after the screen returns to the foreground.
        Handler().postDelayed({
            binding.cvContinue.visibility = View.VISIBLE
            binding.loaderSplash.visibility = View.GONE
        }, 3000)
    }
}
