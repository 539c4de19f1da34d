/*
 * Row whose root view is itself the TextView; each bind copies the item's text into it.
 */
package product.viewholder;

import android.view.View;
import android.widget.TextView;

import app.adapter.ItemViewHolder;
import app.product.SalePageText;
import app.theme.ViewHelper;

public final class ProductTextViewHolder extends ItemViewHolder<SalePageText> {

  public final TextView textView;

  public ProductTextViewHolder(View itemView) {
    super(itemView);
    ViewHelper.applyTheme(itemView);
    // This cast throws a ClassCastException if the inflated root is not a TextView.
    this.textView = (TextView) itemView;
  }

  @Override
  public final void bind(SalePageText item) {
    textView.setText(item.text);
  }
}
