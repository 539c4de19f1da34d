package app.helper

import android.net.Uri
import java.util.regex.Pattern

class YouTubeUrlParser(private val url: String) {
    /**
     * match 3 kind of youtube url to get video id.
     * case 1: https://www.youtube.com/watch?v=dfuANexPDJc
     * case 2: https://www.youtube.com/embed/HmhysCJ2Vk0
     * case 3: https://youtu.be/dfuANexPDJc
     *
     * @return video id. If we can't match anyone, return an empty char sequence.
     */
    val videoId: String?
        get() {
            val uriYouTube = Uri.parse(url)
            var videoId: String? = ""
            // The regex only gates the branch; the id itself comes from the "v" query parameter,
            // which may be null.
            if (uriYouTube.host != null && Regex("(https|http)://www.youtube.com/watch\\?v=(.*[^/])/{0,1}").containsMatchIn(url)) {
                videoId = uriYouTube.getQueryParameter("v")
            } else if (uriYouTube.host != null && Regex("(https|http)://www.youtube.com/embed/(.*[^/])/{0,1}").containsMatchIn(url)) {
                // Matched against the path only, so a query string is not part of the id; the last
                // match wins.
                val matcher = Pattern.compile("/embed/(.*[^/])/{0,1}").matcher(uriYouTube.path ?: "")
                while (matcher.find()) {
                    videoId = matcher.group(1)
                }
            } else if (uriYouTube.host != null && uriYouTube.host!!.contains("youtu.be")) {
                // Strips every slash, so "/abc/" becomes "abc".
                videoId = uriYouTube.path?.replace("/", "")
            }
            // Empty when no pattern matches, and null when the "v" parameter or the path is
            // absent.
            return videoId
        }
    val thumbnailUrl: String?
        get() {
            val videoId = videoId
            // An empty id still produces a thumbnail URL; only null gives null.
            return videoId?.let {
                "https://img.youtube.com/vi/%s/0.jpg".format(it)
            }
        }
}
