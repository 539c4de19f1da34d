/*
 * Renders an InviteCodeDetailDataWrapper into the detail screen's text views, and
 * ObserverFunctionAdapter wraps it so it can observe the LiveData. Title and description pass
 * straight through PriceFormatter. Both rule lists go through the same steps: each rule is
 * rewritten by the currency regex and wrapped as a bullet, then the bullets are joined into one
 * span using the black 20 color and the fragment's display metrics.
 */
package app.invitecode

import android.widget.TextView
import com.torlanix.invitecode.detail.InviteCodeDetailFragment
import app.util.BulletColorfulText
import app.util.BulletTextBuilder
import app.resources.R
import v4.PriceFormatter

class InviteCodeDetailBinder(
    private val titleView: TextView,
    private val dateTimeView: TextView,
    private val descriptionView: TextView,
    private val rulesView: TextView,
    private val fragment: InviteCodeDetailFragment,
    private val inviterRulesView: TextView
) : (InviteCodeDetailDataWrapper) -> Unit {

    override fun invoke(detailData: InviteCodeDetailDataWrapper) {
        titleView.text = PriceFormatter.formatPriceText(detailData.title)
        dateTimeView.text = detailData.dateTime
        descriptionView.text = PriceFormatter.formatPriceText(detailData.description)
        detailData.rules.map { rule ->
            // Rewrites currency amounts (NT$, RM, HK$) found in the rule text
            val colorfulText = if (!rule.isNullOrEmpty()) {
                // The regex needs a code followed by an amount that ends in a digit, with at most
                // one space between them: "NT$ 1,200" matches in full, while in "RM5." only "RM5"
                // matches.
                try {
                    "(NT\\\$|RM|HK\\\$)( ?[\\d,.]*[\\d])".toRegex()
                        .replace(rule, PriceFormatter.Companion.PriceReplacer)
                } catch (e: Exception) {
                    // A failed rewrite gives an empty bullet instead of stopping the remaining
                    // rules.
                    e.printStackTrace()
                    ""
                }
            } else {
                ""
            }
            BulletColorfulText(colorfulText, null, true)
        }.let { rules ->
            BulletTextBuilder.build(
                rules,
                fragment.resources.getColor(R.color.cms_color_black_20, null),
                fragment.resources.displayMetrics
            )
        }.let { bulletSpan ->
            rulesView.text = bulletSpan
        }

        // Same rewrite and bullet steps as for rules, written to the inviter rules view.
        detailData.inviterRules.map { rule ->
            val colorfulText = if (!rule.isNullOrEmpty()) {
                try {
                    "(NT\\\$|RM|HK\\\$)( ?[\\d,.]*[\\d])".toRegex()
                        .replace(rule, PriceFormatter.Companion.PriceReplacer)
                } catch (e: Exception) {
                    e.printStackTrace()
                    ""
                }
            } else {
                ""
            }
            BulletColorfulText(colorfulText, null, true)
        }.let { rules ->
            BulletTextBuilder.build(
                rules,
                fragment.resources.getColor(R.color.cms_color_black_20, null),
                fragment.resources.displayMetrics
            )
        }.let { bulletSpan ->
            inviterRulesView.text = bulletSpan
        }
    }
}
