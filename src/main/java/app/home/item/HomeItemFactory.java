/*
 * Builds HomeItem objects from a template component and its layout data through two entry points:
 * createItem for standalone items and createGridItem for items that take an extra int. Every
 * nested factory implements exactly one of them and returns null from the other, so callers must
 * pick the method that matches the factory or get null back. Each working method wraps the data in
 * a new TemplateContent, builds the config subclass from the component, then copies
 * config.getKey() into the item's key field before filling any other fields. DefaultFactory,
 * ListFactory and ImageFactory serve createItem; ProductFactory, CountGridFactory and GridFactory
 * serve createGridItem.
 */
package app.home.item;

import com.torlanix.data.model.layout.LayoutTemplateData;
import com.torlanix.data.model.shopapp.home.ShopHomeTemplateComponent;

import app.home.config.CarouselConfig;
import app.home.config.DividerConfig;
import app.home.config.GridConfig;
import app.home.config.GridCountConfig;
import app.home.config.ListConfig;
import app.home.config.ProductApiConfig;
import app.home.content.TemplateContent;
import app.settings.AppConfig;

public abstract class HomeItemFactory {

    public HomeItemFactory() {
        AppConfig.getMinAppVersion();
    }

    /**
     * Returns a fully filled item, or null when the factory only supports createGridItem.
     */
    public abstract HomeItem createItem(
            ShopHomeTemplateComponent component,
            LayoutTemplateData data);

    /**
     * The int is stored as span by the grid factories and as position by ProductFactory; factories
     * that only support createItem return null and ignore it.
     */
    public abstract HomeItem createGridItem(
            ShopHomeTemplateComponent component,
            LayoutTemplateData data,
            int spanCount);

    public static final class DefaultFactory extends HomeItemFactory {

        @Override
        public HomeItem createItem(
                ShopHomeTemplateComponent component,
                LayoutTemplateData data) {
            TemplateContent content = new TemplateContent(data);
            CarouselConfig config = new CarouselConfig(component);
            CarouselItem item = new CarouselItem();
            item.content = content;
            item.config = config;
            // The key is taken from the config, so it must be built first.
            item.key = config.getKey();
            return item;
        }

        @Override
        public HomeItem createGridItem(
                ShopHomeTemplateComponent component,
                LayoutTemplateData data,
                int spanCount) {
            // DefaultFactory has no grid form; callers get null.
            return null;
        }
    }

    public static final class ListFactory extends HomeItemFactory {

        @Override
        public HomeItem createItem(
                ShopHomeTemplateComponent component,
                LayoutTemplateData data) {
            TemplateContent content = new TemplateContent(data);
            ListConfig config = new ListConfig(component);
            ListItem item = new ListItem();
            item.content = content;
            item.config = config;
            item.key = config.getKey();
            return item;
        }

        @Override
        public HomeItem createGridItem(
                ShopHomeTemplateComponent component, LayoutTemplateData template,
                int spanCount) {
            return null;
        }
    }

    public static final class ImageFactory extends HomeItemFactory {

        @Override
        public HomeItem createItem(
                ShopHomeTemplateComponent component, LayoutTemplateData data) {
            // This factory yields a DividerItem with a DividerConfig, not an image-specific item
            // type.
            TemplateContent content = new TemplateContent(data);
            DividerConfig config = new DividerConfig(component);
            DividerItem item = new DividerItem();
            item.content = content;
            item.config = config;
            item.key = config.getKey();
            return item;
        }

        @Override
        public HomeItem createGridItem(
                ShopHomeTemplateComponent component,
                LayoutTemplateData template,
                int spanCount) {
            return null;
        }
    }

    public static final class ProductFactory extends HomeItemFactory {

        @Override
        public HomeItem createItem(
                ShopHomeTemplateComponent component,
                LayoutTemplateData data) {
            // ProductFactory only builds through createGridItem; this path yields null.
            return null;
        }

        @Override
        public HomeItem createGridItem(
                ShopHomeTemplateComponent component,
                LayoutTemplateData data,
                int position) {
            // Content goes into the item's product field rather than a field named content, and
            // getContent returns it from there.
            TemplateContent content = new TemplateContent(data);
            ProductApiConfig config = new ProductApiConfig(component);
            ProductApiItem item = new ProductApiItem();
            item.product = content;
            item.config = config;
            item.key = config.getKey();
            // The int argument, called spanCount in the base signature, is kept here as a
            // position, not a span; for example, passing 3 gives position 3.
            item.position = position;
            return item;
        }
    }

    public static final class CountGridFactory extends HomeItemFactory {

        @Override
        public HomeItem createItem(
                ShopHomeTemplateComponent component,
                LayoutTemplateData data) {
            return null;
        }

        @Override
        public HomeItem createGridItem(
                ShopHomeTemplateComponent component,
                LayoutTemplateData data,
                int spanCount) {
            TemplateContent content = new TemplateContent(data);
            GridCountConfig config = new GridCountConfig(component);
            GridCountItem item = new GridCountItem();
            item.content = content;
            item.config = config;
            item.key = config.getKey();
            // For example, spanCount 2 gives an item whose span is 2; the value is copied
            // unchanged and not checked.
            item.span = spanCount;
            return item;
        }
    }

    public static final class GridFactory extends HomeItemFactory {

        @Override
        public HomeItem createItem(
                ShopHomeTemplateComponent component,
                LayoutTemplateData data) {
            return null;
        }

        @Override
        public HomeItem createGridItem(
                ShopHomeTemplateComponent component,
                LayoutTemplateData data,
                int spanCount) {
            TemplateContent content = new TemplateContent(data);
            GridConfig config = new GridConfig(component);
            GridItem item = new GridItem();
            item.content = content;
            item.config = config;
            item.key = config.getKey();
            item.span = spanCount;
            return item;
        }
    }
}
