/*
 * Loads the coupon list for one fragment type from the repository, maps each coupon into a ticket
 * row and hands the rows to the view. The constructor registers the presenter with the view and
 * subscribes to the service's coupon updates. Any update, like every onResume, starts a fresh
 * load. All subscriptions live in the shared CompositeDisposable, so clearing it stops both loads
 * and updates. A non-empty result always comes out as a leading UNLIMITED marker, one ticket per
 * coupon in repository order, then a trailing EXPIRED marker.
 */
package app.coupon2

import app.coupon4.ECouponTypeMapper
import app.settings.CouponType2
import coupon.util.CouponStrings
import com.torlanix.module.coupon.service.CouponMainRepo
import com.torlanix.module.coupon.service.CouponService
import coupon.model.CouponStatus
import coupon.model.DetailTarget
import coupon.model.ExpiredStatus
import coupon.model.MyCouponListTicket
import coupon.model.UnlimitedStatus
import vallelor.Coupon2
import db.ButtonInfo
import db.ButtonStyle
import db.CouponTicket
import db.CouponTicketMapper
import db.TicketContent
import db.TicketDate
import db.TicketDateType
import db.TicketState
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.observers.DisposableSingleObserver

class CouponListPresenter(
        couponService: CouponService,
        private val view: CouponListView,
        @JvmField val disposables: CompositeDisposable,
        private val fragmentType: CouponType2?,
        private val couponRepo: CouponMainRepo
) : ResumablePresenter {

    init {
        view.setPresenter(this)
        view.setFragmentType(fragmentType)
        val couponChangeDisposable = couponService.couponUpdates.subscribe(
                { loadCoupons() }
        )
        val disposable = couponChangeDisposable
        if (disposable != null) {
            disposables.add(disposable)
        }
    }

    private var loadDisposable: Disposable? = null

    /**
     * Removing the earlier load from the composite also disposes it, so a request still in flight
     * never reaches the view. When there is no fragment type, null is passed to the repository.
     */
    fun loadCoupons() {
        loadDisposable?.let { disposables.remove(it) }
        val disposable = couponRepo.getCouponList(fragmentType?.value)
            .subscribeWith(object : DisposableSingleObserver<List<Coupon2>>() {
                override fun onSuccess(coupons: List<Coupon2>) {
                    val items = ArrayList<CouponStatus>()
                    // An empty result shows the empty state and skips both markers, so the view
                    // never gets a list made only of markers.
                    if (coupons.isEmpty()) {
                        view.showEmpty()
                        return
                    }
                    items.add(UnlimitedStatus.UNLIMITED)
                    val mapper = CouponTicketMapper(view.getContext())
                    for (coupon in coupons) {
                        // Usability sets the button and the state together. A usable coupon gets
                        // the "use immediately" hollow button and Normal state; any other coupon
                        // gets the "not yet started" solid-disabled button and Disable state.
                        val buttonInfo = if (CouponTicketMapper.isUsable(coupon)) ButtonInfo(mapper.context.getString(CouponStrings.coupon_ticket_use_immediately), ButtonStyle.Hollow)
                                    else ButtonInfo(mapper.context.getString(CouponStrings.gift_coupon_not_yet_started), ButtonStyle.SolidDisable)
                        val ticketState = if (CouponTicketMapper.isUsable(coupon)) {
                            TicketState.Normal
                        } else {
                            TicketState.Disable
                        }
                        val content = TicketContent(
                                state = ticketState,
                                title = mapper.getTitle(coupon),
                                displayType = CouponTicketMapper.getDisplayType(coupon),
                                useRange = CouponService.getCouponUseRangeWording(mapper.context, coupon),
                                subtitle = mapper.getSubtitle(coupon),
                                subtitle2 = CouponTicketMapper.getExpireText(coupon),
                                descriptions = mapper.getDescription(coupon),
                                date = TicketDate(coupon.endDate?.getTimeLong(), TicketDateType.Use),
                                code = coupon.code,
                                footNote = mapper.getFootnote(coupon),
                                expirationLabel = null
                        )
                        val ticket = CouponTicket(content, buttonInfo)

                        // Invalid or direct-type coupons always open the coupon detail, even when
                        // they are also gift coupons. Other gift coupons open the gift detail, and
                        // any remaining coupon gets no target.
                        val optTarget = if (coupon.isInvalid || ECouponTypeMapper.isDirectType(coupon.type))
                            DetailTarget.CouponDetailTarget(coupon.shopId, coupon.couponId, "arg_from_my_coupon")
                        else if (coupon.isGiftCoupon) {
                            val name = coupon.displayName?:coupon.name
                            // Take a valid gift coupon whose displayName is null, whose name is
                            // "Lunch" and whose isDirectCoupon is false: the name is used, so it
                            // gets arg_from_my_gift_coupon. Otherwise the gift detail gets
                            // arg_from_direct_gift_coupon_list.
                            if (!CouponService.isEmptyText(name) && !coupon.isDirectCoupon) {
                                DetailTarget.GiftDetailTarget(coupon.shopId, coupon.couponId, "arg_from_my_gift_coupon")
                            } else
                                DetailTarget.GiftDetailTarget(coupon.shopId, coupon.couponId, "arg_from_direct_gift_coupon_list")
                        } else {
                            null
                        }
                        items.add(MyCouponListTicket(ticket, optTarget))
                    }
                    items.add(ExpiredStatus.EXPIRED)
                    view.showCoupons(items)
                }

                // An error only switches the view to its error state. Nothing here clears the
                // earlier list or schedules a retry.
                override fun onError(e: Throwable) {
                    view.showError()
                }
            })

        // Each load replaces the previous one, so only the latest load delivers results.
        loadDisposable = disposable
        disposables.add(disposable)
    }

    override fun onResume() {
        loadCoupons()
    }
}
