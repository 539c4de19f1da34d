/*
 * RxJava mapping step that takes an ECouponStatusList and copies the usage start and end dates of
 * its first member status onto the held Coupon2. It then emits the string fixed at construction
 * instead of the input.
 */
package app.coupon.ui2;

import java.util.ArrayList;

import com.torlanix.data.model.ecoupon.ECouponMemberECouponStatusList;
import com.torlanix.data.model.ecoupon.ECouponStatusList;
import com.torlanix.data.model.gson.TorlanixDate;

import vallelor.Coupon2;
import io.reactivex.functions.Function;

public final class CouponDateMapper implements Function {
    public final Coupon2 coupon;
    public final String result;

    public CouponDateMapper(final Coupon2 coupon, final String result) {
        this.coupon = coupon;
        this.result = result;
    }
    @Override
    public final Object apply(final Object o) {
        final ECouponStatusList eCouponStatusList = (ECouponStatusList) o;
        ECouponMemberECouponStatusList memberStatus;
        // A null or empty list falls back to a new ECouponMemberECouponStatusList; otherwise only
        // element 0 is read and any later entries are ignored.
        if (eCouponStatusList.MemberECouponStatusList != null && !eCouponStatusList.MemberECouponStatusList.isEmpty()) {
            memberStatus = eCouponStatusList.MemberECouponStatusList.get(0);
        } else {
            memberStatus = new ECouponMemberECouponStatusList();
        }
        final ECouponMemberECouponStatusList status = memberStatus;
        Coupon2 mCoupon = this.coupon;
        final TorlanixDate usingEndDateTime = status.UsingEndDateTime;
        // A null date is skipped, so the coupon keeps its existing date instead of having it
        // cleared; the coupon object is changed in place.
        if (usingEndDateTime != null) {
            mCoupon.useEndDate = usingEndDateTime;
        }
        final TorlanixDate usingStartDateTime = status.UsingStartDateTime;
        if (usingStartDateTime != null) {
            mCoupon.useStartDate = usingStartDateTime;
        }
        // The same stored string is returned whatever the input was.
        return result;
    }
}
