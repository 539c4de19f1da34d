/*
 * Holds the data for one sale page: prices, stock and quantity limits, sale and visibility flags,
 * dates, images, options, promotions, display tags and shop details. The fields are public and are
 * read and written directly. getSalePageImages is the only method, and it filters the images by
 * type.
 */
package app.product;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torlanix.data.model.displaytag.DisplayTagGroup;
import com.torlanix.data.model.gson.TorlanixDate;
import com.torlanix.data.model.salepage.RegularOrderProvider;
import com.torlanix.data.model.salepage.SKUPropertySet;
import com.torlanix.data.model.salepage.SalePageImage;
import com.torlanix.data.model.salepagev2info.Major;
import com.torlanix.data.model.salepagegroup.SalePageGroup;
import com.torlanix.data.model.salepagev2info.PointsPayPairs;
import com.torlanix.data.model.salepagev2info.PromotionPrice;
import com.torlanix.product.ApplicableActivityItem;
import com.torlanix.product.data.SalePageReviewPreview;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

final public class SalePageInfo implements ApplicableActivityItem {
    /**
     * throw null raises a NullPointerException, so calling this constructor always fails.
     */
    public SalePageInfo() {
        throw null;
    }

    public SalePageInfo(int salePageId) {
    }
    public int salePageId;
    @Nullable
    public String title;
    /**
     * Money amounts are BigDecimal, so decimal prices keep exact values.
     */
    public BigDecimal price;
    public BigDecimal originalPrice;
    public BigDecimal lowestPrice;
    public BigDecimal discountPrice;
    public int stock;
    public int maxQuantity;
    public int minQuantity;
    @NonNull
    public int sortOrder;
    public BigDecimal shippingFee;
    @Nullable
    public String description;
    public boolean isGift;
    public boolean isOnSale;
    public boolean isPreOrder;
    public boolean isVisible;
    public boolean isReserved;
    public TorlanixDate startDate;
    @Nullable
    public TorlanixDate endDate;
    @Nullable
    public TorlanixDate reserveEndDate;
    public BigDecimal marketPrice;
    @Nullable
    public ArrayList<SalePageImage> images;
    public ArrayList<Major> majors;
    @Nullable
    public List<PromotionPrice> promotionPrices;
    @NonNull
    public SalePageReviewPreview reviewPreview;
    @Nullable
    public List<DisplayTagGroup> displayTags;
    @NonNull
    public List<SKUPropertySet> skuProperties;

    @NonNull
    public List<PointsPayPairs> pointsPayPairs;

    @Nullable
    public String subtitle;

    @Nullable
    public List<String> labels;

    @Nullable
    public List<String> tags;

    @Nullable
    public RegularOrderProvider regularOrderProvider;

    @Nullable
    public SalePageGroup salePageGroup;

    @Nullable
    public boolean isLimited;

    @Nullable
    public boolean isNewArrival;

    @Nullable
    public String shopName;

    @Nullable
    public String brandName;

    @NonNull
    public boolean isPointsEnabled;

    @NonNull
    public boolean isSelectable;

    /**
     * Builds a new list on each call, so changing the result never alters images. A null images
     * list gives an empty list. Otherwise it keeps images whose Type equals "SalePage" ignoring
     * case; with Types "SalePage", "salepage" and "Banner", two are kept.
     */
    @NonNull
    public final ArrayList<SalePageImage> getSalePageImages() {
        if (images == null) {
            return new ArrayList<>();
        } else {
            ArrayList<SalePageImage> showImages = new ArrayList<>();
            for (SalePageImage image : images) {
                if ("SalePage".equalsIgnoreCase(image.Type)) {
                    showImages.add(image);
                }
            }
            return showImages;
        }
    }
}
