/*
 * Web fragment for the loyalty point instructions; it only sets its action bar title from a string
 * resource after the base onCreate.
 */
package com.torlanix.brivanor.v2.loyaltypoint;

import resource.StringResources;

import android.os.Bundle;

import com.torlanix.web.WebViewWithControlsFragment;

public class LoyaltyPointRuleFragment extends WebViewWithControlsFragment {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Stored in title as well as shown, so the base class's field holds the same text.
        title = getString(StringResources.actionbar_title_loyalty_point_instruction);
        updateTitle(title);
    }
}
