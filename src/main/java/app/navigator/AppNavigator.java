/*
 * Static factories that turn each app page into an ActivityNavigator aimed at a deep-link URI.
 * Each method formats ActivityNavigator.schemeTemplate with a host string read from resources,
 * uses ACTION_VIEW with CATEGORY_DEFAULT, and attaches page arguments as extras under fully
 * qualified keys that the receiving page must read with the same spelling. The open methods return
 * the navigator for the caller to start, while the launch, show and other void methods start it at
 * once. Methods that use NavigatorFactory.createNavigator get back a navigator without an intent,
 * so each one assigns navigator.intent itself afterwards.
 */
package app.navigator;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.torlanix.base.router.args.SearchPageActivityArgs;
import com.torlanix.data.model.promotion.v3.PromotionEngineDetailData;
import com.torlanix.nineyirouter.routeargs.argsgen.LoginMainActivityArgs;

import app.resources.StringIds;

import app.util.DeviceUtils;

import java.util.ArrayList;

import app.core.AppContainer;

/**
 * Storing the navigation about Activity of Application project.
 *
 */
public final class AppNavigator {

	/**
	 * Read once at class load from AppContainer, so the container must be set up before any method
	 * here runs; every host lookup below goes through it.
	 */
	public static final Resources resources = AppContainer.getInstance().provider.getResources();

	/**
	 * Packs the module type, id and title under InfoModuleDetailArgumentProvider keys;
	 * createNavigator then writes the URI, category and these extras into intent in place.
	 */
	public static ActivityNavigator openInfoModuleDetail(
			int moduleId, String pageType, String moduleTitle) {
		Bundle args = new Bundle();
		args.putString("com.torlanix.base.utils.navigator.argument.provider.InfoModuleDetailArgumentProvider.Type", pageType);
		args.putInt("com.torlanix.base.utils.navigator.argument.provider.InfoModuleDetailArgumentProvider.Id", moduleId);
		args.putString("com.torlanix.base.utils.navigator.argument.provider.InfoModuleDetailArgumentProvider.Title", moduleTitle);
		Object[] params = {
				resources.getString(StringIds.scheme_infomodule_detail)};
		Intent intent = new Intent(Intent.ACTION_VIEW);
		ActivityNavigator navigator = NavigatorFactory.createNavigator(
				ActivityNavigator.schemeTemplate, params, intent, Intent.CATEGORY_DEFAULT, args);
		// createNavigator does not attach the intent it filled, so without this assignment
		// navigate would have no intent to start.
		navigator.intent = intent;
		return navigator;
	}

	/**
	 * Builds the Intent inline instead of through NavigatorFactory and copies the caller's bundle
	 * into the extras as given; a null bundle leaves the Intent without extras.
	 */
	public static ActivityNavigator openInfoModuleList(@NonNull Bundle arguments) {
		Object[] params = {
				resources.getString(StringIds.scheme_infomodule_list)};
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setData(Uri.parse(String.format(ActivityNavigator.schemeTemplate, params)));
		intent.addCategory(Intent.CATEGORY_DEFAULT);
		if (arguments != null) {
			intent.putExtras(arguments);
		}
		ActivityNavigator navigator = new ActivityNavigator();
		navigator.intent = intent;
		return navigator;
	}

	/**
	 * No extras are set; the URI host alone selects the page.
	 */
	public static ActivityNavigator openInfoModuleRecommendation() {
		Object[] params = {resources.getString(StringIds.scheme_infomodule_recommendation)};
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setData(Uri.parse(String.format(ActivityNavigator.schemeTemplate, params)));
		intent.addCategory(Intent.CATEGORY_DEFAULT);
		ActivityNavigator navigator = new ActivityNavigator();
		navigator.intent = intent;
		return navigator;
	}

	/**
	 * The arguments come from LoginMainActivityArgs.toBundle, so their keys follow that class; its
	 * first, fifth and sixth constructor values are passed as null here. Any of scheme,
	 * redirectUrl and backStackArgs may be null.
	 */
	@NonNull
	public static ActivityNavigator openLogin(
			@Nullable String scheme,
			@Nullable String redirectUrl,
			@Nullable Bundle backStackArgs
	) {
		Bundle args = new LoginMainActivityArgs(null, scheme, redirectUrl, backStackArgs, null, null).toBundle();
		Object[] params = {resources.getString(StringIds.scheme_login)};
		Intent intent = new Intent(Intent.ACTION_VIEW);
		ActivityNavigator navigator = NavigatorFactory.createNavigator(
				ActivityNavigator.schemeTemplate, params, intent, Intent.CATEGORY_DEFAULT, args);
		navigator.intent = intent;
		return navigator;
	}

	/**
	 * Writes the same two extras as openPromotion and differs from it only in the host, so both
	 * pages read promotionId and isShoppingCart under PromotionPageArgumentProvider keys.
	 */
	public static ActivityNavigator openNewPromotion(int promotionId, boolean isFromShoppingCart) {
		Bundle args = new Bundle();
		args.putInt(
				"com.torlanix.base.utils.navigator.argument.provider.PromotionPageArgumentProvider.promotionId",
				promotionId);

		args.putBoolean(
				"com.torlanix.base.utils.navigator.argument.provider.PromotionPageArgumentProvider.isShoppingCart",
				isFromShoppingCart);

		Object[] params = {resources.getString(StringIds.scheme_new_promotion)};
		Intent intent = new Intent(Intent.ACTION_VIEW);
		ActivityNavigator navigator = NavigatorFactory.createNavigator(
				ActivityNavigator.schemeTemplate, params, intent, Intent.CATEGORY_DEFAULT, args);
		navigator.intent = intent;
		return navigator;
	}

	public static ActivityNavigator openPromotionList() {
		Object[] params = {resources.getString(StringIds.scheme_promotion_list)};
		// An empty bundle is passed because createNavigator always copies extras from its
		// arguments.
		Bundle args = new Bundle();
		Intent intent = new Intent(Intent.ACTION_VIEW);
		ActivityNavigator navigator = NavigatorFactory.createNavigator(
				ActivityNavigator.schemeTemplate, params, intent, Intent.CATEGORY_DEFAULT, args);
		navigator.intent = intent;
		return navigator;
	}

	public static ActivityNavigator openPromotion(int promotionId, boolean isFromShoppingCart) {
		Bundle args = new Bundle();
		args.putInt(
				"com.torlanix.base.utils.navigator.argument.provider.PromotionPageArgumentProvider.promotionId",
				promotionId);

		args.putBoolean(
				"com.torlanix.base.utils.navigator.argument.provider.PromotionPageArgumentProvider.isShoppingCart",
				isFromShoppingCart);

		// This host is the only difference from openNewPromotion.
		Object[] params = {resources.getString(StringIds.scheme_promotion)};
		Intent intent = new Intent(Intent.ACTION_VIEW);
		ActivityNavigator navigator = NavigatorFactory.createNavigator(
				ActivityNavigator.schemeTemplate, params, intent, Intent.CATEGORY_DEFAULT, args);
		navigator.intent = intent;
		return navigator;
	}

	/**
	 * The store types travel as a string list, the action under the finishAction key, and the tab
	 * index as an int.
	 */
	public static ActivityNavigator openRetailStoreSelect(
			int tabPosition,
			@NonNull String action,
			@NonNull ArrayList<String> selectRetailStoreTypes) {
		Bundle args = new Bundle();
		args.putStringArrayList(
				"com.torlanix.base.utils.navigator.argument.provider.SelectRetailStoreArgumentProvider.selectRetailStoreTypes",
				selectRetailStoreTypes
		);

		args.putInt("com.torlanix.base.utils.navigator.argument.provider.SelectRetailStoreArgumentProvider.tabPosition", tabPosition);
		args.putString("com.torlanix.base.utils.navigator.argument.provider.SelectRetailStoreArgumentProvider.finishAction", action);
		Object[] params = {resources.getString(StringIds.scheme_retail_store_select)};
		Intent intent = new Intent(Intent.ACTION_VIEW);
		ActivityNavigator navigator = NavigatorFactory.createNavigator(
				ActivityNavigator.schemeTemplate, params, intent, Intent.CATEGORY_DEFAULT, args);
		navigator.intent = intent;
		return navigator;
	}

	/**
	 * Built inline with no extras, like openInfoModuleRecommendation.
	 */
	public static ActivityNavigator openShoppingCart() {
		Object[] params = {resources.getString(StringIds.scheme_shoppingcart)};
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setData(Uri.parse(String.format(ActivityNavigator.schemeTemplate, params)));
		intent.addCategory(Intent.CATEGORY_DEFAULT);
		ActivityNavigator navigator = new ActivityNavigator();
		navigator.intent = intent;
		return navigator;
	}

	/** The reach-quantity page of a cart promotion (the cart page's promotion row of a reach-quantity promotion). */
	public static ActivityNavigator openShoppingCartReachQty(int promotionId) {
		Bundle args = new Bundle();
		// The receiving page reads the id under the ShoppingCartReachQtyArgumentProvider
		// promotionId key.
		args.putInt("com.torlanix.base.utils.navigator.argument.provider.ShoppingCartReachQtyArgumentProvider.promotionId", promotionId);
		Object[] params = {resources.getString(StringIds.scheme_shoppingcart_reachqty)};
		Intent intent = new Intent(Intent.ACTION_VIEW);
		ActivityNavigator navigator = NavigatorFactory.createNavigator(
				ActivityNavigator.schemeTemplate, params, intent, Intent.CATEGORY_DEFAULT, args);
		navigator.intent = intent;
		return navigator;
	}

	/**
	 * The url is passed through unchanged as the only extra; a null url is stored as a null value
	 * under its key.
	 */
	public static ActivityNavigator openShoppingCartPayReady(String url) {
		Bundle args = new Bundle();
		args.putString("com.torlanix.base.utils.navigator.argument.provider.ShoppingCartPayReadyArgumentProvider.Url", url);
		Object[] params = {resources.getString(StringIds.scheme_shoppingcart_pay_ready)};
		Intent intent = new Intent(Intent.ACTION_VIEW);
		ActivityNavigator navigator = NavigatorFactory.createNavigator(
				ActivityNavigator.schemeTemplate, params, intent, Intent.CATEGORY_DEFAULT, args);
		navigator.intent = intent;
		return navigator;
	}

	/**
	 * Starts the home page at once instead of returning a navigator. A null context makes navigate
	 * return without starting anything.
	 */
	public static void launchHome(Context context) {
		Object[] params = {resources.getString(StringIds.scheme_homepage)};
		Integer flags = Intent.FLAG_ACTIVITY_CLEAR_TOP;
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setData(Uri.parse(String.format(ActivityNavigator.schemeTemplate, params)));
		intent.addCategory(Intent.CATEGORY_DEFAULT);
		if (flags != null) {
			intent.setFlags(flags);
		}
		ActivityNavigator navigator = new ActivityNavigator();
		navigator.intent = intent;
		navigator.navigate(context);
	}

	public static void launchHomeNoAnimation(Context context) {
		Object[] params = {resources.getString(StringIds.scheme_homepage)};
		// Both flags are combined into one int, so setFlags applies CLEAR_TOP and suppresses the
		// transition animation in one call.
		Integer flags = Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NO_ANIMATION;
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setData(Uri.parse(String.format(ActivityNavigator.schemeTemplate, params)));
		intent.addCategory(Intent.CATEGORY_DEFAULT);
		if (flags != null) {
			intent.setFlags(flags);
		}
		ActivityNavigator navigator = new ActivityNavigator();
		navigator.intent = intent;
		navigator.navigate(context);
	}

	/**
	 * Builds the login navigator with every argument null and starts it from the fragment, so the
	 * result returns to that fragment under request code 1233, which the result handler must
	 * match. The host activity supplies the Context used for the low-memory toast and home launch.
	 */
	public static void startLoginForResult(Fragment fragment) {
		ActivityNavigator navigator = openLogin(null, null, null);
		Context context = fragment.getActivity();
		if (DeviceUtils.isLowMemory()) {
			Intent intent = ActivityNavigator.createHomeIntent(context);
			Toast.makeText(context, context.getString(StringIds.low_memory), Toast.LENGTH_SHORT).show();
			context.startActivity(intent);
		}
		// fragment.startActivityForResult is used instead of navigate so that the result is
		// delivered to the fragment and not to its activity.
		fragment.startActivityForResult(navigator.intent, 1233);
	}

    /**
     * Builds through openNewPromotion and starts the page immediately.
     */
    public static void showNewPromotionPage(Context context, int promotionId, boolean isFromShopingCart) {
        openNewPromotion(promotionId, isFromShopingCart).navigate(context);
    }

    /**
     * Starts the free-gift detail page immediately with the sale page id as its only extra; the id
     * comes before the context here, unlike the other launchers.
     */
    public static void openPromotionFreeGiftDetail(int freeGiftSalePageId, Context context) {
        Bundle args = new Bundle();
        args.putInt(
                "com.torlanix.base.utils.navigator.argument.provider.PromotionFreeGiftDetailArgumentProvider.freeGiftSalePageId",
                freeGiftSalePageId);
        Object[] params = {resources.getString(StringIds.scheme_promotion_free_gift_detail)};

        Intent intent = new Intent(Intent.ACTION_VIEW);
        ActivityNavigator navigator = NavigatorFactory.createNavigator(
                ActivityNavigator.schemeTemplate, params, intent, Intent.CATEGORY_DEFAULT, args);
        navigator.intent = intent;
        navigator.navigate(context);
    }

	public static void openNewPromotionDetail(
			@NonNull Context context, int promotionId,
			@Nullable PromotionEngineDetailData detail, boolean isOpenFromShoppingCart) {

        // The detail data is nested: it sits in its own bundle, which is stored under the
        // RealArgument key beside the promotion id and the cart flag, so the receiving page must
        // unwrap two levels. A null detail is stored as a null Parcelable.
        Bundle realArgs = new Bundle();
        realArgs.putParcelable("com.torlanix.promoteinfo.activity.data", detail);

        Bundle args = new Bundle();
        args.putInt("com.torlanix.base.utils.navigator.argument.provider.PromotionDetailInfoArgumentProvider.PromotionId", promotionId);
        args.putBundle("com.torlanix.base.utils.navigator.argument.provider.PromotionDetailInfoArgumentProvider.RealArgument", realArgs);
        args.putBoolean("com.torlanix.base.utils.navigator.argument.provider.PromotionDetailInfoArgumentProvider.IsOpenFromShoppingCart",isOpenFromShoppingCart);
        Object[] params = {resources.getString(StringIds.scheme_new_promotion_detail)};

        Intent intent = new Intent(Intent.ACTION_VIEW);
        ActivityNavigator navigator = NavigatorFactory.createNavigator(
                ActivityNavigator.schemeTemplate, params, intent, Intent.CATEGORY_DEFAULT, args);
        navigator.intent = intent;
        navigator.navigate(context);
    }

	public static void showPromotionPage(
			Context context, int promotionId, boolean isFromShopingCart) {
		// Same shape as showNewPromotionPage, but built with openPromotion.
		openPromotion(promotionId, isFromShopingCart).navigate(context);
	}

	public static void openSearch(Context context, String keyword) {
		// The keyword's extra key is whatever SearchPageActivityArgs.toBundle defines.
		Bundle args = new SearchPageActivityArgs(keyword).toBundle();
		Object[] params = {resources.getString(StringIds.scheme_search)};
		Intent intent = new Intent(Intent.ACTION_VIEW);
		ActivityNavigator navigator = NavigatorFactory.createNavigator(
				ActivityNavigator.schemeTemplate, params, intent, Intent.CATEGORY_DEFAULT, args);
		navigator.intent = intent;
		navigator.navigate(context);
	}
}
