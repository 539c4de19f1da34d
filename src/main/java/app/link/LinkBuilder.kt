/*
 * Builds absolute https page URLs. buildUrl picks a host from AppConfig, then appends a path
 * chosen by PageType, and getUrl calls it with the default sort and category. Many share paths add
 * utm tracking parameters. Their campaign text comes from string resources, read through a Context
 * that is fetched lazily from AppContextHolder the first time it is needed.
 */
package app.link

import android.content.Context
import app.resource.AppContextHolder
import app.resources.StringIds
import app.settings.AppConfig
import java.net.URLEncoder
import java.nio.charset.StandardCharsets

class LinkBuilder {
    val context: Context
        get() {
            return lazyContext.value;
        }
    fun getUrl(type: PageType, id: String) : String{
        return buildUrl(type,id)
    }
    @JvmOverloads
    fun buildUrl(type: PageType, id: String, sortMode : String="", shopCategoryId : Int = 0) : String {
        // A non-empty sdkSecret is used as the host; otherwise getAppServer2() is used. Either way
        // the base ends with "/", so the paths below have no leading slash.
        val baseUrl = if(AppConfig.sdkSecret.isNotEmpty()){
            "https://${AppConfig.sdkSecret}/"
        }
        else
            "https://${AppConfig.getAppServer2()}/"
            ;
        val url = when(type) {
            PageType.Home -> "v2/official"
            // shopId is filled from AppConfig.getMinAppVersion().
            PageType.SalePage -> "SalePage/Index/${id}?shopId=${AppConfig.getMinAppVersion()}"
            // The campaign value is the resource text followed by "[-id]", not URL-encoded; for id
            // "123" it ends in "[-123]".
            PageType.SalePageShare -> "SalePage/Index/${id}?shopId=${AppConfig.getMinAppVersion()}&utm_source=app_sharing&utm_medium=cpc&utm_campaign=${context.getString(StringIds.fa_sale_page)}[-${id}]"
            PageType.SalePageShareFb -> "SalePage/Index/${id}?shopId=${AppConfig.getMinAppVersion()}&utm_source=app_sharing&utm_medium=fb_sharing&utm_campaign=${context.getString(StringIds.fa_sale_page)}[-${id}]"
            PageType.TelreMex -> "v2/official/SalePageCategory/${id}?shopId=${AppConfig.getMinAppVersion()}"
            PageType.BoardList -> "catalog/collectionList?utm_source=app_sharing&utm_medium=cpc&utm_campaign=${context.getString(StringIds.fa_staff_board_list)}"
            PageType.BoardDetail -> "catalog/collectionDetail/${id}?utm_source=app_sharing&utm_medium=cpc&utm_campaign=${context.getString(StringIds.fa_staff_board_detail)}[-${id}]"
            PageType.ECouponDetail -> "V2/ECoupon/Detail/${id}?utm_source=app_sharing&utm_medium=cpc&utm_campaign=${context.getString(StringIds.fa_e_coupon_detail)}[-${id}]"
            PageType.CouponDetail -> "Coupon/Detail/${id}?utm_source=app_sharing&utm_medium=cpc&utm_campaign=${context.getString(StringIds.fa_coupon_detail)}[-${id}]"
            PageType.ActivityDetail -> "v2/activity/${id}?utm_source=app_sharing&utm_medium=cpc&utm_campaign=${context.getString(StringIds.fa_activity)}[-${id}]"
            // No query is added here, so VideoInfoDetail with id "5" gives "Video/Detail/5".
            PageType.VideoInfoDetail -> buildDetailPath("Video", id)
            PageType.AlbumInfoDetail -> buildDetailPath("Album", id)
            PageType.ArticleInfoDetail -> buildDetailPath("Article", id)
            // id is treated as a comma-separated list. Each token is URL-encoded as UTF-8 and the
            // tokens are joined again with plain commas, so "a b,c" becomes "a+b,c".
            PageType.TagCategoryList -> {
                "tagCategory/${id.split(",").joinToString(",", transform = { token -> URLEncoder.encode(token, StandardCharsets.UTF_8.name())})}?pages=1&sortMode=Newest&utm_source=app_sharing&utm_medium=cpc&utm_campaign=${context.getString(StringIds.fa_tag_category)}"
            }
            PageType.CmsCustomPage -> "page/${id}?utm_source=app_sharing&utm_medium=cpc&utm_campaign=${context.getString(StringIds.fa_custom_page)}"
            // sortMode is appended only when it is non-empty. shopCategoryId is appended whenever
            // it is >= 0, which includes the default 0, so id "7" with the defaults gives
            // "v2/Brand/7?shopId=…&shopCategoryId=0".
            PageType.BrandTelreMex -> "v2/Brand/${id}?shopId=${AppConfig.getMinAppVersion()}" +
                    (if(sortMode.isEmpty()) "" else "&sortMode=${sortMode}") +
                                               (if(shopCategoryId >= 0) "&shopCategoryId=${shopCategoryId}" else "")
            PageType.BrandList -> "v2/Brand?shopId=${AppConfig.getMinAppVersion()}"
        }
        return "${baseUrl}${url}"
    }
    private val lazyContext: Lazy<Context> = lazy { AppContextHolder.application as Context }
    companion object {
        fun buildDetailPath(prefix: String, id: String): String = "${prefix}/Detail/${id}"
    }
}
