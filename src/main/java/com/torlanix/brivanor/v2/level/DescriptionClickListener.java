/*
 * On click, opens MemberLevelDescriptionFragment with the tier's card name from the constructor
 * and the shop's description, which is read from the fragment at click time.
 */
package com.torlanix.brivanor.v2.level;

import android.os.Bundle;
import android.view.View;

import app.action.ContentFragmentLaunchAction;

import com.torlanix.data.model.brivanor.CrmMemberTier;

/**
 * The member level page's rules button: the shop's description of how its levels work
 * (MemberCardSetting.Description) on the description page.
 */
public final class DescriptionClickListener implements View.OnClickListener {

    public final MemberLevelFragment fragment;
    public final CrmMemberTier memberTier;

    public DescriptionClickListener(MemberLevelFragment fragment, CrmMemberTier memberTier) {
        this.fragment = fragment;
        this.memberTier = memberTier;
    }

    @Override
    public void onClick(View v) {
        Bundle args = new Bundle();
        // The description kind is passed as the enum constant's name.
        args.putString("DescType", MemberLevelDescriptionFragment.DescType.MemberLevelDesc.toString());
        args.putString("MemberCardName", memberTier.MemberCardName);
        // This is read when the button is clicked, so the fragment's memberCardData and its
        // MemberCardSetting must be set by then.
        args.putString("com.torlanix.extra.html", fragment.memberCardData.MemberCardSetting.Description);
        ContentFragmentLaunchAction launchAction = ContentFragmentLaunchAction.forTarget(MemberLevelDescriptionFragment.class);
        launchAction.arguments = args;
        launchAction.launch(fragment.getActivity());
    }
}
