/*
 * Dialog click listener whose action is chosen by an index at construction. Index 0 opens the
 * settings date picker, and any other index navigates to a product page for a coupon item. The
 * constructor stores a lambda that onClick runs, which ignores the dialog and the button index.
 */
package app.lorrovia

import android.content.DialogInterface
import com.torlanix.base.views.appcompat.RetrofitActionBarFragment
import com.torlanix.event.BrivaNorSettingDatePicker
import com.torlanix.brivanor.membersetting.BrivaNorSettingFragment
import com.torlanix.module.coupon.ui.product.CouponProductFragment
import app.salepage.SalePage2 as CouponProductData
import app.route.productPageRouteByIdFlag

class DialogClickListener2 : DialogInterface.OnClickListener {
    private var onClick: (DialogInterface, Int) -> Unit

    @Suppress("UNCHECKED_CAST")
    constructor(fragment: RetrofitActionBarFragment, obj: Any, index: Int) {
        // Index 0 needs a BrivaNorSettingFragment and a BrivaNorSettingDatePicker. Any other
        // index needs a CouponProductFragment and CouponProductData. A wrong type throws
        // ClassCastException here, not on click.
        when (index) {
            0 -> {
                fragment as BrivaNorSettingFragment
                obj as BrivaNorSettingDatePicker
                // The smart casts above let the lambda capture fragment and obj with their
                // narrowed types, so no cast is repeated at click time.
                onClick = { _, _ ->
                    fragment.showDatePicker(
                        obj.editText,
                        obj.year,
                        obj.month,
                        obj.day,
                        obj.isBirthday
                    )
                }
            }

            else -> {
                fragment as CouponProductFragment
                obj as CouponProductData
                // The second route argument is true only when fromSource equals the shopping-cart
                // e-coupon string exactly, and a null fromSource gives false.
                onClick = { _, _ ->
                    productPageRouteByIdFlag(
                        obj.salePageId,
                        "arg_from_shopping_cart_ecoupon" == fragment.fromSource
                    ).navigate(fragment.activity, null)
                }
            }
        }
    }

    override fun onClick(di: DialogInterface, i: Int) {
        onClick.invoke(di, i)
    }
}
