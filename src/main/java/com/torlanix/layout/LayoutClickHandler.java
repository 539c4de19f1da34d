/*
 * Sends a click on a home layout item to a screen chosen by the item's view type. handleClick
 * casts the item's content value to the model for that type and navigates with the stored
 * activity. The activity field must be set before any click arrives. A content value that does not
 * match its type throws a ClassCastException.
 */
package com.torlanix.layout;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import analytics.AnalyticsStrings;
import com.torlanix.data.model.infomodule.InfoModuleItemOfficial;
import com.torlanix.data.model.layout.LayoutTemplateData;
import com.torlanix.data.model.salepage.SalePageShort;
import app.settings.AppConfig;
import app.home.item.HomeItem;
import app.home.item.LayoutItem;
import app.hotsale2.HotSaleData;
import app.navigation.AppNavigator;
import app.route.ProductPageRouteKt;
import app.intent.RouteFactory;
import app.router.RouteFactoryKt;
import resources.StringResources;
import analytics.AnalyticsTracker;

import java.util.List;

public final class LayoutClickHandler extends LayoutAdapter implements LayoutContext {
    public FragmentActivity activity;
    public ViewPager viewPager;
    public List<HomeItem> items;

    public final void handleClick(HomeItem item) {
        switch (item.getViewType()) {
            // An info module opens with its type description lowercased and with a title taken
            // from the sidebar_recommendation string; a null description throws a
            // NullPointerException.
            case 1009: {
                InfoModuleItemOfficial twitterBody = (InfoModuleItemOfficial) item.getContent().getValue();
                int infoModuleId = twitterBody.ModuleId;
                String infoModuleTypeDesc = twitterBody.InfoModuleTypeDesc.toLowerCase();
                String title = activity.getString(StringResources.sidebar_recommendation);
                app.navigator.AppNavigator.openInfoModuleDetail(infoModuleId, infoModuleTypeDesc, title).navigate(activity);
                break;
            }
            // These six types share one path: the content is a LayoutTemplateData, opened together
            // with the minimum app version from AppConfig.
            case 1003:
            case 1004:
            case 1005:
            case 1006:
            case 1007:
            case 1008: {
                LayoutTemplateData template = (LayoutTemplateData) item.getContent().getValue();
                AppNavigator.openLayoutTemplate(activity, AppConfig.getMinAppVersion(), template);
                break;
            }

            // For type 1001 the template comes from the LayoutItem field, not from the content, so
            // the item itself must be a LayoutItem.
            case 1001: {
                LayoutTemplateData template = ((LayoutItem) item).template;
                AppNavigator.openLayoutTemplate(activity, AppConfig.getMinAppVersion(), template);
                break;
            }

            // Types 1010 and 1011 both open a product page by sale page id, but each reads the id
            // from a different model.
            case 1010: {
                int salePageId = ((HotSaleData) item.getContent().getValue()).salePageId;
                ProductPageRouteKt.productPageRouteById(RouteFactory.INSTANCE, salePageId).navigate(activity, null);
                break;
            }

            case 1011: {
                int salePageId = ((SalePageShort) item.getContent().getValue()).SalePageId;
                ProductPageRouteKt.productPageRouteById(RouteFactory.INSTANCE, salePageId).navigate(activity, null);
                break;
            }

            // The component name chooses the destination, and an analytics event is logged before
            // each navigation. Any other name does nothing.
            case 1012: {
                if ("HotSaleRank".equals(item.getConfig().component.ComponentName)) {
                    AnalyticsTracker.Companion.getInstance().trackSearchResult(null,
                            activity.getString(AnalyticsStrings.fa_home),
                            activity.getString(AnalyticsStrings.fa_old_hot_sale_ranking_more),
                            null);
                    RouteFactoryKt.hotSaleRankingRoute(RouteFactory.INSTANCE).navigate(activity, null);
                } else if ("SpBlog".equals(item.getConfig().component.ComponentName)) {
                    AnalyticsTracker.Companion.getInstance().trackSearchResult(null,
                            activity.getString(AnalyticsStrings.fa_home),
                            activity.getString(AnalyticsStrings.fa_old_blog_official_more),
                            null);
                    app.navigator.AppNavigator.openInfoModuleRecommendation().navigate(activity);
                }
                break;
            }

            // Any other view type is ignored.
            default:
                break;
        }
    }
}
