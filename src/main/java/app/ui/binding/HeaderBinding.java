package app.ui.binding;

/**
 * The header binding nested in ScrollViewBinding; the tree calls nothing on it.
 */
public class HeaderBinding {
}
