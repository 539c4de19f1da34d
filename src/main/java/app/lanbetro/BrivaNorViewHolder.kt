/*
 * Fills one member-summary list row from a MemberSmallCardData item: the member photo or initial,
 * a small member card with an optional barcode entry, the masked name, the tier name and expiry,
 * trade-sum totals, a progress bar toward the next visible tier, and a line saying how much more
 * spending would upgrade or renew the tier. bind works through these sections in that order,
 * reading display-settings flags and the CRM flag to choose which views are shown and which click
 * listeners are attached. Because the row view is reused, many branches set a view's visibility or
 * listener in both directions. The companion's formatPrice turns BigDecimal amounts into currency
 * text from stored currency settings, and buildColoredText wraps that text in the theme's money
 * color for the upgrade and renewal sentences.
 */
package app.lanbetro

import android.content.Context
import android.content.SharedPreferences
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import app.cms.viewholder.DispatchClickListener
import app.cookie.DefaultPrefs
import app.brivanor.description.UpgradeType
import app.zenmetix.RegistrationSettingHelper
import app.brilavia.ConsumeType
import app.brilavia.NameMasker
import app.repo.FieldSpec
import app.repo.FieldType
import app.repo.LegacyMigration
import app.resource.DrawableIds
import app.resource.StringResources
import app.resource.ViewIds
import app.resources.ColorRes
import app.settings.AppConfig
import app.settings.AppEnvironment
import app.text.span.ClickActionListener
import app.text.span.appendWithSpans
import app.text.span.replacePlaceholders
import app.theme.ColorThemeManager
import app.ui.binding.LoyaltyPointTransaction
import app.util.ImageLoader
import app.ui.list.ListItem
import com.torlanix.data.model.gson.TorlanixDate
import com.torlanix.data.model.brivanor.CrmMemberTier
import com.torlanix.data.model.brivanor.MemberCardInfo
import com.torlanix.data.model.brivanor.MemberRenewCondition
import com.torlanix.data.model.brivanor.MemberUpgradeCondition
import com.torlanix.data.model.brivanor.VIPMemberDisplaySettingsData
import com.torlanix.data.model.brivanor.VipMemberData
import com.torlanix.brivanor.models.MemberConsumeInfo
import app.locale.CurrencyUtils
import app.date.DateFormatHelper
import date.DateFormatter
import brivanor.PhotoOption
import app.brivanor.items.MemberSmallCardData
import preference.MemberZoneType
import preference.PreferenceProvider
import v4.PriceFormatter as PriceFormatHelper
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.text.NumberFormat
import java.util.Locale
import java.util.TimeZone

/**
 * A list view holder that keeps its context and view binding for the life of the row and refills
 * the same views on every bind call.
 */
class BrivaNorViewHolder constructor(
    itemView: View
) : brivanor.BrivaNorViewHolder(itemView) {

    /**
     * The context is taken once from the item view and reused for strings, drawables, colors,
     * preferences and image loading in bind and buildColoredText.
     */
    val context: Context = itemView.context

    /**
     * The binding wraps the already inflated item view, so its child views are looked up once per
     * holder rather than on every bind.
     */
    val binding: LoyaltyPointTransaction = LoyaltyPointTransaction.bind(itemView)

    var onItemClick: ((PhotoOption) -> Unit)? = null

    /**
     * Items of any other type leave the views untouched. The photo, card, name and trade sections
     * are filled in sequence, and later sections do not depend on views set by earlier ones.
     * Within the trade section, the CRM flag picks either the tier-aware path or the shop-name
     * fallback.
     */
    override fun bind(data: ListItem) {
        val memberdata = (data as? MemberSmallCardData ?: return)

        val vipMemberDisplaySettingsData: VIPMemberDisplaySettingsData? = memberdata.vipMemberDisplaySettingsData

        // When display settings are missing, the photo section is hidden, just as when the flag is
        // false.
        val isShowMemberPhoto: Boolean = vipMemberDisplaySettingsData?.isShowMemberPhoto ?: false

        val binding: LoyaltyPointTransaction = this.binding
        val context: Context = this.context
        val vipMemberData: VipMemberData? = memberdata.vipMemberData
        if (isShowMemberPhoto) {
            // The edit badge background is tinted with the primary button color only when the
            // resource is a LayerDrawable. Its bg_inner layer must be a GradientDrawable, because
            // the unchecked cast throws otherwise.
            ContextCompat.getDrawable(context, DrawableIds.bg_member_photo_edit_bg)?.let { drawable: Drawable ->
                if (drawable is LayerDrawable) {
                    (drawable.findDrawableByLayerId(ViewIds.bg_inner) as GradientDrawable).also { d: GradientDrawable ->
                        d.setColor(ColorThemeManager.getInstance().primaryButtonBgColor)
                    }.let { d: GradientDrawable ->
                        binding.memberPhotoEditBg.background = d
                    }
                }
            }

            binding.memberPhotoEditBg.visibility = View.VISIBLE

            val memberPhotoClickArea: View = binding.memberPhotoEditArea

            memberPhotoClickArea.visibility = View.VISIBLE

            val avatarUrl: String = memberdata.avatarUrl

            // An empty avatar URL is treated as "no photo". In that case the photo view shows a
            // flat primary-color square at 32% alpha with the name's first letter on top, or with
            // the default-name view when the member has no full name. For example, the name "Lin"
            // puts "L" in the first-name view.
            val memberPhotoNameImgUrlNotExist: Boolean = avatarUrl.length == 0

            val login_member_name: TextView = binding.memberNameDefault
            val login_default_name: TextView = binding.memberNameFirst
            val login_member_photo: ImageView = binding.memberPhoto

            if (memberPhotoNameImgUrlNotExist) {
                login_member_photo.visibility = View.VISIBLE
                login_member_photo.setImageDrawable(null)
                login_member_photo.setBackgroundColor(ColorThemeManager.getInstance().primaryButtonBgColor)
                login_member_photo.alpha = 0.32f

                val name: String = (vipMemberData?.vipMemberInfo?.fullName ?: "")
                if (name.isEmpty()) {
                    login_default_name.visibility = View.GONE
                    login_member_name.visibility = View.VISIBLE
                } else {
                    login_default_name.visibility = View.VISIBLE
                    login_default_name.text = name.first().toString()
                    login_member_name.visibility = View.GONE
                }
            } else {
                val width: Int = login_member_photo.width
                val height: Int = login_member_photo.height
                ImageLoader.getInstance(context).let { il: ImageLoader ->
                    val placeholder: Int = il.placeholder
                    if (avatarUrl != "") {
                        // The avatar is loaded through the image builder with the loader's
                        // placeholder. The real photo replaces both name overlays, so they are
                        // hidden below.
                        il.makeImageBuilder(placeholder, avatarUrl, false).into(login_member_photo, null)
                    } else {
                        il.picasso.load(placeholder)
                            .resize(width, height)
                            .tag(il.context)
                            .error(DrawableIds.default_member_card)
                            .into(login_member_photo, null)
                    }
                }

                // Alpha is restored here because a reused view may still carry the 0.32 value from
                // an earlier member who had no avatar.
                login_member_photo.alpha = 1.0f
                login_default_name.visibility = View.GONE
                login_member_name.visibility = View.GONE
            }

            // The photo area's click dispatches action 1 with the avatar URL, so the handler
            // receives the current photo URL, which is empty when there is none.
            memberPhotoClickArea.setOnClickListener(DispatchClickListener(1, this, avatarUrl))

            val employeeReferralInfo = memberdata.employeeReferralInfo
            // The long-press action is attached only for employee referrals; with reused views, a
            // listener set earlier is removed for other members.
            if (employeeReferralInfo.isEmployeeReferral) {
                memberPhotoClickArea.setOnLongClickListener(EmployeeReferralLongClickListener(this, memberdata))
            } else {
                memberPhotoClickArea.setOnLongClickListener(null)
            }
        } else {
            // When the photo section is disabled, all five photo-related views are hidden, so a
            // reused row shows nothing from a previous member.
            binding.memberPhoto.visibility = View.GONE
            binding.memberNameFirst.visibility = View.GONE
            binding.memberPhotoEditBg.visibility = View.GONE
            binding.memberNameDefault.visibility = View.GONE
            binding.memberPhotoEditArea.visibility = View.GONE
        }

        // The CRM flag decides two things: where the small card image comes from, and whether the
        // tier, progress and upgrade views are filled from CRM data further down.
        val isCRM: Boolean = memberdata.isCRM

        when {
            (vipMemberDisplaySettingsData?.isShowSmallMemberCard == true) -> {
                binding.decorateBg.visibility = View.VISIBLE

                @ColorInt
                val color: Int = ColorThemeManager.getInstance().mainThemeColor
                binding.decorateBg.setBackgroundColor(color)

                val memberCardViewContainer: View = binding.memberCardLayout
                memberCardViewContainer.visibility = View.VISIBLE

                // For CRM members a non-empty card URL is loaded remotely, with the default card
                // as the error image and DefaultImageErrorCallback attached. A null or empty URL
                // loads the default card resource directly. Non-CRM members always get the default
                // card drawable.
                if (isCRM) {
                    ImageLoader.getInstance(context).let { il: ImageLoader ->
                        val callback = DefaultImageErrorCallback(this)
                        val cardImageUrl: String? = memberdata.cardImageUrl
                        if (cardImageUrl != null && "" != cardImageUrl) {
                            il.picasso.load(cardImageUrl)
                                .tag(il.context)
                                .noPlaceholder()
                                .error(DrawableIds.default_member_card)
                                .noFade()
                                .into(binding.memberSmallCard, callback)
                        } else {
                            il.picasso.load(DrawableIds.default_member_card)
                                .noFade()
                                .tag(il.context)
                                .into(binding.memberSmallCard, null)
                        }
                    }
                } else {
                    binding.memberSmallCard.setImageDrawable(ContextCompat.getDrawable(context, DrawableIds.default_member_card))
                }

                when {
                    // With an outer member code configured, the barcode group and card click are
                    // enabled when a stored member code exists and the inventory flag is on, or
                    // when the environment is Tw and the member has a carrier code. Without an
                    // outer member code, only the Tw carrier check applies. Any other case removes
                    // the listener and hides the group.
                    AppConfig.hasOuterMemberCode() -> {
                        val tzBrivaNorType: SharedPreferences = PreferenceProvider.getPreferences(context, MemberZoneType.BrivaNor)

                        // Only when the zone preferences are not yet marked migrated are the
                        // listed keys and their value types passed to LegacyMigration.migrate
                        // along with the default preferences. This happens before the barcode key
                        // is read from the zone preferences below.
                        if (!LegacyMigration.isMigrated(tzBrivaNorType)) {
                            val defaultPreferences: SharedPreferences = DefaultPrefs.get(context)
                            val specs: ArrayList<FieldSpec> = ArrayList()
                            specs.add(FieldSpec("com.login.member.typedef", FieldType.String))
                            specs.add(FieldSpec("com.login.member.fullname", FieldType.String))
                            specs.add(FieldSpec("com.login.member.gender", FieldType.Long))
                            specs.add(FieldSpec("com.login.member.barcode", FieldType.String))
                            specs.add(FieldSpec("com.login.member.barcodetype", FieldType.String))
                            specs.add(FieldSpec("com.login.member.einvoicecarrier", FieldType.String))
                            specs.add(FieldSpec("com.login.member.first.name", FieldType.String))
                            specs.add(FieldSpec("com.login.member.last.name", FieldType.String))
                            specs.add(FieldSpec("com.login.member.email", FieldType.String))
                            specs.add(FieldSpec("com.login.member.birthday", FieldType.String))
                            specs.add(FieldSpec("com.login.member.cellphone", FieldType.String))
                            specs.add(FieldSpec("com.login.member.country.code", FieldType.String))
                            specs.add(FieldSpec("com.login.member.country.profile.id", FieldType.String))
                            LegacyMigration.migrate(tzBrivaNorType, defaultPreferences, specs)
                        }

                        // With the privacy flag on, the default card code is preferred and the
                        // barcode is the fallback. For example, a code of "" and a barcode of
                        // "123" give "123". Because both reads use "" as the default, the !! does
                        // not throw when a key is absent.
                        val memberCode: String = if (AppConfig.isMemberPrivacyFlag()) {
                            tzBrivaNorType.getString("com.login.member.default.card.code", "")!!.let { accessCode: String ->
                                when {
                                    accessCode.isEmpty() -> tzBrivaNorType.getString("com.login.member.barcode", "")!!
                                    else -> accessCode
                                }
                            }
                        } else {
                            tzBrivaNorType.getString("com.login.member.barcode", "")!!
                        }

                        when {
                            // The branches are tested in order and the first match wins, so the
                            // inventory check takes precedence over the Tw carrier-code check.
                            memberCode.length > 0 && AppConfig.isInventoryFlagEnabled() -> {
                                binding.barcodeGroup.visibility = View.VISIBLE
                                memberCardViewContainer.setOnClickListener(ClickActionListener(this, 1))
                            }
                            AppEnvironment.fromType(AppConfig.getLanguageCode()) == AppEnvironment.Tw && memberdata.hasCarrierCode -> {
                                binding.barcodeGroup.visibility = View.VISIBLE
                                memberCardViewContainer.setOnClickListener(ClickActionListener(this, 1))
                            }
                            else -> {
                                memberCardViewContainer.setOnClickListener(null)
                                binding.barcodeGroup.visibility = View.GONE
                            }
                        }
                    }
                    AppEnvironment.fromType(AppConfig.getLanguageCode()) == AppEnvironment.Tw && memberdata.hasCarrierCode -> {
                        binding.barcodeGroup.visibility = View.VISIBLE
                        memberCardViewContainer.setOnClickListener(ClickActionListener(this, 1))
                    }
                    else -> {
                        memberCardViewContainer.setOnClickListener(null)
                        binding.barcodeGroup.visibility = View.GONE
                    }
                }

            }
            else -> {
                binding.decorateBg.visibility = View.GONE
                binding.memberCardLayout.visibility = View.GONE
            }
        }

        // A missing settings object counts as false for both flags.
        val isShowTotalTradesSum: Boolean = (if (vipMemberDisplaySettingsData?.IsShowTotalTradesSum ?: false) true else false)
        val isShowTierTradesSum: Boolean = (if (vipMemberDisplaySettingsData?.IsShowTierTradesSum ?: false) true else false)

        val fullName: String? = vipMemberData?.vipMemberInfo?.fullName

        val login_member_name: TextView = binding.memberName
        // A non-empty full name is passed through NameMasker with the info-security flag, so
        // masking depends on that setting. A null or empty name shows the welcome string instead.
        if (fullName != null && fullName.length > 0) {
            val enabled: Boolean = vipMemberDisplaySettingsData?.IsInfoSecurityEnable ?: false
            val displayName: String? = vipMemberData?.vipMemberInfo?.fullName
            login_member_name.text = NameMasker.mask(displayName, enabled)
        } else {
            login_member_name.text = context.getString(StringResources.brivanor_hello_welcom)
        }

        // When trade info or its update time is missing, the placeholder in the update-date string
        // is filled with an empty string.
        binding.accumulativeConsumptionUpdateDate.let { tv: TextView ->
            tv.text = context.getString(StringResources.member_zone_accumulative_consumption_update_date, (memberdata.tradesInfo?.lastTradesDataUpdatedDateTime ?: ""))
        }

        val crmMemberTier: CrmMemberTier? = memberdata.crmMemberTier
        val endDateTime: TorlanixDate? = crmMemberTier?.TradesSumEndDateTime

        var endDateStr: String? = null

        // The tier's trades-sum end date is formatted, and the sentinel "9999/12/31" is replaced
        // by the infinity text. If either the tier or its end date is missing, endDateStr ends up
        // as "".
        if (crmMemberTier != null && endDateTime != null) {
            endDateStr = endDateTime.let { c: TorlanixDate ->
                DateFormatter(c).toString().let { str: String ->
                    return@let when (str) {
                        "9999/12/31" -> context.getString(StringResources.member_zone_member_level_infinity)
                        else -> str
                    }
                }
            }
        }

        if (endDateStr == null) {
            endDateStr = ""
        }

        // tradesSum is the tier's daily-summary trade total, or zero. totalTradesSum adds the
        // location and mobile sums, but a null location sum makes the whole value zero. For
        // example, 1200 plus 300 gives 1500, while a null location sum with a mobile sum of 300
        // gives 0.
        val tradesSum: BigDecimal = crmMemberTier?.DailySummary?.TradesSum ?: BigDecimal.ZERO
        val totalTradesSum: BigDecimal = memberdata.tradesInfo?.locationTradesSum?.add(memberdata.tradesInfo?.mobileTradesSum ?: BigDecimal.ZERO) ?: BigDecimal.ZERO

        // The consumption area gets action 0 with the whole item. The tier-only case below removes
        // this listener again.
        val clickListener: BrivaNorClickListener = BrivaNorClickListener(0, this, data)

        binding.accumulativeConsumptionArea.setOnClickListener(clickListener)

        val login_member_tv_price_layout: View = binding.accumulativeConsumptionArea

        val view_member_level_tv_consume: TextView = binding.accumulativeConsumptionAmount
        val member_zone_member_level_title: TextView = binding.accumulativeConsumptionTitle
        val login_member_price_tv: TextView = binding.accumulativeConsumptionDescription
        val consumption_member_consume_progress: ProgressBar = binding.accumulativeConsumptionProgress

        val member_zone_member_level_text: TextView = binding.memberLevelTitle
        val member_zone_member_level_expired_date: TextView = binding.memberLevelExpireDate
        val view_member_level_line_consume: View = binding.accumulativeConsumptionDivider
        val view_member_level_tv_date: TextView = binding.accumulativeConsumptionExpiredDate

        // The CRM path fills the tier title and expiry, the trade-sum texts, the progress bar and
        // the upgrade or renewal sentence from the member tier and the shop's card list.
        if (isCRM) {
            member_zone_member_level_text.text = crmMemberTier?.MemberCardName

            // At the lowest card level the expiry reads as infinity. Otherwise the tier's
            // EndDateTime is formatted in its own GMT offset zone and wrapped in the expired-date
            // string. When neither applies, the expiry text is left as it was.
            val endLevelAlready: Boolean = RegistrationSettingHelper.isLowestMemberCardLevel(crmMemberTier, memberdata.crmShopMemberCardData)
            val endDate: String? = if (endLevelAlready) context.getString(StringResources.member_zone_member_level_infinity) else crmMemberTier?.EndDateTime?.let { c: TorlanixDate ->
                c.getTimeLong().let { milliSecond: Long ->
                    DateFormatHelper.formatDate(milliSecond, DateFormatHelper.createDateFormat(DateFormatHelper.defaultPattern), TimeZone.getTimeZone("GMT" + c.getTimezone()))
                }?.let { str: String ->
                    return@let context.getString(StringResources.member_zone_member_level_expired_date, str)
                }
            }

            if (endDate != null) {
                member_zone_member_level_expired_date.text = endDate
            }

            when {
                // This condition holds exactly when isShowTierTradesSum is true. The tier's sum
                // and validity period are shown in that case, while the arrow and click listener
                // are kept only if the total sum is also enabled. For example, tier on and total
                // off hides the arrow and removes the listener.
                isShowTotalTradesSum && isShowTierTradesSum || isShowTierTradesSum -> {
                    member_zone_member_level_title.text = context.getString(
                        StringResources.brivanor_trades_sum_with_name,
                        crmMemberTier?.MemberCardName ?: ""
                    )
                    view_member_level_tv_consume.text = formatPrice(tradesSum)
                    if (!isShowTotalTradesSum) {
                        binding.accumulativeConsumptionAmountArrow.visibility = View.GONE
                        login_member_tv_price_layout.setOnClickListener(null)
                    } else {
                        binding.accumulativeConsumptionAmountArrow.visibility = View.VISIBLE
                    }
                    view_member_level_tv_date.text = context.getString(StringResources.member_zone_member_level_valid_period, endDateStr)
                }
                // When only the total is enabled, the location-plus-mobile sum is shown, and the
                // date line and its divider are hidden.
                isShowTotalTradesSum -> {
                    member_zone_member_level_title.text = context.getString(StringResources.member_zone_accumulative_consumption)
                    view_member_level_tv_consume.text = formatPrice(totalTradesSum)
                    view_member_level_tv_date.visibility = View.GONE
                    view_member_level_line_consume.visibility = View.GONE
                }
                else -> login_member_tv_price_layout.visibility = View.GONE
            }

            // The progress target comes from the first card in list order whose level is above the
            // current one and that is not hidden. Only that card's TradesSum upgrade condition is
            // used. The bar is hidden when there is no such card or no such condition.
            val memberCardLevel: Int = crmMemberTier?.MemberCardLevel ?: 0

            val memberCardList: List<MemberCardInfo>? = memberdata.crmShopMemberCardData?.MemberCardList

            if (memberCardList != null) {
                val memberCardForConsumeProgress: MemberCardInfo? = memberCardList.firstOrNull { memberCard: MemberCardInfo ->
                    memberCard.Level > memberCardLevel && memberCard.isHiddenLevel != true
                }
                if (memberCardForConsumeProgress != null) {
                    val upgradeConditionForConsumeProgress: MemberUpgradeCondition? = memberCardForConsumeProgress.UpgradeConditionList?.firstOrNull { uc: MemberUpgradeCondition ->
                        uc.Type == "TradesSum"
                    }
                    if (upgradeConditionForConsumeProgress != null) {
                        // This is true when the first card above the current level is also the
                        // first visible one, meaning no hidden level sits in between. For example,
                        // with levels 1, 2 (hidden) and 3 and current level 1, the first higher
                        // card is 2 but the visible one is 3, so it is false.
                        val notAnyHiddenLevelExist: Boolean = memberCardList.firstOrNull { memberCard: MemberCardInfo ->
                            memberCard.Level > memberCardLevel
                        }?.let { memberCard: MemberCardInfo ->
                            memberCardForConsumeProgress.Level == memberCard.Level
                        } ?: false
                        // The bar is filled for DirectUpgrade, or for TierByTier when no hidden
                        // level is skipped. Under any other upgrade type its values and visibility
                        // are not changed here.
                        if ((UpgradeType.TierByTier.toString() == memberdata.crmShopMemberCardData?.MemberCardSetting?.UpgradeType && notAnyHiddenLevelExist)
                            || UpgradeType.DirectUpgrade.toString() == memberdata.crmShopMemberCardData?.MemberCardSetting?.UpgradeType) {
                            // toInt drops the fraction, so a 5000.00 target with 1234.56 spent
                            // gives a maximum of 5000 and progress of 1234.
                            consumption_member_consume_progress.max = upgradeConditionForConsumeProgress.Value.toInt()
                            consumption_member_consume_progress.progress = tradesSum.toInt()
                            consumption_member_consume_progress.progressTintList = ColorStateList.valueOf(ColorThemeManager.getInstance().primaryButtonBgColor)
                            // Layer index 1 of the progress drawable is tinted with the primary
                            // button color when the drawable is a LayerDrawable. The drawable is
                            // assigned to the bar in either case.
                            ContextCompat.getDrawable(consumption_member_consume_progress.context, DrawableIds.bg_member_zone_accumulative_consumption_process_progressbar)?.let { d ->
                                if (d is LayerDrawable) {
                                    d.getDrawable(1).setTint(ColorThemeManager.getInstance().primaryButtonBgColor)
                                }
                                consumption_member_consume_progress.progressDrawable = d
                            }
                        }
                    } else {
                        consumption_member_consume_progress.visibility = View.GONE
                    }
                } else {
                    consumption_member_consume_progress.visibility = View.GONE
                }
            }

            // The upgrade or renewal sentence needs both a current level and a card list.
            // Otherwise the description view is hidden.
            if (crmMemberTier?.MemberCardLevel != null && memberdata.crmShopMemberCardData?.MemberCardList != null) {
                val memberCardList2: List<MemberCardInfo> = memberdata.crmShopMemberCardData?.MemberCardList ?: emptyList()

                val watchLevel: Int = crmMemberTier?.MemberCardLevel ?: -1

                val nextValidMemberCard: MemberCardInfo? = memberCardList2.firstOrNull { memberCard: MemberCardInfo ->
                    memberCard.Level > watchLevel && memberCard.isHiddenLevel != true
                }
                val upgradeConditions: List<MemberUpgradeCondition> = nextValidMemberCard?.UpgradeConditionList ?: emptyList()

                val tradeSumUpgradeCondition: MemberUpgradeCondition? = upgradeConditions.firstOrNull { uc: MemberUpgradeCondition ->
                    uc.Type == "TradesSum"
                }
                val oneDayTradeSumUpgradeCondition: MemberUpgradeCondition? = upgradeConditions.firstOrNull { uc: MemberUpgradeCondition ->
                    uc.Type == "OneDayTradesSum"
                }
                // The remaining amount is the target minus the tier sum, floored at zero. For
                // example, 5000 minus 1234.56 leaves 3765.44, and a spend of 6000 leaves 0. A
                // missing condition counts as a target of 0, so it leaves 0.
                val tradesSumUpgradeTarget: BigDecimal = tradeSumUpgradeCondition?.Value ?: BigDecimal.ZERO
                val tradesSumUpgradeDiffPrice: BigDecimal = tradesSumUpgradeTarget.subtract(tradesSum).let { b: BigDecimal ->
                    when {
                        b.compareTo(BigDecimal.ZERO) < 0 -> BigDecimal.ZERO
                        else -> b
                    }
                }

                // The renewal target comes from the TradesSum renew condition of the card whose
                // level equals the current one.
                val memberCardListForTradeSumRenewalCondition: MemberCardInfo? = memberCardList2.firstOrNull { memberCard: MemberCardInfo ->
                    memberCard.Level == watchLevel
                }
                val renewConditionList: List<MemberRenewCondition>? = memberCardListForTradeSumRenewalCondition?.RenewConditionList
                val tradeSumRenewalCondition: MemberRenewCondition? = renewConditionList?.firstOrNull { rc: MemberRenewCondition ->
                    rc.Type == "TradesSum"
                }
                val tradesSumRenewalTarget: BigDecimal = tradeSumRenewalCondition?.Value ?: BigDecimal.ZERO
                val tradesSumRenewalDiffPrice: BigDecimal = tradesSumRenewalTarget.subtract(tradesSum).let { b: BigDecimal ->
                    when {
                        b.compareTo(BigDecimal.ZERO) < 0 -> BigDecimal.ZERO
                        else -> b
                    }
                }

                val lastLevelMemberCard: MemberCardInfo? = memberCardList2.lastOrNull()
                val currentMemberCardName: String = crmMemberTier?.MemberCardName ?: ""
                val nextValidMemberCardName: String = nextValidMemberCard?.Name ?: ""
                // The flags are worked out as follows. A single-card list counts as the master
                // level. A member at the last card counts as hidden-level when that card is
                // hidden, and as last-level when that card has no renew conditions. No card above
                // the current level marks the member as above the last level. No visible card
                // above marks the upgrade condition as reached.
                val isMasterLevel: Boolean = memberCardList2.size == 1
                val isAtHiddenLevel: Boolean = lastLevelMemberCard != null && watchLevel == lastLevelMemberCard.Level && lastLevelMemberCard.isHiddenLevel == true
                val isLastLevel: Boolean = lastLevelMemberCard != null && watchLevel == lastLevelMemberCard.Level && (renewConditionList.let { list: List<MemberRenewCondition>? ->
                    if (list == null || list.isEmpty()) return@let true
                    return@let false
                })
                val isHigherThanLastLevel: Boolean = nextValidMemberCard == null && memberCardList2.none { memberCard: MemberCardInfo -> memberCard.Level > watchLevel }
                val reachUpgradeCondition: Boolean = nextValidMemberCard == null
                val oneDayTradesSumUpgradeTarget: BigDecimal = oneDayTradeSumUpgradeCondition?.Value ?: BigDecimal.ZERO

                // The first matching case wins. Master, hidden or last level gives no text. Being
                // above the last level gives the renewal sentence with the colored remainder and
                // the current card name. Otherwise the text names the next card with whichever
                // TradesSum or OneDayTradesSum targets exist. For example, 1234.56 spent against
                // targets of 5000 and 800 daily gives the combined sentence with 3765.44 and 800
                // colored.
                val upgradeText: CharSequence = when {
                    isMasterLevel || isAtHiddenLevel || isLastLevel -> ""
                    isHigherThanLastLevel -> context.getString(StringResources.member_zone_consumption_renewal).replacePlaceholders(buildColoredText(formatPrice(tradesSumRenewalDiffPrice)), currentMemberCardName)
                    reachUpgradeCondition -> ""
                    tradeSumUpgradeCondition != null && oneDayTradeSumUpgradeCondition != null -> context.getString(StringResources.member_zone_consumption_or_daily_consumption_upgrade).replacePlaceholders(buildColoredText(formatPrice(tradesSumUpgradeDiffPrice)), buildColoredText(formatPrice(oneDayTradesSumUpgradeTarget)), nextValidMemberCardName)
                    tradeSumUpgradeCondition != null -> context.getString(StringResources.member_zone_consumption_upgrade).replacePlaceholders(buildColoredText(formatPrice(tradesSumUpgradeDiffPrice)), nextValidMemberCardName)
                    oneDayTradeSumUpgradeCondition != null -> context.getString(StringResources.member_zone_daily_consumption_upgrade).replacePlaceholders(buildColoredText(formatPrice(oneDayTradesSumUpgradeTarget)), nextValidMemberCardName)
                    else -> ""
                }

                // An empty sentence hides the description, so a reused row does not keep earlier
                // text.
                if (upgradeText.isEmpty()) {
                    login_member_price_tv.visibility = View.GONE
                } else {
                    login_member_price_tv.text = upgradeText
                    login_member_price_tv.visibility = View.VISIBLE
                }
            } else {
                login_member_price_tv.visibility = View.GONE
            }
        } else {
            // For non-CRM members the tier title uses the stored shop-info value, and the expiry,
            // progress bar and upgrade line are hidden. Only the total trade sum can be shown;
            // otherwise the whole consumption area is hidden.
            member_zone_member_level_text.text = context.getString(
                StringResources.membercard_card_name_non_crm,
                context.getSharedPreferences("com.torlanix.ShopInfo", Context.MODE_PRIVATE).getString("com.torlanix.shopinfo.key", ""))
            member_zone_member_level_expired_date.visibility = View.GONE
            consumption_member_consume_progress.visibility = View.GONE
            login_member_price_tv.visibility = View.GONE
            when {
                isShowTotalTradesSum -> {
                    member_zone_member_level_title.text = context.getString(StringResources.member_zone_accumulative_consumption)
                    view_member_level_tv_consume.text = formatPrice(totalTradesSum)
                    view_member_level_tv_date.visibility = View.GONE
                    view_member_level_line_consume.visibility = View.GONE
                }
                else -> login_member_tv_price_layout.visibility = View.GONE
            }
        }
    }

    /**
     * Appends the text with one foreground span in the color that ColorThemeManager.getMoneyColor
     * returns for the regular red resource color.
     */
    fun buildColoredText(text: String): SpannableStringBuilder = SpannableStringBuilder().apply {
        appendWithSpans(text,
            ForegroundColorSpan(ColorThemeManager.getInstance().getMoneyColor(context.getColor(ColorRes.cms_color_regularRed)))
        )
    }

    companion object {
        @JvmStatic
        fun formatPrice(decimal: BigDecimal?): String {
            // Throws IllegalStateException with the init message when PriceFormatHelper has not
            // been initialized.
            val priceFormatHelper: PriceFormatHelper = checkNotNull(PriceFormatHelper.instance) {
                "PriceFormatHelper is not init yet. Please invoke PriceFormatHelper.init()"
            }
            val currencyFormat = CurrencyUtils.getCurrency(priceFormatHelper.settings.prefs)
            // The formatter starts from the default-locale currency format. The stored currency
            // settings then override its fraction digits, symbol and separators, with minimum and
            // maximum fraction digits set equal. For example, with 2 digits, 3765.4 formats with
            // two decimals, as 3765.40.
            val currencyInstance: DecimalFormat = NumberFormat.getCurrencyInstance() as DecimalFormat
            val fractionDigits: Int = currencyFormat.fractionDigits
            currencyInstance.minimumFractionDigits = fractionDigits
            currencyInstance.maximumFractionDigits = fractionDigits
            val symbols = DecimalFormatSymbols()
            val currencySymbol: String = currencyFormat.symbol
            val decimalSeparator: String? = currencyFormat.decimalSeparator
            val groupingSeparator: String? = currencyFormat.groupingSeparator
            symbols.currencySymbol = currencySymbol
            symbols.internationalCurrencySymbol = currencySymbol
            // Only the first character of each separator string is used, so a non-null separator
            // must not be empty. A null separator falls back to '.' or ','.
            symbols.decimalSeparator = if (decimalSeparator == null) '.' else decimalSeparator[0]
            symbols.groupingSeparator = if (groupingSeparator == null) ',' else groupingSeparator[0]
            currencyInstance.decimalFormatSymbols = symbols
            // Negative amounts get "-" followed by the symbol as their prefix and no suffix. For
            // example, -5 with symbol "$" and 2 digits formats as "-$5.00".
            currencyInstance.negativePrefix = String.format("%s%s", "-", currencySymbol)
            currencyInstance.negativeSuffix = ""
            // HALF_UP rounding makes a value exactly halfway round away from zero, so with 2
            // digits 3765.445 becomes 3765.45.
            currencyInstance.roundingMode = RoundingMode.HALF_UP
            currencyInstance.minimumFractionDigits
            currencyInstance.decimalFormatSymbols.currencySymbol
            val amount: BigDecimal = decimal ?: BigDecimal.ZERO
            // A null amount formats as zero, and formatting runs on a clone of the configured
            // formatter.
            return (currencyInstance.clone() as DecimalFormat).format(amount.multiply(BigDecimal.ONE))
        }

        @JvmStatic
        fun buildConsumeInfoList(vipMemberData: VipMemberData?) = ArrayList<MemberConsumeInfo>().apply {
            vipMemberData?.vipMemberChannelList?.forEach { channelData ->
                add(MemberConsumeInfo().apply {
                    channelName = channelData.channelName
                    channelValue = channelData.channelValue
                    val consumeType = if (ConsumeType.LOCATION.getName() == channelData.channelType.lowercase(Locale.getDefault())) {
                        ConsumeType.LOCATION.getName()
                    } else {
                        ConsumeType.OTHER.getName()
                    }
                    type = consumeType
                })
            }
        }
    }
}
