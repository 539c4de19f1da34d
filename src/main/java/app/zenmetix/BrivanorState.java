package app.zenmetix;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torlanix.data.model.brivanor.CrmMemberTierData;
import com.torlanix.data.model.brivanor.CrmShopMemberCard;
import com.torlanix.data.model.brivanor.FullCostGift;
import com.torlanix.data.model.brivanor.LineJoiningRewardInfoData;
import com.torlanix.data.model.brivanor.BrivanorSettingListReturnCode;
import com.torlanix.data.model.brivanor.PresentStatus;
import com.torlanix.data.model.brivanor.ShippingStatus;
import com.torlanix.data.model.brivanor.TotalBalancePointData;
import com.torlanix.data.model.brivanor.VIPMemberDisplaySettings;
import com.torlanix.data.model.brivanor.VipMemberDataRoot;
import com.torlanix.data.model.brivanor.VipMemberDisplayLink;
import com.torlanix.data.model.promotion.discount.PromotionDiscount;

import app.member2.OpenCardV2StatusWrapper;
import app.brivanor.items.MemberPersonalInfoWrapper;
import referee.EmployeeReferralInfoWrapper;

/**
 * Holds the member zone screen's loaded data; most fields stay null until their request returns.
 */
public final class BrivanorState {

	/**
	 * 判斷是否能 loading
	 */
	public boolean loadingEnabled = true;

	@NonNull
	public MemberPersonalInfoWrapper loader = new MemberPersonalInfoWrapper();

	@NonNull
	public EmployeeReferralInfoWrapper cache = new EmployeeReferralInfoWrapper();

	@Nullable
	public LineJoiningRewardInfoData lineJoiningRewardInfo;

	public String brivanorId;

	public CrmMemberTierData crmMemberTierData;
	public CrmShopMemberCard crmShopMemberCard;
	public TotalBalancePointData totalBalancePointData;
	public BrivanorSettingListReturnCode brivanorSettingListReturnCode;
	public FullCostGift fullCostGift;
	public PresentStatus presentStatus;
	public PresentStatus presentStatusSecond;
	public PresentStatus presentStatusThird;
	public ShippingStatus shippingStatus;

	public VIPMemberDisplaySettings vipMemberDisplaySettings;

	public VipMemberDisplayLink vipMemberDisplayLink;

	public VipMemberDataRoot vipMemberDataRoot;

	@Nullable
	public PromotionDiscount promotionDiscount;

	/**
	 *  Open Card 2.0 狀態
	 */
	@Nullable
	public OpenCardV2StatusWrapper dialog = null;

}
