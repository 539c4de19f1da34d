/*
 * Binds a store detail section under a LinearLayout root: three time texts, a blurred image, a
 * gallery ViewStub, the opening-time layout, a title and a WebView. bind finds the eight child
 * views one by one and builds the binding only when all are present, otherwise it throws naming
 * the first missing id. getRoot returns the root.
 */
package app.ui.binding;

import app.resource.ViewIds;

import android.view.View;
import android.view.ViewStub;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class StoreDetailBinding implements ViewBinding {

    @NonNull
    public final LinearLayout rootLayout;
    /**
     * The three time texts come from the normal, operation and weekend time ids, in that order.
     */
    @NonNull
    public final TextView normalTimeView;
    @NonNull
    public final TextView operationTimeView;
    @NonNull
    public final TextView weekendTimeView;

    @NonNull
    public final ImageView blurImage;
    /**
     * A ViewStub takes its layout's place only when inflated; after that it leaves the hierarchy,
     * so this field keeps pointing at the detached stub and the inflated gallery must come from
     * inflate's result.
     */
    @NonNull
    public final ViewStub galleryStub;
    @NonNull
    public final LinearLayout openTimeLayout;
    @NonNull
    public final TextView titleView;
    @NonNull
    public final WebView webView;


    /**
     * Arguments follow the field order; the four TextViews share a type, so their order matters.
     */
    public StoreDetailBinding(@NonNull LinearLayout rootLayout,
            @NonNull TextView normalTimeView,
            @NonNull TextView operationTimeView,
            @NonNull TextView weekendTimeView,
            @NonNull ImageView blurImage,
            @NonNull ViewStub galleryStub,
            @NonNull LinearLayout openTimeLayout,
            @NonNull TextView titleView,
            @NonNull WebView webView) {
        this.rootLayout = rootLayout;
        this.normalTimeView = normalTimeView;
        this.operationTimeView = operationTimeView;
        this.weekendTimeView = weekendTimeView;
        this.blurImage = blurImage;
        this.galleryStub = galleryStub;
        this.openTimeLayout = openTimeLayout;
        this.titleView = titleView;
        this.webView = webView;
    }


    /**
     * ViewBindings.findChildViewById searches below the given view, not the view itself, and
     * returns null when nothing matches; each step runs only after the one before it succeeded.
     */
    @NonNull
    public static StoreDetailBinding bind(@NonNull View view) {
        // id is updated before each lookup so the exception below can report the id that failed.
        int id;
        id = ViewIds.id_tv_o2o_shop_normal_time;
        TextView normalTimeView = ViewBindings.findChildViewById(view, id);
        if (normalTimeView != null) {
            id = ViewIds.id_tv_o2o_shop_operation_time;
            TextView operationTimeView = ViewBindings.findChildViewById(view, id);
            if (operationTimeView != null) {
                id = ViewIds.id_tv_o2o_shop_weekend_time;
                TextView weekendTimeView = ViewBindings.findChildViewById(view, id);
                if (weekendTimeView != null) {
                    id = ViewIds.o2o_store_detail_section_blur_iv;
                    ImageView blurImage = ViewBindings.findChildViewById(view, id);
                    if (blurImage != null) {
                        id = ViewIds.o2o_store_detail_section_gallery;
                        // The stub is found only while it is uninflated and still in the
                        // hierarchy, so bind must run before the gallery is inflated.
                        ViewStub galleryStub = ViewBindings.findChildViewById(view, id);
                        if (galleryStub != null) {
                            id = ViewIds.o2o_store_detail_section_open_time;
                            LinearLayout openTimeLayout = ViewBindings.findChildViewById(view, id);
                            if (openTimeLayout != null) {
                                id = ViewIds.o2o_store_detail_section_title;
                                TextView titleView = ViewBindings.findChildViewById(view, id);
                                if (titleView != null) {
                                    id = ViewIds.o2o_store_detail_section_wv;
                                    WebView webView = ViewBindings.findChildViewById(view, id);
                                    if (webView != null) {
                                        // The root must be a LinearLayout, or this cast throws
                                        // ClassCastException.
                                        return new StoreDetailBinding((LinearLayout) view,
                                                normalTimeView,
                                                operationTimeView,
                                                weekendTimeView,
                                                blurImage,
                                                galleryStub,
                                                openTimeLayout,
                                                titleView,
                                                webView);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // For example, if the first six views are found but the title is not, id equals
        // o2o_store_detail_section_title and the message ends with that resource name.
        throw new NullPointerException(
                "Missing required view with ID: ".concat(view.getResources().getResourceName(
                        id)));
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }
}
