/*
 * Drives a coupon detail screen. It loads one coupon by the id it was built with, hands the result
 * to CouponListCallback, and lets the member take the coupon, updating that coupon in place and
 * the view from the response. Every request subscription goes into one CompositeDisposable, which
 * onDestroy clears. Both date helpers turn a server date string into another display form and
 * return the input unchanged when it does not parse.
 */
package app.coupon3

import app.errorhandling.createSubscriber
import app.resource.AppContextHolder
import app.resource.StringResources
import app.util.StringUtils
import com.torlanix.data.model.php.PhpCouponItem
import com.torlanix.data.model.php.PhpCouponList
import android.app.Activity
import app.helper.FeatureFlags
import app.link.ShareTextBuilder
import com.torlanix.data.model.php.PhpCouponTakeResponse
import io.reactivex.disposables.CompositeDisposable
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale

class ShopCouponDetailPresenter(
  val view: CouponView,
  repo: CouponRepositoryImpl,
  val couponId: Long
) {
  /**
   * Held as the interface type, though the constructor takes the concrete implementation.
   */
  val repo: CouponRepository = repo

  var couponItem: PhpCouponItem? = null

  private val disposables = CompositeDisposable()

  private val mJobCacheService by lazy(JobFactory.INSTANCE)

  var isRequesting = false

  /** Take the coupon as soon as it is loaded (set when the page is opened to take it, or before going to log in). */
  var isTakeDirectly = false

  /** CouponListCallback's name for [isTakeDirectly]. */
  var shouldAutoTake by ::isTakeDirectly

  /**
   * Loads the coupon and shows it (CouponListCallback: its detail and information, then its button
   * for where the member stands, taking it at once when [isTakeDirectly] is set and the member is
   * logged in). No answer: the empty state.
   */
  fun onStart() {
    view.showProgress()
    disposables.add(
      repo.fetchCouponDetail(couponId)
        .subscribeWith(
          (createSubscriber<PhpCouponList?> { list ->
            view.hideProgress()
            // A null list shows the empty state. Any other list goes to a CouponListCallback that
            // is given this presenter.
            if (list == null) view.showEmptyState() else CouponListCallback(this).invoke(list)
          })
        )
    )
  }

  /** Drops the page's pending calls. */
  fun onDestroy() {
    // clear() disposes pending subscriptions but leaves the container usable, so onStart can add
    // new ones afterwards.
    disposables.clear()
  }

  /** Opens the share sheet with the coupon's share text and link. */
  fun shareCouponLink(activity: Activity, description: String, link: String, couponId: Long) {
    // Uses the given description and link as they are, without creating a short link.
    ShareTextBuilder().apply {
      title = description
      url = link
    }.shareToApps(activity)
  }

  /**
   * Parses with the date_format_yyyy_mm_dd_hh_mm_ss resource pattern and formats with
   * date_format_yyyy_mm_dd_hh_mm. Only ParseException falls back to the input.
   */
  fun formatDate(dateString: String): String {

    return try {
      val dateFormat = SimpleDateFormat(
        AppContextHolder.context.resources.getString(StringResources.date_format_yyyy_mm_dd_hh_mm_ss),
        Locale.getDefault()
      )
      val date = dateFormat.parse(dateString)

      val nd = SimpleDateFormat(
        AppContextHolder.context.resources.getString(StringResources.date_format_yyyy_mm_dd_hh_mm),
        Locale.getDefault()
      )
      nd.format(date)
    } catch (e: ParseException) {
      dateString
    }
  }

  companion object {
    /**
     * Used by takeCoupon for the use start and end dates. It converts from the
     * date_format_yyyy_mm_dd_t_hh_mm_ss pattern to date_format_yyyy_mm_dd_hh_mm_ss, returning the
     * input when parsing fails.
     */
    fun convertUseDate(dateString: String): String {
      return try {
        val dateFormat = SimpleDateFormat(
          AppContextHolder.context.resources.getString(StringResources.date_format_yyyy_mm_dd_t_hh_mm_ss),
          Locale.getDefault()
        )
        val date = dateFormat.parse(dateString)

        val nd = SimpleDateFormat(
          AppContextHolder.context.resources.getString(StringResources.date_format_yyyy_mm_dd_hh_mm_ss),
          Locale.getDefault()
        )
        nd.format(date)
      } catch (e: ParseException) {
        dateString
      }
    }
  }

  /**
   * Takes the coupon identified by the presenter's couponId, not by item. On a "success" status,
   * it copies the returned ids, states and converted use dates onto item.coupon and then shows the
   * coupon image.
   */
  fun takeCoupon(item: PhpCouponItem) {
    view.showError()

    disposables.add(
      repo.takeCoupon2(couponId)
        .subscribeWith(
          (createSubscriber<PhpCouponTakeResponse?> {
            view.resetView()

            // A null response only resets the view.
            it?.let { res ->
              if (res.status == "success") {
                val coupon = item.coupon

                // When data is null, the coupon keeps its old fields but its image is still shown.
                res.data?.let { data ->
                  coupon.user_coupon_id = (data.userCouponId)
                  coupon.user_take_status = (data.isTaken)
                  coupon.user_usage_status = (data.isUsed)

                  coupon.use_start_date = (convertUseDate(data.useStartDate))
                  coupon.use_end_date = (convertUseDate(data.useEndDate))

                  coupon.location_coupon_use_duration_type = (data.locationCouponUseDurationType)
                }

                view.showCouponImage(item)

                val kind = item.coupon?.kind.orEmpty()

                // Kind is normalized before the comparison, so the stored flag is set only for the
                // first-download kind.
                if (StringUtils.normalize(kind) == "appfirstdownload") {
                  repo.markFirstDownloadPicked(item)
                }
              } else {
                val kind = item.coupon?.kind.orEmpty()

                // On failure, a first-download coupon whose returnCode equals APIC2001 (ignoring
                // case) is still marked picked and gets the use button. The server message is
                // shown for every failure.
                if (StringUtils.normalize(kind) == "appfirstdownload" && "APIC2001".equals(
                    res.returnCode,
                    ignoreCase = true
                  )
                ) {
                  repo.markFirstDownloadPicked(item)

                  view.showUseButton()
                }

                view.showMessage(res.message.orEmpty())
              }
            }
          })
        )
    )
  }
}
