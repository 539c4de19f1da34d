/*
 * Static checks over a member's registration setting and member tier. Each setting check first
 * calls isRegistrationSettingEnabled, so a null member, a null entity or a disabled setting gives
 * false. The opt-in checks then split the entity's two switches, opt-in and required profile, into
 * the three combinations where at least one is on. isLowestMemberCardLevel works from the tier's
 * end date and the shop's card list, and hasBlankRequiredProfile scans the columns of the required
 * profile.
 */
package app.zenmetix;

import androidx.annotation.Nullable;

import app.date.DateFormatHelper;
import app.brilavia.MemberType;

import com.torlanix.data.model.gson.TorlanixDate;
import com.torlanix.data.model.brivanor.CrmMemberTier;
import com.torlanix.data.model.brivanor.CrmShopMemberCardData;
import com.torlanix.data.model.brivanor.MemberCardInfo;
import com.torlanix.data.model.brivanor.Profile;
import com.torlanix.data.model.brivanor.RegistrationSettingEntity;
import com.torlanix.data.model.brivanor.RegistrationSettingMember;

import java.util.List;
import java.util.TimeZone;

public final class RegistrationSettingHelper {

	/**
	 * Returns false when the member or its entity is null; otherwise it returns the entity's own
	 * enable flag.
	 */
	public static boolean isRegistrationSettingEnabled(@Nullable RegistrationSettingMember pRegistrationSettingMember) {
		if (pRegistrationSettingMember == null || pRegistrationSettingMember.getRegistrationSettingEntity() == null) {
			return false;
		}
		return pRegistrationSettingMember.getRegistrationSettingEntity().isEnableRegistrationSetting();
	}

	/** Whether the member came with a registration setting at all. */
	public static boolean isNotNull(@Nullable RegistrationSettingMember pRegistrationSettingMember) {
		return pRegistrationSettingMember != null;
	}

	/**
	 * 會籍等級是否沒有到期，或為最低等級
	 */
	public static boolean isLowestMemberCardLevel(CrmMemberTier pCrmMemberTier, CrmShopMemberCardData pCrmShopMemberCardData) {
		// 等級是否為最低等級
		boolean isLowest = false;

		// 等級到期時間是否為 9999 年
		boolean isHasExpiryDate = true;
		// Precondition: pCrmMemberTier and its EndDateTime are non-null, since both are
		// dereferenced with no guard.
		TorlanixDate endDateTime = pCrmMemberTier.EndDateTime;
		// The date is formatted in the zone named by "GMT" followed by the date's own timezone
		// value, not in the device zone, using the default pattern.
		String formatted = DateFormatHelper.formatDate(endDateTime.getTimeLong(), DateFormatHelper.createDateFormat(DateFormatHelper.defaultPattern), TimeZone.getTimeZone("GMT" + endDateTime.getTimezone()));

		if (formatted.startsWith("9999")) {
			isHasExpiryDate = false;
		}

		// 找出會籍方案中的最低等級
		int minLevel = Integer.MAX_VALUE;
		// The lowest level is looked for only when the tier expires. With no card data, minLevel
		// stays Integer.MAX_VALUE, so the level test below fails for any realistic tier level.
		if (isHasExpiryDate && pCrmShopMemberCardData != null && pCrmShopMemberCardData.MemberCardList != null) {
			// For example, list levels 3, 1 and 2 give minLevel 1, so a tier at level 1 returns
			// true and one at level 2 returns false.
			for (MemberCardInfo data : pCrmShopMemberCardData.MemberCardList) {
				if (data.Level < minLevel) {
					minLevel = data.Level;
				}
			}
		}

		// 沒有到期，或等級等於最低等級
		if (!isHasExpiryDate || pCrmMemberTier.MemberCardLevel == minLevel) {
			// A tier that never expires counts as lowest whatever its level.
			isLowest = true;
		}

		return isLowest;
	}

	/**
	 * A null type counts as normal. Otherwise the type matches MemberType.Normal's name in any
	 * letter case.
	 */
	public static boolean isNormalType(String typeName) {
		if (typeName == null) {
			return true;
		}
		return MemberType.Normal.getName().equalsIgnoreCase(typeName);
	}

	/**
	 * True only when opt-in is on and required profile is off.
	 */
	public static boolean isOptInOnly(RegistrationSettingMember pRegistrationSettingMember) {
		if (!isRegistrationSettingEnabled(pRegistrationSettingMember) || pRegistrationSettingMember.getRegistrationSettingEntity() == null) {
			return false;
		}
		RegistrationSettingEntity registrationSettingEntity = pRegistrationSettingMember.getRegistrationSettingEntity();
		return registrationSettingEntity.isEnableOptIn() && !registrationSettingEntity.isEnableRequiredProfile();
	}

	/**
	 * True only when required profile is on and opt-in is off.
	 */
	public static boolean isRequiredProfileOnly(RegistrationSettingMember pRegistrationSettingMember) {
		if (!isRegistrationSettingEnabled(pRegistrationSettingMember) || pRegistrationSettingMember.getRegistrationSettingEntity() == null) {
			return false;
		}
		RegistrationSettingEntity registrationSettingEntity = pRegistrationSettingMember.getRegistrationSettingEntity();
		return !registrationSettingEntity.isEnableOptIn() && registrationSettingEntity.isEnableRequiredProfile();
	}

	/**
	 * True only when both switches are on; with both off, this and the two checks above all return
	 * false.
	 */
	public static boolean isOptInWithRequiredProfile(RegistrationSettingMember pRegistrationSettingMember) {
		if (!isRegistrationSettingEnabled(pRegistrationSettingMember) || pRegistrationSettingMember.getRegistrationSettingEntity() == null) {
			return false;
		}
		RegistrationSettingEntity registrationSettingEntity = pRegistrationSettingMember.getRegistrationSettingEntity();
		return registrationSettingEntity.isEnableOptIn() && registrationSettingEntity.isEnableRequiredProfile();
	}

	public static boolean isOptInDefault(RegistrationSettingMember pRegistrationSettingMember) {
		if (!isRegistrationSettingEnabled(pRegistrationSettingMember) || pRegistrationSettingMember.getRegistrationSettingEntity() == null) {
			return false;
		}
		RegistrationSettingEntity registrationSettingEntity = pRegistrationSettingMember.getRegistrationSettingEntity();
		// The entity's getOptIn() is dereferenced directly, so it must be non-null once the
		// setting is enabled.
		return registrationSettingEntity.getOptIn().getDefault();
	}

	public static boolean hasBlankRequiredProfile(RegistrationSettingMember pRegistrationSettingMember) {
		if (!isRegistrationSettingEnabled(pRegistrationSettingMember) || pRegistrationSettingMember.getRegistrationSettingEntity() == null) {
			return false;
		}
		RegistrationSettingEntity registrationSettingEntity = pRegistrationSettingMember.getRegistrationSettingEntity();
		// A missing required profile or column list counts as nothing blank.
		if (registrationSettingEntity.getRequiredProfile() == null || registrationSettingEntity.getRequiredProfile().getColumnList() == null) {
			return false;
		}
		List<Profile> profiles = registrationSettingEntity.getRequiredProfile().getColumnList();
		// Null and unused columns are skipped, and the first column in use whose value is null or
		// exactly "" returns true. For example, an unused "" and then an in-use "x" followed by an
		// in-use null gives true at the third column, while a value of " " is not treated as
		// blank.
		for (Profile profile : profiles) {
			// 使用中的欄位
			if (profile != null && profile.isUsing()) {
				// 欄位的值沒有填入
				if (profile.getValue() == null || profile.getValue().equals("")) {
					return true;
				}
			}
		}
		return false;
	}
}
