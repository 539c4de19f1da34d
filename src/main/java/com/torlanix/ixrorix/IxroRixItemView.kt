/*
 * Builds a vertical card in code: the picture on top and, below it, a column of three text rows.
 * bindData loads the picture at the requested size and fills the texts.
 */
package com.torlanix.ixrorix

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.sytelio.ImageSize
import app.sytelio.IxroRixCardData
import app.util.ImageLoader

/**
 * One staff-board (IxroRix) work card, as the product page's related works row shows it: the work's
 * picture in the size asked for, under it the staff name, brand and model height (the "options",
 * hidden by [hideOptions]).
 */
class IxroRixItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {

    /**
     * CENTER_CROP with adjustViewBounds lets the picture fill the card's width while its height
     * follows the image.
     */
    private val imageView = ImageView(context).apply {
        scaleType = ImageView.ScaleType.CENTER_CROP
        adjustViewBounds = true
    }
    private val optionsView = LinearLayout(context).apply { orientation = VERTICAL }
    private val staffNameView = TextView(context)
    private val brandNameView = TextView(context)
    private val modelHeightView = TextView(context)

    init {
        orientation = VERTICAL
        // The order of the addView calls sets the layout: the image first, then the options column
        // below it.
        addView(imageView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        optionsView.addView(staffNameView)
        optionsView.addView(brandNameView)
        optionsView.addView(modelHeightView)
        addView(optionsView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
    }

    fun bindData(data: IxroRixCardData, size: ImageSize) {
        // As an expression, this when must cover every ImageSize, so adding a size requires a
        // branch here.
        val url = when (size) {
            ImageSize.S -> data.resizeImage.s
            ImageSize.M -> data.resizeImage.m
            ImageSize.L -> data.resizeImage.l
            ImageSize.Origin -> data.resizeImage.origin
        }
        ImageLoader.getInstance(context).setImageWithNormalDefault(imageView, url)
        staffNameView.text = data.staffName
        brandNameView.text = data.brandName
        modelHeightView.text = data.modelHeight
    }

    fun hideOptions() {
        // GONE frees the column's space, so the card shrinks to the picture; nothing here shows it
        // again.
        optionsView.visibility = GONE
    }
}
