package app.cms.viewholder;

import android.view.View;

import cms.item.TitleItem;

import com.torlanix.cms.views.CmsTitleView;

public final class CmsTitleViewHolder extends BindableViewHolder<TitleItem> {
    public final CmsTitleView title;

    public CmsTitleViewHolder(CmsTitleView title) {
        super(title);
        this.title = title;
    }

    /**
     * A title switched off is GONE rather than INVISIBLE, so it takes no space in the list;
     * otherwise its content is set up.
     */
    @Override
    public void bind(TitleItem titleItem) {
        if (titleItem.title.isTurnOn()) {
            title.setVisibility(View.VISIBLE);
            title.setupCmsTitle(titleItem.title);
        } else {
            title.setVisibility(View.GONE);
        }
    }
}
