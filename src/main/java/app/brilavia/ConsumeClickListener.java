/*
 * On each tap, opens a new BrivanorOtherConsumeFragment in the content frame through a
 * FragmentNavigator, passing the holder's channel rows in its arguments; each listener serves one
 * holder and keeps no state of its own.
 */
package app.brilavia;

import android.os.Bundle;
import android.view.View;

import com.torlanix.brivanor.BrivanorOtherConsumeFragment;

import app.navigator.FragmentNavigator;
import app.resource.ViewIds;

/**
 * A store-consume row's tap (MemberConsumeViewHolder.ConsumeViewHolder): opens the member's consume
 * per other channel (BrivanorOtherConsumeFragment) over the record, with the holder's channel rows.
 */
public final class ConsumeClickListener implements View.OnClickListener {

    private final MemberConsumeViewHolder.ConsumeViewHolder holder;

    public ConsumeClickListener(MemberConsumeViewHolder.ConsumeViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        Bundle arguments = new Bundle();
        // holder.items is read at tap time, so the screen gets the rows the holder has when
        // tapped, not those it had when the listener was made.
        arguments.putSerializable("brivanor.other.comsume.data", holder.items);
        FragmentNavigator navigator = new FragmentNavigator();
        navigator.targetFragment = new BrivanorOtherConsumeFragment();
        navigator.fragmentArguments = arguments;
        navigator.navigationType = FragmentNavigator.NavigationType.AddStack;
        navigator.containerId = ViewIds.content_frame;
        navigator.navigate(holder.context);
    }
}
