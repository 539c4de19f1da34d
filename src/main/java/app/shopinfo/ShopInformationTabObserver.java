/*
 * Turns a shop-information response into the tabs of a ShopInformationTabFragment. On a success
 * code with data it builds an intro tab and a shopping tab, plus a customer-service tab when a
 * config flag is on. It then installs a ShopInformationPagerAdapter on the fragment's pager, links
 * the tab layout, colours the indicator, hides the loading view and selects the default tab named
 * in the fragment's arguments. Other return codes or missing data leave the fragment untouched.
 */
package app.shopinfo;

import app.resource.StringResources;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.api.ApiReturnCode;
import app.errorhandling.LoggingDisposableSubscriber;
import app.settings.AppConfig;
import app.theme.ColorThemeManager;
import app.theme.StaticThemeColors;

import com.torlanix.data.model.shopintroduction.ShopInformation;
import com.torlanix.data.model.shopintroduction.ShopInformationData;
import com.torlanix.shopinformation.ShopInformationTabFragment;
import com.torlanix.shopinformation.ShopInformationWebFragment;
import com.torlanix.shopinformation.ShopShoppingInfoWebFragment;
import com.torlanix.shopinformation.customerservice.CustomerServiceFragment;

import java.util.ArrayList;

/**
 * 處理商店資訊的 Observer
 */
public final class ShopInformationTabObserver extends LoggingDisposableSubscriber {

    public final ShopInformationTabFragment mFragment;

    public ShopInformationTabObserver(ShopInformationTabFragment mFragment) {
        this.mFragment = mFragment;
    }

    @Override
    public void onNext(Object value) {
        // Each emitted value must be a MultiLangShopInfo; any other type fails this cast.
        MultiLangShopInfo multiLangShopInfo = (MultiLangShopInfo) value;
        ShopInformation shopInformation = multiLangShopInfo.info;
        final String returnCodeStr = shopInformation.getReturnCode();

        if (ApiReturnCode.API0001.toString().equals(returnCodeStr)) {
            final ShopInformationData data = shopInformation.getData();
            // Returning here leaves the loading view visible and no adapter set.
            if (data == null) {
                return;
            }

            ArrayList<ConverterFactory> items = new ArrayList<>();

            /*
             * ShopIntro tab
             */
            Bundle arguments = new Bundle();
            // The intro tab gets the intro data plus the multi-language summary carried alongside
            // the response.
            arguments.putParcelable("com.torlanix.shopintroduction.shop.introduction",
                    shopInformation.getData().getShopIntroduceData());
            arguments.putString("com.torlanix.shopintroduction.shop.multi.lang.summary",
                    multiLangShopInfo.multiLangSummary);
            String shopIntroTabTitle = mFragment.getString(StringResources.shop_information);
            ConverterFactory shopIntroTab = new ConverterFactory(
                    ShopInformationWebFragment.class.getName(), shopIntroTabTitle,
                    arguments, "shop_information_type_shop_intro");
            items.add(shopIntroTab);

            /*
             * Shopping Info tab
             */
            arguments = new Bundle();
            // The shopping tab gets an empty Bundle, so its fragment receives no data from this
            // response.
            String shopShoppingInfoTabTitle = mFragment.getString(StringResources.shop_information_shopping);
            ConverterFactory shopShoppingTab = new ConverterFactory(
                    ShopShoppingInfoWebFragment.class.getName(), shopShoppingInfoTabTitle,
                    arguments, "shop_information_type_shopping_intro");
            items.add(shopShoppingTab);

            // The customer-service tab is added only when roundedPriceFlag is true, so the list
            // holds two or three items.
            if (AppConfig.roundedPriceFlag.getValue()) {
                arguments = new Bundle();
                arguments.putParcelableArrayList("com.torlanix.shopintroduction.customer",
                        data.getCustomerServiceList());
                arguments.putParcelable("com.torlanix.shopintroduction.shopfunction", data.getShopFunction());
                // 客服專區
                String customerTabTitle = mFragment
                        .getString(StringResources.shop_information_customer_services);
                ConverterFactory customerTab = new ConverterFactory(
                        CustomerServiceFragment.class.getName(), customerTabTitle,
                        arguments, "shop_information_type_customer_service");
                items.add(customerTab);
            }

            final FragmentActivity activity = mFragment.getActivity();
            // The child fragment manager is used because the pages are nested inside mFragment.
            ShopInformationPagerAdapter pagerAdapter = new ShopInformationPagerAdapter(
                    mFragment.getChildFragmentManager());
            pagerAdapter.mActivity = activity;
            pagerAdapter.mItems = items;
            // mActivity and mItems are assigned before setAdapter, which is when the pager starts
            // asking for pages.
            mFragment.mViewPager.setAdapter(pagerAdapter);
            // Linking the tabs after the adapter is set lets the tab layout take its titles from
            // getPageTitle.
            mFragment.mTabLayout.setupWithViewPager(mFragment.mViewPager);
            mFragment.mTabLayout.setSelectedTabIndicatorColor(
                    ColorThemeManager.getInstance()
                            .getBlackAlpha20Color(StaticThemeColors.getNaviBarlineColor())
            );
            mFragment.mLoadingView.setVisibility(View.GONE);

            // Default tab
            String type = "shop_information_type_shop_intro";
            Bundle bundle = mFragment.getArguments();
            if (bundle != null) {
                // A missing key falls back to the intro tab type.
                type = bundle.getString("shop_information_default_tab", "shop_information_type_shop_intro");
            }
            int selectPos = 0;
            // The loop keeps the last matching index, and with no match selectPos stays 0. For
            // example, a customer-service default while the flag is off gives two tabs, no match,
            // and the intro tab at 0.
            for (int i = 0; i < items.size(); i++) {
                if (items.get(i).type.equals(type)) {
                    selectPos = i;
                }
            }
            mFragment.mViewPager.setCurrentItem(selectPos);
        }
    }
}
