/*
 * Builds banner pages as AspectRatioImageView instances, each given the adapter's ratioWidth and
 * ratioHeight when createImageView creates it.
 */
package com.torlanix.layout;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import banner.BannerPagerAdapter;
import analytics.event.AspectRatioImageView;

import java.util.List;

public final class ImageItemAdapter extends BannerPagerAdapter {

    /**
     * Both ratio fields are read each time createImageView runs, so they must be set before pages
     * are created. Views that already exist keep the values they were built with, and both fields
     * start at 0.
     */
    public int ratioWidth;
    public int ratioHeight;

    public ImageItemAdapter(Context context, List imageList) {
        super(context, imageList);
    }

    @Override
    public final ImageView createImageView() {
        AspectRatioImageView imageView = new AspectRatioImageView(context);
        imageView.aspectWidth = ratioWidth;
        imageView.aspectHeight = ratioHeight;
        // The width fills the parent and the height wraps, letting the aspect ratio determine the
        // height.
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return imageView;
    }
}
