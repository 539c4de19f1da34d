/*
 * Holds the views of a product detail screen under a LinearLayout root: description, price, sale
 * page group, favorite button, image pager, tag views, video layout and many text and layout views
 * with numbered names. Nothing is looked up here; the creator passes every view, plus one nested
 * TitlePairBinding, to the constructor in a fixed order. getRoot returns the root LinearLayout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.torlanix.base.views.custom.FavoriteButton;
import com.torlanix.product.firstscreen.ui.ProductTagView;
import com.torlanix.product.firstscreen.ui.ProductYoutubeLayout;
import com.torlanix.product.firstscreen.ui.VirtualProductDescriptionView;
import com.torlanix.product.ui.ProductPriceView;
import com.torlanix.productcard.view.salepagegroup.SalePageGroupView;

public final class ProductDetailBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final VirtualProductDescriptionView descriptionView;
    /**
     * TextViews are numbered first to sixteenth in the same order as their constructor arguments,
     * so the number says only which argument fills the field.
     */
    @NonNull
    public final TextView firstTextView;
    @NonNull
    public final TextView secondTextView;
    @NonNull
    public final TextView thirdTextView;
    /**
     * A plain View with no subclass behavior, used only by reference.
     */
    @NonNull
    public final View dividerView;
    /**
     * A nested binding rather than a view; reach its two texts and its ConstraintLayout root
     * through it.
     */
    @NonNull
    public final TitlePairBinding priceBlock;
    @NonNull
    public final TextView fourthTextView;
    @NonNull
    public final TextView fifthTextView;
    /**
     * SalePageGroupView is the sale page group's own view type.
     */
    @NonNull
    public final SalePageGroupView salePageGroup;
    @NonNull
    public final TextView sixthTextView;
    /**
     * LinearLayouts are numbered first to fourth in argument order, as the TextViews are.
     */
    @NonNull
    public final LinearLayout firstLayout;
    @NonNull
    public final TextView seventhTextView;
    @NonNull
    public final LinearLayout secondLayout;
    @NonNull
    public final LinearLayout thirdLayout;
    /**
     * FavoriteButton is the favorite control's own view type.
     */
    @NonNull
    public final FavoriteButton favoriteButton;
    @NonNull
    public final TextView eighthTextView;
    /**
     * The single ConstraintLayout and the single FrameLayout each get one field, named after their
     * type.
     */
    @NonNull
    public final ConstraintLayout constraintContainer;
    @NonNull
    public final FrameLayout frameContainer;
    @NonNull
    public final TextView ninthTextView;
    /**
     * An androidx ViewPager, which pages through a PagerAdapter, not the RecyclerView adapter that
     * ViewPager2 uses.
     */
    @NonNull
    public final ViewPager imagePager;
    /**
     * ProductPriceView is the price display's own view type.
     */
    @NonNull
    public final ProductPriceView priceView;
    @NonNull
    public final LinearLayout fourthLayout;
    @NonNull
    public final TextView tenthTextView;
    @NonNull
    public final TextView eleventhTextView;
    @NonNull
    public final TextView twelfthTextView;
    /**
     * The two ProductTagView fields are kept apart by argument order: firstTagView comes before
     * the thirteenth TextView, secondTagView after the fourteenth.
     */
    @NonNull
    public final ProductTagView firstTagView;
    @NonNull
    public final TextView thirteenthTextView;
    /**
     * ProductYoutubeLayout is the video layout's own view type.
     */
    @NonNull
    public final ProductYoutubeLayout youtubeLayout;
    @NonNull
    public final TextView fourteenthTextView;
    @NonNull
    public final ProductTagView secondTagView;
    @NonNull
    public final TextView fifteenthTextView;
    @NonNull
    public final TextView sixteenthTextView;

    /**
     * All 33 arguments are stored in the order given. With sixteen TextViews and four
     * LinearLayouts sharing types, a misordered call compiles yet wires the wrong views, so keep
     * the order in step with the fields.
     */
    public ProductDetailBinding(@NonNull LinearLayout rootLayout,
                                @NonNull VirtualProductDescriptionView descriptionView,
                                @NonNull TextView firstTextView,
                                @NonNull TextView secondTextView,
                                @NonNull TextView thirdTextView,
                                @NonNull View dividerView,
                                @NonNull TitlePairBinding priceBlock,
                                @NonNull TextView fourthTextView,
                                @NonNull TextView fifthTextView,
                                @NonNull SalePageGroupView salePageGroup,
                                @NonNull TextView sixthTextView,
                                @NonNull LinearLayout firstLayout,
                                @NonNull TextView seventhTextView,
                                @NonNull LinearLayout secondLayout,
                                @NonNull LinearLayout thirdLayout,
                                @NonNull FavoriteButton favoriteButton,
                                @NonNull TextView eighthTextView,
                                @NonNull ConstraintLayout constraintContainer,
                                @NonNull FrameLayout frameContainer,
                                @NonNull TextView ninthTextView,
                                @NonNull ViewPager imagePager,
                                @NonNull ProductPriceView priceView,
                                @NonNull LinearLayout fourthLayout,
                                @NonNull TextView tenthTextView,
                                @NonNull TextView eleventhTextView,
                                @NonNull TextView twelfthTextView,
                                @NonNull ProductTagView firstTagView,
                                @NonNull TextView thirteenthTextView,
                                @NonNull ProductYoutubeLayout youtubeLayout,
                                @NonNull TextView fourteenthTextView,
                                @NonNull ProductTagView secondTagView,
                                @NonNull TextView fifteenthTextView,
                                @NonNull TextView sixteenthTextView) {
        this.rootLayout = rootLayout;
        this.descriptionView = descriptionView;
        this.firstTextView = firstTextView;
        this.secondTextView = secondTextView;
        this.thirdTextView = thirdTextView;
        this.dividerView = dividerView;
        this.priceBlock = priceBlock;
        this.fourthTextView = fourthTextView;
        this.fifthTextView = fifthTextView;
        this.salePageGroup = salePageGroup;
        this.sixthTextView = sixthTextView;
        this.firstLayout = firstLayout;
        this.seventhTextView = seventhTextView;
        this.secondLayout = secondLayout;
        this.thirdLayout = thirdLayout;
        this.favoriteButton = favoriteButton;
        this.eighthTextView = eighthTextView;
        this.constraintContainer = constraintContainer;
        this.frameContainer = frameContainer;
        this.ninthTextView = ninthTextView;
        this.imagePager = imagePager;
        this.priceView = priceView;
        this.fourthLayout = fourthLayout;
        this.tenthTextView = tenthTextView;
        this.eleventhTextView = eleventhTextView;
        this.twelfthTextView = twelfthTextView;
        this.firstTagView = firstTagView;
        this.thirteenthTextView = thirteenthTextView;
        this.youtubeLayout = youtubeLayout;
        this.fourteenthTextView = fourteenthTextView;
        this.secondTagView = secondTagView;
        this.fifteenthTextView = fifteenthTextView;
        this.sixteenthTextView = sixteenthTextView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        // The root is declared as a LinearLayout but returned as a plain View to meet the
        // ViewBinding contract.
        return rootLayout;
    }
}
