/*
 * Lists other consumption records in a RecyclerView through a CardInfo2 adapter. onCreate reads
 * the list from the arguments, and onCreateView inflates the layout and sets a
 * LinearLayoutManager. onActivityCreated sets a fixed title from a string resource and attaches
 * the adapter. The list comes from onCreate and the view from onCreateView, and both must be set
 * before onActivityCreated uses them.
 */
package com.torlanix.brivanor;

import app.resource.LayoutIds;
import resources.StringResources;
import app.resource.ViewIds;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import consume.CardInfo2;
import com.torlanix.base.views.appcompat.ActionBarFragment;
import com.torlanix.brivanor.models.MemberConsumeInfo;

import java.util.List;

public class BrivanorOtherConsumeFragment extends ActionBarFragment {

    public RecyclerView recyclerView;
    public List<MemberConsumeInfo> otherConsumes;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(LayoutIds.brivanor_cosume_record_layout, container, false);
        this.recyclerView = rootView.findViewById(ViewIds.member_custom_recyclerview);
        this.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        return rootView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The argument must have been stored as a Serializable List; a value of another type
        // throws a ClassCastException here, and an absent key yields null, which then reaches the
        // adapter.
        this.otherConsumes = (List<MemberConsumeInfo>) this.getArguments().getSerializable("brivanor.other.comsume.data");
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setActionBarTitle(StringResources.brivanor_consume_point_pagetitle);
        CardInfo2 adapter = new CardInfo2();
        // The adapter keeps this list reference as its data, so the list is not copied.
        adapter.consumeList = this.otherConsumes;
        this.recyclerView.setAdapter(adapter);
    }
}
