/*
 * Holds video detail data for a list and reports view type 4 for it.
 */
package app.infomodule.items;

import com.torlanix.data.model.infomodule.videodetailv2.InfoModuleVideoDetailData;

public final class VideoDetailItem implements ItemType {
    public InfoModuleVideoDetailData videoDetail;

    @Override
    public final int getViewType() {
        return 4;
    }
}
