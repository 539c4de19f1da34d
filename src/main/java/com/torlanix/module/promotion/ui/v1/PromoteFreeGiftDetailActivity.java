/*
 * Shows a free-gift sale page: an image gallery with a page indicator, a title and a bulleted
 * description. onCreate binds the views, attaches the gallery adapter and page listener, and
 * starts the indicator fade; each onResume fetches the gift by the id in the intent extras and, on
 * a result, hides the progress bar, fills in the title and description and loads the images. The
 * gallery adapter keeps its own image list, and FadeHandler animates the indicator's alpha in
 * response to message codes 0 and 1.
 */
package com.torlanix.module.promotion.ui.v1;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import app.resource.AppContextHolder;
import app.resource.LayoutIds;
import resource.StringResources;
import app.resource.ViewIds;

import app.util.ImageLoader;
import app.util.StringUtils;
import app.errorhandling.LoggingDisposableSubscriber;

import promotion.routing.BasketLayoutRes;
import promotion.routing.BasketStringRes;

import api.ApiResultTransformer;

import com.torlanix.activity.RetrofitActivity;
import com.torlanix.data.model.promotion.FreeGiftSalePage;
import com.torlanix.data.model.salepage.SalePageImage;
import com.torlanix.retrofit.TorlaNixApiClient;
import com.torlanix.ui.SalePageImageListViewPager;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class PromoteFreeGiftDetailActivity extends RetrofitActivity {

    public static final int defaultValue = 0;

    public TextView indicatorText;
    public SalePageImageListViewPager imageViewPager;
    public TextView titleText;
    public GalleryPagerAdapter galleryAdapter;
    public LinearLayout descriptionLayout;
    public ProgressBar progressBar3;
    public FreeGiftSalePage freeGiftSalePage;
    public FadeHandler fadeHandler;


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(BasketLayoutRes.promote_freegift_deatil_layout);

        fadeHandler = new FadeHandler();
        imageViewPager = findViewById(BasketStringRes.promote_freegift_detail_viewpager);
        indicatorText = findViewById(BasketStringRes.promote_freegift_detail_indicator);

        titleText = findViewById(BasketStringRes.promote_freegift_detail_title);
        descriptionLayout = findViewById(BasketStringRes.promote_freegift_detail_desc_layout);
        progressBar3 = findViewById(BasketStringRes.promote_freegift_detail_progressbar);
        galleryAdapter = new GalleryPagerAdapter();
        imageViewPager.setAdapter(galleryAdapter);
        imageViewPager.setOnPageChangeListener(new FreeGiftPageChangeListener(this));
        // The handler needs the indicator before its first message, which fades the indicator out
        // after the start delay.
        fadeHandler.setTextView(indicatorText);
        if (fadeHandler != null) {
            fadeHandler.sendEmptyMessage(0);
        }
    }

    @Override
    public final void onResume() {
        super.onResume();

        Bundle bundle = getIntent().getExtras();
        if (bundle == null) {
            // Without extras an empty bundle is used, so the id falls back to 0.
            bundle = new Bundle();
        }
        int freeGiftSalePageId = bundle.getInt("com.torlanix.base.utils.navigator.argument.provider.PromotionFreeGiftDetailArgumentProvider.freeGiftSalePageId", defaultValue);

        // This runs on every resume, so returning to the screen fetches and redraws again.
        addDisposable((Disposable) ApiResultTransformer.transform(TorlaNixApiClient.client.api.getIsGiftSalePage(freeGiftSalePageId)).subscribeWith(new LoggingDisposableSubscriber<FreeGiftSalePage>() {
            @SuppressLint("SetTextI18n")
            @Override
            public final void onNext(FreeGiftSalePage freegiftSalePage) {


                progressBar3.setVisibility(View.GONE);
                // The progress bar is hidden even when the response is null.
                freeGiftSalePage = freegiftSalePage;
                if (freeGiftSalePage != null) {
                    titleText.setText(freeGiftSalePage.Data.Title);
                    String description = freeGiftSalePage.Data.ShortDescription;
                    if (description != null) {
                        // Each non-empty piece from splitToList becomes one bulleted line and
                        // empty pieces are skipped; old lines are removed first so a refetch
                        // doesn't duplicate them.
                        List<String> desList = StringUtils.splitToList(description);

                        descriptionLayout.removeAllViews();

                        for (int i = 0; i < desList.size(); i++) {
                            if (desList.get(i).length() > 0) {
                                LayoutInflater factory = LayoutInflater.from(PromoteFreeGiftDetailActivity.this);
                                View textViewWithDot = factory.inflate(LayoutIds.textview_with_dot, null);
                                final TextView text = textViewWithDot.findViewById(ViewIds.text_content);
                                text.setText(getString(StringResources.product_salepage_startwith_dot, desList.get(i)));
                                text.setTextColor(0xff666666);
                                text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
                                descriptionLayout.addView(textViewWithDot);
                            }
                        }
                    }

                    // A null image list leaves the previous images in place, since setItems
                    // ignores null.
                    galleryAdapter.setItems(freeGiftSalePage.Data.ImageList);
                    // On the first page with three images this reads 1/3; with no images it reads
                    // 1/0.
                    indicatorText.setText((imageViewPager.getCurrentItem() + 1) + "/" + galleryAdapter.getCount());
                }
            }
        }));
    }

    public final class GalleryPagerAdapter extends PagerAdapter {

        /**
         * Holds the images shown; setItems replaces its contents as a whole.
         */
        public ArrayList<SalePageImage> images;

        GalleryPagerAdapter() {
            this.images = new ArrayList<>();
        }

        /**
         * Clears and refills the list, then notifies the pager; a null argument changes nothing.
         */
        void setItems(ArrayList<SalePageImage> images) {
            if (images != null) {
                this.images.clear();
                this.images.addAll(images);
                notifyDataSetChanged();
            }
        }

        @Override
        public final int getCount() {
            return images.size();
        }

        @Override
        public final Object instantiateItem(ViewGroup container, int position) {

            LayoutInflater layoutInflater = LayoutInflater.from(AppContextHolder.getAppContext());

            View gallery = layoutInflater.inflate(LayoutIds.product_salepage_gallery_picture, container,
                    false);

            ImageView galleryImage = gallery.findViewById(ViewIds.gallery_item_image);
            ImageLoader.getInstance(AppContextHolder.getAppContext())
                    .displayImage(galleryImage, "https:" + images.get(position).PicUrl);
            // Index 0 inserts the page before other children; the pager finds pages through
            // isViewFromObject, not child order.
            container.addView(gallery, 0);

            return gallery;
        }

        @Override
        public final void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public final boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself, so equality with that view links a
            // page to its key.
            return view.equals(object);
        }

        @Override
        public final Parcelable saveState() {
            // Returning null means the adapter keeps no state across recreation.
            return null;
        }

        @Override
        public final void restoreState(Parcelable state, ClassLoader loader) {
        }
    }

    /**
     * Drives the page indicator's alpha: message 0 starts a fade to invisible, and message 1
     * cancels any fade and shows the indicator fully.
     */
    public static final class FadeHandler extends Handler {

        public ObjectAnimator fadeAnimator;
        public TextView textView;

        void setTextView(TextView textView) {
            this.textView = textView;
        }

        @Override
        public final void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                // Any running fade is cancelled first so only one animator targets the view; the
                // new one waits 3000 ms, then goes from alpha 1 to 0 over 500 ms.
                case 0: {
                    if (fadeAnimator != null) {
                        fadeAnimator.cancel();
                    }
                    fadeAnimator = ObjectAnimator.ofFloat(textView, "alpha", 1f, 0f);
                    fadeAnimator.setStartDelay(3000);
                    fadeAnimator.setDuration(500);
                    fadeAnimator.start();
                    break;
                }

                // Cancelling before setAlpha keeps a running fade from overwriting the restored
                // opacity.
                case 1: {
                    if (fadeAnimator != null) {
                        fadeAnimator.cancel();
                    }
                    // textView must have been set through setTextView before any message arrives.
                    textView.setAlpha(1f);
                    break;
                }

            }
        }
    }
}
