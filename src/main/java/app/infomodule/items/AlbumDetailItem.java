/*
 * Holds album detail data for a list and reports view type 3 for it.
 */
package app.infomodule.items;

import com.torlanix.data.model.infomodule.albumdetailv2.InfoModuleAlbumDetailData;

public final class AlbumDetailItem implements ItemType {
    public InfoModuleAlbumDetailData albumDetail;
    @Override
    public final int getViewType() {
        return 3;
    }
}
