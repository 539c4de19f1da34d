/*
 * Promotion row view whose nested PaymentLinkifier turns a declaration text into styled text with
 * tappable links. linkify first replaces currency amounts. It then puts spans on URL matches to
 * open a web page and on e-mail matches to start a mailto send. Both kinds of link are drawn in
 * regular blue without underline. Apart from its constructors, the view adds nothing to
 * PayTypeExpandableItem.
 */
package payment.expandable

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.util.AttributeSet
import androidx.compose.runtime.internal.StabilityInferred
import app.currency.ReplacementConstants
import app.navigation.AppNavigator
import app.resources.ColorRes2
import app.text.span.ClickableSpanWithActions
import app.text.span.EMAIL_PATTERN
import app.text.span.SecondaryViewClickAction
import app.text.span.URL_PATTERN
import app.text.span.ViewClickAction

@StabilityInferred(parameters = 1)
class PaymentPromotionView : PayTypeExpandableItem {
    /** The sheet's rows are built in code (DeliveryPaymentView). */
    constructor(context: Context) : this(context, null, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
    }

    object PaymentLinkifier {
        /**
         * Returns a new builder holding the processed text. An empty declaration, or a replacement
         * that throws, produces empty text with no spans.
         */
        fun linkify(context: Context, declaration: String): SpannableStringBuilder {
            var payTypeDeclaration = ""
            if (declaration.isNotEmpty()) {
                try {
                    // Uses the same currency pattern as the row title, so "NT$ 1,200" is replaced
                    // here as well.
                    val priceRegex = Regex("(NT\\$|RM|HK\\$)( ?[\\d,.]*[\\d])")
                    payTypeDeclaration = priceRegex.replace(
                        declaration,
                        ReplacementConstants.REPLACEMENT
                    )
                } catch (pe: Exception) {
                    pe.printStackTrace()
                }
            }

            val spanText = SpannableString(payTypeDeclaration)

            // Shared by both kinds of span, so web and e-mail links look alike.
            val updateLinkStyle: (TextPaint) -> Unit = { textPaint ->
                textPaint.color = context.getColor(ColorRes2.cms_color_regularBlue)
                textPaint.isUnderlineText = false
            }

            // Spans are set on spanText first so that appending copies them into the builder
            return SpannableStringBuilder().apply {
                val urlPattern = URL_PATTERN
                try {
                    val matcher = urlPattern.matcher(spanText)
                    while (matcher.find()) {
                        val start = matcher.start()
                        val end = matcher.end()
                        val result = spanText.subSequence(start, end).toString()
                        // A URL match that is entirely an e-mail address is skipped, so that range
                        // gets only the mailto span from the second pass and not a web span too.
                        if (EMAIL_PATTERN.matcher(result).matches()) {
                            continue
                        }

                        val onUrlClicked: (String) -> Unit = { url ->
                            AppNavigator.openWebPage(context, url, true)

                        }
                        val viewClickAction = SecondaryViewClickAction(onUrlClicked, result)
                        val clickableSpan = ClickableSpanWithActions(viewClickAction, updateLinkStyle)
                        spanText.setSpan(clickableSpan, start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                    }
                } catch (ignored: Exception) {
                }

                // Each pass has its own catch. An exception stops only that pass, and any spans it
                // already set stay on spanText.
                try {
                    val matcher = EMAIL_PATTERN.matcher(spanText)
                    while (matcher.find()) {
                        val start = matcher.start()
                        val end = matcher.end()
                        val result = spanText.subSequence(start, end).toString()

                        val onEmailClicked = { address: String ->
                            val intent = Intent(
                                Intent.ACTION_SENDTO,
                                Uri.fromParts("mailto", address, null)
                            )
                            try {
                                context.startActivity(intent)
                            } catch (e: ActivityNotFoundException) {
                                e.printStackTrace()
                            }
                            Unit
                        }

                        val viewClickAction = ViewClickAction(onEmailClicked, result)
                        val clickableSpan = ClickableSpanWithActions(viewClickAction, updateLinkStyle)
                        spanText.setSpan(clickableSpan, start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                    }

                } catch (ignored: Exception) {
                }
            }.append(spanText)
        }
    }
}
