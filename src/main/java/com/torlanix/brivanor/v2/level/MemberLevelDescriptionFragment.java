/*
 * A web fragment that shows member level description HTML supplied in its arguments. onCreate
 * reads the card name and description type and prepends a viewport meta tag to htmlContent.
 * onActivityCreated then sets a card title for the CardDesc type, hides the bottom navigation and
 * resumes the holder activity's pending navigation.
 */
package com.torlanix.brivanor.v2.level;

import resource.StringResources;
import app.resource.BottomNavigationHelper;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.torlanix.ContentFragmentHolderActivity;
import com.torlanix.web.WebViewWithControlsFragment;

import app.text.StringConcat;

/**
 * html content will be set outside.
 */
public class MemberLevelDescriptionFragment extends WebViewWithControlsFragment {
    public String memberCardName;
    public String descType;

    public enum DescType {
        CardDesc, MemberLevelDesc
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Missing keys default to "", but getArguments() itself must be non-null or this line
        // throws.
        memberCardName = getArguments().getString("MemberCardName", "");
        descType = getArguments().getString("DescType", "");

        // Runs after super.onCreate and prepends to whatever htmlContent holds by then. The tag
        // sizes the page to the device width and turns off zooming.
        htmlContent = StringConcat.concat("<meta name=\"viewport\" content=\"width=device-width, initial-scale=1,user-scalable=no,maximum-scale=1.0\">\n", htmlContent);
    }

    @Override
    public final void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Only CardDesc gets a title with the card name; any other or empty type keeps the
        // existing title.
        if (DescType.CardDesc.toString().equals(descType)) {
            updateTitle(getString(StringResources.member_level_card_desc, memberCardName));
        }
        BottomNavigationHelper.updateBottomNavVisibility(getActivity(), false);

        if (getActivity() instanceof ContentFragmentHolderActivity) {
            ((ContentFragmentHolderActivity) getActivity()).startPendingNavigation();
        }
    }

}
