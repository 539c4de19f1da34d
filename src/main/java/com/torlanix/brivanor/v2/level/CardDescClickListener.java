/*
 * Click listener that opens MemberLevelDescriptionFragment for one member tier. It passes the host
 * fragment's levelDescription HTML, the CardDesc type and the tier's card name as arguments.
 */
package com.torlanix.brivanor.v2.level;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.action.ContentFragmentLaunchAction;

import com.torlanix.data.model.brivanor.CrmMemberTier;

public final class CardDescClickListener implements View.OnClickListener {

    public final MemberLevelFragment fragment;
    public final CrmMemberTier memberTier;

    public CardDescClickListener(MemberLevelFragment fragment, CrmMemberTier memberTier) {
        this.fragment = fragment;
        this.memberTier = memberTier;
    }

    @Override
    public final void onClick(View v) {
        MemberLevelFragment fragment = this.fragment;
        FragmentActivity fragmentActivity = fragment.getActivity();
        // levelDescription is read on each click, so the HTML at click time is sent, not the value
        // at construction.
        String html = fragment.levelDescription;

        // The "DescType" and "MemberCardName" keys must match the ones
        // MemberLevelDescriptionFragment.onCreate reads. The type is sent as the enum's string so
        // its equals check there can match it.
        Bundle args = androidx.camera.core.impl.utils.futures.BundleOfTwoStrings.of(
                "DescType", MemberLevelDescriptionFragment.DescType.CardDesc.toString(),
                "MemberCardName", memberTier.MemberCardName
        );
        args.putString("com.torlanix.extra.html", html);
        args.putBoolean("com.torlanix.extra.ismodifytitle", false);
        ContentFragmentLaunchAction launchAction = ContentFragmentLaunchAction.forTarget(MemberLevelDescriptionFragment.class);
        launchAction.arguments = args;
        launchAction.launch(fragmentActivity);
    }

}
