package com.torlanix.product.ui;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * The small tag label before an applicable activity's name on the product page (its text is the
 * activity's label, set by the row's holder).
 */
public class ProductSmallTagView extends AppCompatTextView {

    public ProductSmallTagView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
