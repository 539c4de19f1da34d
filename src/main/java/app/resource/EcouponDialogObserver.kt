/*
 * Shows the shop-home coupon dialog for each CouponData value it observes. onChanged first saves
 * the trigger time in the DialogHost repository's preferences. It then chooses texts, an image and
 * a coupon id by the data's subtype, and most branches also set their own "shown" flag in those
 * same preferences. For Ecoupon, it also appends the coupon to the stored promotion list. The
 * chosen values become the arguments of a ShopHomeDialogFragment, and a
 * CouponDialogDismissListener handles its dismissal. A subtype with no branch returns after only
 * the timestamp write.
 */
package app.resource

import android.os.Bundle
import androidx.lifecycle.Observer
import json.GsonHolder
import app.coupon4.CouponData
import app.coupon4.CouponDialogDismissListener
import app.coupon4.DialogHost
import app.coupon4.ECouponTypeMapper
import com.torlanix.MainActivity
import com.torlanix.data.model.ecoupon.ECouponShopECoupon
import com.torlanix.data.model.ecoupon.ECouponShopECouponList
import com.torlanix.views.ShopHomeDialogFragment

class EcouponDialogObserver(val mainActivity: MainActivity) : Observer<CouponData> {
    override fun onChanged(data: CouponData) {
        // A new DialogHost is built for each emission, and this same instance later goes to the
        // dismiss listener, so both use one repository.
        val dialogHost = DialogHost(mainActivity)
        // Stays -1 when no coupon is found, as for MemberPresent, a FirstDownloadEcoupon whose
        // coupon is null, or an Ecoupon whose coupon is null.
        var couponId = -1L

        // commit() writes synchronously before the subtype is checked, so the timestamp is saved
        // even when the else branch returns without a dialog.
        with(dialogHost.repository.preferences.edit()) {
            putLong("com.ecouponshare.last.trigger", System.currentTimeMillis())
            commit()
        }

        // Empty text is the default for any text a branch leaves unset; tittle stays empty for
        // MemberPresent, and image stays null only for an Ecoupon with a null coupon.
        var bigTittle = ""
        var tittle = ""
        var subTittle = ""
        var positiveText = ""
        var image: Int? = null

        when (data) {
            is CouponData.MemberPresent -> {
                // Each first-download branch sets its own flag key, so the three flags are
                // independent of one another; the Ecoupon branch sets none.
                with(dialogHost.repository.preferences.edit()) {
                    putBoolean("com.ecoupon.is.firstdownload.v2.dialog.showed", true)
                    commit()
                }
                bigTittle =
                    mainActivity.getString(StringResources.shop_home_ecoupon_first_download_v2_dialog)
                subTittle =
                    mainActivity.getString(StringResources.shop_home_ecoupon_first_download_dialog_sub_title_v2)
                positiveText =
                    mainActivity.getString(StringResources.shop_home_ecoupon_first_download_v2_dialog_login)
                image = DrawableIds.info_gift
            }

            is CouponData.FirstDownloadEcoupon -> {
                with(dialogHost.repository.preferences.edit()) {
                    putBoolean("com.ecoupon.is.firstdownload.dialog.showed", true)
                    commit()
                }
                data.run {
                    coupon?.let {
                        // couponId takes this Long Id directly, while the Coupon branch below
                        // converts its id with toLong().
                        couponId = it.Id
                    }

                    // With more than one coupon the count is formatted into the title, so
                    // couponQuantity 3 puts "3" into the big-title string; otherwise
                    // ECouponTypeMapper builds the single coupon's title, or the title is empty if
                    // there is no coupon.
                    bigTittle = if (couponQuantity > 1) {
                        mainActivity.getString(
                            StringResources.shop_home_ecoupon_first_download_dialog_big_title_ecoupons,
                            couponQuantity.toString()
                        )
                    } else {
                        coupon?.let {
                            ECouponTypeMapper.buildTitle(mainActivity, it)
                        } ?: ""
                    }
                    tittle =
                        mainActivity.getString(StringResources.shop_home_ecoupon_first_download_dialog_title_v3_coupon)
                }
                subTittle =
                    mainActivity.getString(StringResources.shop_home_ecoupon_first_download_dialog_sub_title_v2)
                positiveText = mainActivity.getString(StringResources.shop_home_dialog_right_btn)
                image = DrawableIds.info_gift
            }

            is CouponData.Coupon -> {
                with(dialogHost.repository.preferences.edit()) {
                    putBoolean("com.coupon.is.firstdownload.dialog.showed", true)
                    commit()
                }
                bigTittle =
                    mainActivity.getString(StringResources.shop_home_ecoupon_first_download_dialog_big_title_coupon)
                tittle =
                    mainActivity.getString(StringResources.shop_home_ecoupon_first_download_dialog_title_v3_coupon)
                subTittle =
                    mainActivity.getString(StringResources.shop_home_ecoupon_first_download_dialog_sub_title_v2)
                positiveText = mainActivity.getString(StringResources.shop_home_dialog_right_btn)
                image = DrawableIds.info_gift

                data.coupon?.let {
                    couponId = it.id.toLong()
                }
            }

            is CouponData.Ecoupon -> {
                // When coupon is null nothing below runs, so the dialog still shows, but with
                // empty texts, no image and coupon id -1.
                data?.coupon?.let { coupon ->
                    val promotion =
                        dialogHost.repository.loadPromotion() ?: ECouponShopECouponList().apply {
                            ShopECouponList = arrayListOf(ECouponShopECoupon().apply {
                                ECouponList = arrayListOf()
                            })
                        }
                    // Only the first shop entry gets the coupon; the safe calls skip the add when
                    // ShopECouponList or that entry's ECouponList is null.
                    promotion.ShopECouponList?.get(0)?.ECouponList?.add(coupon)
                    with(dialogHost.repository.preferences.edit()) {
                        // The whole updated promotion is serialized with Gson and written back
                        // with commit().
                        putString("com.ecouponshare.promotion", GsonHolder.gson.toJson(promotion))
                        commit()
                    }

                    bigTittle = ECouponTypeMapper.buildTitle(mainActivity, coupon)
                    tittle =
                        mainActivity.getString(StringResources.shop_home_ecoupon_draw_out_dialog_title)
                    subTittle =
                        mainActivity.getString(StringResources.shop_home_ecoupon_draw_out_dialog_sub_title)
                    positiveText =
                        mainActivity.getString(StringResources.shop_home_dialog_right_btn_draw_out)
                    couponId = coupon.Id
                    image = DrawableIds.info_reward
                }
            }

            else -> return
        }

        // Argument keys are plain strings, so they must match the keys ShopHomeDialogFragment
        // reads.
        ShopHomeDialogFragment().apply {
            arguments = Bundle().apply {
                putString(
                    "ShopHomeDialogFragment.BigTittle",
                    bigTittle
                )
                // Tittle is stored as a CharSequence, while the other three texts are stored as
                // Strings.
                putCharSequence(
                    "ShopHomeDialogFragment.Tittle",
                    tittle
                )
                putString(
                    "ShopHomeDialogFragment.SubTittle",
                    subTittle
                )
                putString(
                    "ShopHomeDialogFragment.PositiveText",
                    positiveText
                )
                // The IMAGE key is put only when a branch chose an image.
                image?.let {
                    putInt("ShopHomeDialogFragment.IMAGE", it)
                }
            }
            // The listener receives the original data, the same DialogHost and the coupon id
            // resolved above.
            shopHomeDialogDismissListener = CouponDialogDismissListener(data, dialogHost, couponId)
        }.show(mainActivity.supportFragmentManager, "ShopHomeDialog")
    }
}
