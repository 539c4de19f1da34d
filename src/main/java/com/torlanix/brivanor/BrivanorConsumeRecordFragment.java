/*
 * Shows a member's consumption records in a RecyclerView. onCreate reads two parcelable lists and
 * a title from the fragment arguments, and onCreateView inflates the layout and gives the list a
 * LinearLayoutManager. onActivityCreated then sets the action bar title and attaches a
 * MemberConsumeAdapter that holds both lists and the activity. The fields filled in onCreate and
 * onCreateView must be in place before onActivityCreated reads them, which the fragment lifecycle
 * order ensures.
 */
package com.torlanix.brivanor;

import app.resource.LayoutIds;
import app.resource.ViewIds;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.brilavia.MemberConsumeAdapter;
import com.torlanix.base.views.appcompat.ActionBarFragment;
import com.torlanix.brivanor.models.MemberConsumeInfo;

import java.util.ArrayList;

public class BrivanorConsumeRecordFragment extends ActionBarFragment {

    public String title;
    public ArrayList<MemberConsumeInfo> customMembers;
    public RecyclerView recyclerView;
    public ArrayList<MemberConsumeInfo> otherMembers;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() returns null when the fragment was created without arguments, and the
        // next line would then throw a NullPointerException.
        Bundle bundle = getArguments();
        // getParcelableArrayList returns null for an absent key, and that null is passed on to the
        // adapter unchanged.
        customMembers = bundle.getParcelableArrayList("brivanor.cosumerecord.custommember.data");
        otherMembers = bundle.getParcelableArrayList("brivanor.cosumerecord.othermember.data");
        title = bundle.getString("brivanor.cosumerecord.title");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Shares its layout and RecyclerView id with BrivanorOtherConsumeFragment.
        View rootView = inflater.inflate(LayoutIds.brivanor_cosume_record_layout, container, false);
        recyclerView = (RecyclerView) rootView.findViewById(ViewIds.member_custom_recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setActionBarTitle(title);
        ArrayList<MemberConsumeInfo> items = customMembers;
        FragmentActivity context = getActivity();
        MemberConsumeAdapter adapter = new MemberConsumeAdapter();
        // The custom members become the adapter's main items, and the other members go into its
        // separate extraItems field.
        adapter.items = items;
        adapter.context = context;
        adapter.extraItems = otherMembers;
        recyclerView.setAdapter(adapter);
    }
}
