/*
 * Lets the user type a number of loyalty points to redeem, converts it into a discount price and
 * keeps the hint text, alarm text and confirm button in step with it. Each edit reaches
 * InputWatcher, which calls applyPointInput. That method uses calculatePoints, may rewrite the
 * field to a normalized integer with the watcher paused, then picks one of three display cases and
 * sets the button through updateConfirmButton. onCreate wires the listeners and initial texts, and
 * DialogLayoutSetup finishes the window once the container is measured.
 */
package app.loyaltypoint2

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.Window
import android.widget.EditText
import android.widget.TextView
import androidx.annotation.VisibleForTesting
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.OneShotPreDrawListener
import app.locale.CurrencyUtils
import v4.PriceFormatter as PriceFormatHelper
import app.resource.ColorResources
import app.resource.SwitchClickListener
import app.resources.ColorRes2
import app.resources.StringIds
import app.settings2.LocaleCurrencySettings
import app.shoppingcart.service.IdRes2
import app.shoppingcart.service.LayoutIds
import app.shoppingcart.service.StringResourceIds
import app.theme.ColorThemeManager
import app.ui.click.ActionClickListener
import app.ui.click.PopupClickListener
import clicklisteners.BrivaNorClickListener as ClearClickListener
import clicklisteners.ClickListener
import app.util.findDialogView
import app.util.formatWhole
import com.torlanix.base.views.custom.IconTextView
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.text.NumberFormat

/**
 * onConfirmed takes whether points are used, the redeem point count and the discount price; data
 * supplies the ratios, limits and texts.
 */
class LoyaltyPointDialog(
    context: Context,
    val data: LoyaltyPointFooterDataWrapper,
    val onConfirmed: (isUsePoint: Boolean, redeemPoint: BigDecimal, discountPrice: BigDecimal) -> Unit,
) : Dialog(context) {

    val container by findDialogView<ConstraintLayout>(IdRes2.container)
    private val closeIcon by findDialogView<IconTextView>(IdRes2.closeIcon)
    private val myPointText by findDialogView<TextView>(IdRes2.myPointText)
    private val atMostText by findDialogView<TextView>(IdRes2.atMostText)
    private val currencyText by findDialogView<TextView>(IdRes2.currencyText)
    val redeemPriceEditText by findDialogView<EditText>(IdRes2.redeemPriceEditText)
    private val redeemPriceClearIcon by findDialogView<IconTextView>(IdRes2.redeemPriceClearIcon)
    val redeemHintText by findDialogView<TextView>(IdRes2.redeemHintText)
    val redeemAlarmText by findDialogView<TextView>(IdRes2.redeemAlarmText)
    private val showDetailTitleText by findDialogView<TextView>(IdRes2.showDetailTitleText)
    val detailText by findDialogView<TextView>(IdRes2.detailText)
    private val showDetailChevronIcon by findDialogView<IconTextView>(IdRes2.showDetailChevronIcon)
    val confirmButton by findDialogView<TextView>(IdRes2.confirmButton)

    /**
     * Copy of the last setCancelable value for CancelableDismissListener to read; it starts true,
     * like a new Dialog.
     */
    internal var cancelable = true
    private val inputWatcher = InputWatcher()

    /**
     * Returns (discountPrice, points). The input must parse as an Int, so empty text, decimals or
     * values above Int.MAX_VALUE give -1 points. The division keeps the product's scale: with
     * convertRatioPoint 1 and convertRatioDollar 100, "250" gives 250 / 100 = 2.5, which is
     * rounded HALF_EVEN at scale 0 to 2.
     */
    fun calculatePoints(input: String): Pair<BigDecimal, BigDecimal> {
        val availablePoints = try {
            input.toInt()
            BigDecimal(input)
        } catch (e: Throwable) {
            BigDecimal(-1)
        }

        // A dollar ratio that is zero as a float, such as 0.00, becomes 1 so the division cannot
        // divide by zero.
        val ratioDollar = with(data.convertRatioDollar) {
            when (this.toFloat() == 0f) {
                true -> BigDecimal(1)
                false -> this
            }
        }

        val discountPrice = availablePoints
            .multiply(data.convertRatioPoint)
            .divide(ratioDollar, RoundingMode.HALF_EVEN)

        return Pair(discountPrice, availablePoints)
    }

    /**
     * isEnabled is the flag EditorSubmitListener checks; the enabled state uses theme button
     * colors and the disabled state uses fixed resource colors.
     */
    fun updateConfirmButton(enabled: Boolean) {
        this.confirmButton.isEnabled = enabled
        when (enabled) {
            true -> {
                this.confirmButton.setBackgroundColor(ColorThemeManager.getInstance().primaryButtonBgColor)
                this.confirmButton.setTextColor(ColorThemeManager.getInstance().primaryButtonTextColor)
            }
            false -> {
                this.confirmButton.setBackgroundColor(ContextCompat.getColor(context, ColorResources.shoppingcart_non_use_next_step))
                this.confirmButton.setTextColor(ContextCompat.getColor(context, ColorRes2.cms_color_white))
            }
        }
    }

    /**
     * Called by InputWatcher on every edit, including the initial setText in onCreate, and once by
     * DialogLayoutSetup after layout.
     */
    @VisibleForTesting
    fun applyPointInput(input: String, maxDiscountPrice: BigDecimal) {
        val colorPair = calculatePoints(input)
        val discountPrice = colorPair.first
        val availablePoints = colorPair.second
        // Only a positive count is written back, which normalizes the text, e.g. "007" to "7";
        // empty, zero or unparsable input stays as typed.
        if (availablePoints > BigDecimal.ZERO) {
            //輸入框限制為可輸入到Integer.MAX_VALUE
            val maxPoint =
                if (availablePoints <= BigDecimal(Int.MAX_VALUE)) {
                    availablePoints.toInt()
                } else {
                    Int.MAX_VALUE
                }

            with(inputWatcher) {
                //避免afterTextChanged recursive setText()
                enabled = false
                val previousCursor = redeemPriceEditText.selectionStart
                val previousLength = redeemPriceEditText.getText().length
                redeemPriceEditText.setText(maxPoint.toString())
                val currentLength = redeemPriceEditText.getText().length

                // Moves the cursor left by the number of characters removed, clamped at 0: "007"
                // with the cursor at 3 becomes "7" with the cursor at 1, while a cursor at 1 would
                // give -1 and so 0.
                val cursor = if (previousLength > currentLength) {
                    (previousCursor - (previousLength - currentLength)).takeIf { it >= 0 } ?: 0
                } else {
                    previousCursor
                }
                redeemPriceEditText.setSelection(cursor)
                enabled = true
            }
        }
        when {
            // Checked before the next branch. It compares the point count with maxDiscountPrice,
            // shows the alarm with the formatted maximum and disables confirm.
            discountPrice > BigDecimal.ZERO && availablePoints > maxDiscountPrice -> {
                redeemHintText.setVisibility(View.GONE)
                redeemAlarmText.visibility = View.VISIBLE
                redeemAlarmText.text = context.getString(
                    StringResourceIds.shoppingcart_loyalty_point_atmost_point_alarm,
                    formatPrice(data.maxDiscountPrice),
                )
                updateConfirmButton(false)
            }
            // The hint shows the whole-number discount; outside the USD-in-US setting, the alarm
            // also shows the point count formatted as a US-dollar price.
            discountPrice > BigDecimal.ZERO -> {
                redeemHintText.visibility = View.VISIBLE
                redeemHintText.text = context.getString(
                    StringResourceIds.shoppingcart_loyalty_point_converted_point,
                    formatWhole(discountPrice),
                )

                val isUSD = CurrencyUtils.isUSDInUSRegion(LocaleCurrencySettings(context))
                if (!isUSD) {
                    redeemAlarmText.setVisibility(View.VISIBLE)
                    val convertedPrice = PriceFormatHelper.format(availablePoints)
                    convertedPrice.withUsDollar = true
                    redeemAlarmText.text = context.getString(
                        StringResourceIds.shoppingcart_loyalty_point_converted_currency,
                        convertedPrice.toString(),
                    )
                } else {
                    redeemAlarmText.setVisibility(View.GONE)
                }

                updateConfirmButton(true)
            }
            // Covers zero, unparsable input when the point ratio is positive, and counts that
            // round down to nothing, e.g. "40" at 1 per 100 giving 0.
            discountPrice <= BigDecimal.ZERO -> {
                redeemHintText.visibility = View.GONE
                redeemAlarmText.visibility = View.GONE

                updateConfirmButton(false)
            }
        }
    }

    // Formats a price with the currency symbol, fraction digits and separators of the configured currency.
    private fun formatPrice(price: BigDecimal?): String {
        // Throws if PriceFormatHelper has no instance; the currency comes from the helper's
        // settings, not from a new LocaleCurrencySettings.
        val helper = PriceFormatHelper.instance
            ?: throw IllegalStateException("PriceFormatHelper is not init yet. Please invoke PriceFormatHelper.init()")
        val currency = CurrencyUtils.getCurrency(helper.settings.prefs)
        val currencyInstance = NumberFormat.getCurrencyInstance() as DecimalFormat
        val fractionDigits = currency.fractionDigits
        currencyInstance.minimumFractionDigits = fractionDigits
        currencyInstance.maximumFractionDigits = fractionDigits
        val symbols = DecimalFormatSymbols()
        val symbol = currency.symbol
        val decimalSeparator = currency.decimalSeparator
        val groupingSeparator = currency.groupingSeparator
        symbols.currencySymbol = symbol
        symbols.internationalCurrencySymbol = symbol
        // Only the first character of each separator is used, with '.' and ',' as fallbacks when
        // none is configured.
        symbols.decimalSeparator = decimalSeparator?.get(0) ?: '.'
        symbols.groupingSeparator = groupingSeparator?.get(0) ?: ','
        currencyInstance.decimalFormatSymbols = symbols
        // Negative amounts show a minus before the symbol and no suffix; a null price formats as
        // zero, rounded HALF_UP to the currency's fraction digits.
        currencyInstance.negativePrefix = String.format("%s%s", "-", symbol)
        currencyInstance.negativeSuffix = ""
        currencyInstance.roundingMode = RoundingMode.HALF_UP
        return (currencyInstance.clone() as DecimalFormat).format((price ?: BigDecimal.ZERO).multiply(BigDecimal.ONE))
    }

    /**
     * Any state other than VISIBLE, INVISIBLE included, is expanded; the chevron gets the down
     * icon when hiding and the top icon when showing.
     */
    fun toggleDetail() {
        detailText.visibility = when (detailText.visibility) {
            View.VISIBLE -> {
                showDetailChevronIcon.setText(StringIds.icon_common_down)
                View.GONE
            }
            else -> {
                showDetailChevronIcon.setText(StringIds.icon_common_top)
                View.VISIBLE
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must come before setContentView, because requesting features after content is added
        // throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(LayoutIds.shoppingcart_loyalty_point_dialog)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        closeIcon.setOnClickListener(
            PopupClickListener(this, 1)
        )

        showDetailTitleText.setOnClickListener(ClickListener(this, 3))
        showDetailChevronIcon.setOnClickListener(ActionClickListener(this, 1))

        redeemPriceEditText.setOnEditorActionListener(EditorSubmitListener(this))
        // Attached before the initial setText below, so that value already runs through
        // applyPointInput.
        redeemPriceEditText.addTextChangedListener(inputWatcher)
        redeemPriceClearIcon.setOnClickListener(ClearClickListener(this, 3))

        confirmButton.setOnClickListener(SwitchClickListener(this, 3))

        myPointText.text = context.getString(
            StringResourceIds.shoppingcart_loyalty_point_remaining_point,
            formatWhole(data.totalPoints - data.usedPoints),
        )

        atMostText.text = context.getString(
            StringResourceIds.shoppingcart_loyalty_point_atmost_point,
            formatPrice(data.maxDiscountPrice),
        )

        // toInt drops the fraction, so 12.9 shows as "12".
        redeemPriceEditText.setText(data.editableDiscountPrice.toInt().toString())

        currencyText.text =
            CurrencyUtils.getCurrency(LocaleCurrencySettings(context).prefs).symbol

        detailText.text = data.promptDescription

        // Runs DialogLayoutSetup once before the first draw, when the container already has its
        // measured size.
        OneShotPreDrawListener.add(container, DialogLayoutSetup(container, this))
        container.setOnClickListener(CartPageView())
    }

    override fun setCancelable(flag: Boolean) {
        cancelable = flag
        super.setCancelable(flag)
    }

    /**
     * Forwards edits to applyPointInput unless disabled, and shows the clear icon only for
     * non-empty text; the other two callbacks do nothing.
     */
    inner class InputWatcher : TextWatcher {
        /**
         * Turned off by applyPointInput around its own setText; while it is off, edits update
         * neither the texts nor the clear icon.
         */
        var enabled = true
        override fun afterTextChanged(s: Editable) {
            if (enabled) {
                applyPointInput(s.toString(), data.maxDiscountPrice)
                if (s.toString().isEmpty()) {
                    redeemPriceClearIcon.visibility = View.GONE
                } else {
                    redeemPriceClearIcon.visibility = View.VISIBLE
                }
            }
        }

        override fun beforeTextChanged(
            s: CharSequence?,
            start: Int,
            count: Int,
            after: Int,
        ) = Unit

        override fun onTextChanged(
            s: CharSequence?,
            start: Int,
            before: Int,
            count: Int,
        ) = Unit
    }
}
