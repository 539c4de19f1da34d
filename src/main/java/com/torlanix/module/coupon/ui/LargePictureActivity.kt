/*
 * Shows one image full screen from a URL passed in the intent extras and closes on a tap anywhere
 * on the layout.
 */
package com.torlanix.module.coupon.ui

import android.app.Activity
import android.os.Bundle
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import coupon.util.LayoutRes2
import coupon.util.ResId
import lazyview.LazyView
import app.util.ImageLoader
import uiutil.ViewBinder

class LargePictureActivity : Activity() {
    val imageView: LazyView<ImageView> = ViewBinder.bind(ResId.large_picture_image, this)
    val layoutView: LazyView<ConstraintLayout> = ViewBinder.bind(ResId.large_picture_layout, this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutRes2.large_picture_layout)
        val arguments = intent.extras
        val imageUrl = arguments?.getString("com.torlanix.base.utils.navigator.argument.provider.LargePictureArgumentProvider.ImageUrl") ?: ""
        // A missing or empty URL closes the screen without loading anything.
        if (imageUrl.isEmpty()) {
            finish()
        } else {
            ImageLoader.getInstance(this).displayImage(imageView.value, "https:$imageUrl")
        }
        layoutView.value.setOnClickListener { finish() }
    }
}
