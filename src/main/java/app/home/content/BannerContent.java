package app.home.content;

/**
 * The home banner strip of the shop's coupons and promotions. Each banner handles its own tap
 * (app.banner.BannerClickActions), so the strip as a whole opens nothing.
 */
public final class BannerContent implements ContentBase {
    @Override
    public Object getValue() {
        return null;
    }
}
