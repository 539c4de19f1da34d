/*
 * Renders the loyalty point screen from presenter calls and sends user actions back to the
 * presenter field, which must be set first. initViews must also run first: it builds the
 * transaction page and the available point page, puts them into a ViewPager in that order and
 * binds the tabs to it. Until then the page and adapter fields stay null, and the list methods
 * skip them. Transactions flow into transactionList, which showTransactions replaces and
 * appendTransactions extends. A footer row is added once the list reaches the total.
 * Pull-to-refresh, the error dialog and the card switcher all call back into presenter.
 */
package app.loyaltypoint

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager.widget.ViewPager
import com.torlanix.base.views.custom.IconTextView
import com.torlanix.base.views.toolbartab.SlidingTabLayout
import com.torlanix.data.model.gson.TorlanixDate
import com.torlanix.data.model.brivanor.LoyaltyPointInfo
import com.torlanix.brivanor.v2.loyaltypoint.MemberLoyaltyPointFragment
import com.torlanix.brivanor.v2.loyaltypoint.switchcard.SwitchCardBottomSheet
import com.squareup.picasso.Callback
import core.GsonHolder
import datetime.DateFormatter
import app.dialog.AlertDialogHelper
import app.text.span.ScrollLoader
import app.resource.AppContextHolder
import app.resource.DrawableIds
import resource.StringResources
import app.resource.ViewIds
import app.resources.StringIds
import ui.edit.RecyclerScrollListener
import app.theme.ColorThemeManager
import app.util.ImageLoader
import util.formatDecimal
import java.math.BigDecimal

class LoyaltyPointViewImpl(
    val view: View,
    val fragment: MemberLoyaltyPointFragment,
    val onScrollListener: ScrollLoader
) : LoyaltyPointView {

    /**
     * These views are looked up once at construction, so the layout in view must already contain
     * each of these ids.
     */
    private val totalPointText = view.findViewById<TextView>(ViewIds.total_member_loyalty_point)
    private val expiringPointText = view.findViewById<TextView>(ViewIds.earliest_expiration_point)
    private val expireDateText = view.findViewById<TextView>(ViewIds.earliest_expire_date)
    private val emptyImage = view.findViewById<ImageView>(ViewIds.member_loyalty_point_empty_image)
    private val emptyText = view.findViewById<TextView>(ViewIds.member_loyalty_point_empty_text)

    /**
     * Must be assigned before a page refresh, the error dialog's reload button or a card pick can
     * fire, since each of them reads it; reading it unset throws
     * UninitializedPropertyAccessException.
     */
    lateinit var presenter: LoyaltyPointPresenter

    private val recordingLayout: LinearLayout = view.findViewById(ViewIds.member_loyalty_point_recoding_layout)
    private val couponButton: Button = view.findViewById(ViewIds.member_loyalty_point_coupon_btn)
    private val swapGroup: Group = view.findViewById(ViewIds.member_loyalty_point_swap_group)
    private val progressBar = view.findViewById<ProgressBar>(ViewIds.progressbar)

    /**
     * The pages and adapters are set only in initViews; the show methods reach them through safe
     * calls, so before initViews those parts are skipped.
     */
    private var transactionPage: TransactionPage? = null
    private var availablePointPage: AvailablePointPage? = null
    private var transactionAdapter: TransactionAdapter? = null
    private var availablePointAdapter: LoyaltyPointAdapter? = null
    /**
     * Holds the sheet built by the latest showCardSwitcher call; each call replaces it with a new
     * instance.
     */
    var switchCardBottomSheet: SwitchCardBottomSheet? = null
    /**
     * Backing rows for the transaction adapter: cleared and refilled by showTransactions, extended
     * by appendTransactions, and possibly ending in a placeholder footer row.
     */
    private val transactionList = arrayListOf<LoyaltyPointTransaction>()

    /**
     * Implemented by TelriNexClickHandler, which initViews installs on the transaction adapter.
     */
    interface OrderClickListener {
        fun onOrderClick(orderId: String)
    }

    override fun initViews() {
        recordingLayout.visibility = View.VISIBLE
        val pagerAdapter = LoyaltyPointPagerAdapter()
        val context = view.context

        // init transaction page
        transactionPage =
            TransactionPage(this, context).apply {
                this.emptyView.setEmptyWording(
                    view.context.getString(StringResources.member_loyalty_point_transaction_empty)
                )
                // The adapter is stored in the field from inside apply, so the recyclerView block
                // below can read it through that field.
                transactionAdapter = TransactionAdapter().apply {
                    this.listener = TelriNexClickHandler(this@LoyaltyPointViewImpl)
                    this@LoyaltyPointViewImpl.transactionAdapter = this
                }
                this.recyclerView.run {
                    this.layoutManager = LinearLayoutManager(view.context, LinearLayoutManager.VERTICAL, false)
                    this.addItemDecoration(SpacingItemDecoration())
                    this.adapter = transactionAdapter
                    // Only the transaction list gets the scroll loader, so only it loads further
                    // pages; showTransactions and appendTransactions call finishLoading to end
                    // each load.
                    this.setOnScrollListener(RecyclerScrollListener(onScrollListener))
                }
        }

        // init available point page
        availablePointPage =
            AvailablePointPage(this, context).apply {
                this.emptyView.setEmptyWording(
                    view.context.getString(StringResources.member_loyalty_point_valid_point_empty)
                )
                availablePointAdapter = LoyaltyPointAdapter().apply {
                    this@LoyaltyPointViewImpl.availablePointAdapter = this
                }
                this.recyclerView.run {
                    this.layoutManager = LinearLayoutManager(view.context, LinearLayoutManager.VERTICAL, false)
                    this.addItemDecoration(SpacingItemDecoration())
                    this.adapter = availablePointAdapter
                }
            }

        // add two page
        pagerAdapter.pages.apply {
            add(transactionPage!!)
            pagerAdapter.notifyDataSetChanged()
            add(availablePointPage!!)
            pagerAdapter.notifyDataSetChanged()
        }

        // set page to pagerAdapter
        val viewpager: ViewPager = view.findViewById(ViewIds.member_loyalty_point_viewpager)
        viewpager.adapter = pagerAdapter

        // bind page layout to tab
        val tabLayout = view.findViewById<SlidingTabLayout>(ViewIds.member_loyalty_point_tabs).apply {
            // The tabs are bound only after the pager has its adapter, and the strip's children
            // are read only after this binding.
            setViewPager(viewpager)
        }
        val tabStrip = tabLayout.tabStrip
        val recordTab = tabStrip.getChildAt(0)
        recordTab.contentDescription =
            AppContextHolder.context.getString(StringIds.content_des_loyalty_point_record_tab)
        val validPointTab = tabStrip.getChildAt(1)
        validPointTab.contentDescription =
            AppContextHolder.context.getString(StringIds.content_des_loyalty_point_available_tab)
    }

    override fun showTotalPoint(totalPoint: BigDecimal) {
        totalPointText.text = totalPoint.formatDecimal()
    }

    override fun showCouponButton() {
        couponButton.visibility = View.VISIBLE
        ColorThemeManager
            .getInstance()
            .applyPrimaryButtonStyle(couponButton)
        couponButton.setOnClickListener { }
    }

    override fun hideCouponButton() {
        couponButton.visibility = View.GONE
    }

    /**
     * A missing or zero amount shows a dash in fixed dark grey; any other amount is formatted and
     * coloured by the theme's money colour, which is given a red value.
     */
    override fun showExpiringPoint(expiringPoint: BigDecimal?) {
        // Compared by value, so a zero with a different scale such as 0.00 also shows as a dash.
        if (expiringPoint == null || expiringPoint.signum() == 0) {
            expiringPointText.text = "-"
            expiringPointText.setTextColor(Color.parseColor("#323232"))
        } else {
            expiringPointText.text = expiringPoint.formatDecimal()
            expiringPointText
                .setTextColor(ColorThemeManager.getInstance().getMoneyColor(Color.parseColor("#ff5353")))
        }
    }

    /**
     * Three cases: null shows the no-expiry text, a date that LoyaltyDateUtils.isPermanent accepts
     * shows the permanent text, and any other date is formatted from timeLong into the expiry
     * string.
     */
    override fun showExpireDate(expireDate: TorlanixDate?) {
        val context = view.context
        if (expireDate == null) {
            expireDateText.text = context.getString(StringResources.member_loyalty_point_no_expire_point)
        } else if (LoyaltyDateUtils.isPermanent(expireDate)) {
            expireDateText.text = context.getString(StringResources.member_loyalty_point_permanent_validity)
        } else {
            expireDateText.text =
                context.getString(
                    StringResources.member_loyalty_point_expire_date,
                    DateFormatter(expireDate.timeLong).toString()
                )
        }
    }

    override fun showProgress() {
        progressBar.visibility = View.VISIBLE
        // Raising translationZ draws the spinner above sibling views that have their own
        // elevation.
        progressBar.translationZ = 10f
    }

    override fun hideProgress() {
        progressBar.visibility = View.GONE
    }

    override fun showError(@StringRes messageRes: Int) {
        val context = view.context
        // The reload button restarts the whole page through presenter.loadPage(0); the back button
        // finishes the hosting activity when the fragment still has one.
        AlertDialogHelper.showTwoButtonDialog(
            context,
            context.getString(messageRes),
            false,
            context.getString(StringResources.member_loyalty_point_dialog_reload_btn),
            { _, _ ->
                presenter.loadPage(0)
            },
            context.getString(StringResources.member_loyalty_point_dialog_back_btn),
            { _, _ ->
                fragment.activity?.finish()
            }
        )
    }

    override fun hideRefreshing() {
        // Both pages are reset because a pull-to-refresh on either one starts the same transaction
        // reload.
        transactionPage?.swipeRefreshLayout?.isRefreshing = false
        availablePointPage?.swipeRefreshLayout?.isRefreshing = false
    }

    override fun showAvailablePoints(pointInfos: List<LoyaltyPointInfo>) {
        // An empty list only shows the empty state; the adapter keeps whatever items it had.
        if (pointInfos.isNotEmpty()) {
            availablePointPage?.showEmptyState(false)
            availablePointAdapter?.items = pointInfos
            availablePointAdapter?.notifyDataSetChanged()
        } else {
            availablePointPage?.showEmptyState(true)
        }
    }

    override fun showTransactions(total: Int, transactions: List<LoyaltyPointTransaction>) {
        onScrollListener.finishLoading()
        // Empty input only shows the empty state and leaves transactionList and the adapter as
        // they were.
        if (transactions.isEmpty()) {
            transactionPage?.showEmptyState(true)
        } else {
            transactionPage?.showEmptyState(false)
            // A non-empty result replaces the rows rather than extending them, which is what
            // separates this method from appendTransactions.
            transactionList.clear()
            transactionList.addAll(transactions)
            // Once every record is loaded, a placeholder row with "footer" fields is appended. For
            // example, total 3 with three transactions gives size 3, so a fourth row is added.
            // With fewer rows than total, no footer appears yet.
            if (transactionList.size == total) {
                transactionList.add(
                    LoyaltyPointTransaction("footer", TorlanixDate(), BigDecimal.ZERO, LoyaltyPointType.OthersTransaction, "footer", "footer", "footer", "footer")
                )
            }
            // transactionList itself is handed to the adapter, and notifyDataSetChanged then
            // redraws every row.
            transactionAdapter?.items = transactionList
            transactionAdapter?.notifyDataSetChanged()
        }
    }

    override fun showCardSwitcher(cardList: List<MemberCardWrapper>) {
        // The cards reach the sheet as JSON under arg_card_list; the built sheet is kept in
        // switchCardBottomSheet.
        val sheet = SwitchCardBottomSheet()
        sheet.arguments = Bundle().apply {
            putString("arg_card_list", GsonHolder.gson.toJson(cardList))
        }
        // On a pick the sheet is dismissed, the presenter gets the chosen card code, and only then
        // do transactions load with isRefresh false.
        sheet.onCardSelected = { selectedCardCode ->
            sheet.dismiss()
            presenter.selectCard(selectedCardCode)
            presenter.loadTransactions(false)
        }
        switchCardBottomSheet = sheet
    }

    override fun appendTransactions(total: Int, transactions: List<LoyaltyPointTransaction>) {
        onScrollListener.finishLoading()
        // An empty page changes nothing beyond ending the loading state.
        if (transactions.isNotEmpty()) {
            transactionList.addAll(transactions)
            // The footer check uses the combined size: with 20 rows held, 5 appended and total 25,
            // the size reaches 25 and the footer row is added.
            if (transactionList.size == total) {
                transactionList.add(
                    LoyaltyPointTransaction("footer", TorlanixDate(), BigDecimal.ZERO, LoyaltyPointType.OthersTransaction, "footer", "footer", "footer", "footer")
                )
            }
            transactionAdapter?.items = transactionList
            transactionAdapter?.notifyDataSetChanged()
        }
    }

    override fun showEmptyState(isEmpty: Boolean) {
        // The image, the text and the records layout all follow isEmpty.
        emptyImage.visibility = if (isEmpty) View.VISIBLE else View.GONE
        // INVISIBLE rather than GONE keeps the records layout's space, so the layout around it
        // does not shift while the empty image and text show.
        recordingLayout.visibility = if (isEmpty) View.INVISIBLE else View.VISIBLE
        if (isEmpty) {
            emptyText.visibility = View.VISIBLE
        } else {
            emptyText.visibility = View.GONE
        }
    }

    override fun showCard(card: MemberCardWrapper, isSwitchable: Boolean) {
        // These views are looked up on each call rather than kept in fields.
        val cardLayout = view.findViewById<ConstraintLayout>(ViewIds.member_card_layout)
        val cardImage = view.findViewById<ImageView>(ViewIds.card_img)
        val cardInfo = view.findViewById<TextView>(ViewIds.card_info)
        val iconDown = view.findViewById<IconTextView>(ViewIds.icon_down)

        cardLayout.visibility = View.VISIBLE

        // The loader is given the default card drawable and a CardImageCallback, which sets that
        // same drawable if loading fails.
        ImageLoader
            .getInstance(view.context)
            .loadWithCallback(
                card.imageUrl,
                cardImage,
                DrawableIds.default_member_card,
                CardImageCallback(cardImage, this)
            )
        // Title and code are joined by one space, for example "Gold 1234".
        cardInfo.text = card.title + " " + card.code

        // Only a switchable card shows the down icon and reacts to taps; otherwise the listener is
        // cleared, so one left from an earlier call does not stay active.
        if (isSwitchable) {
            iconDown.visibility = View.VISIBLE
            cardLayout.setOnClickListener(BottomSheetClickListener(this, 0))
        } else {
            iconDown.visibility = View.GONE
            cardLayout.setOnClickListener(null)
        }
    }

    override fun hideCard() {
        // The layout is looked up again here, so this works even if showCard never ran.
        view.findViewById<ConstraintLayout>(ViewIds.member_card_layout).visibility = View.GONE
    }

    override fun showSwapEntry() {
        swapGroup.visibility = View.VISIBLE
        val intensity = view.findViewById<ConstraintLayout>(ViewIds.member_loyalty_point_swap_layout)
        val swapIcon = view.findViewById<IconTextView>(ViewIds.member_loyalty_point_swap_icon)
        val swapText = view.findViewById<TextView>(ViewIds.member_loyalty_point_swap_text)
        // The swap layout is styled as a primary button: a theme drawable for the background and
        // the primary text colour on both icon and label.
        intensity.background = ColorThemeManager.getInstance().createPrimaryButtonDrawable(view.context)
        swapIcon.setTextColor(ColorThemeManager.getInstance().primaryButtonTextColor)
        swapText.setTextColor(ColorThemeManager.getInstance().primaryButtonTextColor)
        intensity.setOnClickListener(ViewClickListener(this, 0))
    }

    override fun hideSwapEntry() {
        swapGroup.visibility = View.GONE
    }

    // Falls back to the default card image when the card image fails to load
    private class CardImageCallback(private val imageView: ImageView, private val owner: LoyaltyPointViewImpl) :
        Callback {
        override fun onSuccess() {
            // nothing to do
        }

        /**
         * The drawable comes from the owner's view context, which is why the callback keeps the
         * owner as well as the image view.
         */
        override fun onError(e: Exception?) {
            val drawable =
                ContextCompat.getDrawable(owner.view.context, DrawableIds.default_member_card)
            imageView.setImageDrawable(drawable)
        }
    }
}
