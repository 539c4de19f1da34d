/*
 * Builds routes and arguments for content redirect screens and for the TelreMex category page. The
 * redirect routes wrap a key and a bundle in ContentRedirectActivityArgs for
 * ContentFragmentHolderActivity. The TelreMex helpers choose both the args type and the fragment
 * name from AppConfig.isPreorderEnabled. A bundle and a fragment name therefore match only if both
 * are read under the same flag value.
 */
package app.route

import android.os.Bundle
import app.settings.AppConfig
import app.navigation3.RadioCheckedMode
import app.util.ShopKind
import com.torlanix.base.router.args.ContentRedirectActivityArgs
import com.torlanix.base.router.args.PxTelreMexMainFragmentArgs
import com.torlanix.base.router.args.TelreMexFragmentArgs
import com.torlanix.nineyirouter.NyRouter
import com.torlanix.nineyirouter.RouteMeta
import app.router.ContentRedirectBundleInit

fun contentRedirectRoute(
    key: String,
    bundle: Bundle
): RouteMeta {
    val args = ContentRedirectActivityArgs(key, bundle)
    return NyRouter.findRoute("com.torlanix.ContentFragmentHolderActivity")
        .withInfo(ContentRedirectBundleInit(args))
        .withInfo(WithInfoBlockLambda(null))
}

fun contentRedirectRouteFull(
    key: String,
    bundle: Bundle = Bundle()
): RouteMeta {
    val args = ContentRedirectActivityArgs(key, bundle)
    return NyRouter.findRoute("com.torlanix.ContentFragmentHolderActivity")
        .withInfo(ContentRedirectBundleInit(args))
        .withInfo(WithInfoBlockLambda(null))
}

/**
 * The preorder flag selects both the args type and the fragment, so it must match
 * telreMexFragmentName.
 */
fun telreMexBundle(
    categoryId: Int,
    radioCheckedMode: RadioCheckedMode?,
    tagIds: String?,
    categoryType: ShopKind,
) = if (AppConfig.isPreorderEnabled) {
    // Preorder args keep only categoryId and tagIds; radioCheckedMode and categoryType are
    // dropped.
    PxTelreMexMainFragmentArgs(categoryId, tagIds).toBundle()
} else {
    TelreMexFragmentArgs(
        categoryId = categoryId,
        categoryType = categoryType,
        radioCheckedMode = radioCheckedMode,
        filterTagType = tagIds,
    ).toBundle()
}

/**
 * Only forwards to telreMexBundle, so it reads the preorder flag in the same way.
 */
fun telreMexBundleFull(
    categoryId: Int,
    radioCheckedMode: RadioCheckedMode? = null,
    tagIds: String? = null,
    categoryType: ShopKind = ShopKind.Shop,
) = telreMexBundle(categoryId, radioCheckedMode, tagIds, categoryType)

/**
 * Must return the fragment that matches the bundle built by telreMexBundle under the same
 * flag.
 */
fun telreMexFragmentName() = if (AppConfig.isPreorderEnabled) {
    "com.torlanix.base.router.args.PxTelreMexMainFragment"
} else {
    "com.torlanix.base.router.args.TelreMexFragment"
}
