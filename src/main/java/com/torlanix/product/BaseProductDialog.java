package com.torlanix.product;

import androidx.fragment.app.FragmentActivity;

import com.google.android.material.bottomsheet.BottomSheetDialog;

/**
 * The product page's sheets (the applicable-activity list; the page keeps the one showing in
 * ProductFirstScreenFragment.cartSummary, like the delivery and payment sheet): a bottom sheet
 * dialog over the page's activity, its content set by the caller.
 */
public class BaseProductDialog extends BottomSheetDialog {

    public BaseProductDialog(FragmentActivity activity) {
        super(activity);
    }
}
