package app.ui.binding;

/**
 * A row binding nested in ScrollViewBinding; the tree calls nothing on it.
 */
public class ItemBinding {
}
