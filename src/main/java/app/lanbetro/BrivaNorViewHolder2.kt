/*
 * Binds one member-zone menu row, made of a title and a small notice label, from a MemberMenu list
 * item. The bind method first sets the click listener and an accessibility description, then
 * resets the title's color and size and clears the notice text. It then picks the title text and
 * the notice for the item's type. Some types read app configuration, feature flags or the member's
 * VIP data to decide what to show. Every notice change goes through bindNotice, which sets the
 * notice's visibility, text and theme style together.
 */
package app.lanbetro

import android.util.TypedValue
import android.view.View
import android.widget.TextView
import androidx.annotation.StringRes
import app.base2.StringUtils
import app.cms.viewholder.MixedActionClickListener
import app.config2.FeatureType
import app.ui.list.ListItem
import app.memberzoneitem.MemberMenu
import app.zenmetix.RegistrationSettingHelper
import app.brilavia.MemberType
import app.settings.AppConfig
import app.theme.ColorKey
import app.theme.ColorThemeManager
import app.date.DateFormatHelper
import brivanor.BrivaNorViewHolder
import app.resource.AppContextHolder
import app.resource.StringResources
import app.resource.ViewIds
import app.resources.ColorRes2
import app.resources.StringIds

/**
 * Because the row view is recycled, each bind has to overwrite every property a previous item may
 * have set on the title and notice.
 */
internal class BrivaNorViewHolder2(itemView: View) : BrivaNorViewHolder(itemView) {
    var onItemClick: ((MemberMenu) -> Unit)? = null
    /**
     * The title and notice views are looked up once per view holder and reused on every bind.
     */
    private val title: TextView = itemView.findViewById(ViewIds.brivanor_item_title)
    private val notice: TextView = itemView.findViewById(ViewIds.brivanor_item_notice)

    override fun bind(listItem: ListItem) {
        // Items that are not MemberMenu return here before any view is touched, so the row keeps
        // everything the previous bind set on it.
        if (listItem !is MemberMenu) {
            return
        }
        // The listener gets the holder and the item itself, so a click is tied to whichever item
        // was bound most recently.
        itemView.setOnClickListener(MixedActionClickListener(1, this, listItem))
        // Only the listed types get a spoken description; any other type gets null, which also
        // clears a description left by an earlier item. RewardPoint uses the location_point
        // string, and PribeBexExchange uses the redeem_point string.
        itemView.contentDescription = when (listItem.type) {
            MemberMenu.MemberMenuItem.LoyaltyPoint -> AppContextHolder.context.getString(StringIds.content_des_member_zone_item_loyalty_point)
            MemberMenu.MemberMenuItem.PribeBexExchange -> AppContextHolder.context.getString(
                StringIds.content_des_member_zone_item_redeem_point
            )

            MemberMenu.MemberMenuItem.RewardPoint -> AppContextHolder.context.getString(
                StringIds.content_des_member_zone_item_location_point
            )

            MemberMenu.MemberMenuItem.MemberInfo -> AppContextHolder.context.getString(
                StringIds.content_des_member_zone_item_info
            )

            MemberMenu.MemberMenuItem.Question -> AppContextHolder.context.getString(StringIds.content_des_member_zone_item_question)
            MemberMenu.MemberMenuItem.ShopQA -> AppContextHolder.context.getString(StringIds.content_des_member_zone_item_qa)
            MemberMenu.MemberMenuItem.LocationBook -> AppContextHolder.context.getString(
                StringIds.content_des_member_zone_item_receiver
            )

            MemberMenu.MemberMenuItem.Invoice -> AppContextHolder.context.getString(StringIds.content_des_member_zone_item_invoice)
            MemberMenu.MemberMenuItem.MemberRight -> AppContextHolder.context.getString(StringIds.content_des_member_zone_item_right)
            MemberMenu.MemberMenuItem.ChangePassword -> AppContextHolder.context.getString(
                StringIds.content_des_member_zone_item_password
            )

            MemberMenu.MemberMenuItem.Logout -> AppContextHolder.context.getString(StringIds.content_des_member_zone_item_logout)
            else -> null
        }

        // The theme manager is given the cms_color_black_40 resource color, and its result becomes
        // the default title color for every type.
        val grayDarkColor = ColorThemeManager
            .getInstance()
            .getBlackColor(
                AppContextHolder.context.resources.getColor(ColorRes2.cms_color_black_40, null)
            )

        // Color and 15sp size are reset on every bind because CosmedVipMemberDisplayLink (red) and
        // DeleteAccountEntry (12sp) change them, and a recycled row would otherwise carry those
        // changes to other items.
        with(title) {
            setTextColor(grayDarkColor)
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)
            // The notice text is cleared here, but its visibility is not. Branches that skip
            // bindNotice keep whatever visibility the previous bind left, now with empty text.
            notice.text = ""
        }

        // Types with no branch here keep the title text from the previous bind, with the reset
        // color and size, and their notice visibility is left unchanged.
        when (listItem.type) {
            MemberMenu.MemberMenuItem.NonVIPOpenCard -> {
                // The plain let, not ?.let, always runs, so statusTypeDef may be null here. The
                // inner check therefore tests the root separately. Both branches use the same
                // title and differ only in whether the "new" notice appears.
                listItem.vipMemberDataRoot?.datum?.vipMember?.statusTypeDef.let { statusTypeDef ->
                    if (listItem.vipMemberDataRoot != null && RegistrationSettingHelper.isNormalType(
                            statusTypeDef
                        )
                    ) {
                        title.setText(StringResources.brivanor_store_opengift)
                        bindNotice(
                            integer = StringResources.brivanor_item_notice_new,
                            textEmphasis = TextEmphasis.General,
                        )
                    } else {
                        title.setText(StringResources.brivanor_store_opengift)
                        bindNotice(textEmphasis = TextEmphasis.General)
                    }
                }
            }

            MemberMenu.MemberMenuItem.OpenCard -> {
                title.setText(StringResources.brivanor_store_opengift)
                bindNotice(
                    integer = StringResources.brivanor_item_notice_new,
                    textEmphasis = TextEmphasis.General
                )
            }

            MemberMenu.MemberMenuItem.Birthday -> {
                title.setText(StringResources.brivanor_birthday_gift)
                bindNotice(
                    integer = StringResources.brivanor_item_notice_new,
                    textEmphasis = TextEmphasis.General,
                )
            }

            MemberMenu.MemberMenuItem.RewardPoint -> {
                title.setText(StringResources.brivanor_reward_point_title)
                bindNotice(textEmphasis = TextEmphasis.General)
            }

            MemberMenu.MemberMenuItem.MemberInfo -> {
                // Status can be null at any step of the chain. A null status always falls into the
                // "not completed" branch below.
                val statusTypeDef = listItem.vipMemberDataRoot?.datum?.vipMember?.statusTypeDef
                // The required level comes from the first enabled feature in this order. With
                // LocationMember on, the LocationVip level is needed even if MemberModule is also
                // on. With neither feature on, the Normal level is enough.
                val memberLevel = when {
                    AppConfig.isFeatureEnabled(FeatureType.LocationMember) -> MemberType.LocationVip.memberStatusLevel
                    AppConfig.isFeatureEnabled(FeatureType.MemberModule) -> MemberType.Vip.memberStatusLevel
                    else -> MemberType.Normal.memberStatusLevel
                }

                title.setText(StringResources.brivanor_memberdata)
                // A member whose status maps to at least the required level gets no notice.
                // Everyone else gets the emphasized "not completed" tag.
                if (statusTypeDef != null &&
                    MemberType.getMemberStatusLevelByMemberStatus(statusTypeDef) >= memberLevel
                ) {
                    bindNotice(textEmphasis = TextEmphasis.General)
                } else {
                    bindNotice(
                        integer = StringResources.brivanor_not_completed,
                        textEmphasis = TextEmphasis.Emphasis
                    )
                }
            }

            MemberMenu.MemberMenuItem.EInvoiceCarrier -> {
                title.setText(StringResources.set_e_invoice_carrier_btn)
                bindNotice(textEmphasis = TextEmphasis.General)
            }

            MemberMenu.MemberMenuItem.LevelDescription -> {
                title.setText(StringResources.brivanor_member_level_description)
                // The emphasized "important" tag shows only when a tier exists and the helper
                // reports its end time within 60 days. The `!!` relies on the null check just
                // before it.
                if (listItem.crmMemberTier != null &&
                    DateFormatHelper.isWithinDays(
                        60,
                        listItem.crmMemberTier!!.EndDateTime.getTimeLong()
                    )
                ) {
                    bindNotice(
                        integer = StringResources.brivanor_important,
                        textEmphasis = TextEmphasis.Emphasis,
                    )
                } else {
                    bindNotice(textEmphasis = TextEmphasis.General)
                }
            }

            MemberMenu.MemberMenuItem.Question -> {
                // The customer-service setting picks the title wording: the value 2 selects the v2
                // string, and any other value selects the default question string.
                title.setText(
                    if (2 == AppConfig.getCustomerServiceMessage()) {
                        StringResources.brivanor_customer_service_message_wording_v2
                    } else {
                        StringResources.brivanor_question
                    }
                )
                bindNotice(textEmphasis = TextEmphasis.General)
            }

            MemberMenu.MemberMenuItem.ShopQA -> {
                title.setText(StringResources.shop_information_shopping)
                bindNotice(textEmphasis = TextEmphasis.General)
            }

            MemberMenu.MemberMenuItem.LocationBook -> {
                title.setText(StringResources.brivanor_location_book)
                bindNotice(textEmphasis = TextEmphasis.General)
            }

            MemberMenu.MemberMenuItem.Invoice -> {
                title.setText(StringResources.brivanor_invoice_book)
                bindNotice(textEmphasis = TextEmphasis.General)
            }

            MemberMenu.MemberMenuItem.CreditCardCommon -> {
                title.setText(StringResources.brivanor_credit_card_common)
                bindNotice(textEmphasis = TextEmphasis.General)
            }

            MemberMenu.MemberMenuItem.ChangePassword -> {
                title.setText(StringResources.brivanor_change_password_title)
                bindNotice(textEmphasis = TextEmphasis.General)
            }

            // The title comes straight from the item's display link text rather than from a string
            // resource.
            MemberMenu.MemberMenuItem.VipMemberDisplayLink -> {
                title.text = listItem.displayLink.displayText
                bindNotice(textEmphasis = TextEmphasis.General)
            }

            // This variant is the only one that recolors the title red, using the theme's regular
            // red with cms_color_regularRed passed in.
            MemberMenu.MemberMenuItem.CosmedVipMemberDisplayLink -> {
                title.text = listItem.displayLink.displayText
                title.setTextColor(
                    ColorThemeManager.getInstance().getRegularRedColor(
                        itemView.context.getColor(ColorRes2.cms_color_regularRed)
                    )
                )
                bindNotice(textEmphasis = TextEmphasis.General)
            }

            MemberMenu.MemberMenuItem.VipMemberOtherInfo -> {
                title.setText(StringResources.brivanor_member_other_info)
                bindNotice(textEmphasis = TextEmphasis.General)
            }

            MemberMenu.MemberMenuItem.LoyaltyPoint -> {
                title.setText(StringResources.brivanor_loyalty_point)
                bindNotice(textEmphasis = TextEmphasis.General)
            }

            MemberMenu.MemberMenuItem.PribeBexExchange -> {
                title.setText(StringResources.brivanor_coupon_point_exchange)
                bindNotice(
                    integer = StringResources.brivanor_item_notice_new,
                    textEmphasis = TextEmphasis.General,
                )
            }

            MemberMenu.MemberMenuItem.RegularOrder -> {
                title.setText(StringResources.brivanor_regular_order)
                bindNotice(textEmphasis = TextEmphasis.General)
            }

            MemberMenu.MemberMenuItem.VipMemberCode -> {
                // First is the title resource and second is the code text. The outer member code
                // wins whenever configuration reports one. Otherwise the VIP code is read from the
                // member data and may be null.
                val colorPair =
                    if (AppConfig.hasOuterMemberCode()) {
                        Pair(
                            StringResources.brivanor_outer_member_code,
                            AppConfig.getOuterMemberCode()
                        )
                    } else {
                        Pair(
                            StringResources.brivanor_vip_member_code,
                            listItem.vipMemberDataRoot?.datum?.vipMemberCode
                        )
                    }
                title.setText(colorPair.first)
                // A missing code becomes an empty string, and because s is non-null the notice is
                // still made VISIBLE. With None it gets the plain 14sp size instead of a tag
                // style.
                bindNotice(s = colorPair.second ?: "", textEmphasis = TextEmphasis.None)
            }

            MemberMenu.MemberMenuItem.Logout -> {
                title.setText(StringResources.action_logout)
                bindNotice(textEmphasis = TextEmphasis.General)
            }

            MemberMenu.MemberMenuItem.EmployeeReferralCodeInfo -> {
                // A non-empty referrer code replaces the generic label as the title. Both null and
                // empty fall back to the label.
                val referralCode = AppConfig.getReferrerCode()
                if (StringUtils.isNullOrEmpty(referralCode)) {
                    title.setText(StringResources.brivanor_item_employee_referral_code)
                } else {
                    title.text = referralCode
                }
                bindNotice(textEmphasis = TextEmphasis.General)
            }

            MemberMenu.MemberMenuItem.MemberRight -> {
                title.setText(StringResources.action_memberright)
                bindNotice(textEmphasis = TextEmphasis.General)
            }

            // Besides its text, this entry sets a theme-resolved color for the regularColor key,
            // with cms_color_black_40 as the resource inputs, and a smaller 12sp size. The reset
            // at the top of bind undoes both for the next item.
            MemberMenu.MemberMenuItem.DeleteAccountEntry -> {
                with(title) {
                    setText(StringResources.user_account_deletion_entry_description)
                    setTextColor(
                        ColorThemeManager.getInstance().resolveColorWithResource(
                            AppContextHolder.context.resources.getColor(
                                ColorRes2.cms_color_black_40,
                                null
                            ),
                            ColorRes2.cms_color_black_40,
                            ColorKey.regularColor.name
                        )
                    )
                    setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
                }

                bindNotice(textEmphasis = TextEmphasis.General)
            }

            else -> {}
        }
    }

    /**
     * This method is the single place that controls the notice's visibility. Callers pass a string
     * resource, a literal string, or neither, and neither hides the notice.
     */
    private fun bindNotice(
        @StringRes integer: Int? = null,
        s: String? = null,
        textEmphasis: TextEmphasis
    ) {
        notice.apply {
            // The notice is hidden only when both inputs are null. An empty literal string still
            // counts as content and shows the notice.
            if (integer == null && s == null) {
                visibility = View.GONE
            } else {
                visibility = View.VISIBLE
                // If both are given, the resource text wins and s is ignored. For example, integer
                // = brivanor_important with s = "x" displays the resource string.
                text = integer?.let { itemView.context.getString(it) } ?: s
                // General and Emphasis hand the view to the theme manager's tag styles. Every
                // other value only sets a 14sp size and does not call a tag-style method.
                when (textEmphasis) {
                    TextEmphasis.Emphasis -> ColorThemeManager.getInstance()
                        .applyEmphasisTagStyle(notice)

                    TextEmphasis.General -> ColorThemeManager.getInstance()
                        .applyGeneralTagStyle(notice)

                    else -> setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
                }
            }
        }
    }

    /**
     * This enum chooses how bindNotice styles the notice. General and Emphasis select the theme's
     * two tag styles, and None leaves the notice as plain 14sp text.
     */
    enum class TextEmphasis {
        General, Emphasis, None
    }
}
