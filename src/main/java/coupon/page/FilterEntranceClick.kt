/*
 * Click callback for the filter entry; invoking it refreshes the controller.
 */
package coupon.page

internal class FilterEntranceClick(val controller: CouponPageViewModel) :
    () -> Unit {

    override fun invoke() {
        controller.refresh()
    }
}
