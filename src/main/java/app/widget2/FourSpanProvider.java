/*
 * Supplies a fixed span count of 4 through the SpanProvider interface.
 */
package app.widget2;

public final class FourSpanProvider implements SpanProvider {
    @Override
    public int getSpanCount() {
        return 4;
    }
}
