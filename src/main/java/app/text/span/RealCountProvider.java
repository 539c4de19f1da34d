package app.text.span;

/**
 * A looping pager's adapter: its page count is large so the pager seems endless, and this is the
 * number of real items the pages repeat.
 */
public interface RealCountProvider {
    int getRealCount();
}
