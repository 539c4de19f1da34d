package com.torlanix.data.model.shoppingcart.preview;

import java.util.List;

/**
 * The web API's answer to getShoppingCartPreviewTypeMapping (the cart preview page,
 * shoppingcart.preview.ShoppingCartPreviewRepo): per cart type of the member's cart (Normal,
 * PreOrder, PartialPickup, RetailStore), the sale pages in it, of which the preview shows the
 * pictures.
 */
public class ShoppingCartPreviewTypeMapping {
    public String ReturnCode;
    public String Message;
    public List<PreviewTypeItem> Data;

    public String getReturnCode() {
        return ReturnCode;
    }

    public String getMessage() {
        return Message;
    }

    public List<PreviewTypeItem> getData() {
        return Data;
    }

    public static class PreviewTypeItem {
        public String PreviewType;
        public List<PreviewSalePage> TelreMex;

        public String getPreviewType() {
            return PreviewType;
        }

        public List<PreviewSalePage> getTelreMex() {
            return TelreMex;
        }
    }

    public static class PreviewSalePage {
        public String PicUrl;

        public String getPicUrl() {
            return PicUrl;
        }
    }
}
