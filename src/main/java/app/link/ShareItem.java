/*
 * Describes something the app can share as a pair of share text and URL. Each subclass builds its
 * URL by passing a PageType and an id string to a new LinkBuilder, using an empty id for list and
 * home pages. Its text comes from a field or from a string resource formatted with its fields.
 * Most subclasses are filled through public fields, so those fields must be set before getUrl or
 * getShareText is called; createLink and createDescription only delegate.
 */
package app.link;

import resources.StringResources;

import android.content.Context;

import app.resources.StringIds;

import app.settings.AppConfig;

import v2.ContentType;

public abstract class ShareItem {

    /**
     * The text sent along with the link: a title field, a stored text, or a string resource filled
     * with the subclass's fields.
     */
    public abstract String getShareText();

    /**
     * The link for this item; ArticleShareItem returns null for any content type it does not map.
     */
    public abstract String getUrl();

    /** The link to share ([getUrl]), as the share buttons name it. */
    public String createLink() {
        return getUrl();
    }

    /** The text shared with the link ([getShareText]), as the share buttons name it. */
    public String createDescription() {
        return getShareText();
    }

    public static final class ArticleShareItem extends ShareItem {

        /**
         * getUrl chooses the detail page from this type, and id is that page's id.
         */
        public ContentType type;
        public String title;
        public int id;

        @Override
        public String getShareText() {
            return this.title;
        }

        @Override
        public String getUrl() {
            ContentType type = this.type;
            // Dispatches on the enum's position, not its name. Ordinals 7, 8 and 9 pick the
            // article, video and album detail pages, so reordering ContentType changes which page
            // is built.
            switch (type.ordinal()) {
                case 7:
                    return (new LinkBuilder()).getUrl(PageType.ArticleInfoDetail, String.valueOf(this.id));
                case 8:
                    return (new LinkBuilder()).getUrl(PageType.VideoInfoDetail, String.valueOf(this.id));
                case 9:
                    return (new LinkBuilder()).getUrl(PageType.AlbumInfoDetail, String.valueOf(this.id));
            }

            // Every other ordinal yields null, so callers must handle a missing link.
            return null;
        }
    }

    public static final class BoardDetailShareItem extends ShareItem {

        public String title;
        public long boardId;

        @Override
        public String getShareText() {
            return this.title;
        }

        @Override
        public String getUrl() {
            LinkBuilder linkBuilder = new LinkBuilder();
            // The long id is written as a decimal string; for example, 42 becomes "42".
            return linkBuilder.getUrl(PageType.BoardDetail, String.valueOf(this.boardId));
        }
    }

    public static final class BoardListShareItem extends ShareItem {

        public String title;

        @Override
        public String getShareText() {
            return this.title;
        }

        @Override
        public String getUrl() {
            LinkBuilder linkBuilder = new LinkBuilder();
            // The board list has no id, so an empty string is passed.
            return linkBuilder.getUrl(PageType.BoardList, "");
        }
    }

    public static final class BrandListShareItem extends ShareItem {

        public String title;

        @Override
        public String getShareText() {
            // Share text is the app server value with the title (the brand overview page's name)
            // appended directly, with no separator.
            return AppConfig.INSTANCE.getAppServer() + title;
        }

        @Override
        public String getUrl() {
            LinkBuilder linkBuilder = new LinkBuilder();
            return linkBuilder.getUrl(PageType.BrandList, "");
        }
    }

    public static final class BrandSalePageShareItem extends ShareItem {

        public String brandId;
        public String shareText;
        public String filter;
        public int page;

        /**
         * Defaults to no filter ("") and page -1, and both are forwarded to buildUrl.
         */
        public BrandSalePageShareItem(String brandId, String shareText) {
            this.brandId = brandId;
            this.shareText = shareText;
            this.filter = "";
            this.page = -1;
        }

        @Override
        public String getShareText() {
            return shareText;
        }

        @Override
        public String getUrl() {
            LinkBuilder linkBuilder = new LinkBuilder();
            // Uses buildUrl rather than getUrl so that the filter and page travel with the brand
            // id.
            return linkBuilder.buildUrl(PageType.BrandTelreMex, String.valueOf(brandId), filter, page);
        }

        /**
         * Leaves every field at its Java default: brandId, shareText and filter are null, and page
         * is 0 rather than -1.
         */
        public BrandSalePageShareItem() {
        }
    }

    public static final class CmsPageShareItem extends ShareItem {

        public String shareText;
        public String pageId;

        @Override
        public String getShareText() {
            return shareText;
        }

        @Override
        public String getUrl() {
            LinkBuilder linkBuilder = new LinkBuilder();
            // pageId is passed as it is, so a null pageId reaches LinkBuilder unchanged.
            return linkBuilder.getUrl(PageType.CmsCustomPage, pageId);
        }
    }

    public static final class CouponShareItem extends ShareItem {

        /**
         * Must be set before getShareText is called, because that method dereferences it to
         * resolve the format string.
         */
        public Context context;
        public String title;
        public String description;
        public long couponId;

        @Override
        public String getShareText() {
            // The format resource receives the title as its first argument and the description as
            // its second.
            int shareTextFormat = StringResources.share_coupon_desc;
            Object[] args = new Object[]{this.title, this.description};
            return context.getString(shareTextFormat, args);
        }

        @Override
        public String getUrl() {
            LinkBuilder linkBuilder = new LinkBuilder();
            return linkBuilder.getUrl(PageType.CouponDetail, String.valueOf(this.couponId));
        }
    }

    public static final class ECouponShareItem extends ShareItem {

        public Context context;
        public String name;
        public String description;
        public long eCouponId;

        @Override
        public String getShareText() {
            // Follows the same pattern as the coupon item: the name comes first and the
            // description second.
            int shareTextFormat = StringResources.share_ecoupon_desc;
            Object[] args = new Object[]{this.name, this.description};
            return context.getString(shareTextFormat, args);
        }

        @Override
        public String getUrl() {
            LinkBuilder linkBuilder = new LinkBuilder();
            return linkBuilder.getUrl(PageType.ECouponDetail, String.valueOf(this.eCouponId));
        }
    }

    public static final class HomeShareItem extends ShareItem {

        /**
         * Final and set in the constructor, unlike the items that are filled through fields, so
         * getShareText has its context from creation.
         */
        public final Context appContext;

        public HomeShareItem(Context appContext) {
            this.appContext = appContext;
        }

        @Override
        public String getShareText() {
            // The app's own name is the format argument of the share description.
            return appContext.getString(StringResources.share_app_desc, appContext.getString(StringIds.app_name));
        }

        @Override
        public String getUrl() {
            LinkBuilder linkBuilder = new LinkBuilder();
            return linkBuilder.getUrl(PageType.Home, "");
        }
    }

    public static final class SalePageShareItem extends ShareItem {

        public String title;
        public int salePageId;

        @Override
        public String getShareText() {
            return this.title;
        }

        @Override
        public String getUrl() {
            LinkBuilder linkBuilder = new LinkBuilder();
            // Uses the SalePageShare page type, with the numeric sale page id turned into a
            // string.
            return linkBuilder.getUrl(PageType.SalePageShare, String.valueOf(this.salePageId));
        }
    }

    public static final class TelreMexShareItem extends ShareItem {

        public final String title;
        public final int categoryId;

        public TelreMexShareItem(String title, int categoryId) {
            this.title = title;
            this.categoryId = categoryId;
        }

        @Override
        public String getShareText() {
            return this.title;
        }

        @Override
        public String getUrl() {
            LinkBuilder linkBuilder = new LinkBuilder();
            // Here categoryId is an int, turned into its decimal string.
            return linkBuilder.getUrl(PageType.TelreMex, String.valueOf(categoryId));
        }
    }

    public static final class ActivityShareItem extends ShareItem {

        public String title;
        public String activityId;

        @Override
        public String getShareText() {
            return title;
        }

        @Override
        public String getUrl() {
            LinkBuilder linkBuilder = new LinkBuilder();
            // activityId is already a string and is passed unchanged.
            return linkBuilder.getUrl(PageType.ActivityDetail, activityId);
        }
    }

    public static final class TagCategoryShareItem extends ShareItem {

        public String title;
        public String categoryId;

        @Override
        public String getShareText() {
            return title;
        }

        @Override
        public String getUrl() {
            LinkBuilder linkBuilder = new LinkBuilder();
            // Here categoryId is a string, unlike the int in TelreMexShareItem.
            return linkBuilder.getUrl(PageType.TagCategoryList, categoryId);
        }
    }
}
