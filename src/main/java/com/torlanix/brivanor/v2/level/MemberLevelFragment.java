package com.torlanix.brivanor.v2.level;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.brivanor.description.MemberLevelUpdateAction;
import app.brivanor.description.MultiLangFetchLauncher;
import app.resource.LayoutIds;
import app.resource.StringResources;
import app.resource.ViewIds;
import app.resources.R;

import com.torlanix.base.views.appcompat.ActionBarFragment;
import com.torlanix.base.views.toolbartab.SlidingTabLayout;
import com.torlanix.data.model.brivanor.CrmMemberTier;
import com.torlanix.data.model.brivanor.CrmShopMemberCardData;
import com.torlanix.data.model.brivanor.MemberCardInfo;

import java.util.ArrayList;

import kotlin.Unit;

/**
 * The member's level (the member zone's member level entry): the arguments "CrmMemberTier" and
 * "CrmShopMemberCardData" give the member's tier and the shop's card levels, "MemberTierCalculateDescription" how
 * the shop works out the tiers. Once each level's
 * description is fetched (MultiLangFetchLauncher), MemberLevelUpdateAction fills the page: the card,
 * its validity and renew rule, the trade sum, and a pager of the levels still to reach.
 */
public class MemberLevelFragment extends ActionBarFragment {

    public CrmMemberTier memberTier;
    public CrmShopMemberCardData memberCardData;

    /** The description of the member's own level (the card's description page shows it). */
    public String levelDescription;

    public View contentLayout;
    public View emptyView;
    public ImageView cardImage;
    public TextView cardNameText;
    public TextView updateTimeText;
    public TextView expiryDateText;
    public TextView renewRuleText;
    public View cpbLayout;
    public TextView tradesSumTitleText;
    public TextView tradesSumText;
    public TextView limitDateText;
    /** How the shop works out the tiers (the "MemberTierCalculateDescription" argument), shown when given. */
    public TextView calculateDescriptionText;
    public View descriptionButton;
    public TextView nextLevelTitle;
    public SlidingTabLayout pageIndicator;
    public ViewPager viewPager;
    public View topLevelView;
    public final LevelAdapter levelAdapter = new LevelAdapter();

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(LayoutIds.member_level_desc_layout, container, false);
        contentLayout = view.findViewById(ViewIds.member_level_desc_scrollview);
        emptyView = view.findViewById(R.id.member_level_empty_view);
        cardImage = view.findViewById(ViewIds.member_level_desc_card_card_img);
        cardNameText = view.findViewById(ViewIds.member_level_desc_card_cardname);
        updateTimeText = view.findViewById(ViewIds.member_level_desc_card_updatetime);
        expiryDateText = view.findViewById(ViewIds.member_level_desc_card_expiration);
        renewRuleText = view.findViewById(ViewIds.member_level_desc_card_renew_rule);
        cpbLayout = view.findViewById(R.id.member_level_cpb_layout);
        tradesSumTitleText = view.findViewById(ViewIds.member_level_desc_card_trades_title);
        tradesSumText = view.findViewById(ViewIds.member_level_desc_card_trades);
        limitDateText = view.findViewById(ViewIds.member_level_desc_card_trades_limit);
        calculateDescriptionText = view.findViewById(ViewIds.txv_member_level_question);
        descriptionButton = view.findViewById(ViewIds.member_level_desc_card_detail);
        nextLevelTitle = view.findViewById(ViewIds.member_level_desc_upgrade_title);
        pageIndicator = view.findViewById(ViewIds.member_level_desc_tab);
        viewPager = view.findViewById(ViewIds.member_level_desc_pager);
        topLevelView = view.findViewById(ViewIds.member_level_highest_layout);
        viewPager.setAdapter(levelAdapter);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setActionBarTitle(StringResources.member_level_page_title);
        Bundle args = getArguments();
        if (args != null) {
            memberTier = args.getParcelable("CrmMemberTier");
            memberCardData = args.getParcelable("CrmShopMemberCardData");
            String calculateDescription = args.getString("MemberTierCalculateDescription");
            if (calculateDescription != null && !calculateDescription.isEmpty()) {
                calculateDescriptionText.setText(calculateDescription);
                calculateDescriptionText.setVisibility(View.VISIBLE);
            }
        }
        // Without the tier or the shop's levels (the member zone had not loaded them) only the empty view shows.
        if (memberTier == null || memberCardData == null || memberCardData.MemberCardList == null) {
            emptyView.setVisibility(View.VISIBLE);
            return;
        }
        cardImage.setOnClickListener(new CardDescClickListener(this, memberTier));
        MemberLevelUpdateAction update = new MemberLevelUpdateAction(this);
        new MultiLangFetchLauncher(LifecycleOwnerKt.getLifecycleScope(getViewLifecycleOwner()), true,
                memberCardData.MemberCardList, map -> {
                    update.invoke(map);
                    return Unit.INSTANCE;
                }).start();
    }

    /** A level still to reach: its card, its description, whether it is the next one. */
    public static final class LevelItem {
        public MemberCardInfo cardInfo;
        public String description;
        public boolean isNextLevel;
    }

    /** The levels still to reach, one page each, titled with the level's name. */
    public static final class LevelAdapter extends PagerAdapter {
        public final ArrayList<LevelItem> items = new ArrayList<>();
        /** The member's tier the levels are shown from. */
        public CrmMemberTier selectedTier;

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            return items.get(position).cardInfo.Name;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            LevelItem item = items.get(position);
            View page = LayoutInflater.from(container.getContext()).inflate(LayoutIds.member_level_upgrade_view, container, false);
            ((TextView) page.findViewById(ViewIds.member_level_title)).setText(item.cardInfo.Name);
            ((TextView) page.findViewById(ViewIds.member_level_upgrade_desc)).setText(Html.fromHtml(item.description, Html.FROM_HTML_MODE_COMPACT));
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    }
}
