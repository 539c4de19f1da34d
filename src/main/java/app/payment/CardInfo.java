/*
 * Holds what is known about a payment card and builds it from an org.json object. fromJson
 * requires "bincode" and "lastfour" and throws JSONException when either is missing; every other
 * field is optional. A missing optional string comes back from optString as an empty string, and a
 * missing "type" or "funding" comes back as -1.
 */
package app.payment;

import org.json.JSONException;
import org.json.JSONObject;

public final class CardInfo {

    public String countryCode;
    public String bincode;
    public String lastFour;
    public String issuer;
    public String issuerZhTw;
    public String bankId;

    public Integer cardType;
    public Integer funding;

    public String level;
    public String country;

    public static CardInfo fromJson(JSONObject jsonObject) throws JSONException {

        // getString throws JSONException when the key is absent, so a card without "bincode" or
        // "lastfour" fails the whole parse.
        String bincode = jsonObject.getString("bincode");
        String lastFour = jsonObject.getString("lastfour");
        String issuer = jsonObject.optString("issuer");
        String issuerZhTw = jsonObject.optString("issuer_zh_tw");
        String bankId = jsonObject.optString("bank_id");

        // optInt returns -1 when the key is absent or its value can't be read as a number. The int
        // is then boxed, so cardType and funding are never null after fromJson.
        int cardType = jsonObject.optInt("type", -1);
        int funding = jsonObject.optInt("funding", -1);
        String level = jsonObject.optString("level");
        String country = jsonObject.optString("country");
        String countryCode = jsonObject.optString("countrycode");

        CardInfo cardInfo = new CardInfo();
        cardInfo.bincode = bincode;
        cardInfo.lastFour = lastFour;
        cardInfo.issuer = issuer;
        cardInfo.issuerZhTw = issuerZhTw;
        cardInfo.bankId = bankId;
        cardInfo.cardType = cardType;
        cardInfo.funding = funding;
        cardInfo.level = level;
        cardInfo.country = country;
        cardInfo.countryCode = countryCode;
        return cardInfo;
    }

    @Override
    public final String toString() {
        // Prints all ten fields; a null string field shows as 'null'.
        return "TPDCardInfo{" +
            "bincode='" + bincode + '\'' +
            ", lastFour='" + lastFour + '\'' +
            ", issuer='" + issuer + '\'' +
            ", issuerZhTw='" + issuerZhTw + '\'' +
            ", bankId='" + bankId + '\'' +
            ", cardType=" + cardType +
            ", funding=" + funding +
            ", level='" + level + '\'' +
            ", country='" + country + '\'' +
            ", countryCode='" + countryCode + '\'' +
            '}';
    }

}
