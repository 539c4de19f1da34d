package app.home.content;

/**
 * What a home item shows: getValue is the model a tap opens (LayoutClickHandler casts it to the
 * model of the item's view type).
 */
public interface ContentBase {
    Object getValue();
}
