/*
 * Shows one store's name, address and opening hours in a shopping cart list row. The constructor
 * looks up the four text views once, and bind rewrites all of them each time the row is bound. The
 * data comes from the LocationList result of a LocationListHolder.
 */
package app.shoppingcart.storeinfo;

import android.view.View;
import android.widget.TextView;

import app.location.LocationListHolder;
import app.shoppingcart.service.IdRes2;
import app.shoppingcart.service.StringResourceIds;

import com.torlanix.data.model.shoppingcart.v4.LocationList;

public final class StoreInfoViewHolder extends BaseViewHolder {
    public final TextView nameView;
    public final TextView addressView;
    public final TextView normalTimeView;
    public final TextView weekendTimeView;

    public StoreInfoViewHolder(View view) {
        super(view);
        nameView = (TextView) view.findViewById(IdRes2.store_info_name);
        addressView = (TextView) view.findViewById(IdRes2.store_info_address);
        normalTimeView = (TextView) view.findViewById(IdRes2.store_info_normal_time);
        weekendTimeView = (TextView) view.findViewById(IdRes2.store_info_weekend_time);
    }

    /**
     * The data argument must be a LocationListHolder with a non-null result. Otherwise the cast
     * throws ClassCastException or the getters throw NullPointerException.
     */
    @Override
    public final void bind(Object data) {
        // 獲取資料
        LocationList result = ((LocationListHolder)data).getResult();

        // 設定標題
        Object[] arr = {
                result.getCityName(),
                result.getName()
        };
        // The title format string receives the city name first and the store name second, so its
        // placeholders must follow that order.
        String str = String.format(itemView.getContext().getString(StringResourceIds.shoppingcart_store_title),arr);
        nameView.setText(str);

        // 設定地址
        addressView.setText(result.getAddress());

        // 設定時間
        String normalTime = itemView.getContext()
                .getString(StringResourceIds.shoppingcart_store_normal_time) + result.getNormalTime();
        // Each label is joined to its time by plain concatenation, so any separator has to be part
        // of the label string. A null time would show up as the text "null".
        normalTimeView.setText(normalTime);

        String weekendTime = itemView.getContext()
                .getString(StringResourceIds.shoppingcart_store_weekend_time) + result.getWeekendTime();
        weekendTimeView.setText(weekendTime);
    }


}
