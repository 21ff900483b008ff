/*
 * Shows a privacy-policy screen only until the user accepts it. On first launch the user taps
 * continue, which stores a false "isFirstTimeApp" flag in the "Privacy" preferences and opens the
 * landing screen. On later launches the stored flag sends the user straight to the landing screen.
 * The policy text opens the policy through AppActions.
 */
package com.video.downloader.video.saver.downloader_activities

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.view.View

import androidx.appcompat.app.AppCompatActivity

import com.aio.video.downloader.all.video.saver.R

import app.downloader.ui.binding.DownloaderPrivacyPolicyBinding
import app.social.util.AppActions

class DownloaderPrivacyPolicyActivity : AppCompatActivity(), View.OnClickListener {
    private lateinit var binding: DownloaderPrivacyPolicyBinding
    private lateinit var sharedPreferences: SharedPreferences

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DownloaderPrivacyPolicyBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initViews()
    }

    private fun initViews() {
        sharedPreferences = getSharedPreferences("Privacy", Context.MODE_PRIVATE)
        // Defaults to true when the key has never been written, so a fresh install shows this
        // screen; the result is kept in the shared companion field.
        isFirstTime = sharedPreferences.getBoolean("isFirstTimeApp",true)

        if (!isFirstTime)
            moveToMain()

        binding.tvPrivacyPolicy3.setOnClickListener(this)
        binding.cvContinue.setOnClickListener(this)
    }

    private fun moveToMain() {
        startActivity(Intent(this,DownloaderLandingActivity::class.java))
        finish()
    }

    override fun onClick(v: View?) {
        when(v?.id){
            R.id.tvPrivacyPolicy3->{
                AppActions.goToPrivacyPolicy(this)
            }
            R.id.cvContinue-> {
                // Saving false before navigating is what makes every later launch skip this
                // screen; apply() writes asynchronously.
                sharedPreferences.edit().putBoolean("isFirstTimeApp",false).apply()
                moveToMain()
            }
        }

    }

    companion object{
        var isFirstTime = false
    }
}
