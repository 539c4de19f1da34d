/*
 * Supplies a fixed span count of 0 through the SpanProvider interface.
 */
package app.widget2;

public final class ZeroSpanProvider implements SpanProvider {
    @Override
    public int getSpanCount() {
        return 0;
    }
}
