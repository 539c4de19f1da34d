// Stand-in for the Insider SDK (not served here): only the members this app calls.
// Nothing reaches Insider: events and user attributes are kept in memory, pushes are handled
// by no one, and smart recommendations answer at once with no products.
package com.useinsider.insider;

import android.app.Application;
import android.content.Context;

import com.google.firebase.messaging.RemoteMessage;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class Insider {
    public static final Insider Instance = new Insider();

    /** Every event tagged so far, oldest first. */
    public final List<String> events = new ArrayList<>();
    private final InsiderUser currentUser = new InsiderUser();
    private String partnerName;
    private boolean gdprConsent;

    private Insider() {
    }

    public interface SmartRecommendationCallback {
        void loadRecommendationData(JSONObject recommendation);
    }

    /**
     * The partner name is only stored here and nothing starts, unlike the real Insider SDK, whose
     * init sets the SDK up for the app.
     */
    public void init(Application application, String partnerName) {
        this.partnerName = partnerName;
    }

    /**
     * The consent flag is only stored and changes nothing in this stub, while the real SDK uses it
     * to decide whether it collects data at all.
     */
    public void setGDPRConsent(boolean consent) {
        gdprConsent = consent;
    }

    public InsiderUser getCurrentUser() {
        return currentUser;
    }

    public InsiderProduct createNewProduct(String productId, String name, String[] taxonomy, String imageUrl,
                                           double price, String currency) {
        return new InsiderProduct(productId, name, taxonomy, imageUrl, price, currency);
    }

    public InsiderEvent tagEvent(String name) {
        return new InsiderEvent(name, events);
    }

    public void itemAddedToCart(InsiderProduct product) {
        events.add("item_added_to_cart:" + product.productId);
    }

    public void itemRemovedFromCart(String productId) {
        events.add("item_removed_from_cart:" + productId);
    }

    public void cartCleared() {
        events.add("cart_cleared");
    }

    public void itemPurchased(String saleId, InsiderProduct product) {
        events.add("item_purchased:" + saleId + ":" + product.productId);
    }

    public void clickSmartRecommendationProduct(int recommendationId, InsiderProduct product) {
        events.add("smart_recommendation_click:" + recommendationId + ":" + product.productId);
    }

    public void signUpConfirmation() {
        events.add("sign_up_confirmation");
    }

    public void visitHomePage() {
        events.add("visit_home_page");
    }

    public void visitListingPage(String[] taxonomy) {
        events.add("visit_listing_page:" + Arrays.toString(taxonomy));
    }

    public void visitProductDetailPage(InsiderProduct product) {
        events.add("visit_product_detail_page:" + product.productId);
    }

    public void visitCartPage(InsiderProduct[] products) {
        events.add("visit_cart_page:" + products.length);
    }

    public void getSmartRecommendation(int recommendationId, String locale, String currency,
                                       SmartRecommendationCallback callback) {
        callback.loadRecommendationData(new JSONObject());
    }

    public void getSmartRecommendationWithProduct(InsiderProduct product, int recommendationId, String locale,
                                                  SmartRecommendationCallback callback) {
        callback.loadRecommendationData(new JSONObject());
    }

    public void handleFCMNotification(Context context, RemoteMessage remoteMessage) {
    }
}
