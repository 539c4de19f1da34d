/*
 * Binds an album detail item: it fills the title, update date and subtitle, sizes the container to
 * full width and 300 dp, and loads the gallery URLs into a new ImageAdapter on the pager.
 * AlbumPageChangeListener reads this holder's adapter items, counter and fade animator, and
 * GalleryItemClickListener reads detailListener on clicks. pageListener and detailListener must be
 * set before bind, since bind only hands them on.
 */
package app.infomodule;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.infomodule.items.AlbumDetailItem;
import app.infomodule.items.ImageAdapter;
import app.infomodule.items.ItemType;
import app.infomodule.resources.StringIds;
import app.resource.AppContextHolder;
import app.util.StringUtils;

import com.torlanix.data.model.infomodule.albumdetailv2.InfoModuleAlbumDetailData;
import com.torlanix.module.infomodule.ui.detail.InfoModuleDetailAdapter.InfoModuleDetailListener;
import com.torlanix.shopapp.theme.view.InfiniteAutoScrollViewPager;

import infomodule.detail.InfoModuleAdapterCallback;
import infomodule.detail.ListItemViewHolder;

public final class InfoModuleAlbumDetailViewHolder
    extends ListItemViewHolder<AlbumDetailItem>
{
    public ViewGroup container;
    public InfiniteAutoScrollViewPager pager;
    public TextView title, date, counter, subtitle;

    public ObjectAnimator fadeAnimator;

    public ImageAdapter adapter;
    public InfoModuleAdapterCallback listener;
    public InfoModuleDetailListener detailListener;

    @SuppressLint("SetTextI18n")
    public AlbumPageChangeListener pageListener;

    public InfoModuleAlbumDetailViewHolder(View itemView) {
        super(itemView);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void bindItem(ItemType item) {
        AlbumDetailItem albumDetailItem = (AlbumDetailItem) item;
        InfoModuleAlbumDetailData albumDetail = albumDetailItem.albumDetail;

        String titleTxt = StringUtils.emptyIfNull(albumDetail.getTitle());
        title.setText(titleTxt);

        String str;

        // The localized update-date label is put before the published date; a null date leaves
        // just the label.
        str = itemView.getContext().getString(StringIds.infomodule_update_date)
            + StringUtils.emptyIfNull(albumDetail.getPublishedDate());

        date.setText(str);

        String subtitleTxt;

        InfiniteAutoScrollViewPager gallery;

        gallery = this.pager;
        gallery.setVisibility(View.VISIBLE);
        container.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
        // 300 dp is converted with the app-wide context's display metrics; on a screen of density
        // 3.0 this is 900 pixels.
        int pxVal = (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                300,
                AppContextHolder.context.getResources().getDisplayMetrics()));
        container.getLayoutParams().height = pxVal;

        adapter = new ImageAdapter(itemView.getContext(), albumDetail.getGalleryList());
        // Each bind gives the adapter a click listener tied to this item, so a recycled holder
        // opens the current album's images.
        adapter.listener = new GalleryItemClickListener(this, albumDetailItem);

        // The adapter is attached on every bind so a recycled holder shows the current album,
        // and it is also kept in the field for counting and click handling.
        gallery.setAdapter(adapter);

        gallery.setLayoutMargin(63);
        gallery.setPageChangeListener(pageListener);

        // The counter starts at page 1 and is hidden for an empty gallery.
        if (adapter.items.size() > 0) {
            counter.setVisibility(View.VISIBLE);
            counter.setText("1/" + adapter.items.size());
        } else {
            counter.setVisibility(View.INVISIBLE);
        }

        // The subtitle is shown on every bind, with whatever text the album gives.
        subtitleTxt = albumDetail.getSubtitle();
        subtitle.setText(subtitleTxt);
        subtitle.setVisibility(View.VISIBLE);
    }
}
