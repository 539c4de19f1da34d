/*
 * Shows a product's payment methods and shipping options in a view that inflates its layout once
 * and loads shop display settings each time it is attached to a window. Attaching launches a
 * main-thread coroutine that calls the web API. A success code passes the returned data to
 * bindPayAndShipping, any other code passes two empty lists, and thrown errors go to ErrorHandler.
 * bindPayAndShipping builds one renderer over the content layout, walks the sale page's payment
 * types and then its shipping types, and hands each recognised kind to the renderer or adds a view
 * for it directly. salePageWrapper must be set before attach, and detaching drops the binding and
 * cancels the request.
 */
package app.deliverypayment

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import app.api.continuation.WebApiClient
import app.api.ApiReturnCode
import app.coupon4.ECouponTypeMapper
import app.errorhandling.ErrorHandler
import app.resource.DrawableIds
import app.resource.LayoutIds
import app.resource.StringResources
import app.resource.ViewIds
import shipping.RetailStoreMode
import app.settings.AppConfig
import app.tagcategory.ClickDispatcher
import app.ui.binding.LoadingListBinding
import app.ui.listeners2.LineBindViewClickListener
import cart.IndexedClickListener
import clicks.ClickHandler
import clicks.ExpandClickHandler
import com.torlanix.data.model.salepagev2info.BankListWrapper
import com.torlanix.data.model.salepagev2info.ProductTypeDef
import com.torlanix.data.model.salepagev2info.SalePageWrapper
import com.torlanix.data.model.shoppingcart.v4.FeeTypeDef
import com.torlanix.data.model.shoppingcart.v4.ShopPayShippingData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import payment.PaymentType
import payment.expandable.PaymentPromotionView as DeclarationPayTypeView
import payment.expandable.PayTypeItemView as ExpandBankListPayTypeView
import payment.expandable.ExpandablePayTypeView
import payment.expandable.ExpandableTextUpdater

/**
 * The whole view is a LinearLayout holding one inflated child. All content comes from the sale
 * page set in salePageWrapper and from the shop settings fetched on attach, so nothing is shown
 * until the request finishes.
 */
class DeliveryPaymentView @JvmOverloads constructor(context: FragmentActivity) :
    LinearLayout(context, null, 0) {
    /**
     * Read only inside the coroutine started in onAttachedToWindow, so it must be assigned before
     * the view is attached. If it is still unset, reading it throws
     * UninitializedPropertyAccessException inside the try block. That exception is then caught,
     * passed to ErrorHandler, and the progress bar is hidden.
     */
    lateinit var salePageWrapper: SalePageWrapper

    /**
     * Parent of every coroutine this view launches. onDetachedFromWindow cancels only its
     * children, so the job itself stays active and a later attach can still launch a new request
     * in the same scope.
     */
    private val job = Job()
    /**
     * Dispatchers.Main makes the code after the network call run on the UI thread, so the views
     * touched in bindPayAndShipping and in the catch block are changed on the thread that owns
     * them.
     */
    private val scope = CoroutineScope(job + Dispatchers.Main)

    /**
     * Holds the inflated layout's progress bar and content container. It is nullable because
     * onDetachedFromWindow clears it, and every later use goes through ?. so that work arriving
     * after detach finds nothing to update.
     */
    private var binding: LoadingListBinding? = null

    /**
     * The layout is inflated with attachToRoot set to false and then added by hand, so this view
     * ends up with exactly one child. The binding is built from that child.
     */
    init {
        val layout: View =
            LayoutInflater.from(context).inflate(LayoutIds.product_deliverypayment_dialog, this, false)
        addView(layout)
        binding = LoadingListBinding.bind(layout)
    }

    /**
     * Starts the settings request each time the view is attached. The result, whether success,
     * failure or exception, always ends with the progress bar hidden, either at the end of
     * bindPayAndShipping or in the catch block.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // The launched coroutine is a child of job, which is what lets onDetachedFromWindow stop
        // it with cancelChildren.
        scope.launch {
            try {
                val response = WebApiClient.getShopPayShippingTypeDisplaySettingList(
                    AppConfig.minAppVersion,
                    AppConfig.getDefaultLocale()
                )
                // Only API0001 counts as success. Any other return code, including one that
                // ApiReturnCode.from cannot match to a listed value, takes the else branch.
                when (ApiReturnCode.from(response.returnCode)) {
                    ApiReturnCode.API0001 -> {
                        bindPayAndShipping(salePageWrapper, response.data)
                    }
                    else -> {
                        // Both lists are empty but not null, so bindPayAndShipping still passes
                        // its null checks. The payment and shipping sections are still built from
                        // the sale page alone, just with no shop display settings to look up.
                        // Passing null instead would skip both sections.
                        val emptyShopData = ShopPayShippingData(
                            emptyList(),
                            emptyList()
                        )
                        bindPayAndShipping(salePageWrapper, emptyShopData)
                    }
                }
            } catch (e: Throwable) {
                // Catching Throwable also catches the cancellation raised when detach cancels the
                // job; ErrorHandler neither reports nor shows a cancellation. After any other
                // exception the progress bar is hidden here, as bindPayAndShipping may not have
                // run to its end; after detach binding is null and this does nothing.
                ErrorHandler.handleError(e)
                binding?.progressBar?.visibility = View.GONE
            }
        }
    }

    /**
     * Runs on the main thread, the same thread the coroutine resumes on. The two steps below
     * therefore cannot interleave with a bindPayAndShipping call that is already running.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()

        // The binding is cleared before cancellation. If the request still returns and
        // bindPayAndShipping runs, its binding?. calls find null and it changes no views,
        // including the progress bar.
        binding = null

        // Cancels the running request without completing job, so onAttachedToWindow can launch
        // again on a later attach. The resulting CancellationException is caught by the catch
        // Throwable block in the coroutine.
        job.cancelChildren()
    }

    /**
     * placeId is the sale page and shopPayShipping holds the shop display settings, which may be
     * null. The payment section is built first and the shipping section second, and each is built
     * only when its settings list is non-null and the sale page has at least one entry of that
     * kind. Example: if the settings data is null, both sections are skipped and only the progress
     * bar is hidden.
     */
    private fun bindPayAndShipping(placeId: SalePageWrapper, shopPayShipping: ShopPayShippingData?) {
        // If the binding or its content layout is null, for example after detach, no rows are
        // built. The progress bar line at the end of the method still runs whenever the binding is
        // non-null.
        binding?.contentLayout?.let { contentLayout ->
            val mode = PayShippingState()
            mode.salePage = placeId
            // Inside this block, unqualified calls such as clear, addHeader, addPayType,
            // addOnlineWallet, addShipping and addShippingWithId go to this renderer. Likewise,
            // the this passed to each click listener constructor below is the renderer, not the
            // view.
            with(PayTypeRenderer(contentLayout, context, mode)) {

                // Passed unchanged to every payment row. It is also searched by
                // PayTypeRenderer.findPayTypeDetail for the rows that show promotions.
                val shopPayTypeDisplaySettingDetailList =
                    shopPayShipping?.shopPayTypeDisplaySettingDetailList

                // Both conditions must hold. Example: a non-null but empty settings list, as in
                // the fallback built on a failed response, still passes when the sale page lists
                // at least one payment type. A sale page with no payment types skips the payment
                // section even when settings arrived.
                if (shopPayTypeDisplaySettingDetailList != null && mode.salePage.payProfileTypeDefList.size > 0) {
                    // Called before the payment header is added. The same call appears again at
                    // the start of the shipping section.
                    clear()
                    // 付款方式
                    addHeader(StringResources.product_payment_desc_title)

                    // Rows are added in the order the sale page lists its payment types. Each
                    // entry is mapped to a PaymentType. Entries that match no branch fall to the
                    // empty else branch and add nothing. A repeated entry runs its branch again,
                    // so it can add the same rows twice.
                    for (i in 0 until placeId.payProfileTypeDefList.size) {
                        // The !! throws NullPointerException if the list holds a null entry. That
                        // exception is not caught here; it reaches the catch in onAttachedToWindow,
                        // which hides the progress bar.
                        val paymentType = PaymentType.from(placeId.payProfileTypeDefList[i]!!)
                        // Most branches differ only in the icon and text passed to addPayType,
                        // whose last argument is null. Four kinds go through addOnlineWallet with
                        // the sale page's matching pay profile and shop setting.
                        // CreditCardInstallment, CathayPay, CustomOfflinePayment and CATHAYBK
                        // build their views directly in contentLayout.
                        when (paymentType) {
                            PaymentType.CashOnDelivery -> {
                                val iconRes =
                                    DrawableIds.icon_delivery_cashondelivery
                                val description = context.getString(
                                    StringResources.delivery_cash_on_delivery
                                )
                                addPayType(
                                    iconRes, description, PaymentType.CashOnDelivery,
                                    shopPayTypeDisplaySettingDetailList, null
                                )
                            }
                            PaymentType.CreditCard -> {
                                val iconRes =
                                    DrawableIds.icon_delivery_creditcard
                                val description = context.getString(
                                    StringResources.delivery_creditcard
                                )
                                addPayType(
                                    iconRes, description, PaymentType.CreditCard,
                                    shopPayTypeDisplaySettingDetailList, null
                                )
                            }
                            PaymentType.FamiPay -> {
                                val iconRes =
                                    DrawableIds.icon_delivery_fami
                                val description = context.getString(
                                    StringResources.delivery_family
                                )
                                addPayType(
                                    iconRes, description, PaymentType.FamiPay,
                                    shopPayTypeDisplaySettingDetailList, null
                                )
                            }
                            PaymentType.FamiPayWallet -> {
                                val iconRes =
                                    DrawableIds.ic_icon_pay_tpye_fami
                                val description = context.getString(
                                    StringResources.pay_type_fami_pay
                                )
                                addPayType(
                                    iconRes, description, PaymentType.FamiPayWallet,
                                    shopPayTypeDisplaySettingDetailList, null
                                )
                            }
                            PaymentType.HiLifePay -> {
                                val iconRes =
                                    DrawableIds.icon_delivery_hilife
                                val description = context.getString(
                                    StringResources.pay_type_hilife
                                )
                                addPayType(
                                    iconRes, description, PaymentType.HiLifePay,
                                    shopPayTypeDisplaySettingDetailList, null
                                )
                            }
                            PaymentType.ATMVirtualAccount -> {
                                val iconRes =
                                    DrawableIds.icon_delivery_atm
                                val description = context.getString(
                                    StringResources.delivery_atm
                                )
                                addPayType(
                                    iconRes, description, PaymentType.ATMVirtualAccount,
                                    shopPayTypeDisplaySettingDetailList, null
                                )
                            }
                            PaymentType.SevenIBon -> {
                                val iconRes =
                                    DrawableIds.icon_delivery_711
                                val description = context.getString(
                                    StringResources.delivery_711
                                )
                                addPayType(
                                    iconRes, description, PaymentType.SevenIBon,
                                    shopPayTypeDisplaySettingDetailList, null
                                )
                            }
                            // Both kinds share one icon and one text, but each passes its own
                            // paymentType value. The renderer therefore still receives the kind
                            // that was actually listed.
                            PaymentType.RazorPayCreditCard,
                            PaymentType.DinoPay -> {
                                val iconRes =
                                    DrawableIds.icon_delivery_creditcard
                                val description = context.getString(
                                    StringResources.delivery_creditcard_razor
                                )
                                addPayType(
                                    iconRes, description, paymentType,
                                    shopPayTypeDisplaySettingDetailList, null
                                )
                            }
                            PaymentType.Ninepay -> {
                                val iconRes =
                                    DrawableIds.icon_delivery_ewallet
                                val description = context.getString(
                                    StringResources.delivery_online_payment
                                )
                                addPayType(
                                    iconRes, description, PaymentType.Ninepay,
                                    shopPayTypeDisplaySettingDetailList,
                                    null
                                )
                            }
                            PaymentType.LinePay -> {
                                val iconRes =
                                    DrawableIds.icon_pay_type_line
                                val description = context.getString(
                                    StringResources.delivery_line_pay
                                )
                                addPayType(
                                    iconRes, description, PaymentType.LinePay,
                                    shopPayTypeDisplaySettingDetailList,
                                    null
                                )
                            }
                            // As with the Razor pair above, the shared branch forwards paymentType
                            // itself rather than a fixed constant, so StripeCreditCard and
                            // StripePay stay distinct.
                            PaymentType.StripeCreditCard,
                            PaymentType.StripePay -> {
                                val iconRes =
                                    DrawableIds.icon_delivery_creditcard
                                val description = context.getString(
                                    StringResources.delivery_stripe_pay
                                )
                                addPayType(
                                    iconRes, description, paymentType,
                                    shopPayTypeDisplaySettingDetailList,
                                    null
                                )

                            }
                            PaymentType.GooglePay -> {
                                val iconRes =
                                    DrawableIds.icon_pay_type_googlepay
                                val description = context.getString(
                                    StringResources.pay_type_googlepay
                                )
                                addPayType(
                                    iconRes, description, PaymentType.GooglePay,
                                    shopPayTypeDisplaySettingDetailList,
                                    null
                                )
                            }
                            // Adds one bank-list row per installment option on the sale page,
                            // taking its name, bank list and interest flag. An empty installment
                            // list adds no row even though the type is listed.
                            PaymentType.CreditCardInstallment ->
                                for (installment in placeId.installmentList) {
                                    // Each row is bound to the same shop settings list passed to
                                    // the other payment rows.
                                    val payType = ExpandBankListPayTypeView(context)
                                    payType.bind(
                                        BankListWrapper(
                                            PaymentType.CreditCardInstallment.value,
                                            installment.displayName,
                                            installment.bankList,
                                            installment.isHasInterest
                                        ),
                                        shopPayTypeDisplaySettingDetailList
                                    )
                                    // Each installment row gets its own listener built from the
                                    // renderer and the value 3.
                                    payType.setOnClickListener(IndexedClickListener(this, 3))
                                    contentLayout.addView(payType)
                                }
                            // Searches the sale page's pay profiles rather than using a single
                            // lookup. Every profile whose type matches CathayPay adds its own row,
                            // so two matching profiles give two rows and none gives no row.
                            PaymentType.CathayPay ->
                                for (payProfileType in placeId.payProfileTypeList) {
                                    // The match ignores case, so a profile type in a different
                                    // letter case still counts. The CustomOfflinePayment loop
                                    // below uses a case-sensitive == instead.
                                    if (PaymentType.CathayPay.value.equals(
                                        payProfileType.payProfileTypeDef, true
                                    )
                                    ) {
                                        val payType = ExpandBankListPayTypeView(context)
                                        payType.bind(
                                            BankListWrapper(
                                                PaymentType.CathayPay.value,
                                                payProfileType.displayString ?: "",
                                                payProfileType.limitedBanks ?: emptyList(),
                                                false
                                            ),
                                            shopPayTypeDisplaySettingDetailList
                                        )
                                        // A missing display string becomes an empty title and
                                        // missing limited banks become an empty list, so binding
                                        // never receives null for either. The interest flag is
                                        // always false here.
                                        payType.setOnClickListener(ClickDispatcher(this, 3))
                                        contentLayout.addView(payType)
                                    }
                                }
                            PaymentType.PX_PAY -> {
                                val iconRes =
                                    DrawableIds.icon_pay_type_pxpay
                                val description = context.getString(
                                    StringResources.pay_type_pxpay
                                )
                                addPayType(
                                    iconRes, description, PaymentType.PX_PAY,
                                    shopPayTypeDisplaySettingDetailList,
                                    null
                                )

                            }
                            PaymentType.PX_PAY_PLUS -> {
                                val iconRes =
                                    DrawableIds.icon_pay_type_pxpayplus
                                val description = context.getString(
                                    StringResources.pay_type_pxpayplus
                                )
                                addPayType(
                                    iconRes, description, PaymentType.PX_PAY_PLUS,
                                    shopPayTypeDisplaySettingDetailList,
                                    null
                                )

                            }
                            PaymentType.PLUS_PAY -> {
                                val iconRes =
                                    DrawableIds.icon_pay_type_pluspay
                                val description = context.getString(
                                    StringResources.pay_type_pluspay
                                )
                                addPayType(
                                    iconRes, description, PaymentType.PLUS_PAY,
                                    shopPayTypeDisplaySettingDetailList,
                                    null
                                )
                            }
                            PaymentType.JKO_PAY -> {
                                val iconRes =
                                    DrawableIds.icon_pay_type_jkopay
                                val description = context.getString(
                                    StringResources.pay_type_jkopay
                                )
                                addPayType(
                                    iconRes, description, PaymentType.JKO_PAY,
                                    shopPayTypeDisplaySettingDetailList,
                                    null
                                )
                            }
                            // One of four branches using addOnlineWallet. Each passes the sale
                            // page's pay profile and the shop setting matched by the same type
                            // value, either of which may be absent.
                            // PayTypeRenderer.findPayProfileType gets an empty list in place of a
                            // null profile list.
                            PaymentType.Atome -> {
                                val iconRes =
                                    DrawableIds.icon_pay_atome
                                val description = context.getString(
                                    StringResources.pay_type_atome
                                )
                                // The type value is passed to both lookups, so the pay profile and
                                // the display setting always refer to the same payment kind.
                                addOnlineWallet(
                                    iconRes,
                                    description,
                                    PayTypeRenderer.findPayProfileType(
                                        PaymentType.Atome.value,
                                        placeId.payProfileTypeList ?: emptyList()
                                    ),
                                    PayTypeRenderer.findPayTypeDetail(
                                        PaymentType.Atome.value,
                                        shopPayTypeDisplaySettingDetailList
                                    )
                                )
                            }
                            PaymentType.POYAPay -> {
                                val iconRes =
                                    DrawableIds.icon_pay_type_poya
                                val description = context.getString(
                                    StringResources.pay_type_poyapay
                                )
                                addPayType(
                                    iconRes, description, PaymentType.POYAPay,
                                    shopPayTypeDisplaySettingDetailList,
                                    null
                                )
                            }
                            PaymentType.ICASH_PAY -> {
                                val iconRes =
                                    DrawableIds.icon_pay_type_icashpay
                                val description = context.getString(
                                    StringResources.pay_type_icashpay
                                )
                                addPayType(
                                    iconRes, description, PaymentType.ICASH_PAY,
                                    shopPayTypeDisplaySettingDetailList,
                                    null
                                )
                            }
                            PaymentType.EASY_WALLET -> {
                                val iconRes =
                                    DrawableIds.icon_pay_type_talsaro
                                val description = context.getString(
                                    StringResources.pay_type_talsaro
                                )
                                addPayType(
                                    iconRes, description, PaymentType.EASY_WALLET,
                                    shopPayTypeDisplaySettingDetailList,
                                    null
                                )
                            }
                            PaymentType.OPEN_WALLET -> {
                                val iconRes =
                                    DrawableIds.icon_pay_type_openpointwallet
                                val description = context.getString(
                                    StringResources.pay_type_openwallet
                                )
                                addPayType(
                                    iconRes, description, PaymentType.OPEN_WALLET,
                                    shopPayTypeDisplaySettingDetailList,
                                    null
                                )
                            }
                            PaymentType.FPX -> {
                                val iconRes = DrawableIds.icon_pay_type_online_bank
                                val description = context.getString(
                                    StringResources.pay_type_online_bank
                                )
                                addOnlineWallet(
                                    iconRes,
                                    description,
                                    PayTypeRenderer.findPayProfileType(
                                        PaymentType.FPX.value,
                                        placeId.payProfileTypeList ?: emptyList()
                                    ),
                                    PayTypeRenderer.findPayTypeDetail(
                                        PaymentType.FPX.value,
                                        shopPayTypeDisplaySettingDetailList
                                    )
                                )
                            }
                            PaymentType.GrabPay -> {
                                val iconRes = DrawableIds.icon_pay_type_grabpay
                                val description = context.getString(
                                    StringResources.pay_type_grabpay
                                )
                                addPayType(
                                    iconRes, description, PaymentType.GrabPay,
                                    shopPayTypeDisplaySettingDetailList, null
                                )
                            }
                            PaymentType.Boost -> {
                                val iconRes = DrawableIds.icon_pay_type_boost
                                val description = context.getString(
                                    StringResources.pay_type_boost
                                )
                                addPayType(
                                    iconRes, description, PaymentType.Boost,
                                    shopPayTypeDisplaySettingDetailList, null
                                )
                            }
                            PaymentType.TNG -> {
                                val iconRes = DrawableIds.icon_pay_type_tng
                                val description = context.getString(
                                    StringResources.pay_type_tng
                                )
                                addPayType(
                                    iconRes, description, PaymentType.TNG,
                                    shopPayTypeDisplaySettingDetailList, null
                                )
                            }
                            PaymentType.BOC_Pay -> {
                                val iconRes =
                                    DrawableIds.icon_pay_type_boc
                                val description = context.getString(
                                    StringResources.pay_type_bocpay
                                )
                                addPayType(
                                    iconRes, description, PaymentType.BOC_Pay,
                                    shopPayTypeDisplaySettingDetailList, null
                                )
                            }
                            PaymentType.ALIPAY_HK -> {
                                val iconRes =
                                    DrawableIds.icon_pay_type_alipayhk
                                val description = context.getString(
                                    StringResources.pay_type_alipayhk
                                )
                                addPayType(
                                    iconRes, description, PaymentType.ALIPAY_HK,
                                    shopPayTypeDisplaySettingDetailList, null
                                )
                            }
                            PaymentType.WECHATPAY_HK -> {
                                val iconRes =
                                    DrawableIds.icon_pay_type_wechatpayhk
                                val description = context.getString(
                                    StringResources.pay_type_wechatpayhk
                                )
                                addPayType(
                                    iconRes, description, PaymentType.WECHATPAY_HK,
                                    shopPayTypeDisplaySettingDetailList, null
                                )
                            }
                            PaymentType.UPOP -> {
                                val iconRes =
                                    DrawableIds.icon_pay_type_unionpay
                                val description = context.getString(
                                    StringResources.pay_type_union_pay
                                )
                                addPayType(
                                    iconRes, description, PaymentType.UPOP,
                                    shopPayTypeDisplaySettingDetailList, null
                                )
                            }
                            PaymentType.PayMe -> {
                                val iconRes =
                                    DrawableIds.ic_icon_pay_type_payme
                                val description = context.getString(
                                    StringResources.pay_type_payme
                                )
                                addPayType(
                                    iconRes, description, PaymentType.PayMe,
                                    shopPayTypeDisplaySettingDetailList, null
                                )
                            }
                            PaymentType.AFTEE -> {
                                val iconRes =
                                    DrawableIds.icon_pay_aftee
                                val description = context.getString(
                                    StringResources.pay_type_aftee
                                )
                                addOnlineWallet(
                                    iconRes,
                                    description,
                                    PayTypeRenderer.findPayProfileType(
                                        PaymentType.AFTEE.value,
                                        placeId.payProfileTypeList ?: emptyList()
                                    ),
                                    PayTypeRenderer.findPayTypeDetail(
                                        PaymentType.AFTEE.value,
                                        shopPayTypeDisplaySettingDetailList
                                    )
                                )
                            }
                            // Builds a non-expandable row whose one-line description comes from
                            // the sale page's pay profile. Its promotion badge is driven by the
                            // shop setting for this type.
                            PaymentType.CustomOfflinePayment -> {
                                val payType =
                                    PayTypeRenderer.findPayTypeDetail(
                                        PaymentType.CustomOfflinePayment.value,
                                        shopPayTypeDisplaySettingDetailList
                                    )

                                // Stays empty if no profile matches or the matching profile has no
                                // description. The row is then added with a blank description
                                // line.
                                var content = ""
                                for (payProfileType in placeId.payProfileTypeList) {
                                    // The loop does not stop at a match, so with several matching
                                    // profiles the last one's description is used.
                                    if (payProfileType.payProfileTypeDef == PaymentType.CustomOfflinePayment.value) {
                                        content = payProfileType.description ?: ""
                                    }
                                }

                                // The row is set to non-expandable before its content is filled,
                                // and its expandable area is emptied and hidden below. Only the
                                // single-line description shows.
                                val item = ExpandablePayTypeView(context)
                                item.setIsExpandable(false)

                                item.icon.setImageResource(DrawableIds.ic_custom_offline_payment)

                                item.title.setText(item.context.getString(StringResources.pay_type_custom_offline))
                                item.descriptionText.visibility = View.VISIBLE
                                val descText = item.descriptionText
                                val expandableText = item.expandableContent

                                // The description is limited to one line with an ellipsis at the
                                // end. Longer text is cut visually, not shortened in the string.
                                descText.text = content
                                descText.ellipsize = TextUtils.TruncateAt.END
                                descText.maxLines = 1
                                // post queues the updater to run later on the view's thread, after
                                // the text, ellipsis and line limit above have been applied,
                                // rather than running it during this loop.
                                descText.post(ExpandableTextUpdater(descText, item))
                                expandableText.text = ""
                                expandableText.visibility = View.GONE

                                // The promotion shows only when a shop setting exists and its end
                                // time is strictly later than now. Example: an end time equal to
                                // the current milliseconds hides it, and one second later than now
                                // shows it. No link is passed here.
                                if (payType == null ||
                                    payType.displayEndDateTime.timeLong <= System.currentTimeMillis()
                                ) {
                                    item.hidePromotion()
                                } else {
                                    item.showPromotion(
                                        payType.colorCode,
                                        null,
                                        payType.displayText
                                    )
                                }
                                item.setOnClickListener(LineBindViewClickListener(this, 3))
                                contentLayout.addView(item)
                            }
                            // Builds an expandable row whose hidden content is the pay profile's
                            // declaration text. Its description line is hidden. Unlike the custom
                            // offline row, it passes the setting's link to the promotion.
                            PaymentType.CATHAYBK -> {
                                val item = DeclarationPayTypeView(context)
                                val payProfileType = PayTypeRenderer.findPayProfileType(
                                    PaymentType.CATHAYBK.value,
                                    placeId.payProfileTypeList ?: emptyList()
                                )
                                val iconRes =
                                    DrawableIds.icon_pay_type_2c2p
                                val description = context.getString(
                                    StringResources.pay_type_hk_2c2p
                                )
                                // Null when the sale page has no pay profile of this type, or when
                                // that profile has no declaration. That null is then set as the
                                // expandable content's text.
                                val declared = payProfileType?.declaration
                                val payType = PayTypeRenderer.findPayTypeDetail(
                                    PaymentType.CATHAYBK.value,
                                    shopPayTypeDisplaySettingDetailList
                                )
                                item.icon.setImageResource(iconRes)
                                item.title.text = description
                                item.descriptionText.visibility = View.GONE
                                item.expandableContent.text = declared
                                // The same time rule as the custom offline row, written with the
                                // branches the other way round: shown only for a non-null setting
                                // whose end time is later than now.
                                if (payType != null &&
                                    payType.displayEndDateTime.timeLong > System.currentTimeMillis()
                                ) {
                                    item.showPromotion(
                                        payType.colorCode,
                                        payType.linkUrl,
                                        payType.displayText
                                    )
                                } else {
                                    item.hidePromotion()
                                }
                                // Expandable, unlike the custom offline row. This row's listener
                                // gets the renderer with the value 2, where most other directly
                                // built payment rows use 3.
                                item.setIsExpandable(true)
                                item.setOnClickListener(ExpandClickHandler(this, 2))
                                contentLayout.addView(item)
                            }
                            PaymentType.RazorPay -> {
                                val iconRes =
                                    DrawableIds.icon_pay_type_razer
                                val description = context.getString(
                                    StringResources.pay_type_razorpay
                                )
                                addOnlineWallet(
                                    iconRes,
                                    description,
                                    PayTypeRenderer.findPayProfileType(
                                        PaymentType.RazorPay.value,
                                        placeId.payProfileTypeList ?: emptyList()
                                    ),
                                    PayTypeRenderer.findPayTypeDetail(
                                        PaymentType.RazorPay.value,
                                        shopPayTypeDisplaySettingDetailList
                                    )
                                )
                            }
                            PaymentType.DinoPay_FPX -> {
                                val iconRes =
                                    DrawableIds.icon_pay_type_online_bank
                                val description = context.getString(
                                    StringResources.pay_type_online_bank
                                )
                                addOnlineWallet(
                                    iconRes,
                                    description,
                                    PayTypeRenderer.findPayProfileType(
                                        PaymentType.DinoPay_FPX.value,
                                        placeId.payProfileTypeList ?: emptyList()
                                    ),
                                    PayTypeRenderer.findPayTypeDetail(
                                        PaymentType.DinoPay_FPX.value,
                                        shopPayTypeDisplaySettingDetailList
                                    )
                                )
                            }
                            PaymentType.DinoPay_GrabPay -> {
                                val iconRes =
                                    DrawableIds.icon_pay_type_grabpay
                                val description = context.getString(
                                    StringResources.pay_type_grabpay
                                )
                                addPayType(
                                    iconRes, description, PaymentType.DinoPay_GrabPay,
                                    shopPayTypeDisplaySettingDetailList, null
                                )
                            }
                            PaymentType.DinoPay_Boost -> {
                                val iconRes =
                                    DrawableIds.icon_pay_type_boost
                                val description = context.getString(
                                    StringResources.pay_type_boost
                                )
                                addPayType(
                                    iconRes, description, PaymentType.DinoPay_Boost,
                                    shopPayTypeDisplaySettingDetailList, null
                                )
                            }
                            PaymentType.DinoPay_TNG -> {
                                val iconRes =
                                    DrawableIds.icon_pay_type_tng
                                val description = context.getString(
                                    StringResources.pay_type_tng
                                )
                                addPayType(
                                    iconRes, description, PaymentType.DinoPay_TNG,
                                    shopPayTypeDisplaySettingDetailList, null
                                )
                            }
                            PaymentType.DynamicPayment -> {
                                // Only shown when enabled in the app settings; name and icon come from the pay profile
                                if (AppConfig.appSettings.config.features.isDynamicPaymentEnabled) {
                                    val payProfileType = PayTypeRenderer.findPayProfileType(
                                        PaymentType.DynamicPayment.value,
                                        placeId.payProfileTypeList ?: emptyList()
                                    )
                                    // The row is skipped when the sale page has no DynamicPayment
                                    // profile, or when that profile has no display string. The
                                    // feature flag alone does not add it.
                                    if (payProfileType != null) {
                                        val displayString = payProfileType.displayString
                                        if (displayString != null) {
                                            addPayType(
                                                DrawableIds.icon_wallet_error, displayString, PaymentType.DynamicPayment,
                                                shopPayTypeDisplaySettingDetailList,
                                                payProfileType.extraInfo?.iconUrl
                                            )
                                        }
                                    }
                                }
                            }
                            else -> {
                            }
                        }
                    }
                }

                // Read again from the nullable settings object, independent of the payment
                // section, so the shipping section can appear even when the payment section was
                // skipped.
                val shopShippingTypeDisplaySettingDetailList =
                    shopPayShipping?.shopShippingTypeDisplaySettingDetailList

                // Same two-part check as for payments: a non-null settings list, even an empty
                // one, and at least one shipping type on the sale page.
                if (shopShippingTypeDisplaySettingDetailList != null && mode.salePage.shippingTypeList.size > 0) {
                    // Called again before the shipping header, after the payment rows have been
                    // added.
                    clear()
                    // 運送方式
                    addHeader(StringResources.product_deliver_desc_title)

                    // Show the shipping coupon hint only when a shipping coupon exists
                    // and the product is not virtual.
                    val hasShippingPriceCoupon = mode.salePage
                        ?.salePageInfo?.data?.ECoupons?.firstOrNull { eCoupon ->
                            eCoupon.ECouponList?.firstOrNull { ECouponTypeMapper.isShipping(it.DiscountTypeDef) } != null
                        }
                    // Non-null only when some e-coupon group on the sale page contains at least
                    // one coupon whose discount type ECouponTypeMapper.isShipping accepts. A
                    // missing sale page info, data or coupon list at any level gives null, and the
                    // hint is skipped.
                    if (hasShippingPriceCoupon != null) {
                        // Virtual products never get the hint, even with a shipping coupon
                        // present.
                        if (mode.salePage.productType != ProductTypeDef.Virtual) {
                            // If the renderer has no inflater, the hint is not added, and the
                            // shipping rows below are still built.
                            inflater?.also {
                                val shippingCouponView =
                                    it.inflate(
                                        LayoutIds.product_deliverypayment_shipping_coupon_hint,
                                        contentLayout,
                                        false
                                    )
                                val couponMessageTextView: TextView =
                                    shippingCouponView.findViewById(
                                        ViewIds.product_display_message
                                    )
                                val couponButtonLayout: ConstraintLayout =
                                    shippingCouponView.findViewById(
                                        ViewIds.product_display_layout
                                    )
                                couponMessageTextView.text = context.getString(StringResources.product_delivery_payment_shipping_coupon_hint)
                                couponButtonLayout.visibility = View.VISIBLE
                                // The hint is inflated into contentLayout's layout params but not
                                // attached. Its button layout is made visible and wired to the
                                // renderer with the value 4, and the hint is added above the
                                // shipping rows.
                                couponButtonLayout.setOnClickListener(ClickHandler(this, 4))
                                contentLayout.addView(shippingCouponView)
                            }
                        }
                    }

                    // One pass per shipping type on the sale page, in list order. Types that
                    // RetailStoreMode.from maps to Unknown add nothing.
                    for (i in 0 until mode.salePage.shippingTypeList.size) {
                        val retailStoreShippingProfileTypeDef =
                            placeId.shippingTypeList[i].ShippingProfileTypeDef

                        // This id links the sale page's shipping type to the shop's settings.
                        val salePageShippingTypeId =
                            mode.salePage.shippingTypeList[i].Id

                        // Takes the first shop setting whose shopShippingTypeId equals this id
                        // widened to Long, or null when none matches. Example: a shipping type
                        // with Id 12 picks the setting with shopShippingTypeId 12. The result is
                        // only used by the two addShipping calls.
                        val currentManageStoreDisplaySettingDetail = shopShippingTypeDisplaySettingDetailList.firstOrNull { detail ->
                            salePageShippingTypeId.toLong() == detail.shopShippingTypeId
                        }

                        // The mode's deliveryIconId supplies the icon for every row, and
                        // mode.displayName(i) supplies the text. Only Oversea and Home have their
                        // own branches; any other known mode takes the general addShipping path.
                        when (val retailStoreMode = RetailStoreMode.from(retailStoreShippingProfileTypeDef)) {
                            // Oversea rows go through addShippingWithId with the shipping type's
                            // id and true. They are not given the matched shop setting.
                            RetailStoreMode.Oversea -> {
                                addShippingWithId(
                                    retailStoreMode.deliveryIconId,
                                    mode.displayName(i),
                                    mode.salePage.shippingTypeList[i].Id,
                                    true
                                )
                            }
                            // Home delivery splits on fee type. Weight-billed home delivery is
                            // handled like Oversea but with false, and any other fee type uses the
                            // matched setting.
                            RetailStoreMode.Home -> {
                                // FeeTypeDef.from maps the raw fee type. Only WeightBilling leads
                                // to addShippingWithId.
                                if (FeeTypeDef.from(placeId.shippingTypeList[i].FeeTypeDef)
                                    == FeeTypeDef.WeightBilling
                                ) {
                                    addShippingWithId(
                                        retailStoreMode.deliveryIconId,
                                        mode.displayName(i),
                                        mode.salePage.shippingTypeList[i].Id,
                                        false
                                    )
                                } else {
                                    addShipping(mode.displayName(i), retailStoreMode.deliveryIconId, currentManageStoreDisplaySettingDetail)
                                }
                            }
                            // Unknown modes are skipped on purpose, so an unrecognised profile
                            // type adds neither a row nor an error.
                            RetailStoreMode.Unknown -> {
                                // do nothing
                            }
                            else -> {
                                // Every mode other than Oversea, Home and Unknown ends here, with
                                // the matched shop setting, which may be null.
                                addShipping(mode.displayName(i), retailStoreMode.deliveryIconId, currentManageStoreDisplaySettingDetail)
                            }
                        }
                    }
                }
            }
        }
        // Runs after both sections, whether or not either was built and whether or not
        // contentLayout existed. It does nothing once the binding has been cleared by detach.
        binding?.progressBar?.visibility = View.GONE
    }
}
