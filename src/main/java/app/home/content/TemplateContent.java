package app.home.content;

import com.torlanix.data.model.layout.LayoutTemplateData;

/**
 * One layout template of the home page (a picture, a text link or a product); the view holders read
 * it as templateData, the product item as data.
 */
public final class TemplateContent implements ContentBase {
    public final LayoutTemplateData templateData;
    public final LayoutTemplateData data;

    public TemplateContent(LayoutTemplateData templateData) {
        this.templateData = templateData;
        this.data = templateData;
    }

    /** The picture's protocol-relative URL ("//host/path"), "" without one. */
    public String getImageUrl() {
        LayoutTemplateData.PicturePath picture = templateData.getPicturePath();
        String url = picture == null ? null : picture.getFullUrl();
        return url == null ? "" : url;
    }

    public String getPicUrl() {
        return "https:" + getImageUrl();
    }

    @Override
    public Object getValue() {
        return templateData;
    }
}
