/*
 * Shows the benefit text of a VIP shop member card. onCreateView inflates the layout, finds the
 * TextView and reads a VipMemberDataRoot from the arguments. onResume then copies the card's
 * benefit into the TextView, and onActivityCreated sets a fixed action bar title.
 */
package com.torlanix.brivanor;

import app.resource.LayoutIds;
import resources.StringResources;
import app.resource.ViewIds;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torlanix.base.views.appcompat.ActionBarFragment;
import com.torlanix.data.model.brivanor.VipMemberDataRoot;

public class BrivanorMemberRightFragment extends ActionBarFragment {

    public TextView privacyText;
    public VipMemberDataRoot memberData;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(LayoutIds.brivanor_privacy_layout, container, false);
        this.privacyText = (TextView) rootView.findViewById(ViewIds.brivanor_memberright_privacy);
        // Read in onCreateView, so memberData is available by onResume; a missing
        // "BRIVANOR_DATA" entry leaves it null and onResume then throws.
        this.memberData = getArguments().getParcelable("BRIVANOR_DATA");

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // This runs on every resume, so the text is rebuilt from memberData each time; a null
        // datum or card anywhere in the chain throws a NullPointerException.
        this.privacyText.setText(this.memberData.getDatum().getVipShopMemberCard().getBenefit());
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setActionBarTitle(StringResources.brivanor_memberright);

    }
}
