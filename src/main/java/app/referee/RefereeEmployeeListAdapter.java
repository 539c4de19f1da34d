/*
 * List adapter that shows each referee employee's full name in one text row. It keeps the caller's
 * list itself rather than a copy, so later changes to that list show only after the adapter is
 * told its data changed. Rows are recycled through a holder stored as the view tag, which avoids
 * repeated view lookups.
 */
package app.referee;

import app.resource.LayoutIds;
import app.resource.ViewIds;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.torlanix.data.model.referee.RefereeEmployeeListInfo;

import java.util.ArrayList;

public final class RefereeEmployeeListAdapter extends BaseAdapter {
    public ArrayList<RefereeEmployeeListInfo> Items = new ArrayList<>();
    public LayoutInflater Inflater;
    public static final class ViewHolder {
        public TextView title;
    }

    public RefereeEmployeeListAdapter(FragmentActivity activity, ArrayList<RefereeEmployeeListInfo> items) {
        Inflater = LayoutInflater.from(activity);
        Items = items;
    }

    @Override
    public int getCount() {
        return Items.size();
    }

    @Override
    public Object getItem(int position) {
        return Items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids come from each entry's Id field rather than its position, so an id stays with
        // its entry when the list is reordered.
        return Items.get(position).Id;
    }

    @Override
    public int getViewTypeCount() {
        return 1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View itemView;
        ViewHolder holder;
        // A new row is inflated with attach set to false, so the parent supplies layout params
        // while the list attaches the row itself; the holder goes into the tag for reuse.
        if (convertView == null) {
            holder = new ViewHolder();
            itemView = Inflater.inflate(LayoutIds.referee_location_list_item, parent, false);
            holder.title = (TextView) itemView.findViewById(ViewIds.referee_location_list_item_text);
            itemView.setTag(holder);
        } else {
            // A recycled row already carries its holder, so only the text needs updating.
            holder = (ViewHolder) convertView.getTag();
            itemView = convertView;
        }

        RefereeEmployeeListInfo location = Items.get(position);
        holder.title.setText(location.FullName);
        return itemView;
    }

    @Override
    public int getItemViewType(int position) {
        return 1;
    }
}
