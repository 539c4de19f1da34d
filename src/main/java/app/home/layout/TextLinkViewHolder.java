package app.home.layout;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.torlanix.data.model.layout.LayoutTemplateData;
import com.torlanix.layout.LayoutAdapter.LayoutItemViewHolder;
import com.torlanix.layout.LayoutContext;

import analytics.AnalyticsTracker;
import app.home.item.GridCountItem;
import app.home.item.HomeItem;
import app.resource.AppContextHolder;
import app.resources.ColorRes2;
import app.resources.StringIds;
import app.home.content.TemplateContent;
import mobilehome.labels.SpLabels;

/**
 * Shows a template's title as a text link colored by its display setting. On click it records two
 * analytics events with a one-based position, then calls dispatchClick. bind also tags the title
 * view with the template data.
 */
public final class TextLinkViewHolder extends LayoutItemViewHolder implements View.OnClickListener {

    public TextView title;

    public int position;

    public TextLinkViewHolder(@NonNull View itemView, @NonNull LayoutContext clickHandler) {
        super(itemView, clickHandler);
    }

    @Override
    public final void bind(@NonNull HomeItem homeItem, int position) {
        GridCountItem item = (GridCountItem) homeItem;
        this.boundItem = item;
        // The position comes from the item's span, not from the adapter position argument.
        this.position = item.span;
        TemplateContent templateContent = item.content;

        // Only an exact, case-sensitive "HighLight" selects the highlight color; every other value
        // gets the fixed hex color. A null display value throws NullPointerException because
        // equals is called on it.
        if (templateContent.templateData.getDisplayDef().equals("HighLight")) {
            this.title.setTextColor(
                    AppContextHolder.getAppContext().getResources().getColor(ColorRes2.font_ad_highlight)
            );
        } else {
            // The color is set in both branches so a recycled view never keeps the previous item's
            // color.
            this.title.setTextColor(Color.parseColor("#4a4e5c"));
        }

        LayoutTemplateData templateData = templateContent.templateData;
        this.title.setText(templateData.getTitle());
        this.title.setTag(templateData);
    }

    @Override
    public final void onClick(View v) {

        AnalyticsTracker.InstanceHolder.getInstance2().trackLayoutTemplate(
                SpLabels.getSpLabel(this.boundItem.getKey()));

        AnalyticsTracker.InstanceHolder.getInstance2().trackSearchResult(
                this.position + 1,
                this.itemView.getContext().getString(StringIds.fa_home),
                SpLabels.getOldSpLabel(this.boundItem.getKey()),
                null
        );

        this.dispatchClick();
    }

}
