/*
 * Fills one payment-type row from a bank-list entry and the shop's pay-type display settings. It
 * picks an icon from the pay type and the interest flag, and sets a title with currency amounts
 * replaced. The description shows either the single bank or a bank count, and the expandable
 * content lists every bank. The first matching promotion is shown only while its display end time
 * lies in the future.
 */
package payment.expandable

import android.content.Context
import androidx.compose.runtime.internal.StabilityInferred
import app.currency.ReplacementConstants
import app.resource.DrawableIds
import app.resource.StringResources
import app.util.StringUtils
import com.torlanix.data.model.salepagev2info.BankListWrapper
import com.torlanix.data.model.shoppingcart.v4.ShopPayTypeDisplaySettingDetail
import payment.PaymentType

@StabilityInferred(parameters = 1)
class PayTypeItemView(context: Context) :
    PayTypeExpandableItem(context) {
    fun bind(
        bankListWrapper: BankListWrapper,
        pay: List<ShopPayTypeDisplaySettingDetail>
    ) {
        // CathayPay, matched case-insensitively, takes the credit-card icon whatever its interest
        // flag. Other types get the instalment icon when hasInterest is true and the zero-percent
        // icon when it is false.
        if (PaymentType.CathayPay.value.equals(
                bankListWrapper.payType, true
            )
        ) {
            this.icon.setImageResource(DrawableIds.icon_delivery_creditcard)
        } else if (bankListWrapper.hasInterest) {
            this.icon.setImageResource(DrawableIds.icon_delivery_staging)
        } else {
            this.icon.setImageResource(DrawableIds.icon_delivery_zeropercent)
        }

        var payTypeDisplayName = ""
        val displayName = bankListWrapper.displayName
        if (!displayName.isNullOrEmpty()) {
            try {
                // Matches a currency prefix (NT$, RM or HK$), an optional space and a number
                // ending in a digit; in "Pay NT$ 1,200 monthly" the part "NT$ 1,200" is replaced.
                // The title stays empty when displayName is null or empty or the replacement
                // throws.
                val priceRegex = Regex("(NT\\$|RM|HK\\$)( ?[\\d,.]*[\\d])")
                payTypeDisplayName = priceRegex.replace(
                    displayName,
                    ReplacementConstants.REPLACEMENT
                )
            } catch (pe: Exception) {
                pe.printStackTrace()
            }
        }

        this.title.setText(payTypeDisplayName)

        // bankList!! throws if the list is null. With one bank its name is shown and the row is
        // made non-expandable, which collapses it. With more than one, a count such as "3" fills
        // the string resource and the row becomes expandable. With an empty list the description
        // and expandability are left unchanged.
        if (bankListWrapper.bankList!!.size == 1) {
            this.descriptionText.visibility = VISIBLE
            this.descriptionText.text = bankListWrapper.bankList!!.get(0)
            this.setIsExpandable(false)
        } else if (bankListWrapper.bankList!!.size > 1) {
            this.descriptionText.visibility = VISIBLE
            this.descriptionText.text =
                this.getContext().getString(
                    StringResources.salepage_paymentmethod_installment_bank_count, bankListWrapper.bankList!!
                        .size.toString()
                )
            this.setIsExpandable(true)
        }

        // The HTML list is set for every size, including a single bank whose row cannot be
        // expanded.
        this.expandableContent
            .setText(StringUtils.toHtmlList(bankListWrapper.bankList))

        var payPromo: ShopPayTypeDisplaySettingDetail? = null
        // The pay type is compared case-insensitively, and only the first matching setting is
        // used.
        for (prommo in pay) {
            if (bankListWrapper.payType.equals(
                    prommo.payTypeDef, true
                )
            ) {
                payPromo = prommo
                break
            }
        }

        // The end time must be strictly later than now. Otherwise, or with no match, the promotion
        // views are hidden, which also clears any promotion left from an earlier bind.
        if (payPromo != null && payPromo.displayEndDateTime.timeLong > System.currentTimeMillis()) {
            val displayText = payPromo.displayText
            this.showPromotion(payPromo.colorCode, payPromo.linkUrl, displayText)
        } else {
            this.hidePromotion()
        }
    }
}
