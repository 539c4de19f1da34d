/*
 * Builds a card-style list row for one coupon history entry. The constructor inflates the row
 * layout into the card, makes it full width with wrapped height, gives it a 5 dp corner radius and
 * 2 dp elevation, and caches five child views in public fields for the caller to fill. After a
 * listener is set, a click maps the stored couponData to a CouponType and navigates to the offline
 * coupon use route. Two nested enums parse strings leniently, falling back to Unknown.
 */
package app.coupon;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.torlanix.data.model.ecoupon.v2.CouponType;
import com.torlanix.module.coupon.router.CouponOfflineUseActivityArgs;
import com.torlanix.module.coupon.ui.use.offline.wrapper.CouponOfflineUseActivityInfo;

import couponroute.CouponOfflineUseRouteKt;
import app.theme.DimensionUtils;

import vallelor.CouponHistoryData;

import couponhistory.CouponHistoryItemClickHandler;

import coupon.util.LayoutRes2;
import coupon.util.ResId;

public final class CouponHistoryItemView extends CardView {

    public final TextView dateView;
    public final TextView timeView;
    public final TextView nameView;
    public final TextView stateView;
    public final ImageView barcodeView;

    /**
     * Must be assigned before the card is clicked, because the click handler reads its fields with
     * no null check.
     */
    public CouponHistoryData couponData;

    public CouponHistoryItemView(Context context) {
        super(context);

        View v = View.inflate(getContext(), LayoutRes2.coupon_history_item_history_view, this);
        this.setLayoutParams(new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Both dp values are converted with this card's display metrics, so the radius and
        // elevation scale with screen density.
        this.setRadius(DimensionUtils.dpToPx(5.0f, this.getResources().getDisplayMetrics()));
        this.setElevation(DimensionUtils.dpToPx(2.0f, this.getResources().getDisplayMetrics()));

        this.dateView = v.findViewById(ResId.coupon_history_item_date);
        this.timeView = v.findViewById(ResId.coupon_history_item_time);
        this.nameView = v.findViewById(ResId.coupon_history_item_coupon_name);
        this.stateView = v.findViewById(ResId.coupon_history_item_state);
        this.barcodeView = v.findViewById(ResId.coupon_history_item_barcode);
    }

    /**
     * The listener is kept only inside the closure and is cast to CouponHistoryItemClickHandler on
     * each click, so any other implementation throws ClassCastException when the card is tapped.
     */
    public void setOnCouponHistoryItemClickListener(CouponHistoryItemClickListener l) {
        this.setOnClickListener(new OnClickListener() {
            @Override
            public final void onClick(View v) {
                CouponType couponType;
                // The order of the checks decides ties. Type "gift" wins first, then kind
                // "Coupon", then type "custom", and anything else becomes Discount. For example,
                // type "custom" with kind "coupon" yields Store. Calling equalsIgnoreCase on the
                // literal makes a null field simply fail its check.
                if ("gift".equalsIgnoreCase(couponData.type)) {
                    couponType = CouponType.Gift;
                } else if ("Coupon".equalsIgnoreCase(couponData.kind)) {
                    couponType = CouponType.Store;
                } else if("custom".equalsIgnoreCase(couponData.type)){
                    couponType = CouponType.ECouponCustom;
                }else{
                    couponType = CouponType.Discount;
                }
                // The activity used for navigation is taken from handler.host.activity.
                CouponHistoryItemClickHandler handler = (CouponHistoryItemClickHandler) l;
                // The route args carry the coupon id, shop id, the chosen type, the verification
                // type and a true flag, with null in the two remaining slots.
                CouponOfflineUseRouteKt.couponOfflineUseRoute(new CouponOfflineUseActivityArgs(
                        new CouponOfflineUseActivityInfo(couponData.id,
                                couponData.shopId,
                                couponType,
                                null,
                                couponData.verificationType,
                                true),
                        null)).navigate(handler.host.activity, null);
            }
        });
    }

    public interface CouponHistoryItemClickListener {
    }

    public enum ReferralSource {
        Web, iOSApp, AndroidApp, FennoZa, Unknown;

        /**
         * valueOf needs an exact, case-sensitive name, so "AndroidApp" returns AndroidApp while
         * "androidapp" returns Unknown. Null also returns Unknown instead of throwing.
         */
        public static ReferralSource from(String value) {
            if (value != null) {
                try {
                    return ReferralSource.valueOf(value);
                } catch (IllegalArgumentException e) {
                    return Unknown;
                }
            } else {
                return Unknown;
            }
        }
    }

    public enum ChannelType {
        Online, Offline, Unknown;

        /**
         * Same lenient parse as ReferralSource.from: "Offline" returns Offline, while "offline" or
         * null returns Unknown.
         */
        public static ChannelType from(String value) {
            if (value != null) {
                try {
                    return ChannelType.valueOf(value);
                } catch (IllegalArgumentException e) {
                    return Unknown;
                }
            } else {
                return Unknown;
            }

        }

    }
}
