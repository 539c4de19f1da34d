/*
 * Loads remote or resource images into views and Picasso targets through one Picasso instance,
 * backed by an OkHttp downloader and an LruCache memory cache. Every request is tagged with the
 * context, so cancelRequestsByTag cancels them all together. When AppFlags.isBlurryEnabled is set,
 * displayImage, displayBitmap and the four-argument setImageWithNormalDefault show the blur
 * drawable instead of fetching. makeImageBuilder is the shared path that logs the URL and adds
 * BlurTransformation, placeholder and error images. The companion keeps a single lazily created
 * instance.
 */
package app.util

import android.content.Context
import android.graphics.Bitmap
import android.text.TextUtils
import android.widget.ImageView
import app.helper.AppFlags
import app.logging.ResourceType
import app.network.OkHttpClientFactory
import app.resources.BackgroundDrawableRes
import app.resources.ColorRes
import app.settings.AppConfig
import com.torlanix.base.agatha.AgathaLogger
import com.squareup.picasso.Callback
import com.squareup.picasso.LruCache
import com.squareup.picasso.OkHttp3Downloader
import com.squareup.picasso.Picasso
import com.squareup.picasso.RequestCreator
import com.squareup.picasso.Target
import okhttp3.Interceptor
import okhttp3.logging.HttpLoggingInterceptor

/**
 * placeholder is the resource id used as both placeholder and error image by the makeImageBuilder
 * paths, and as the image shown for empty URLs.
 */
class ImageLoader(val context: Context, val placeholder: Int) {
    val helper = CircleTransformation()
    val cache: LruCache = LruCache(context)
    val picasso: Picasso

    init {
        picasso = Picasso.Builder(context).also { builder ->
            builder.defaultBitmapConfig(Bitmap.Config.ARGB_8888)

            // Stays empty unless the flag check below adds logging.
            val interceptors: MutableList<Interceptor> = mutableListOf()

            if (AppConfig.isRoundedFlagEnabled()) {
                val logging = HttpLoggingInterceptor().also {
                    // BODY logs headers and full bodies, which here means the image bytes too.
                    it.level = HttpLoggingInterceptor.Level.BODY
                }
                interceptors.add(logging)
            }

            builder.downloader(
                OkHttp3Downloader(
                    OkHttpClientFactory.create(
                        AppConfig,
                        interceptors,
                        ArrayList()
                    )
                )
            )

            builder.memoryCache(cache)

        }.build()
    }

    /**
     * Each call logs the URL to CrashLogger and AgathaLogger before anything loads. It returns an
     * unstarted request, so the caller must call into. setHeaderImg passes its
     * needHalfHeaderHeight in as isBlurry.
     */
    fun makeImageBuilder(resId: Int, url: String?, isBlurry: Boolean): RequestCreator {
        val crashLogger = CrashLogger.instance
        crashLogger.logTagged("image_url", url)
        AgathaLogger.getInstance(context)
            .logEvent(url, ResourceType.Image.value, null, null, null, null)

        return picasso.load(url)
            .transform(BlurTransformation(context, isBlurry))
            .tag(context)
            .placeholder(resId)
            .error(resId)
    }

    /**
     * The background is cleared first so that a blur colour set by an earlier call does not stay
     * under a later real image.
     */
    fun displayImage(imageView: ImageView, url: String?) {
        imageView.background = null
        if (AppFlags.isBlurryEnabled) {
            imageView.setBackgroundColor(context.resources.getColor(ColorRes.blur_background))
            imageView.scaleType = ImageView.ScaleType.FIT_CENTER
            imageView.setImageResource(BackgroundDrawableRes.blur)
        } else {
            setHeaderImg(url, imageView, false)
        }
    }

    /**
     * For a null or empty URL, errorDefault is loaded directly with no placeholder, so an empty
     * URL looks the same as a failed load.
     */
    fun setImageWithNormalDefault(url: String?, target: ImageView, imageDefault: Int, errorDefault: Int) {
        target.background = null
        if (AppFlags.isBlurryEnabled) {
            target.setBackgroundColor(context.resources.getColor(ColorRes.blur_background))
            target.scaleType = ImageView.ScaleType.FIT_CENTER
            target.setImageResource(BackgroundDrawableRes.blur)
        } else if (url != null && url != "") {
            AgathaLogger.getInstance(context)
                .logEvent(url, ResourceType.Image.value, null, null, null, null)
            picasso
                .load(url)
                .tag(context)
                .placeholder(imageDefault)
                .error(errorDefault)
                .into(target, null)
        } else {
            picasso.load(errorDefault)
                .tag(context)
                .into(target, null)
        }
    }

    /** A picture with its placeholder while loading and its error picture (the CMS banners' name for [setImageWithNormalDefault]). */
    fun loadWithPlaceholderAndError(url: String?, target: ImageView, placeholder: Int, error: Int) =
        setImageWithNormalDefault(url, target, placeholder, error)

    /**
     * When blurry, the blur drawable's android.resource URI is assembled as package/type/entry and
     * then handled by displayLoader like any URL.
     */
    fun displayBitmap(url: String?, into: Target?) {
        if (AppFlags.isBlurryEnabled) {
            val blur = BackgroundDrawableRes.blur
            val blurId: String =
                "android.resource://" + context.resources.getResourcePackageName(blur) + '/' + context.resources.getResourceTypeName(
                    blur
                ) + '/' + context.resources.getResourceEntryName(blur)
            displayLoader(blurId, into)
        } else {
            displayLoader(url, into)
        }
    }

    /**
     * This overload never checks the blur flag, and uses the constructor placeholder for both the
     * loading image and the empty-URL case.
     */
    fun setImageWithNormalDefault(target: ImageView, url: String?) {
        val placeholderResId = placeholder
        if (url != null && url != "") {
            makeImageBuilder(placeholderResId, url, false).into(target, null)
        } else {
            picasso
                .load(placeholderResId)
                .tag(context)
                .into(target, null)
        }
    }

    fun loadWithCallback(
        url: String?,
        target: ImageView?,
        error: Int,
        callback: Callback?
    ) {
        // The callback is only passed on this branch. For an empty URL it is never invoked.
        if (url != null && url != "") {
            val builder = picasso.load(url)
            builder.tag(context)
            builder.noPlaceholder()
            builder.error(error)
            builder.into(target, callback)
        } else {
            picasso
                .load(error)
                .tag(context)
                .into(target, null)
        }
    }

    /**
     * With a null target, a non-empty URL throws IllegalArgumentException and an empty one throws
     * NullPointerException. An empty URL reports failure synchronously through onBitmapFailed with
     * the placeholder drawable, and nothing is logged.
     */
    fun displayLoader(url: String?, target: Target?) {
        val placeholderResId = placeholder
        if (url != null && url != "") {
            makeImageBuilder(placeholderResId, url, false)
                .into(target ?: throw IllegalArgumentException("Target must not be null."))
        } else {
            val errorDrawable = context.resources.getDrawable(placeholderResId)
            target!!.onBitmapFailed(null, errorDrawable)
        }
    }

    fun setHeaderImg(url: String?, target: ImageView?, needHalfHeaderHeight: Boolean) {
        val placeholderResId = placeholder
        // TextUtils.isEmpty treats null and "" alike. This branch still blurs the placeholder but
        // logs nothing.
        if (TextUtils.isEmpty(url)) {
            picasso
                .load(placeholderResId)
                .transform(BlurTransformation(context, needHalfHeaderHeight))
                .tag(context)
                .into(target, null)
        } else {
            val builder = makeImageBuilder(placeholderResId, url, needHalfHeaderHeight)
            // fit waits until the view is measured, and centerInside then scales the image down to
            // lie within its bounds at its aspect ratio.
            builder.fit()
            builder.centerInside()
            builder.into(target, null)
        }
    }

    /**
     * The tag is the context this loader was built with, not the caller's context.
     */
    fun cancelRequestsByTag() {
        // This cancels the requests for this tag.
        picasso.cancelTag(context)
    }

    companion object {
        @JvmField
        @Volatile
        var instance: ImageLoader? = null

        @JvmStatic
        fun getInstance(context: Context): ImageLoader {
            // Double-checked locking on a volatile field, so at most one instance is created
            // across threads. The context passed on the first call is the one kept, and the
            // placeholder is the default background the app's start gives it.
            var current = instance
            if (current == null) {
                synchronized(ImageLoader::class.java) {
                    current = instance
                    if (current == null) {
                        current = ImageLoader(context, BackgroundDrawableRes.bg_default)
                        instance = current
                    }
                }
            }
            // The !! cannot fail, because every path leaves current assigned.
            return current!!
        }
    }
}
