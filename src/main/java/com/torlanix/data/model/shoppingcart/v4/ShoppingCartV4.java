package com.torlanix.data.model.shoppingcart.v4;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.annotations.JsonAdapter;

import java.lang.reflect.Type;

/**
 * The shopping cart (v4) as the cart API returns it: the whole answer, ReturnCode, Message and
 * Data (the cart's id and its ShoppingCartData), its names in upper camel case. Every reader
 * parses the whole answer (the cart screens' loadCart and load subscribers with json.GsonHolder's
 * Gson, the cart component's stored cart), so the answer's shape is read here, once.
 * Fields are added as the files reading them come into the build.
 */
@JsonAdapter(ShoppingCartV4.AnswerReader.class)
public class ShoppingCartV4 {
    private ShoppingCartData shoppingCartData;
    private String returnCode;
    private String message;

    public ShoppingCartData getShoppingCartData() {
        return shoppingCartData;
    }

    public String getReturnCode() {
        return returnCode;
    }

    public String getMessage() {
        return message;
    }

    /** Reads the cart answer: Data.ShoppingCartData with the backend's upper camel case names. */
    static final class AnswerReader implements JsonDeserializer<ShoppingCartV4> {
        private static final Gson CART_GSON =
                json.GsonHolder.getGsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.UPPER_CAMEL_CASE).create();

        @Override
        public ShoppingCartV4 deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
            if (!json.isJsonObject()) {
                return null;
            }
            JsonObject answer = json.getAsJsonObject();
            ShoppingCartV4 cart = new ShoppingCartV4();
            cart.returnCode = text(answer, "ReturnCode");
            cart.message = text(answer, "Message");
            JsonElement data = answer.get("Data");
            if (data != null && data.isJsonObject()) {
                JsonElement cartData = data.getAsJsonObject().get("ShoppingCartData");
                if (cartData != null && cartData.isJsonObject()) {
                    cart.shoppingCartData = CART_GSON.fromJson(cartData, ShoppingCartData.class);
                }
            }
            return cart;
        }

        private static String text(JsonObject answer, String name) {
            JsonElement value = answer.get(name);
            return value == null || value.isJsonNull() ? null : value.getAsString();
        }
    }
}
