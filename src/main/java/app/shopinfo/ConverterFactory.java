package app.shopinfo;

import android.os.Bundle;

/**
 * One tab of the shop-information page (ShopInformationTabObserver builds them,
 * ShopInformationPagerAdapter shows them): the fragment class, its title, its arguments and the tab's
 * type ("shop_information_type_..."), by which a caller picks the tab shown first.
 */
public final class ConverterFactory {

    public final String className;
    public final String title;
    public final Bundle arguments;
    public final String type;

    public ConverterFactory(String className, String title, Bundle arguments, String type) {
        this.className = className;
        this.title = title;
        this.arguments = arguments;
        this.type = type;
    }
}
