package com.torlanix.video

import android.annotation.SuppressLint
import android.os.Bundle
import android.webkit.WebChromeClient
import android.webkit.WebView
import androidx.appcompat.app.AppCompatActivity
import app.resource.LayoutIds
import app.resource.ViewIds

/**
 * Plays one YouTube video full screen (AppNavigator.openYoutubePlayer, from CMS blog videos,
 * info-module videos and product pages' YouTube links): the video whose id the "videoName" extra
 * holds, in YouTube's embedded web player (the player library the layout names is not served here).
 */
class YoutubePlayerActivity : AppCompatActivity() {

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutIds.activity_youtube_player)
        val player = findViewById<WebView>(ViewIds.youtube_player_view) ?: return
        val videoId = intent.getStringExtra("videoName")
        if (videoId.isNullOrBlank()) {
            finish()
            return
        }
        player.settings.javaScriptEnabled = true
        player.settings.mediaPlaybackRequiresUserGesture = false
        player.webChromeClient = WebChromeClient()
        player.loadUrl("https://www.youtube.com/embed/$videoId?autoplay=1")
    }
}
