package app.home.content;

import com.torlanix.data.model.layout.LayoutTemplateData;

import java.util.ArrayList;

/**
 * The layout templates of a carousel, one a page.
 */
public final class ListContent implements ContentBase {
    public final ArrayList<LayoutTemplateData> dataList = new ArrayList<>();

    @Override
    public Object getValue() {
        return dataList;
    }
}
