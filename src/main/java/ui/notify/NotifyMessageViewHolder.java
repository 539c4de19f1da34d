/*
 * Binds a notification message to a list row. It picks an icon from the message type, shows or
 * hides the title, sets the content and shows the time as relative text. The icon is cleared
 * first, so a recycled row never keeps the previous message's icon when the type is unknown or
 * unmapped.
 */
package ui.notify;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.adapter.ItemViewHolder;

import app.resource.AppContextHolder;
import app.resource.DrawableIds;
import app.resource.ViewIds;

import datetime.DateFormatter;

import com.torlanix.data.model.NotifyMessage;

import payment.NotifyType;

public final class NotifyMessageViewHolder extends ItemViewHolder<NotifyMessage> {
  public final ImageView icon;
  public final TextView title;
  public final TextView content;
  public final TextView time;

  public NotifyMessageViewHolder(View itemView) {
    super(itemView);
    this.icon = itemView.findViewById(ViewIds.notify_list_item_icon);
    this.title = itemView.findViewById(ViewIds.notify_list_item_title);
    this.content = itemView.findViewById(ViewIds.notify_list_item_content);
    this.time = itemView.findViewById(ViewIds.notify_list_item_time);
  }

  @Override
  public void bind(NotifyMessage data) {
    this.setIcon(0);
    NotifyType type = null;
    String typeStr = data.Type;
    NotifyType[] types = NotifyType.values();
    int length = types.length;

    // Type names are compared case-insensitively with each NotifyType's toString, and the first
    // match wins. data.Type must not be null, since the call is made on it.
    for (int i = 0; i < length; ++i) {
      NotifyType t = types[i];
      if (typeStr.equalsIgnoreCase(t.toString())) {
        type = t;
        break;
      }
    }

    if (type != null) {
      // Several types share an icon: all trade and order types use the trade icon, and the
      // e-coupon list, my-e-coupon, coupon and e-coupon types all use the coupon icon. Types not
      // listed here keep the cleared icon.
      switch (type) {
        case TelriNexDetail:
        case RegularOrder:
        case TelriNexList:
        case PartialPickupList:
        case StoreCloseCancel:
        case PartialPickupHistory:
        case TelriNexDetailV2:
          this.setIcon(DrawableIds.icon_member_trade);
          break;
        case EcouponList:
          this.setIcon(DrawableIds.icon_member_coupon);
          break;
        case LoyaltyPoint:
          this.setIcon(DrawableIds.ic_icon_loyalty_point);
          break;
        case MyECoupon:
          this.setIcon(DrawableIds.icon_member_coupon);
          break;
        case CustomerService:
          this.setIcon(DrawableIds.icon_member_customer);
          break;
        case LocationRewardPoint:
          this.setIcon(DrawableIds.icon_member_point);
          break;
        case AllAct:
        case ShopAct:
          this.setIcon(DrawableIds.icon_member_news);
          break;
        case TraceListPriceReduction:
          this.setIcon(DrawableIds.icon_member_pricedrop);
          break;
        case Invoice:
        case InvoiceV2:
          this.setIcon(DrawableIds.icon_member_winning);
          break;
        case Coupon:
        case ECoupon:
          this.setIcon(DrawableIds.icon_member_coupon);
      }
    }

    // A null or empty title hides the view with GONE, so the row collapses instead of leaving a
    // blank gap.
    if (data.Title != null && !data.Title.isEmpty()) {
      this.title.setVisibility(View.VISIBLE);
      this.title.setText(data.Title);
    } else {
      this.title.setVisibility(View.GONE);
    }

    this.content.setText(data.Content);
    // DateTime must not be null. The relative flag is set before toString, so the formatter builds
    // its text in relative form.
    long timeLong = data.DateTime.getTimeLong();
    final DateFormatter dateFormatter = new DateFormatter(timeLong);
    dateFormatter.isRelative = true;
    String timeString = dateFormatter.toString();
    this.time.setText(timeString);
  }

  @SuppressWarnings("deprecation")
  public void setIcon(int iconId) {
    // Any id of zero or below clears the image; bind passes 0 to reset the icon.
    if (iconId > 0) {
      this.icon.setImageDrawable(AppContextHolder.context.getResources().getDrawable(iconId));
    } else {
      this.icon.setImageDrawable(null);
    }

  }
}
