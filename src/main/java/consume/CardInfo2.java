/*
 * Binds one list row per MemberConsumeInfo entry: the adapter reads the public consumeList
 * directly, inflates the member_custom_list_item layout, and each holder keeps the row's title and
 * value views so binding only sets their text.
 */
package consume;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torlanix.brivanor.models.MemberConsumeInfo;

import java.util.List;

import app.resource.LayoutIds;
import app.resource.ViewIds;

/**
 * The member's consume per other channel (BrivanorOtherConsumeFragment): one row a channel, its name
 * and its value.
 */
public final class CardInfo2 extends RecyclerView.Adapter<CardInfo2.ChannelViewHolder> {

    /**
     * Set by the caller; nothing here notifies the adapter, so after changing the list the caller
     * must do so for the rows to update.
     */
    public List<MemberConsumeInfo> consumeList;

    @Override
    public int getItemCount() {
        // A null list shows no rows rather than failing.
        return consumeList == null ? 0 : consumeList.size();
    }

    @Override
    public ChannelViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.member_custom_list_item, parent, false);
        return new ChannelViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ChannelViewHolder holder, int position) {
        // The position always lies below getItemCount, so a non-null list is read within its
        // bounds.
        MemberConsumeInfo info = consumeList.get(position);
        holder.name.setText(info.channelName);
        holder.value.setText(info.channelValue);
    }

    static final class ChannelViewHolder extends RecyclerView.ViewHolder {
        final TextView name;
        final TextView value;

        ChannelViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(ViewIds.member_custom_list_item_title);
            value = itemView.findViewById(ViewIds.member_custom_list_item_value);
        }
    }
}
