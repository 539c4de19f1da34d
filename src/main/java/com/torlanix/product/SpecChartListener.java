package com.torlanix.product;

import androidx.annotation.NonNull;

import com.torlanix.product.data.SpecChartViewData;

/**
 * Listener told when a spec chart is shown with its data and when a spec is selected.
 */
public interface SpecChartListener {

    void onSpecChartShown(@NonNull SpecChartViewData data);

    void onSpecSelected(@NonNull String spec);
}
