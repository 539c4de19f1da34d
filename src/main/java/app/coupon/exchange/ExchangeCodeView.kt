/*
 * Shows one code string in an inflated layout and copies it to the clipboard when the button is
 * tapped. The constructor inflates the layout into this view, sets a white background and padding,
 * tints the button from the theme manager, and routes the click to the companion copy function.
 * setCode fills the text view, and the copy function reads that same text view back. The copied
 * value is therefore whatever setCode last set.
 */
package app.coupon.exchange

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import app.resource.StringResources
import app.resources.ColorRes
import app.theme.ColorThemeManager
import app.theme.DimensionUtils
import app.util.findViewByView
import coupon.util.LayoutRes
import coupon.util.ResId

/**
 * オフライン利用コード表示
 */
class ExchangeCodeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val copyButton: TextView by findViewByView(
        ResId.exchange_code_button,
        this
    )
    private val codeText: TextView by findViewByView(
            ResId.exchange_code,
            this
    )
    /**
     * Built on the first successful copy and then reused for later taps, so repeated copies show
     * the same toast object.
     */
    private val copyHintToast by lazy {
        Toast.makeText(context, context.getString(StringResources.toast_copy_success), Toast.LENGTH_SHORT)
    }

    init {
        // Attaching to this view adds the layout's children here, which the copyButton and
        // codeText lookups depend on.
        LayoutInflater.from(getContext())
                .inflate(LayoutRes.detail_offline_use_code_layout, this, true)
        setBackgroundColor(context.getColor(ColorRes.cms_color_white))
        // 12dp left and right, 8dp top and no bottom padding, each converted to pixels with the
        // current display metrics.
        setPadding(
            DimensionUtils.dpToPx(12f, resources.displayMetrics),
            DimensionUtils.dpToPx(8f, resources.displayMetrics),
            DimensionUtils.dpToPx(12f, resources.displayMetrics),
            0
        )

        // Skipped when rendered in a layout editor, so the theme singleton is only read in a
        // running app.
        if (!isInEditMode) {
            copyButton.backgroundTintList = ColorStateList.valueOf(ColorThemeManager.getInstance().primaryButtonBgColor)
        }

        copyButton.setOnClickListener {
                copyCodeToClipboard(context, this)
        }
    }

    fun setCode(code: String) {
        codeText.text = code
    }

    companion object {
        fun copyCodeToClipboard(context: android.content.Context, parent: ExchangeCodeView) {
            val manager =
                    ContextCompat.getSystemService(context, ClipboardManager::class.java)
            // If the clipboard service is unavailable, nothing is copied and no toast appears; the
            // clip has a null label and carries the displayed text.
            manager?.let { clipboard ->
                clipboard.setPrimaryClip(
                        ClipData.newPlainText(null, parent.codeText.text)
                )
                parent.copyHintToast.show()
            }
        }
    }
}
