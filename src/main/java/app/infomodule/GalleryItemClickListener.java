/*
 * Opens an album image from the gallery pager: on each click it copies the album's gallery URL
 * list into a new ArrayList and passes it, with the clicked position, to the holder's detail
 * listener.
 */
package app.infomodule;

import app.infomodule.items.AlbumDetailItem;

import banner.BannerPagerAdapter;

import java.util.ArrayList;

public final class GalleryItemClickListener
    implements BannerPagerAdapter.OnItemClickListener
{

    public final InfoModuleAlbumDetailViewHolder holder;
    public final AlbumDetailItem data;

    public GalleryItemClickListener(InfoModuleAlbumDetailViewHolder holder, AlbumDetailItem data) {
        this.holder = holder;
        this.data = data;
    }

    @Override
    public void onItemClick(int position) {
        ArrayList<String> urls = new ArrayList<>();
        urls.addAll(data.albumDetail.getGalleryList());
        holder.detailListener.onAlbumItemClick(urls, position);
    }
}
