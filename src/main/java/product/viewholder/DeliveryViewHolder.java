/*
 * Binds the payment row of a product page. For each pay profile of the item it builds a small
 * ImageView with an icon chosen by the profile's payment type and adds up to five of them to the
 * delivery layout, then shows the pay profile name, rewritten by the price pattern, in the
 * free-shipping text. The icon strip is cleared at the start of each bind, so recycled rows never
 * stack icons from an earlier item. Profiles whose type has no icon, or whose icon depends on a
 * condition that fails, are skipped without using up one of the five slots.
 */
package product.viewholder;

import app.resource.DrawableIds;
import app.resource.ViewIds;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.adapter.ItemViewHolder;
import app.base2.PriceRegex;
import app.product.SalePagePayInfo;
import app.settings.AppConfig;
import app.settings.AppEnvironment;
import app.theme.DimensionUtils;
import app.theme.ViewHelper;
import app.util.ImageLoader;

import com.torlanix.data.model.salepagev2info.ExtraInfo;
import com.torlanix.data.model.salepagev2info.PayProfileType;
import com.torlanix.product.PayTypeIconListener;
import com.torlanix.product.ProductDeliveryLayout;

import java.util.ArrayList;

import payment.PaymentType;

import v4.PriceFormatter;

public final class DeliveryViewHolder extends ItemViewHolder<SalePagePayInfo> {
    /**
     * Upper bound on icons added per bind; profiles beyond it are still iterated but add nothing.
     */
    private final int MAX_DELIVERY_ICON = 5;

    public final ProductDeliveryLayout deliveryLayout;

    public final TextView freeShippingText;

    public DeliveryViewHolder(View itemView) {
        super(itemView);
        ViewHelper.applyTheme(itemView);
        this.deliveryLayout = (ProductDeliveryLayout) itemView
                .findViewById(ViewIds.viewholder_product_delivery_deliverylayout);
        this.freeShippingText = (TextView) itemView
                .findViewById(ViewIds.viewholder_product_delivery_free_shipping_text_textview);
    }

    @Override
    public final void bind(SalePagePayInfo item) {
        ArrayList<PayProfileType> payProfiles = item.payProfiles;
        // Clearing first is needed because the layout is reused across binds; without it each
        // rebind would append another set of icons.
        this.deliveryLayout.deliveryLayout.removeAllViews();
        // A null profile list leaves the strip empty but still goes on to the text handling below.
        if (payProfiles != null) {
            ProductDeliveryLayout deliveryLayout = this.deliveryLayout;
            int size = payProfiles.size();
            if (size > 0) {
                int iconCount = 0;
                // Example: with seven profiles where the second has a type without an icon,
                // profiles 1, 3, 4, 5 and 6 get icons, and profile 7 finds iconCount already at 5
                // and is ignored.
                for (int index = 0; index < size; index++) {
                    if (iconCount < MAX_DELIVERY_ICON) {
                        PayProfileType type = payProfiles.get(index);
                        String payProfileTypeDef = type.getPayProfileTypeDef();
                        // A fresh view is made for each profile and is dropped whenever the switch
                        // below reaches continue.
                        ImageView view = new ImageView(deliveryLayout.context);
                        // The default icon box is 19dp square with 4dp left and right margins,
                        // converted to pixels with the layout's display metrics.
                        ViewGroup.MarginLayoutParams params = new LinearLayout.LayoutParams(
                                DimensionUtils.dpToPx(19.0F, deliveryLayout.getResources().getDisplayMetrics()),
                                DimensionUtils.dpToPx(19.0F, deliveryLayout.getResources().getDisplayMetrics()));
                        params.setMargins(DimensionUtils.dpToPx(4.0F, deliveryLayout.getResources().getDisplayMetrics()), 0,
                                DimensionUtils.dpToPx(4.0F, deliveryLayout.getResources().getDisplayMetrics()), 0);
                        view.setLayoutParams(params);
                        view.setForegroundGravity(Gravity.CENTER);
                        // PaymentType.from maps the profile's type string to an enum constant;
                        // every case that ends in break goes on to add the view, while continue
                        // moves to the next profile.
                        PaymentType paymentType = PaymentType.from(payProfileTypeDef);
                        switch (paymentType) {
                            case FamiPay:
                                view.setImageResource(DrawableIds.icon_delivery_fami);
                                break;
                            case GlobalPay:
                                view.setImageResource(DrawableIds.icon_delivery_ewallet);
                                break;
                            // Several card-type constants share the same credit-card icon.
                            case CreditCard:
                            case RazorPayCreditCard:
                            case CheckoutDotCom:
                            case CathayPay:
                            case StripeCreditCard:
                                view.setImageResource(DrawableIds.icon_delivery_creditcard);
                                break;
                            case SevenIBon:
                                view.setImageResource(DrawableIds.icon_delivery_711);
                                break;
                            case ATMVirtualAccount:
                                view.setImageResource(DrawableIds.icon_delivery_atm);
                                break;
                            case CashOnDelivery:
                                view.setImageResource(DrawableIds.icon_delivery_cashondelivery);
                                break;
                            case LinePay:
                                view.setImageResource(DrawableIds.icon_pay_type_line);
                                break;
                            case PX_PAY:
                                view.setImageResource(DrawableIds.icon_pay_type_pxpay);
                                break;
                            case JKO_PAY:
                                view.setImageResource(DrawableIds.icon_pay_type_jkopay);
                                break;
                            case ICASH_PAY:
                                view.setImageResource(DrawableIds.icon_pay_type_icashpay);
                                break;
                            case OPEN_WALLET:
                                view.setImageResource(DrawableIds.icon_pay_type_openpointwallet);
                                break;
                            case EASY_WALLET:
                                view.setImageResource(DrawableIds.icon_pay_type_talsaro);
                                break;
                            case PayMe:
                                view.setImageResource(DrawableIds.ic_icon_pay_type_payme);
                                break;
                            case AFTEE:
                                view.setImageResource(DrawableIds.icon_pay_aftee);
                                break;
                            case Atome:
                                view.setImageResource(DrawableIds.icon_pay_atome);
                                break;
                            case CustomOfflinePayment:
                                view.setImageResource(DrawableIds.ic_custom_offline_payment);
                                break;
                            case HiLifePay:
                                view.setImageResource(DrawableIds.icon_delivery_hilife);
                                break;
                            case POYAPay:
                                view.setImageResource(DrawableIds.icon_pay_type_poya);
                                break;
                            case RazorPay:
                                view.setImageResource(DrawableIds.icon_pay_type_razer);
                                break;
                            case ALIPAY_HK:
                                {
                                    // Only shown for the Hong Kong environment.
                                    String countryCode = AppConfig.INSTANCE.getCheckoutConfig().getValue();
                                    if (AppEnvironment.Companion.fromType(countryCode) == AppEnvironment.Hk) {
                                        view.setImageResource(DrawableIds.icon_pay_type_alipayhk);
                                        break;
                                    }
                                    // This continue applies to the enclosing for loop, not the
                                    // switch, so in any other environment no view is added and
                                    // iconCount is not advanced.
                                    continue;
                                }
                            case WECHATPAY_HK:
                                view.setImageResource(DrawableIds.icon_pay_type_wechatpayhk);
                                break;
                            case GooglePay:
                                // This type replaces the 19dp params with a 24dp square that has
                                // no margins, so its icon is larger and sits flush against its
                                // neighbours.
                                view.setLayoutParams(new LinearLayout.LayoutParams(
                                        DimensionUtils.dpToPx(24.0F, deliveryLayout.getResources().getDisplayMetrics()),
                                        DimensionUtils.dpToPx(24.0F, deliveryLayout.getResources().getDisplayMetrics())));
                                view.setImageResource(DrawableIds.icon_pay_type_googlepay);
                                break;
                            case BOC_Pay:
                                view.setImageResource(DrawableIds.icon_pay_type_boc);
                                break;
                            case UPOP:
                                view.setImageResource(DrawableIds.icon_pay_type_unionpay);
                                break;
                            case PX_PAY_PLUS:
                                view.setImageResource(DrawableIds.icon_pay_type_pxpayplus);
                                break;
                            case PLUS_PAY:
                                view.setImageResource(DrawableIds.icon_pay_type_pluspay);
                                break;
                            case FamiPayWallet:
                                view.setImageResource(DrawableIds.ic_icon_pay_tpye_fami);
                                break;
                            case FPX:
                                view.setImageResource(DrawableIds.icon_pay_type_online_bank);
                                break;
                            case Boost:
                                view.setImageResource(DrawableIds.icon_pay_type_boost);
                                break;
                            case TNG:
                                view.setImageResource(DrawableIds.icon_pay_type_tng);
                                break;
                            case GrabPay:
                                view.setImageResource(DrawableIds.icon_pay_type_grabpay);
                                break;
                            case Wallet:
                                {
                                    // A custom icon needs both the feature flag from app settings
                                    // and a non-empty custom icon URL on the profile's extra info;
                                    // if either is missing, the profile is skipped like a type
                                    // without an icon.
                                    boolean customIconEnabled = AppConfig.getAppSettings().getConfig().getFeatures()
                                            .isWalletCustomIconEnabled();
                                    ExtraInfo extraInfo = type.getExtraInfo();
                                    if (customIconEnabled && extraInfo != null && extraInfo.getCustomIconUrl() != null
                                            && !extraInfo.getCustomIconUrl().isEmpty()) {
                                        // The view is added and counted as soon as the load call
                                        // returns, with the listener receiving the load result.
                                        PayTypeIconListener listener = new PayTypeIconListener();
                                        // The image loaded is the checked getCustomIconUrl;
                                        // icon_wallet_error is the fallback
                                        // drawable.
                                        ImageLoader.getInstance(deliveryLayout.context).loadWithCallback(extraInfo.getCustomIconUrl(), view,
                                                DrawableIds.icon_wallet_error, listener);
                                        break;
                                    }
                                    continue;
                                }
                            case CATHAYBK:
                                view.setImageResource(DrawableIds.icon_pay_type_2c2p);
                                break;
                            // Any constant without a case is skipped without counting toward the
                            // cap.
                            default:
                                continue;
                        }
                        // Only views that received an icon reach here, so iconCount counts shown
                        // icons rather than profiles visited.
                        deliveryLayout.deliveryLayout.addView(view);
                        iconCount++;
                    }
                }
            }
        }

        String payProfileName = item.payProfileName;
        // When the name is null, this bind changes neither the visibility nor the text of the
        // free-shipping view.
        if (payProfileName != null) {
            freeShippingText.setVisibility(View.VISIBLE);

            String freeShippingText;
            // An empty name clears the text while the view stays visible.
            if (payProfileName.length() == 0) {
                freeShippingText = "";
            } else {
                try {
                    // For example, "Free shipping over HK$ 500" matches "HK$ 500", with groups
                    // "HK$" and " 500", and the price replacer decides its new form.
                    PriceRegex priceRegex = new PriceRegex("(NT\\$|RM|HK\\$)( ?[\\d,.]*[\\d])");
                    freeShippingText = priceRegex.replace(payProfileName, PriceFormatter.Companion.getPriceReplacer());
                } catch (Exception e) {
                    e.printStackTrace();
                    freeShippingText = "";
                }
            }

            this.freeShippingText.setText(freeShippingText);
        }
    }

}
