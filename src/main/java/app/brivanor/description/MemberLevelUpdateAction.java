/*
 * Callback that fills the member level screen from the fragment's member card data and current
 * tier, taking a map from card level to description text. It first looks up the tier's level in
 * the card list and, if it is absent, shows only the empty view and stops. Otherwise it fills the
 * card image, update time, trade sum, limit date, expiry and renewal text, the description button
 * and the cpb section. It then either shows the top-level view or fills the level adapter with
 * every visible level from the next level upward. The fragment's memberCardData and memberTier
 * must be set before invoke runs.
 */
package app.brivanor.description;

import app.resource.AppContextHolder;
import app.resource.StringResources;

import android.view.View;

import androidx.core.content.ContextCompat;

import com.torlanix.data.model.brivanor.CrmMemberTier;
import com.torlanix.data.model.brivanor.CrmShopMemberCardData;
import com.torlanix.data.model.brivanor.MemberCardInfo;
import com.torlanix.brivanor.v2.level.DescriptionClickListener;
import com.torlanix.brivanor.v2.level.MemberLevelFragment;

import app.util.ImageLoader;
import app.util.StringUtils;
import app.zenmetix.RegistrationSettingHelper;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Map;
import java.util.TimeZone;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;

import app.date.DateFormatHelper;
import date.DateFormatter;
import app.resources.ColorRes;
import v4.PriceFormatter;
import app.currency.PriceFormatResult;
import app.theme.ColorThemeManager;

/**
 * Implements the raw Kotlin Function1, so the argument arrives as Object and every path returns
 * Unit.INSTANCE.
 */
public final class MemberLevelUpdateAction implements Function1 {
    public final MemberLevelFragment fragment;
    public MemberLevelUpdateAction(MemberLevelFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public final Object invoke(Object o) {
        // Unchecked cast: keys are card levels and values are description text; a level with no
        // entry falls back to that card's own Description.
        Map<Integer, String> result = (Map<Integer, String>) o;

        CrmShopMemberCardData shopMemberCardData = fragment.memberCardData;
        CrmMemberTier memberTier = fragment.memberTier;
            /*
             * 先檢查會員目前等級, 是否存在於 api 回傳的會員等級清單中
             */
        boolean isValidLevel = false;
        MemberCardInfo cardInfo = null;
        // Matches by Level only, so if two cards share a level the first one in list order is
        // used.
        for (MemberCardInfo m : shopMemberCardData.MemberCardList) {
            if (m.Level == memberTier.MemberCardLevel) {
                isValidLevel = true;
                cardInfo = m;
                break;
            }
        }

        // The content stays hidden and no other view is touched on this path.
        if (!isValidLevel) {
            fragment.contentLayout.setVisibility(View.GONE);
            fragment.emptyView.setVisibility(View.VISIBLE);
            return Unit.INSTANCE;
        }

        String description = result.get(cardInfo.Level);
        // Example: map {2: "Gold perks"} and current level 2 gives "Gold perks"; with no entry for
        // 2 the card's Description is stored instead.
        fragment.levelDescription = (description == null) ? cardInfo.Description : description;

        String cardImageUrl = "https:" + memberTier.MemberCardImagePath;
        ImageLoader.getInstance(fragment.getContext()).displayImage(fragment.cardImage, cardImageUrl);
        fragment.updateTimeText.setText(fragment.getString(StringResources.member_level_updatetime, memberTier.DailySummary.UpdatedDate));
        fragment.cardNameText.setText(memberTier.MemberCardName);

        fragment.tradesSumTitleText.setText(fragment.getContext().getString(StringResources.member_level_trades_sum_title_v1));
        // The trade sum is formatted with its currency symbol and colored through the theme
        // manager, which is given black 40 as the color argument.
        PriceFormatResult tradesSum = PriceFormatter.Companion.format(memberTier.DailySummary.TradesSum);
        tradesSum.showSymbol = true;
        fragment.tradesSumText.setText(tradesSum.toString());
        fragment.tradesSumText.setTextColor(ColorThemeManager.getInstance().getMoneyColor(ContextCompat.getColor(fragment.getContext(), ColorRes.cms_color_black_40)));

        // A null end date gives an empty string; a date that formats as "9999/12/31" shows the
        // "forever" text instead of the date; any other date is shown as formatted.
        fragment.limitDateText.setText(fragment.getString(StringResources.member_level_limitdate, memberTier.TradesSumEndDateTime != null ? new DateFormatter(memberTier.TradesSumEndDateTime).toString().equals("9999/12/31") ?
                AppContextHolder.context.getResources().getString(StringResources.brivanor_forever)
                : new DateFormatter(memberTier.TradesSumEndDateTime).toString() : ""));

        // At the lowest level both the expiry and the renew rule show the permanent text, and
        // EndDateTime is not read.
        if (RegistrationSettingHelper.isLowestMemberCardLevel(memberTier, fragment.memberCardData)) {
            fragment.expiryDateText.setText(fragment.getString(StringResources.member_level_expirydate, fragment.getString(StringResources.member_level_permanent)));
            fragment.renewRuleText.setText(StringResources.member_level_permanent);
        } else {
            // 有效日
            String expiryDate = DateFormatHelper.formatDate(memberTier.EndDateTime.getTimeLong(),
                            DateFormatHelper.createDateFormat(DateFormatHelper.defaultPattern),
                            TimeZone.getTimeZone("GMT" + memberTier.EndDateTime.getTimezone()));
            // expiryDate is formatted in the tier's own zone, built as "GMT" plus the tier's
            // timezone value; TimeZone.getTimeZone falls back to GMT for an ID it cannot parse.
            fragment.expiryDateText.setText(fragment.getString(StringResources.member_level_expirydate, expiryDate));

            // Takes the first renew condition of the first card at the current level whose list is
            // non-empty; a matching card with an empty list is skipped and later cards are
            // checked, and the value stays zero if none match.
            BigDecimal value = BigDecimal.ZERO;
            for (MemberCardInfo m : shopMemberCardData.MemberCardList) {
                if (m.Level != memberTier.MemberCardLevel) {
                    continue;
                }
                if (m.RenewConditionList != null && m.RenewConditionList.size() > 0) {
                    value = m.RenewConditionList.get(0).Value;
                    break;
                }
            }
            PriceFormatResult renewValue = PriceFormatter.Companion.format(value);
            renewValue.showSymbol = true;
            fragment.renewRuleText.setText(fragment.getString(StringResources.member_level_renew_rule, expiryDate, renewValue.toString()));
        }


        // The button shows only when the shop's card setting has a non-empty description.
        if (!StringUtils.isEmpty(shopMemberCardData.MemberCardSetting.Description)) {
            fragment.descriptionButton.setVisibility(View.VISIBLE);
            fragment.descriptionButton.setOnClickListener(new DescriptionClickListener(this.fragment, memberTier));
        } else {
            fragment.descriptionButton.setVisibility(View.GONE);
        }

        // cpb is shown by default and hidden only when the first matching card with a non-null
        // isSpecificItemLevel has it set to true.
        boolean showCpb = true;
        for (MemberCardInfo m : shopMemberCardData.MemberCardList) {
            if (m.Level != memberTier.MemberCardLevel) {
                continue;
            }
            if (m.isSpecificItemLevel != null) {
                showCpb = !m.isSpecificItemLevel;
                break;
            }
        }

        if (showCpb) {
            fragment.cpbLayout.setVisibility(View.VISIBLE);
        } else {
            fragment.cpbLayout.setVisibility(View.GONE);
        }
        fragment.contentLayout.setVisibility(View.VISIBLE);

        // Highest Level in the list, starting from 0, so a list whose levels are all 0 or below
        // leaves it at 0.
        int topLevelValue = 0;
        for (MemberCardInfo card : shopMemberCardData.MemberCardList) {
            if (card.Level > topLevelValue) {
                topLevelValue = card.Level;
            }
        }

        // At the highest level there is no next level, so the top-level view replaces the pager
        // and its indicator.
        if (memberTier.MemberCardLevel == topLevelValue) {
            fragment.topLevelView.setVisibility(View.VISIBLE);
            fragment.nextLevelTitle.setVisibility(View.GONE);
            fragment.pageIndicator.setVisibility(View.GONE);
            fragment.viewPager.setVisibility(View.GONE);
        } else {
            fragment.viewPager.setVisibility(View.VISIBLE);

            MemberLevelFragment.LevelAdapter adapter = fragment.levelAdapter;
            ArrayList<MemberCardInfo> memberCardInfoList = shopMemberCardData.MemberCardList;
            // New items are appended to adapter.items; the list is not cleared here.
            adapter.selectedTier = memberTier;
            int selectedLevel = memberTier.MemberCardLevel;

            // 下一個等級為清單中第一個高於目前等級的等級
            int nextLevel = Integer.MAX_VALUE;
            // Takes the first higher level in list order, not the smallest one: levels [1, 3, 2]
            // with current 1 give 3. If none is higher it stays Integer.MAX_VALUE.
            for (MemberCardInfo card : memberCardInfoList) {
                if (card.Level > selectedLevel) {
                    nextLevel = card.Level;

                    break;
                }
            }

            // Adds each card at or above nextLevel unless isHiddenLevel is true; null counts as
            // visible. Example: levels [1, 2, 3, 4] with current 2 give items 3 and 4, and only 3
            // is flagged as the next level.
            for (MemberCardInfo card : memberCardInfoList) {
                if (card.Level < nextLevel) {
                    continue;
                }

                boolean isVisible = (card.isHiddenLevel != null) ? !card.isHiddenLevel : true;
                if (!isVisible) {
                    continue;
                }

                String levelDescription = result.get(card.Level);
                levelDescription = (levelDescription == null) ? card.Description : levelDescription;
                boolean isNextLevel = (card.Level == nextLevel);

                MemberLevelFragment.LevelItem item = new MemberLevelFragment.LevelItem();
                // Stays empty when both the map entry and the card's Description are null.
                item.description = "";
                item.cardInfo = card;
                item.isNextLevel = isNextLevel;
                if (levelDescription != null) {
                    item.description = levelDescription;
                }
                adapter.items.add(item);
            }

            adapter.notifyDataSetChanged();
            // The indicator is bound after notifyDataSetChanged, once the adapter holds the new
            // items.
            fragment.pageIndicator.setViewPager(fragment.viewPager);

            // With no items, because no level is higher or all higher levels are hidden, the pager
            // made visible above is hidden again and the top-level view is shown.
            if (fragment.levelAdapter.items.size() == 0) {
                fragment.topLevelView.setVisibility(View.VISIBLE);
                fragment.nextLevelTitle.setVisibility(View.GONE);
                fragment.pageIndicator.setVisibility(View.GONE);
                fragment.viewPager.setVisibility(View.GONE);
            }

        }
        return Unit.INSTANCE;
    }
}
