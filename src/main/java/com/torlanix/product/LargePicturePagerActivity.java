/*
 * Full-screen gallery that pages through image URLs passed in the intent and shows a
 * "current/total" counter. When the intent carries a PictureDescription, it also shows a panel
 * with the product's name, colour/size, struck-through original price and discount price. Back
 * presses (through BackPressHandler) and onClick both return the current page index under
 * "resultExtraPageIndex" with RESULT_OK. The selected page survives recreation through the
 * saved-state key "savedStateSelectedPageIndex".
 */
package com.torlanix.product;

import app.resource.LayoutIds;
import app.resource.ViewIds;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.math.BigDecimal;
import java.util.ArrayList;

import gallery.GalleryPagerAdapter;
import app.backpress.BackPressedCallback;
import truba.touchgallery.NineyiGalleryViewPager;
import app.currency.PriceFormatResult;
import v4.PriceFormatter;

public class LargePicturePagerActivity extends AppCompatActivity implements View.OnClickListener {

    public static final int DEFAULT_PAGE_INDEX = 0;

    /**
     * Set in onCreate and read later by onClick, onSaveInstanceState and BackPressHandler, so
     * those must not run before onCreate.
     */
    public NineyiGalleryViewPager galleryViewPager;

    public BackPressedCallback backPressedCallback;

    @SuppressLint("SetTextI18n")
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(LayoutIds.large_picture_pager);

        // The callback is created enabled and runs BackPressHandler on back press. Registering it
        // with this activity as lifecycle owner ties its removal to the activity's lifecycle.
        backPressedCallback = new BackPressedCallback(
                true,
                getOnBackPressedDispatcher(),
                new BackPressHandler(this));

        getOnBackPressedDispatcher().addCallback(
                LargePicturePagerActivity.this,
                backPressedCallback
        );
        galleryViewPager = findViewById(ViewIds.large_picture_pager);
        TextView pageText = findViewById(ViewIds.page_text);

        ArrayList<String> imageUrls = getIntent().getStringArrayListExtra("com.torlanix.product.extra.imageUrls");
        // Without the URL extra, no adapter or page listener is installed and the counter keeps
        // its layout text.
        if (imageUrls != null) {
            int pagerSize = imageUrls.size();
            if (pagerSize > 0) {
                // The counter starts at "1/N", for example "1/4" for four URLs. For an empty list
                // it is left unset, though the adapter is still installed.
                pageText.setText("1/" + pagerSize);
            }

            galleryViewPager.setAdapter(new GalleryPagerAdapter(this, imageUrls, this));
            // The page listener receives the counter view and the total so it can update the text
            // on page changes.
            galleryViewPager.setOnPageChangeListener(new PageChangeListener(pageText, pagerSize));

            // A restored index takes priority over the intent's start index, so recreation keeps
            // the page the user was on. A missing key reads as 0.
            if (savedInstanceState != null) {
                galleryViewPager.setCurrentItem(savedInstanceState.getInt("savedStateSelectedPageIndex"));
            } else {
                // The default of -1 and the check for > 0 mean a missing extra or an index of 0
                // both leave the pager on its first page; an index of 3 opens the fourth image.
                int imageIndex = getIntent().getIntExtra("com.torlanix.product.extra.imageIndex", -1);
                if (imageIndex > 0) {
                    galleryViewPager.setCurrentItem(imageIndex);
                }
            }
        }

        PictureDescription pictureDescription = this.getIntent().getParcelableExtra("com.torlanix.product.extra.pictureDescription");
        if (pictureDescription != null) {
            View pictureDescriptionView = findViewById(ViewIds.stub_picture_description);
            // The description view stays hidden unless a description is passed in.
            pictureDescriptionView.setVisibility(View.VISIBLE);

            TextView productionName = pictureDescriptionView.findViewById(ViewIds.name_result);
            productionName.setText(pictureDescription.name);

            TextView colorSize = pictureDescriptionView.findViewById(ViewIds.colorsize_result);
            colorSize.setText(pictureDescription.colorSize);

            TextView priceOriginResult = pictureDescriptionView.findViewById(ViewIds.price_origin_result);
            // OR-ing the flag adds the strike-through while keeping the paint flags already set.
            priceOriginResult.setPaintFlags(priceOriginResult.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            PriceFormatResult priceOrigin = PriceFormatter.Companion.format(pictureDescription.originalPrice);
            // showSymbol is set before toString so the formatted text includes the currency
            // symbol; the same is done for the discount price.
            priceOrigin.showSymbol = true;
            priceOriginResult.setText(priceOrigin.toString());

            TextView priceDiscountResult = pictureDescriptionView.findViewById(ViewIds.price_discount_result);
            PriceFormatResult priceDiscount = PriceFormatter.Companion.format(pictureDescription.discountPrice);
            priceDiscount.showSymbol = true;
            priceDiscountResult.setText(priceDiscount.toString());
        }
    }

    @Override
    public final void onStop() {
        super.onStop();
    }

    @Override
    public void onClick(View v) {
        // Produces the same result and uses the same finishing guard as BackPressHandler, so a
        // click ends the screen the same way a back press does.
        Intent intent = new Intent();
        intent.putExtra("resultExtraPageIndex", galleryViewPager.getCurrentItem());
        setResult(RESULT_OK, intent);

        BackPressedCallback callback = backPressedCallback;
        if (!isFinishing()) {
            callback.goBack();
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        // Written before super.onSaveInstanceState so the index is in the bundle onCreate reads
        // after recreation.
        outState.putInt("savedStateSelectedPageIndex", galleryViewPager.getCurrentItem());
        super.onSaveInstanceState(outState);
    }

    /**
     * Parcelable payload for the description panel. writeToParcel and createFromParcel must keep
     * the same field order: colorSize, name, originalPrice, discountPrice.
     */
    public static final class PictureDescription implements Parcelable {

        public String colorSize;

        public String name;

        public BigDecimal originalPrice;

        public BigDecimal discountPrice;

        public static final Creator<PictureDescription> CREATOR = new Creator<PictureDescription>() {
            @Override
            public final PictureDescription createFromParcel(Parcel in) {
                // The int constructor leaves all fields null, so the prices get ZERO first. The
                // reads then overwrite them, and readValue gives null if null was written.
                PictureDescription description = new PictureDescription(0);
                description.discountPrice = description.originalPrice = BigDecimal.ZERO;
                description.colorSize = in.readString();
                description.name = in.readString();
                description.originalPrice = (BigDecimal) in.readValue(BigDecimal.class.getClassLoader());
                description.discountPrice = (BigDecimal) in.readValue(BigDecimal.class.getClassLoader());
                return description;
            }

            @Override
            public final PictureDescription[] newArray(int size) {
                return new PictureDescription[size];
            }
        };

        /**
         * Prices default to zero while both strings stay null.
         */
        public PictureDescription() {
            discountPrice = originalPrice = BigDecimal.ZERO;
        }

        // Leaves all fields unset; the caller fills them in.
        public PictureDescription(int ignored) {}

        @Override
        public final int describeContents() {
            // 0 means the parcel holds no file descriptors.
            return 0;
        }

        @Override
        public final void writeToParcel(Parcel dest, int flags) {
            dest.writeString(colorSize);
            dest.writeString(name);
            // writeValue stores each BigDecimal as a Serializable value, and readValue reads it
            // back, so nulls are carried as well.
            dest.writeValue(originalPrice);
            dest.writeValue(discountPrice);
        }
    }
}
