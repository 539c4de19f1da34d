package app.home.content;

import com.torlanix.data.model.infomodule.InfoModuleItemOfficial;

/**
 * An official info module entry (article, album or video).
 */
public final class ItemContent implements ContentBase {
    public InfoModuleItemOfficial infoModule;

    @Override
    public Object getValue() {
        return infoModule;
    }
}
