/*
 * A fixed-height debug panel that inflates the shopping cart log layout into itself. bindLogs must
 * then be called to stream log text into it and to let a button show the cookies for the current
 * URL. Each bindLogs call adds another observer.
 */
package shoppingcart.debug

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import app.shoppingcart.service.IdRes2
import app.shoppingcart.service.LayoutIds
import app.theme.DimensionUtils
import app.util.findViewByView

class ShoppingCartDebugView(
    context: Context,
) : FrameLayout(context, null, 0) {
    val inflater = LayoutInflater.from(context)

    private val logView: TextView by findViewByView(IdRes2.log, this)
    private val scrollView: NestedScrollView by findViewByView(IdRes2.logScroll, this)
    private val cookieCheckerButton: TextView by findViewByView(IdRes2.cookieChecker, this)

    init {
        inflater.inflate(LayoutIds.shoppingcart_debug_log_dialog, this, true)
        // The height is fixed at 400 dp, converted to pixels with the display metrics, and the
        // width fills the parent.
        val heightInPixel = DimensionUtils.dpToPx(400f, context.resources.displayMetrics)
        layoutParams = LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            heightInPixel
        )
    }

    @SuppressLint("SetTextI18n")
    fun bindLogs(
        lifecycleOwner: LifecycleOwner,
        log: LiveData<CharSequence>,
        url: LiveData<String>,
    ) {
        // The scroll is posted so it runs after the new text has been laid out.
        log.observe(lifecycleOwner) { text ->
            logView.text = text
            // keep the newest log line in view
            post { scrollView.fullScroll(View.FOCUS_DOWN) }
        }

        // Reads url.value at click time and shows it with its cookies; the next log emission
        // overwrites this text.
        cookieCheckerButton.setOnClickListener {
            val cookie = CookieManager.getInstance().getCookie(url.value)
            logView.text = "${url.value}\n$cookie"
        }
    }
}
