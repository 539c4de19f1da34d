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
	/** Whether the member has bound a LINE account (MemberLineBindingCollector; unknown counts as bound). */
	public boolean isLineBound;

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

	/** How the member's tier is calculated, as text (the member zone's tier description). */
	@Nullable
	public String memberTierCalculateDescription;

	/** The member's personal info, as the member zone's flows name it (= loader). */
	public MemberPersonalInfoWrapper getMemberPersonalInfoWrapper() {
		return loader;
	}

	public void setMemberPersonalInfoWrapper(MemberPersonalInfoWrapper memberPersonalInfoWrapper) {
		loader = memberPersonalInfoWrapper;
	}

	/** The member zone's display settings (= vipMemberDisplaySettings). */
	public VIPMemberDisplaySettings getVipMemberDisplaySettings() {
		return vipMemberDisplaySettings;
	}

	/** The CRM member promotions, as the step-2 flow names them (= promotionDiscount). */
	public PromotionDiscount getMemberCardInfo() {
		return promotionDiscount;
	}

	public void setMemberCardInfo(PromotionDiscount memberCardInfo) {
		promotionDiscount = memberCardInfo;
	}

	/** The member's loyalty point balance, as the step-2 flow names it (= totalBalancePointData). */
	public TotalBalancePointData getMemberPointInfo() {
		return totalBalancePointData;
	}

	public void setMemberPointInfo(TotalBalancePointData memberPointInfo) {
		totalBalancePointData = memberPointInfo;
	}

}
