package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Stand-in for the shop's backend (web API, CDN API, app CDN, e-coupon, login, O2O, FTS, CMS and
 * the GraphQL BFF at /dordaren[-cdn]/graphql), which can't be had here. One HTTP server on
 * 127.0.0.1 answers every service host the app is configured with; the paths carry a prefix per
 * service (webapi/, cdn/, appcdn/, ecoupon/, login/, o2o/, fts/, cms/, track/). It answers from a
 * small shop in data/*.json and keeps in memory what calls change (cart, coupons, points, orders,
 * profile, favourites). REST answers use the API's envelope {ReturnCode, Data, Message}
 * ("API0001" = success), a few plain text; GraphQL answers are picked by operationName.
 * Members are known by the "auth" cookie (their token in members.json), which sign-in sets.
 *
 * It speaks HTTPS (the app's base URLs are https://{host}) with the self-signed certificate for
 * 127.0.0.1 in data/backend.p12; a JVM trusts it with {@link #trustInThisJvm} (before its first
 * TLS use) or -Djavax.net.ssl.trustStore=stubs/backend/data/backend.p12
 * -Djavax.net.ssl.trustStorePassword=backend-stand-in.
 * Start: java -cp target/classes:GSON_JAR backend.ShopBackend [dataDir] [port]  (port 0 = free).
 * Later areas add routes in {@link #routes()} and operations in {@link #operations()}.
 */
public final class ShopBackend {

    /** A REST or GraphQL call: path parameters, query, body and the signed-in member (or null). */
    public static final class Call {
        public final Map<String, String> path = new HashMap<>();
        public final Map<String, String> query = new HashMap<>();
        public JsonObject body = new JsonObject();
        public JsonObject member;
        public String host;
        /** The wallet call's N1-IDEMPOTENCY-KEY, or null. */
        public String idempotencyKey;
        /** A cookie the answer sets (sign-in sets "auth"), or null. */
        public String setCookie;
        /** Where the answer sends the browser on (a 302 with this Location), or null. */
        public String redirect;
        /** The request's body as sent and its Content-Type (a multipart form is kept only here). */
        public byte[] raw = new byte[0];
        public String contentType;

        public String param(String name, String fallback) {
            String value = path.containsKey(name) ? path.get(name) : query.get(name);
            return value == null || value.isEmpty() ? fallback : value;
        }

        public int intParam(String name, int fallback) {
            return Integer.parseInt(param(name, String.valueOf(fallback)));
        }
    }

    interface Handler {
        JsonElement handle(Call call);
    }

    private static final class Route {
        final String method;
        final Pattern pattern;
        final List<String> names = new ArrayList<>();
        final Handler handler;

        Route(String method, String template, Handler handler) {
            this.method = method;
            this.handler = handler;
            Matcher m = Pattern.compile("\\{(\\w+)}").matcher(template);
            StringBuffer regex = new StringBuffer();
            while (m.find()) {
                names.add(m.group(1));
                m.appendReplacement(regex, "([^/]+)");
            }
            m.appendTail(regex);
            pattern = Pattern.compile(regex.toString());
        }
    }

    private static final Gson GSON = new Gson();

    private final Path dataDir;
    private final JsonObject shop;
    private final JsonArray categories;
    private final JsonArray products;
    private final JsonArray promotions;
    private final JsonArray coupons;
    private final JsonArray members;
    private final JsonArray stores;
    private final JsonArray boards;
    private final JsonObject cms;
    private final JsonObject cmsPages;
    private final List<Route> routes = new ArrayList<>();
    private final JsonArray trackedEvents = new JsonArray();
    /** Devices registered for push, by GUID. */
    private final Map<String, JsonObject> devices = new HashMap<>();
    /** Verification codes sent by SMS (here: kept), by country code + cell phone. */
    private final Map<String, String> verifyCodes = new HashMap<>();
    private final Map<String, Long> verifyCodeTimes = new HashMap<>();
    /** Wallet grants by code (member id, expiry) and the wallet's transactions (pay codes, top-ups). */
    private final Map<String, JsonObject> grants = new HashMap<>();
    private final JsonArray walletTransactions = new JsonArray();
    /** Payments the shop's checkout left for the wallet, by code, and wallet payments' answers by idempotency key. */
    private final Map<String, JsonObject> pendingPayments = new HashMap<>();
    private final Map<String, JsonObject> paidByKey = new HashMap<>();
    private final Map<String, Integer> sends = new HashMap<>();
    /** The LINE user a register status found unbound (the registration page's user), and the users registering, by phone. */
    private String lineUserToRegister = "";
    private final Map<String, String> lineRegistrations = new HashMap<>();
    /** Card entry pages handed out by the wallet's add-card call, by their id: the member they add a card for. */
    private final Map<String, Integer> cardEntries = new HashMap<>();
    /** The wallet's login intents (sign-in by SMS on this device), by id: the member signing in. */
    private final Map<String, Integer> loginIntents = new HashMap<>();
    /** The wallet's sessions by access token: the member each login's token signs in (each stays valid, as separate sessions do). */
    private final Map<String, JsonObject> walletSessions = new HashMap<>();
    /** The pay pages the checkout's pay step handed out, by their id: the member and the cart total they were made for. */
    private final Map<String, JsonObject> payPages = new HashMap<>();
    private final Map<String, Handler> operations = new HashMap<>();
    /** The member photos' storage (the S3 bucket the upload form posts to): files by key, and each member's upload awaiting its check. */
    private final Map<String, byte[]> storedPhotos = new HashMap<>();
    private final Map<Integer, String> pendingPhotos = new HashMap<>();
    /** Password of data/backend.p12 (a throw-away certificate for 127.0.0.1, not a secret). */
    public static final String KEYSTORE_PASSWORD = "backend-stand-in";

    private HttpsServer server;

    public ShopBackend(Path dataDir) throws IOException {
        this.dataDir = dataDir;
        shop = read("shop.json").getAsJsonObject();
        categories = read("categories.json").getAsJsonArray();
        products = read("products.json").getAsJsonArray();
        promotions = read("promotions.json").getAsJsonArray();
        coupons = read("coupons.json").getAsJsonArray();
        members = read("members.json").getAsJsonArray();
        stores = read("stores.json").getAsJsonArray();
        boards = read("boards.json").getAsJsonArray();
        cms = read("cms.json").getAsJsonObject();
        cmsPages = read("cms-pages.json").getAsJsonObject();
        walletAmountsInMinorUnits();
        routes();
        operations();
    }

    /**
     * The wallet reads its amounts in the minor units of their currency (formatCurrencyAmount: 1234 TWD is NT$12.34); the
     * data's wallet amounts are whole (balances, the stored-value limits and options), so the stand-in keeps them so.
     */
    private void walletAmountsInMinorUnits() {
        JsonObject limits = shop.getAsJsonObject("wallet").getAsJsonObject("settings").getAsJsonObject("storedValuesSetting");
        int unit = minorUnit(limits.get("currency").getAsString());
        for (String key : new String[] {"depositUpperLimit", "depositLowerLimit", "depositTotalLimit"}) {
            limits.addProperty(key, limits.get(key).getAsInt() * unit);
        }
        JsonArray options = new JsonArray();
        for (JsonElement e : limits.getAsJsonArray("depositOptions")) {
            options.add(e.getAsInt() * unit);
        }
        limits.add("depositOptions", options);
        for (JsonElement m : members) {
            JsonObject wallet = m.getAsJsonObject().getAsJsonObject("wallet");
            for (JsonElement e : wallet != null ? wallet.getAsJsonArray("methods") : new JsonArray()) {
                JsonObject account = e.getAsJsonObject().getAsJsonObject("payTypeData");
                if (account.has("balance")) {
                    account.addProperty("balance", account.get("balance").getAsInt() * minorUnit(account.get("currency").getAsString()));
                }
            }
        }
    }

    /** How many minor units make one of the currency (100 for TWD). */
    private static int minorUnit(String currency) {
        return (int) Math.pow(10, java.util.Currency.getInstance(currency).getDefaultFractionDigits());
    }

    private JsonElement read(String name) throws IOException {
        return JsonParser.parseString(new String(Files.readAllBytes(dataDir.resolve(name)), StandardCharsets.UTF_8));
    }

    /** The data files the areas' calls read on first use (config-network, start, browse, ...), by name. */
    private final Map<String, JsonElement> areaData = new HashMap<>();

    private JsonObject data(String name) {
        return areaData.computeIfAbsent(name, n -> {
            try {
                return read(n);
            } catch (IOException e) {
                throw new java.io.UncheckedIOException(e);
            }
        }).getAsJsonObject();
    }

    /** Starts HTTPS on 127.0.0.1; port 0 takes a free port (see {@link #port()}). */
    public static ShopBackend start(Path dataDir, int port) throws IOException {
        ShopBackend backend = new ShopBackend(dataDir);
        backend.server = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        backend.server.setHttpsConfigurator(new HttpsConfigurator(backend.sslContext()));
        backend.server.createContext("/", backend::serve);
        backend.server.start();
        return backend;
    }

    private SSLContext sslContext() throws IOException {
        try (InputStream in = Files.newInputStream(dataDir.resolve("backend.p12"))) {
            KeyStore keyStore = KeyStore.getInstance("PKCS12");
            keyStore.load(in, KEYSTORE_PASSWORD.toCharArray());
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(keyStore, KEYSTORE_PASSWORD.toCharArray());
            SSLContext context = SSLContext.getInstance("TLS");
            context.init(kmf.getKeyManagers(), null, null);
            return context;
        } catch (GeneralSecurityException e) {
            throw new IOException(e);
        }
    }

    /** Makes this JVM's default TLS trust the stand-in's certificate (call before the first TLS use). */
    public static void trustInThisJvm(Path dataDir) {
        System.setProperty("javax.net.ssl.trustStore", dataDir.resolve("backend.p12").toAbsolutePath().toString());
        System.setProperty("javax.net.ssl.trustStorePassword", KEYSTORE_PASSWORD);
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** host:port to put in the app's server-host settings. */
    public String hostAndPort() {
        return "127.0.0.1:" + port();
    }

    /** Events the tracking calls sent, oldest first (form fields, with the query's shopId and lang). */
    public JsonArray trackedEvents() {
        return trackedEvents;
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        Path dir = Paths.get(args.length > 0 ? args[0] : "stubs/backend/data");
        ShopBackend backend = start(dir, args.length > 1 ? Integer.parseInt(args[1]) : 0);
        System.out.println("Shop backend on https://" + backend.hostAndPort());
    }

    // ---------------------------------------------------------------- REST routes

    private void routes() {
        // CDN API
        route("GET", "cdn/shop/available-languages", this::availableLanguages);
        // the shop's exchange rates (CurrencyRateRepository): from its base currency to each of shop.json currencies
        route("GET", "cdn/shops/{shopId}/currency-rates", c -> {
            checkShop(c.intParam("shopId", 0));
            JsonObject rates = new JsonObject();
            for (JsonElement e : shop.getAsJsonArray("currencies")) {
                rates.add(e.getAsJsonObject().get("code").getAsString(), e.getAsJsonObject().get("rate"));
            }
            JsonArray bases = new JsonArray();
            bases.add(node(null, "base", shop.get("defaultCurrency"), "date", java.time.LocalDate.now().toString(), "rates", rates));
            return node(null, "currencyRates", bases);
        });
        // App CDN: files per environment and shop folder (s000001)
        route("GET", "appcdn/{env}/{shopFolder}/censor/{file}", this::censorInfo);
        route("GET", "appcdn/{env}/{shopFolder}/non-google-play", c -> {
            shopFromFolder(c.param("shopFolder", ""));
            return shop.getAsJsonObject("nonGooglePlay").deepCopy();
        });
        route("GET", "appcdn/download-url-block-list", c -> urls("downloadUrlBlockList"));
        route("GET", "appcdn/external-browser-list", c -> urls("externalBrowserList"));
        // Web API: member
        route("GET", "webapi/shops/{shopId}/crm-member-tier", this::crmMemberTier);
        route("GET", "webapi/shops/{shopId}/vip-member/complex-info", this::complexMemberInfo);
        route("GET", "webapi/shops/{shopId}/vip-member/cms-member-card-info", this::cmsMemberCardMemberInfo);
        route("GET", "webapi/shops/{shopId}/vip-info", this::vipInfo);
        // the card manager: the member's cards (the online VIP card, then the store cards bound to the member),
        // the card designs (one per tier), what each card operation needs, and the cards' points
        route("GET", "webapi/shops/{shopId}/membership-cards/member-info", c -> {
            JsonObject m = requireMember(c);
            JsonArray cards = new JsonArray();
            String defaultCode = m.has("defaultCardCode") ? m.get("defaultCardCode").getAsString() : m.get("vipMemberCode").getAsString();
            cards.add(node(null, "membershipCardCode", m.get("vipMemberCode"), "cardMetaId", m.get("tierLevel").getAsString(),
                    "isDefault", defaultCode.equals(m.get("vipMemberCode").getAsString()), "isOnline", true));
            for (JsonElement e : storeCards()) {
                if (e.getAsJsonObject().get("memberId").getAsInt() == m.get("memberId").getAsInt()) {
                    cards.add(node(null, "membershipCardCode", e.getAsJsonObject().get("code"),
                            "cardMetaId", e.getAsJsonObject().get("cardMetaId"), "isDefault", defaultCode.equals(e.getAsJsonObject().get("code").getAsString()), "isOnline", false));
                }
            }
            return lowerEnvelope(node(null, "avatarUrl", m.has("photoUrl") && !m.get("photoUrl").isJsonNull()
                    ? "https://" + c.host + m.get("photoUrl").getAsString() : JsonNull.INSTANCE, "membershipCards", cards));
        });
        route("GET", "webapi/membership-cards/meta", c -> {
            JsonArray metas = new JsonArray();
            for (JsonElement e : shop.getAsJsonArray("memberCardLevels")) {
                metas.add(node(null, "id", e.getAsJsonObject().get("level").getAsString(), "title", e.getAsJsonObject().get("name"),
                        "imageUrl", "https://" + c.host + "/img/card-" + e.getAsJsonObject().get("level").getAsString() + ".png"));
            }
            return lowerEnvelope(metas);
        });
        route("GET", "webapi/membership-cards/operation-settings",
                c -> lowerEnvelope(shop.getAsJsonObject("membershipCards").get("operationSettings")));
        route("POST", "webapi/membership-cards/details", c -> {
            requireMember(c);
            JsonArray details = new JsonArray();
            for (JsonElement code : c.body.has("CardCodes") ? c.body.getAsJsonArray("CardCodes") : new JsonArray()) {
                JsonObject owner = memberByCode(code.getAsString(), c);
                JsonObject storeCard = storeCard(code.getAsString());
                details.add(node(null, "code", code, "point", owner != null ? owner.get("points") : storeCard != null ? storeCard.get("points") : 0,
                        "pointsToDollars", 0, "walletAmount", 0));
            }
            return lowerEnvelope(details);
        });
        route("GET", "webapi/shops/{shopId}/vip-member/display-settings",
                c -> lowerEnvelope(shop.getAsJsonObject("membershipCards").get("displaySettings")));
        route("GET", "webapi/shops/{shopId}/membership-cards/privacy-policy",
                c -> lowerEnvelope(shop.getAsJsonObject("membershipCards").get("privacyPolicy")));
        // a forgotten store card: found by the member's phone; a verification code is sent by SMS or read out by a voice
        // call (sentCode("card", phone) gives it to tests), and the code, within 5 minutes, lists the phone's store cards
        route("GET", "webapi/shops/{shopId}/membership-cards/forgotten/enable", c -> {
            JsonObject m = requireMember(c);
            boolean hasStoreCard = false;
            for (JsonElement e : storeCards()) {
                hasStoreCard |= e.getAsJsonObject().get("cellPhone").getAsString().equals(m.get("memberCode").getAsString());
            }
            String status = !hasStoreCard ? "NoUnBindCard" : sends.getOrDefault("card" + m.get("memberCode").getAsString(), 0) >= 5
                    ? "OverVerifyCodeLimit" : "Enable";
            return node(null, "returnCode", status);
        });
        for (String way : new String[] {"sms", "voice"}) {
            route("POST", "webapi/shops/{shopId}/membership-cards/forgotten/" + way, c -> {
                JsonObject m = requireMember(c);
                boolean over = sends.merge("card" + m.get("memberCode").getAsString(), 1, Integer::sum) > 5;
                if (!over) {
                    // four digits: the app's verify-code page submits a code of four characters only
                    String code = String.format("%04d", new java.util.Random().nextInt(10000));
                    verifyCodes.put("card" + m.get("memberCode").getAsString(), code);
                    verifyCodeTimes.put("card" + m.get("memberCode").getAsString(), System.currentTimeMillis());
                    System.out.println(way + " to " + m.get("memberCode").getAsString() + ": card code " + code);
                }
                return node(null, "returnCode", way.equals("sms") ? (over ? "API0009" : "API0001") : (over ? "OverVerifyCodeLimit" : "Success"));
            });
        }
        route("POST", "webapi/shops/{shopId}/membership-cards/forgotten/verify-code", c -> {
            String phone = requireMember(c).get("memberCode").getAsString();
            String code = verifyCodes.get("card" + phone);
            if (code == null || !code.equals(c.body.has("VerifyCode") ? c.body.get("VerifyCode").getAsString() : "")) {
                return node(null, "returnCode", "API0007", "message", "wrong verification code", "data", JsonNull.INSTANCE);
            }
            if (System.currentTimeMillis() - verifyCodeTimes.get("card" + phone) > 5 * 60 * 1000) {
                return node(null, "returnCode", "API0008", "message", "the verification code has expired", "data", JsonNull.INSTANCE);
            }
            verifyCodes.remove("card" + phone);
            JsonArray cards = new JsonArray();
            for (JsonElement e : storeCards()) {
                if (e.getAsJsonObject().get("cellPhone").getAsString().equals(phone)) {
                    cards.add(node(null, "membershipCardCode", e.getAsJsonObject().get("code"), "cardMetaId", e.getAsJsonObject().get("cardMetaId")));
                }
            }
            return lowerEnvelope(node(null, "membershipCardList", cards));
        });
        // the member zone: what the member bought, how tiers are reached, the points (of a store card when given),
        // the card tiers, and the presents the member may take now
        route("GET", "webapi/shops/{shopId}/vip-member/location-trades-summary", c -> {
            double sum = 0;
            for (JsonElement o : requireMember(c).getAsJsonArray("orders")) {
                for (JsonElement i : o.getAsJsonObject().getAsJsonArray("items")) {
                    JsonObject sku = findSku(i.getAsJsonObject().get("skuId").getAsInt());
                    sum += sku == null ? 0 : sku.get("price").getAsDouble() * i.getAsJsonObject().get("qty").getAsInt();
                }
            }
            return node(null, "returnCode", "API0001", "message", "", "datum", node(null, "locationTradesSum", sum,
                    "vipMemberChannelList", new JsonArray(), "vipMemberCustomRuleList", new JsonArray()));
        });
        // the member zone's other blocks: the shipping state of the member's newest order not yet delivered or cancelled
        // (message; "" when none), whether LINE binding registration is open on the asking platform (shop.json
        // lineBinding.registerPlatforms), the gift-with-purchase running now (shop.json presentWithPurchase) with the
        // member's spend on the orders placed in its period, and (CDN) the member zone's settings and custom links
        // (shop.json memberZone), as the app keeps them
        route("GET", "webapi/shops/{shopId}/vip-member/shipping-status", c -> {
            String status = "";
            String newest = "";
            for (JsonElement o : requireMember(c).getAsJsonArray("orders")) {
                JsonObject order = o.getAsJsonObject();
                String state = order.get("status").getAsString();
                if (!state.equals("CourierFinish") && !state.equals("Cancel") && order.get("placedAt").getAsString().compareTo(newest) > 0) {
                    newest = order.get("placedAt").getAsString();
                    status = state;
                }
            }
            return node(null, "returnCode", "API0001", "message", status);
        });
        route("GET", "webapi/line-binding/privacy-policy", this::lineBindingPrivacyPolicy);
        route("GET", "webapi/shops/{shopId}/line-binding/register-enable", c -> node(null, "returnCode", "API0001", "message", "",
                "data", shop.getAsJsonObject("lineBinding").getAsJsonArray("registerPlatforms").contains(new com.google.gson.JsonPrimitive(c.param("platform", "")))));
        // whether the member has bound a LINE account (members.json lineUserId); only the signed-in member's own
        route("GET", "webapi/shops/{shopId}/vip-members/{memberId}/line-binding", c -> {
            checkShop(c.intParam("shopId", 0));
            JsonObject member = requireMember(c);
            if (member.get("memberId").getAsInt() != c.intParam("memberId", 0)) {
                return node(null, "returnCode", "API0002", "message", "not the signed-in member", "data", false);
            }
            return node(null, "returnCode", "API0001", "message", "", "data", !lineUserId(member).isEmpty());
        });
        // binding the signed-in member's LINE account (path mine, the tree names none) by its LINE login's access token:
        // the LINE user it is for (the LINE SDK stand-in's tokens read "line-token:" + the user's id; else NoLineId),
        // refused when another member has bound that user (BindingDuplication); else kept as the member's lineUserId,
        // Success when the shop gives a joining reward (shop.json lineBinding.joiningCoupons, each naming its coupon by
        // couponId, which the member then holds, once), else SuccessWithoutCoupon
        route("POST", "webapi/shops/{shopId}/line-binding/bind", c -> {
            checkShop(c.intParam("shopId", 0));
            JsonObject member = requireMember(c);
            String user = lineUser(c.param("accessToken", ""));
            if (user.isEmpty()) {
                return node(null, "returnCode", "NoLineId", "message", "");
            }
            JsonObject other = memberByLineUser(user);
            if (other != null && other != member) {
                return node(null, "returnCode", "BindingDuplication", "message", "");
            }
            member.addProperty("lineUserId", user);
            JsonArray reward = shop.getAsJsonObject("lineBinding").getAsJsonArray("joiningCoupons");
            for (JsonElement e : reward) {
                JsonObject coupon = findCoupon(e.getAsJsonObject().get("couponId").getAsLong());
                if (collectedIndex(member, coupon.get("id").getAsLong()) < 0) {
                    collect(member, coupon);
                }
            }
            return node(null, "returnCode", reward.size() > 0 ? "Success" : "SuccessWithoutCoupon", "message", "");
        });
        // the reward for joining the shop's LINE account (shop.json lineBinding.joiningCoupons)
        route("GET", "webapi/shops/{shopId}/line-binding/joining-reward", c -> {
            checkShop(c.intParam("shopId", 0));
            requireMember(c);
            JsonArray coupons = shop.getAsJsonObject("lineBinding").getAsJsonArray("joiningCoupons");
            return node(null, "returnCode", "API0001", "message", "", "data",
                    node(null, "lineReward", node(null, "lineJoiningReward", node(null, "eCouponList", coupons))));
        });
        route("GET", "webapi/shops/{shopId}/vip-member/present-with-purchase", c -> {
            JsonObject member = requireMember(c);
            JsonObject gift = shop.getAsJsonObject("presentWithPurchase");
            if (gift == null || !runningNow(gift)) {
                return ok(JsonNull.INSTANCE);
            }
            double spent = 0;
            for (JsonElement o : member.getAsJsonArray("orders")) {
                String placed = o.getAsJsonObject().get("placedAt").getAsString();
                if (millis(new com.google.gson.JsonPrimitive(placed)) >= millis(gift.get("startAt")) && !"Cancel".equals(o.getAsJsonObject().get("status").getAsString())) {
                    for (JsonElement i : o.getAsJsonObject().getAsJsonArray("items")) {
                        JsonObject sku = findSku(i.getAsJsonObject().get("skuId").getAsInt());
                        spent += sku == null ? 0 : sku.get("price").getAsDouble() * i.getAsJsonObject().get("qty").getAsInt();
                    }
                }
            }
            return ok(node(null, "Name", gift.get("name"), "MinAmount", gift.get("minAmount"), "MemberAmount", spent,
                    "IsReached", spent >= gift.get("minAmount").getAsDouble(),
                    "StartDateTime", webDate(gift.get("startAt")), "EndDateTime", webDate(gift.get("endAt"))));
        });
        route("GET", "cdn/shops/{shopId}/vip-member/settings", c -> ok(shop.getAsJsonObject("memberZone").get("settings")));
        // (the custom links as VipMemberDisplayLink reads them: text, address on the shop's host, switch, where they show)
        route("GET", "cdn/shops/{shopId}/vip-member/custom-link-settings", c -> {
            JsonArray links = new JsonArray();
            for (JsonElement e : shop.getAsJsonObject("memberZone").getAsJsonArray("customLinks")) {
                JsonObject link = e.getAsJsonObject();
                links.add(node(null, "displayText", link.get("Title"), "url", "https://" + c.host + link.get("Url").getAsString(),
                        "isEnable", link.get("IsEnable"), "positionToggles", link.get("PositionToggles")));
            }
            return lowerEnvelope(links);
        });
        route("GET", "webapi/shops/{shopId}/vip-member/tier-calculate-description", c -> lowerEnvelope(node(null,
                "memberTierCalculateDescription", shop.getAsJsonObject("membershipCards").get("tierCalculateDescription"))));
        // the loyalty point page: the balance with its valid lots (the earned entries of the member's point history not
        // yet expired, what was spent taken from the lot that expires first) and a page of the history, newest first;
        // a store card has its balance only
        route("GET", "webapi/shops/{shopId}/vip-member/loyalty-points", c -> {
            JsonObject m = requireMember(c);
            JsonObject storeCard = storeCard(c.param("cardCode", ""));
            JsonArray lots = storeCard != null ? new JsonArray() : pointLots(m);
            return lowerEnvelope(node(null, "totalBalancePoint", storeCard != null ? storeCard.get("points") : m.get("points"),
                    "pointList", lots, "earliestExpirationPoint", lots.size() > 0 ? lots.get(0) : JsonNull.INSTANCE,
                    "isPointHistoryTabBarEnabled", true));
        });
        route("GET", "webapi/shops/{shopId}/vip-member/loyalty-points/transactions", c -> {
            JsonObject m = requireMember(c);
            JsonArray history = storeCard(c.param("cardCode", "")) != null || !m.has("pointHistory") ? new JsonArray() : m.getAsJsonArray("pointHistory");
            JsonArray rows = new JsonArray();
            int start = c.intParam("startIndex", 0);
            for (int i = history.size() - 1 - start; i >= 0 && rows.size() < c.intParam("maxCount", 20); i--) {
                JsonObject e = history.get(i).getAsJsonObject();
                rows.add(node(null, "code", e.get("code"), "date", webDate(e.get("date")), "points", e.get("points"),
                        "occurType", e.get("occurType"), "description", e.get("description"),
                        "displayForOccurInfo", e.get("description"), "displayForOrderId", e.has("orderId") ? e.get("orderId") : new com.google.gson.JsonPrimitive(""),
                        "displayForOccurType", e.get("occurType")));
            }
            return lowerEnvelope(node(null, "transactionList", rows, "totalCount", history.size()));
        });
        route("GET", "webapi/shops/{shopId}/vip-member/loyalty-points/transaction-link-enable",
                c -> lowerEnvelope(node(null, "enableLink", shop.getAsJsonObject("membershipCards").get("isTransactionLinkEnable"))));
        // the shop's card levels (shop.json memberCardLevels) with what reaches and keeps each (config-network.json
        // memberTierConditions' upgrade and renew rules), the plan's description and how members move up
        // (shop.json memberCardDescription, memberCardUpgradeType)
        route("GET", "webapi/shops/{shopId}/crm-shop-member-card", c -> {
            JsonArray conditions = data("config-network.json").getAsJsonArray("memberTierConditions");
            JsonArray cards = new JsonArray();
            for (JsonElement e : shop.getAsJsonArray("memberCardLevels")) {
                JsonObject levelInfo = e.getAsJsonObject();
                JsonObject card = node(null, "Level", levelInfo.get("level"), "Name", levelInfo.get("name"),
                        "Description", levelInfo.get("description"), "RenewConditionList", new JsonArray(),
                        "UpgradeConditionList", new JsonArray());
                for (JsonElement ce : conditions) {
                    JsonObject condition = ce.getAsJsonObject();
                    if (condition.get("level").getAsInt() == levelInfo.get("level").getAsInt()) {
                        card.add("isHiddenLevel", condition.get("isHiddenLevel"));
                        for (Map.Entry<String, JsonElement> rule : condition.getAsJsonObject("renew").entrySet()) {
                            card.getAsJsonArray("RenewConditionList").add(node(null, "Type", rule.getKey(), "Value", rule.getValue()));
                        }
                        for (Map.Entry<String, JsonElement> rule : condition.getAsJsonObject("upgrade").entrySet()) {
                            card.getAsJsonArray("UpgradeConditionList").add(node(null, "Type", rule.getKey(), "Value", rule.getValue()));
                        }
                    }
                }
                cards.add(card);
            }
            return ok(node(null, "MemberCardList", cards,
                    "MemberCardSetting", node(null, "Description", shop.get("memberCardDescription"),
                            "UpgradeType", shop.get("memberCardUpgradeType"))));
        });
        // the present statuses answer Message "Success" once the check ran (as the member zone's rows read them); the
        // birthday present's (none without a birthday) names what it is (shop.json birthdayPresent: its source)
        route("GET", "webapi/shops/{shopId}/vip-member/birthday-present-status", c -> {
            JsonObject m = requireMember(c);
            boolean birthdayMonth = m.get("birthday").getAsString()
                    .matches("\\d{4}-" + String.format("%02d", java.time.LocalDate.now().getMonthValue()) + "-.*");
            JsonObject answer = presentStatus(birthdayMonth && !(m.has("birthdayPresentGiven") && m.get("birthdayPresentGiven").getAsBoolean()));
            answer.getAsJsonObject("Data").add("SourceType", shop.getAsJsonObject("birthdayPresent").get("sourceType"));
            answer.getAsJsonObject("Data").add("SourceId", shop.getAsJsonObject("birthdayPresent").get("sourceId"));
            return answer;
        });
        route("GET", "webapi/shops/{shopId}/vip-member/non-vip-open-card-present-status", c ->
                presentStatus(shop.has("openCardPresent") && requireMember(c).get("vipMemberCode").getAsString().isEmpty()));
        // point-exchange coupons on offer now, each with whether any are left
        route("GET", "webapi/shops/{shopId}/point-exchange-ecoupons", c -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : coupons) {
                JsonObject coupon = e.getAsJsonObject();
                if (!"PointExchange".equals(coupon.get("typeDef").getAsString()) || !inPeriod(coupon)) {
                    continue;
                }
                boolean online = !"Store".equals(coupon.get("type").getAsString());
                list.add(node(null, "ECouponId", coupon.get("id"), "Name", coupon.get("name"), "ECouponTypeDef", coupon.get("typeDef"),
                        "ImgUrl", JsonNull.INSTANCE, "TicketDisplayText", JsonNull.INSTANCE,
                        "StartDateTime", webDate(coupon.get("startAt")), "EndDateTime", webDate(coupon.get("endAt")),
                        "IsOnline", online, "IsOffline", !online, "ExchangePoint", coupon.get("pointCost"),
                        "HasRemainedECoupon", coupon.get("claimed").getAsInt() < coupon.get("total").getAsInt(),
                        "HasMemberTierLevel", false, "IsMatchMemberTierCondition", true));
            }
            return node(null, "ReturnCode", "API0001", "Message", "", "shopECouponList", list);
        });
        // a point-exchange coupon bought with the member's points: while any are left, once a member, points permitting
        route("POST", "webapi/shops/{shopId}/point-exchange-ecoupons/{eCouponId}/exchange", c -> {
            JsonObject m = requireMember(c);
            JsonObject coupon = findCoupon(Long.parseLong(c.param("eCouponId", "0")));
            String refusal = coupon == null || !"PointExchange".equals(coupon.get("typeDef").getAsString()) ? "not a point-exchange coupon"
                    : !inPeriod(coupon) ? "the coupon is not on offer"
                    : coupon.get("claimed").getAsInt() >= coupon.get("total").getAsInt() ? "none left"
                    : collectedIndex(m, coupon.get("id").getAsLong()) >= 0 ? "already exchanged"
                    : m.get("points").getAsInt() < coupon.get("pointCost").getAsInt() ? "not enough points" : null;
            if (refusal != null) {
                return node(null, "ReturnCode", "API0002", "ECouponSlaveId", 0, "Message", refusal);
            }
            m.addProperty("points", m.get("points").getAsInt() - coupon.get("pointCost").getAsInt());
            collect(m, coupon);
            return node(null, "ReturnCode", "API0001", "ECouponSlaveId", slaveId(m, collectedIndex(m, coupon.get("id").getAsLong())),
                    "Message", "exchanged for " + coupon.get("pointCost").getAsInt() + " points");
        });
        // whether a member may give back a point-exchange coupon for its points (the coupon detail's cancel; shop.json
        // pointExchangeRefund; the tree gives no path for it)
        route("GET", "webapi/shops/{shopId}/point-exchange-ecoupons/refund-enabled", c -> {
            checkShop(c.intParam("shopId", 0));
            return ok(node(null, "Enable", shop.has("pointExchangeRefund") && shop.get("pointExchangeRefund").getAsBoolean()));
        });
        // gives back the member's unused copy (its slave id) of a point-exchange coupon: the points return, the copy is
        // marked Refunded (the tree gives no path for it)
        route("POST", "ecoupon/shops/{shopId}/member-ecoupons/{memberECouponId}/refund-point", c -> {
            JsonObject m = requireMember(c);
            long slave = Long.parseLong(c.param("memberECouponId", "0"));
            JsonArray owned = m.getAsJsonArray("coupons");
            int index = (int) (slave - m.get("memberId").getAsLong() * 1000 - 1);
            JsonObject copy = index >= 0 && index < owned.size() ? owned.get(index).getAsJsonObject() : null;
            JsonObject coupon = copy == null ? null : findCoupon(copy.get("couponId").getAsLong());
            String refusal = !(shop.has("pointExchangeRefund") && shop.get("pointExchangeRefund").getAsBoolean()) ? "refunds are off"
                    : coupon == null || !"PointExchange".equals(coupon.get("typeDef").getAsString()) ? "not a point-exchange coupon of the member"
                    : !"Collected".equals(copy.get("status").getAsString()) ? "the coupon can't be given back" : null;
            if (refusal != null) {
                return fail("API0002", refusal);
            }
            copy.addProperty("status", "Refunded");
            m.addProperty("points", m.get("points").getAsInt() + coupon.get("pointCost").getAsInt());
            coupon.addProperty("claimed", coupon.get("claimed").getAsInt() - 1);
            return node(null, "ReturnCode", "API0001", "Message", "refunded " + coupon.get("pointCost").getAsInt() + " points");
        });
        route("GET", "webapi/shops/{shopId}/vip-member/stamp-point",
                c -> lowerEnvelope(node(null, "count", requireMember(c).has("stamps") ? c.member.get("stamps") : new com.google.gson.JsonPrimitive(0))));
        route("GET", "webapi/shops/{shopId}/vip-member-items", this::vipMemberItems);
        route("GET", "webapi/shops/{shopId}/recommendation-config", this::recommendationConfig);
        route("GET", "webapi/shops/{shopId}/latest-purchased-list", this::latestPurchasedList);
        route("GET", "webapi/shops/{shopId}/member-selected-retail-store", this::memberSelectedRetailStore);
        route("GET", "webapi/shops/{shopId}/member-reward-point", c -> {
            checkShop(c.intParam("shopId", 0));
            return envelope("Datum", node(null, "MemberRewardPoint", requireMember(c).get("points")));
        });
        route("GET", "webapi/shops/{shopId}/registration-setting-toggle", c -> {
            checkShop(c.intParam("shopId", 0));
            return ok(shop.get("isRegistrationSettingEnabled"));
        });
        route("GET", "webapi/shops/{shopId}/locations", this::locations);
        route("GET", "cdn/locations/search", c -> {
            String keyword = c.param("keyword", "").toLowerCase(Locale.ROOT);
            List<JsonObject> found = new ArrayList<>();
            for (JsonElement e : stores) {
                JsonObject s = e.getAsJsonObject();
                if ((s.get("name").getAsString() + " " + s.get("address").getAsString() + " " + s.get("cityName").getAsString())
                        .toLowerCase(Locale.ROOT).contains(keyword) && (!Boolean.parseBoolean(c.param("isPickup", "false"))
                        || s.get("isPickup").getAsBoolean())) {
                    found.add(s);
                }
            }
            return ok(node(null, "TotalCount", found.size(), "LocationList",
                    storeList(page(found, c.intParam("startIndex", 0), c.intParam("maxCount", 100)))));
        });
        // PX retail stores (the shopId query is the interceptor's): cities and areas, stores by area or nearest first
        route("GET", "cdn/retail-stores/city-areas", c -> {
            Map<String, JsonArray> cities = new java.util.LinkedHashMap<>();
            for (JsonElement e : stores) {
                JsonObject s = e.getAsJsonObject();
                JsonArray areas = cities.computeIfAbsent(s.get("cityName").getAsString(), k -> new JsonArray());
                JsonObject area = node(null, "Id", s.get("areaId"), "Title", s.get("areaName"));
                if (!areas.contains(area)) {
                    areas.add(area);
                }
            }
            JsonArray list = new JsonArray();
            cities.forEach((city, areas) -> list.add(node(null, "Title", city, "AreaList", areas)));
            return node(null, "Data", node(null, "List", list));
        });
        route("GET", "cdn/retail-stores/areas/{areaId}", c -> {
            List<JsonObject> found = new ArrayList<>();
            stores.forEach(e -> {
                if (e.getAsJsonObject().get("areaId").getAsInt() == c.intParam("areaId", 0)) {
                    found.add(e.getAsJsonObject());
                }
            });
            return node(null, "Data", node(null, "List",
                    storeList(page(found, c.intParam("startIndex", 0), c.intParam("maxCount", 100)))));
        });
        route("GET", "cdn/retail-stores", c -> {
            List<JsonObject> list = new ArrayList<>();
            stores.forEach(e -> list.add(e.getAsJsonObject()));
            nearestFirst(list, c);
            return node(null, "Data", node(null, "List", storeList(list)));
        });
        // PX retail stores, the member's side: saved addresses, the arranged store, nearby stock
        route("GET", "webapi/retail-stores/member-locations", c -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : requireMember(c).getAsJsonArray("locations")) {
                JsonObject l = e.getAsJsonObject();
                list.add(node(null, "Id", l.get("id"), "Tag", l.get("tag"), "FullAddress", l.get("fullAddress"), "Note", l.get("note")));
            }
            return node(null, "MemberLocationList", list);
        });
        route("DELETE", "webapi/retail-stores/member-locations/{memberLocationId}", c -> {
            JsonArray locations = requireMember(c).getAsJsonArray("locations");
            for (int i = 0; i < locations.size(); i++) {
                if (locations.get(i).getAsJsonObject().get("id").getAsString().equals(c.param("memberLocationId", ""))) {
                    locations.remove(i);
                    return node(null, "ReturnCode", "API0001", "Message", "");
                }
            }
            return node(null, "ReturnCode", "Failed", "Message", "unknown address " + c.param("memberLocationId", ""));
        });
        route("GET", "webapi/retail-stores/arrange-available-location", this::arrangeAvailableLocation);
        route("GET", "webapi/retail-stores/arrangeable-locations", c -> {
            JsonObject from = memberStore(requireMember(c));
            JsonArray list = new JsonArray();
            for (JsonElement e : stores) {
                JsonObject s = e.getAsJsonObject();
                // the store area: an area id, or a delivery address that names the store's area (the store list popup)
                String area = c.param("storeArea", "");
                if (s.get("areaId").getAsString().equals(area) || area.contains(s.get("areaName").getAsString())) {
                    list.add(node(null, "LocationName", s.get("name"), "LocationId", s.get("id"), "Distance", metres(s, from)));
                }
            }
            return node(null, "Data", list);
        });
        route("GET", "webapi/retail-stores/salepages/{salePageId}/nearby-stocks", c -> {
            JsonObject from = memberStore(requireMember(c));
            JsonObject product = findProduct(c.intParam("salePageId", 0));
            List<JsonObject> near = new ArrayList<>();
            stores.forEach(e -> near.add(e.getAsJsonObject()));
            near.sort(java.util.Comparator.comparingInt(s -> metres(s, from)));
            JsonArray list = new JsonArray();
            for (JsonObject s : near) {
                list.add(node(null, "SalePageId", product.get("salePageId"), "LocationId", s.get("id"), "LocationName", s.get("name"),
                        "Distance", metres(s, from), "Qty", storeQty(s, product)));
            }
            return node(null, "ReturnCode", "Success", "Data", node(null, "LocationList", list));
        });
        // Store stock query: a product's stock in the stores of a city or area (no overseas stores here)
        route("GET", "cdn/shops/{shopId}/salepages/{salePageId}/store-stocks/{scope}/{scopeId}", c -> {
            checkShop(c.intParam("shopId", 0));
            // the id is a sale page's (all its SKUs) or one SKU's
            JsonObject ofSku = findProductOfSku(c.intParam("salePageId", 0));
            JsonObject product = ofSku != null ? ofSku : findProduct(c.intParam("salePageId", 0));
            String key = c.param("scope", "").equals("city") ? "cityId" : "areaId";
            JsonArray list = new JsonArray();
            for (JsonElement e : stores) {
                JsonObject s = e.getAsJsonObject();
                if (s.get(key).getAsString().equals(c.param("scopeId", ""))) {
                    JsonElement skuQty = s.getAsJsonObject("stock").get(c.param("salePageId", ""));
                    int qty = ofSku == null ? storeQty(s, product) : skuQty == null ? 0 : skuQty.getAsInt();
                    list.add(node(null, "StoreId", s.get("id"), "StoreName", s.get("name"), "StockText",
                            shop.getAsJsonObject("storeStock").get(qty > 0 ? "inStock" : "soldOut")));
                }
            }
            return ok(node(null, "StockList", list));
        });
        route("GET", "cdn/shops/{shopId}/salepages/{salePageId}/store-stocks/oversea", c -> {
            checkShop(c.intParam("shopId", 0));
            findProduct(c.intParam("salePageId", 0));
            return ok(node(null, "StockList", new JsonArray()));
        });
        route("GET", "cdn/shops/{shopId}/store-stock-description", c -> {
            checkShop(c.intParam("shopId", 0));
            return ok(node(null, "Content", shop.getAsJsonObject("storeStock").get("description")));
        });
        // Web API: the pictures of a placement (e.g. the login page's), each with where a tap leads
        route("GET", "webapi/shops/{shopId}/layout-templates/{code}", c -> {
            checkShop(c.intParam("shopId", 0));
            JsonArray templates = new JsonArray();
            JsonArray placed = shop.getAsJsonObject("layoutTemplates").getAsJsonArray(c.param("code", ""));
            for (JsonElement e : placed == null ? new JsonArray() : placed) {
                JsonObject t = e.getAsJsonObject();
                templates.add(node(null, "targetInfo", node(null, "targetType", t.get("targetType"),
                                "targetId", t.get("targetId"), "targetProperty", t.get("targetProperty")),
                        "picturePath", node(null, "fullUrl", "//" + c.host + t.get("picture").getAsString())));
            }
            return templates;
        });
        route("GET", "webapi/shops/{shopId}/country-profiles", c -> {
            checkShop(c.intParam("shopId", 0));
            return ok(shop.get("countryProfiles"));
        });
        route("GET", "webapi/vip-member/is-phantom-member", c -> ok(requireMember(c).get("isPhantom")));
        // Web API: a referral link binds the device to the store and employee that referred it
        route("POST", "webapi/shops/{shopId}/app-referee", this::appReferee);
        route("GET", "webapi/shops/{shopId}/app-referee/profile", this::appRefereeProfile);
        // After a login: the member is bound to the referral code scanned before it; the first-download present
        route("POST", "webapi/shops/{shopId}/app-referee/member", this::memberReferee);
        route("POST", "webapi/shops/{shopId}/first-download-present/dispatch", this::dispatchFirstDownloadPresent);
        route("GET", "webapi/shops/{shopId}/locations/{locationId}/employees", c -> {
            checkShop(c.intParam("shopId", 0));
            JsonArray list = new JsonArray();
            for (JsonElement s : stores) {
                if (s.getAsJsonObject().get("id").getAsInt() == c.intParam("locationId", 0)) {
                    for (JsonElement e : s.getAsJsonObject().getAsJsonArray("employees")) {
                        list.add(node(null, "Id", e.getAsJsonObject().get("id"), "FullName", e.getAsJsonObject().get("name")));
                    }
                }
            }
            return ok(list);
        });
        // the listed sale pages with these ids (comma list), sold-out or not as asked (recommended products' cards)
        route("GET", "webapi/shops/{shopId}/salepages", c -> {
            checkShop(c.intParam("shopId", 0));
            JsonArray list = new JsonArray();
            for (String id : c.param("ids", "").split(",")) {
                JsonObject p = id.matches("\\d+") ? findProduct(Integer.parseInt(id)) : null;
                int stock = p == null ? 0 : stockOf(p);
                if (p == null || stock == 0 && !Boolean.parseBoolean(c.param("isIncludeSoldOut", "false"))) {
                    continue;
                }
                String picture = "https://" + c.host + p.get("image").getAsString();
                JsonArray pictures = new JsonArray();
                pictures.add(picture);
                String listed = p.get("listedAt").getAsString() + "T00:00:00Z";
                list.add(node(null, "SalePageId", p.get("salePageId"), "SalePageCode", p.get("salePageId").getAsString(),
                        "Title", p.get("title"), "IsDynamicPic", false, "DynamicPicUrl", JsonNull.INSTANCE, "PicUrl", picture,
                        "PicList", pictures, "IsSoldOut", stock == 0, "SellingStartDateTime", webDate(new com.google.gson.JsonPrimitive(listed)),
                        "IsComingSoon", java.time.Instant.parse(listed).isAfter(java.time.Instant.now()),
                        "SuggestPrice", p.get("suggestPrice"), "Price", priceOf(p), "PriceDisplayType", "Price",
                        "PairsPrice", JsonNull.INSTANCE, "PairsPoints", JsonNull.INSTANCE, "SellingQty", stock,
                        "StatusDef", "Normal", "SoldOutActionType", stock == 0 ? "NoRestock" : JsonNull.INSTANCE,
                        "DisplayTags", new JsonArray(), "PromotionPriceList", new JsonArray(), "IsRestricted", false));
            }
            return ok(list);
        });
        // CDN: a sale page's V2 info (the product card and SKU dialog), its regular-order setting, and its real-time data
        route("GET", "cdn/shops/{shopId}/salepages/{salePageId}", c -> {
            checkShop(c.intParam("shopId", 0));
            JsonObject p = findProduct(c.intParam("salePageId", 0));
            int stock = stockOf(p);
            String category = "";
            for (JsonElement e : categories) {
                if (e.getAsJsonObject().get("id").getAsInt() == p.get("categoryId").getAsInt()) {
                    category = e.getAsJsonObject().get("name").getAsString();
                }
            }
            String kind = p.has("hidden") && p.get("hidden").getAsBoolean() ? "Hidden" : "Normal";
            // one option level ("Spec"): each SKU's option is its name
            JsonArray skus = new JsonArray();
            JsonArray options = new JsonArray();
            for (JsonElement e : p.getAsJsonArray("skus")) {
                JsonObject sku = e.getAsJsonObject();
                int qty = sku.get("stock").getAsInt();
                skus.add(node(null, "SaleProductSKUId", sku.get("skuId"), "PropertyNameSet", sku.get("name"),
                        "Price", sku.get("price"), "SuggestPrice", p.get("suggestPrice"), "SellingQty", qty,
                        "OnceQty", Math.min(qty, 10), "StockQty", qty, "IsShow", true));
                options.add(node(null, "Name", sku.get("name"), "PropertyNameSet", sku.get("name")));
            }
            JsonArray levels = new JsonArray();
            levels.add(node(null, "Title", "Spec", "PropertyList", options));
            // shipping type 7: a regular (subscription) order, for pages with a regular-order setting
            JsonArray majors = new JsonArray();
            majors.add(node(null, "ShippingTypeDef", p.has("regular") ? 7 : 1, "SKUList", levels));
            JsonArray images = new JsonArray();
            images.add(node(null, "PicUrl", "https://" + c.host + p.get("image").getAsString()));
            return ok(node(null, "SalePageId", p.get("salePageId"), "Title", p.get("title"), "ShopName", shop.get("name"),
                    "Price", priceOf(p), "SuggestPrice", p.get("suggestPrice"), "StatusDef", stock == 0 ? "SoldOut" : "Normal",
                    "SKUPropertySetList", skus, "MajorList", majors, "MainImageList", images,
                    "SoldOutActionType", soldOutAction(p), "IsShareToBuy", false,
                    "HasSKU", p.getAsJsonArray("skus").size() > 1, "IsPointsPayProduct", false,
                    "ShopCategoryId", p.get("categoryId"), "ShopCategoryText", category,
                    "PicUrl", "https://" + c.host + p.get("image").getAsString(), "SalePageKindDef", kind,
                    "ImageList", new JsonArray(), "PointsPayPairs", new JsonArray(), "PromotionPriceList", new JsonArray(),
                    "IsShowStockQty", false, "ShippingTypeList", shippingTypes(), "PayProfileTypeDefList", payTypeDefs()));
        });
        // the shop's web page of an overseas (or weight-billed) shipping type (the product page's delivery row): its
        // areas and fees, with each area's free-shipping amount when isFreeShippingEnabled; index = the shipping type id
        route("GET", "V2/Shipping/Oversea", c -> {
            for (JsonElement e : shop.getAsJsonArray("shippingTypes")) {
                JsonObject type = e.getAsJsonObject();
                if (type.get("id").getAsString().equals(c.param("index", "")) && type.has("areas")) {
                    boolean free = Boolean.parseBoolean(c.param("isFreeShippingEnabled", "false"));
                    StringBuilder html = new StringBuilder("<!DOCTYPE html><html><body><h1>")
                            .append(type.get("displayString").getAsString()).append("</h1><table>");
                    for (JsonElement a : type.getAsJsonArray("areas")) {
                        JsonObject area = a.getAsJsonObject();
                        html.append("<tr><td>").append(area.get("name").getAsString()).append("</td><td>NT$")
                                .append(area.get("fee").getAsInt()).append("</td><td>");
                        if (free && area.get("freeOverAmount").getAsInt() > 0) {
                            html.append("free from NT$").append(area.get("freeOverAmount").getAsInt());
                        }
                        html.append("</td></tr>");
                    }
                    return new com.google.gson.JsonPrimitive(html.append("</table></body></html>").toString());
                }
            }
            throw new ApiError(404, "no overseas shipping type " + c.param("index", ""));
        });
        // the shop's regular-order page (the app's RegularOrderFragment, a member's page): the signed-in member's
        // periodic deliveries, each order line bought as a regular order with its period and deliveries, as HTML
        route("GET", "V2/RegularOrder", c -> {
            StringBuilder html = new StringBuilder("<!DOCTYPE html><html><body><h1>Regular orders</h1><ul>");
            for (JsonElement o : requireMember(c).getAsJsonArray("orders")) {
                for (JsonElement i : o.getAsJsonObject().getAsJsonArray("items")) {
                    JsonObject item = i.getAsJsonObject();
                    JsonObject option = item.has("option") ? item.getAsJsonObject("option") : null;
                    if (option != null && option.get("BuyType").getAsInt() == 0) {
                        html.append("<li>").append(findProduct(item.get("salePageId").getAsInt()).get("title").getAsString())
                                .append(" x ").append(item.get("qty").getAsInt()).append(": every ")
                                .append(option.get("Grouping").getAsInt()).append(" days, ")
                                .append(option.get("Qty").getAsInt()).append(" deliveries</li>");
                    }
                }
            }
            return new com.google.gson.JsonPrimitive(html.append("</ul></body></html>").toString());
        });
        // the cities that have stores, each with its areas once
        route("GET", "webapi/shops/{shopId}/city-areas", c -> {
            checkShop(c.intParam("shopId", 0));
            Map<Integer, JsonObject> cities = new java.util.LinkedHashMap<>();
            for (JsonElement e : stores) {
                JsonObject s = e.getAsJsonObject();
                JsonObject city = cities.computeIfAbsent(s.get("cityId").getAsInt(), id -> node(null, "Id", id,
                        "Title", s.get("cityName"), "AreaList", new JsonArray()));
                JsonObject area = node(null, "Id", s.get("areaId"), "Title", s.get("areaName"));
                if (!city.getAsJsonArray("AreaList").contains(area)) {
                    city.getAsJsonArray("AreaList").add(area);
                }
            }
            JsonArray list = new JsonArray();
            cities.values().forEach(list::add);
            return ok(node(null, "List", list, "IsOverseaLocationExist", false));
        });
        route("GET", "cdn/shops/{shopId}/salepages/{salePageId}/regular-setting", c -> {
            checkShop(c.intParam("shopId", 0));
            JsonObject p = findProduct(c.intParam("salePageId", 0));
            return ok(p.has("regular") ? p.get("regular") : JsonNull.INSTANCE);
        });
        route("GET", "webapi/salepages/{salePageId}/real-time-data", c -> {
            JsonObject p = findProduct(c.intParam("salePageId", 0));
            int stock = stockOf(p);
            return ok(node(null, "SalePageId", p.get("salePageId"), "Price", priceOf(p), "SellingQty", stock, "IsSoldOut", stock == 0));
        });
        // CDN: the member collections (segments) a member belongs to
        route("GET", "cdn/shops/{shopId}/member-collection-ids", c -> {
            checkShop(c.intParam("shopId", 0));
            JsonObject m = memberByCode(c.param("memberCode", ""), c);
            return ok(m != null && m.has("collections") ? m.get("collections") : new JsonArray());
        });
        // Web API: the signed-in member's invite code and the shop's invite campaign (active between its dates)
        route("GET", "webapi/shops/{shopId}/invite/promo-code", c -> {
            checkShop(c.intParam("shopId", 0));
            JsonObject m = requireMember(c);
            JsonObject invite = shop.getAsJsonObject("invite");
            String code = m.get("inviteCode").getAsString();
            return ok(node(null, "Code", code, "IsActivated", runningNow(invite), "Title", invite.get("title"),
                    "InviteMission", invite.get("mission"), "InviteMissionRule", invite.get("missionRules"),
                    "InviteReward", invite.get("reward"), "InviteRewardRule", invite.get("rewardRules"),
                    "ShareTitle", invite.get("shareTitle"), "ShareUrl", "https://" + c.host + invite.get("shareUrl").getAsString() + code,
                    "PromotionEngineId", invite.get("promotionEngineId")));
        });
        // Web API: the signed-in member's invite records of a status (Processing, Completed; path mine): the members who
        // signed up with the member's invite code (members.json invitedBy), in progress until their invitation completed
        // (inviteCompletedAt), newest first, a page (startIndex, maxCount) of names and dates, with the total
        route("GET", "webapi/shops/{shopId}/invite/history/{status}", c -> {
            checkShop(c.intParam("shopId", 0));
            String code = requireMember(c).get("inviteCode").getAsString();
            boolean completed = "Completed".equals(c.param("status", ""));
            String dateKey = completed ? "inviteCompletedAt" : "invitedAt";
            List<JsonObject> friends = new ArrayList<>();
            for (JsonElement e : members) {
                JsonObject friend = e.getAsJsonObject();
                if (friend.has("invitedBy") && friend.get("invitedBy").getAsString().equals(code) && friend.has("inviteCompletedAt") == completed) {
                    friends.add(friend);
                }
            }
            friends.sort((a, b) -> b.get(dateKey).getAsString().compareTo(a.get(dateKey).getAsString()));
            JsonArray page = new JsonArray();
            for (int i = c.intParam("startIndex", 0); i < friends.size() && page.size() < c.intParam("maxCount", 20); i++) {
                page.add(node(null, "Name", friends.get(i).get("fullName"),
                        "DateTime", friends.get(i).get(dateKey).getAsString().substring(0, 10).replace('-', '/')));
            }
            return ok(node(null, "TotalCount", friends.size(), "List", page));
        });
        // Web API: the invite campaign's detail (the promotion its code page names)
        route("GET", "webapi/shops/{shopId}/invite/promo-code-detail", c -> {
            checkShop(c.intParam("shopId", 0));
            JsonObject invite = shop.getAsJsonObject("invite");
            if (c.intParam("timeout", 0) != invite.get("promotionEngineId").getAsInt()) {
                return fail("API0002", "unknown invite campaign");
            }
            return ok(node(null, "Name", invite.get("title"), "StartTime", webDate(invite.get("startAt")),
                    "EndTime", webDate(invite.get("endAt")), "Description", invite.get("shareTitle"),
                    "Rules", invite.get("rewardRules"), "Campaign", node(null, "Description", invite.get("missionRules"))));
        });
        // Web API: the shop's reward-point activities running now
        route("GET", "webapi/shops/{shopId}/reward-point-list", c -> {
            checkShop(c.intParam("shopId", 0));
            JsonArray list = new JsonArray();
            for (JsonElement e : shop.getAsJsonArray("rewardPointActivities")) {
                if (runningNow(e.getAsJsonObject())) {
                    list.add(node(null, "Id", e.getAsJsonObject().get("id"), "Name", e.getAsJsonObject().get("name")));
                }
            }
            return envelope("Datum", node(null, "RewardPointList", list));
        });
        // Web API: one reward-point activity by its id
        route("GET", "webapi/reward-point-activities/{rewardPointId}", this::rewardPointActivity);
        // Web API: puts a sale page on the signed-in member's favourites (answered as plain text)
        route("POST", "webapi/shops/{shopId}/trace-salepages/{salePageId}", c -> {
            checkShop(c.intParam("shopId", 0));
            JsonArray favourites = requireMember(c).getAsJsonArray("favourites");
            com.google.gson.JsonPrimitive id = new com.google.gson.JsonPrimitive(findProduct(c.intParam("salePageId", 0)).get("salePageId").getAsInt());
            if (!favourites.contains(id)) {
                favourites.add(id);
            }
            return new com.google.gson.JsonPrimitive("API0001");
        });
        // Web API: takes a sale page off the signed-in member's favourites (the trace list)
        route("DELETE", "webapi/shops/{shopId}/trace-salepages/{salePageId}", c -> {
            checkShop(c.intParam("shopId", 0));
            JsonArray favourites = requireMember(c).getAsJsonArray("favourites");
            favourites.remove(new com.google.gson.JsonPrimitive(c.intParam("salePageId", 0)));
            return ok(JsonNull.INSTANCE);
        });
        // Web API: the member data form (vip-member-items' columns): update, register, or fill in at the cart
        route("POST", "webapi/vip-member", this::saveMemberData);
        route("POST", "webapi/vip-member/register", c -> {
            JsonObject answer = saveMemberData(c).getAsJsonObject();
            if (answer.get("ReturnCode").getAsString().equals("API0001") && shop.has("openCardPresent")) {
                c.member.addProperty("openCardPresentGiven", true);
            }
            return answer;
        });
        // the registration setting (shop.json registrationSetting, switched on by isRegistrationSettingEnabled): the opt-in
        // and its default, the profile columns a new member fills in, each with the signed-in member's value (none for
        // a guest), and the member's card
        route("GET", "webapi/shops/{shopId}/vip-member/registration-setting", c -> {
            checkShop(c.intParam("shopId", 0));
            JsonObject setting = shop.getAsJsonObject("registrationSetting");
            JsonArray columns = new JsonArray();
            for (JsonElement e : setting.getAsJsonArray("requiredColumns")) {
                String key = e.getAsString();
                columns.add(node(null, "ColumnName", Character.toUpperCase(key.charAt(0)) + key.substring(1), "IsUsing", true,
                        "Value", c.member == null || !c.member.has(key) ? JsonNull.INSTANCE : c.member.get(key).getAsString()));
            }
            JsonObject entity = node(null, "IsEnableRegistrationSetting", shop.get("isRegistrationSettingEnabled"),
                    "IsEnableOptIn", setting.get("isEnableOptIn"), "IsEnableRequiredProfile", columns.size() > 0,
                    "IsEnableThirdPartyBindMember", false, "IsEnableOptInSplit", false,
                    "OptIn", node(null, "Default", setting.get("optInDefault")), "RequiredProfile", node(null, "ColumnList", columns));
            return ok(node(null, "RegistrationSettingMember", node(null, "VipShopMemberCardId",
                    c.member == null ? JsonNull.INSTANCE : c.member.get("cardId"), "RegistrationSettingEntity", entity,
                    "IsInfoSecurityEnable", setting.get("isInfoSecurityEnable"))));
        });
        route("POST", "webapi/shops/{shopId}/vip-member/registration-setting", this::saveMemberData);
        // Web API: whether an open-card present waits in the member zone: the shop has one, the member has a card (the
        // non-VIP status tells of a member without one) and has not been given it; its source (shop.json openCardPresent)
        route("GET", "webapi/shops/{shopId}/vip-member/open-card-present-status", c -> {
            checkShop(c.intParam("shopId", 0));
            JsonObject member = requireMember(c);
            JsonObject present = shop.getAsJsonObject("openCardPresent");
            JsonObject answer = presentStatus(present != null && !member.get("vipMemberCode").getAsString().isEmpty()
                    && !(member.has("openCardPresentGiven") && member.get("openCardPresentGiven").getAsBoolean()));
            if (present != null) {
                answer.getAsJsonObject("Data").add("SourceType", present.get("sourceType"));
                answer.getAsJsonObject("Data").add("SourceId", present.get("sourceId"));
            }
            return answer;
        });
        // Web API: whether filling in the member data gives the shop's open-card present (once per member)
        route("GET", "webapi/shops/{shopId}/member-present-validation", this::memberPresentValidation);
        // whether the shop gives a present of presentType (FirstDownload: a first-download e-coupon in its period with
        // some left, what the after-login dispatch gives); API0001 with what it holds, else API0002
        route("GET", "webapi/shops/{shopId}/member-present", c -> {
            checkShop(c.intParam("shopId", 0));
            for (JsonElement e : coupons) {
                JsonObject coupon = e.getAsJsonObject();
                if ("FirstDownload".equals(c.param("presentType", "")) && "FirstDownload".equals(coupon.get("typeDef").getAsString())
                        && inPeriod(coupon) && coupon.get("claimed").getAsInt() < coupon.get("total").getAsInt()) {
                    return ok(node(null, "DisplayName", coupon.get("name"), "HasECoupon", true, "HasPoint", false,
                            "HasOuterPresent", false));
                }
            }
            return fail("API0002", "");
        });
        route("GET", "webapi/shops/{shopId}/member-present-validation/v2", this::memberPresentValidation);
        // Web API: the shop's introduction (in the asked language, else the shop's default) and its service contacts
        route("GET", "webapi/shops/{shopId}/shop-information", c -> {
            checkShop(c.intParam("shopId", 0));
            JsonObject info = shop.getAsJsonObject("information");
            JsonObject summaries = info.getAsJsonObject("summary");
            JsonElement summary = summaries.get(c.param("lang", ""));
            JsonArray services = new JsonArray();
            for (JsonElement e : info.getAsJsonArray("customerService")) {
                JsonObject s = e.getAsJsonObject();
                services.add(node(null, "Type", s.get("type"), "Name", s.get("name"), "Link", s.get("link"),
                        "DisplayTime", s.get("displayTime"), "Note", s.get("note")));
            }
            return ok(node(null, "ShopIntroduceData", node(null,
                            "ShopSummary", summary != null ? summary : summaries.get(shop.get("defaultLocale").getAsString()),
                            "ShopSummaryMulHtmlUrl", info.get("summaryOtherLanguagesPage")),
                    "CustomerServiceList", services, "ShopFunction", new JsonObject()));
        });
        // Web API: the info module's articles, albums and videos (data/config-network.json infoModule), newest first, a page at a time
        route("GET", "webapi/shops/{shopId}/info-module/articles", c -> infoModuleList(c, "articles", "Article"));
        route("GET", "webapi/shops/{shopId}/info-module/albums", c -> infoModuleList(c, "albums", "Album"));
        route("GET", "webapi/shops/{shopId}/info-module/videos", c -> infoModuleList(c, "videos", "Video"));
        route("GET", "webapi/info-module/articles/{id}", c -> infoModuleDetail(c, "articles"));
        route("GET", "webapi/info-module/albums/{id}", c -> infoModuleDetail(c, "albums"));
        route("GET", "webapi/info-module/videos/{id}", c -> infoModuleDetail(c, "videos"));
        // CDN: the shop's introduction (its summary, and its entry: the root of its category tree)
        route("GET", "cdn/shops/{shopId}/shop-introduction", this::shopIntroduction);
        // Web API: the member's CRM info (member code and phone, the reward point page)
        route("GET", "webapi/vip-member/crm-member-info", c -> {
            JsonObject m = requireMember(c);
            return ok(node(null, "MemberCode", m.get("vipMemberCode"), "MemberCellPhone", m.get("memberCode")));
        });
        // Web API: the signed-in member's store-delivery orders in progress (the order reminder)
        route("GET", "webapi/shops/{shopId}/trades-orders/reminder-status", this::reminderStatus);
        // Promotion engine: whether the member is in the promotion's scope, and its detail page
        route("GET", "webapi/shops/{shopId}/promotion-engine/{promotionId}/is-matched-user-scopes", c -> {
            checkShop(c.intParam("shopId", 0));
            // a gift promotion (promotions-content.json giftPromotions) or one of promotions.json
            if (findGiftPromotion(c.intParam("promotionId", 0)) == null) {
                findPromotion(c.intParam("promotionId", 0));
            }
            return ok(node(null, "MemberCardId", c.member == null ? JsonNull.INSTANCE : c.member.get("cardId")));
        });
        route("GET", "cdn/shops/{shopId}/promotion-engine/{promotionId}", c -> {
            checkShop(c.intParam("shopId", 0));
            JsonObject gift = findGiftPromotion(c.intParam("promotionId", 0));
            if (gift != null) {
                // a gift promotion (promotions-content.json giftPromotions): its gift steps, one rule a step (the price or
                // the pieces it takes), with its first gift's picture (//host/path, to which the page puts https:) and
                // whether it has more gifts
                JsonArray giftRules = new JsonArray();
                for (JsonElement st : gift.getAsJsonArray("steps")) {
                    JsonObject step = st.getAsJsonObject();
                    JsonArray gifts = step.getAsJsonArray("giftSalePageIds");
                    giftRules.add(node(null, "PromotionTag", step.get("tag"), "ReachPrice", step.get("reachPrice"), "ReachPiece", step.get("reachPiece"),
                            "Qty", step.get("canSelectedQty"),
                            "PicUrl", "//" + c.host + findProduct(gifts.get(0).getAsInt()).get("image").getAsString(), "IsMultiplePic", gifts.size() > 1));
                }
                return ok(node(null, "Name", gift.get("title"), "PromotionId", gift.get("id"), "PromotionEngineType", gift.get("type"),
                        "StartDateTime", webDate(gift.get("startAt")), "EndDateTime", webDate(gift.get("endAt")), "GiftRules", giftRules));
            }
            JsonObject promotion = findPromotion(c.intParam("promotionId", 0));
            JsonArray rules = promotion.getAsJsonArray("rules");
            return ok(node(null, "Name", promotion.get("title"), "PromotionId", promotion.get("id"), "TopBlockText", promotion.get("topBlockText"),
                    "StartDateTime", webDate(promotion.get("startAt")), "EndDateTime", webDate(promotion.get("endAt")),
                    // the rule as one text (a line a step); the gift and point kinds read the list
                    "Rule", String.join("\n", rules.asList().stream().map(JsonElement::getAsString).toList()),
                    "RuleList", rules.size() > 1 ? rules : JsonNull.INSTANCE,
                    "Prompts", prompts(promotion)));
        });
        // CDN: a page of the products a promotion lists (promotions.json or a gift promotion's salePageIds; none: the whole shop), within a
        // category (salePageCategoryBunchId) when one is given
        route("GET", "cdn/shops/{shopId}/promotion-engine/{promotionId}/salepages", this::promotionEngineSalePages);
        // Web API: the member's cart lines of the products a promotion (keyword: its id; a gift promotion or one of
        // promotions.json) lists, as the basket's lines, their pictures without the scheme (//host/path), to which the basket adds https:
        route("GET", "webapi/shops/{shopId}/promotion-engine/matched-cart-salepages", c -> {
            checkShop(c.intParam("shopId", 0));
            JsonArray pages = findGiftOrPromotion(Integer.parseInt(c.param("keyword", "0"))).getAsJsonArray("salePageIds");
            JsonArray lines = new JsonArray();
            for (JsonElement e : c.member == null ? new JsonArray() : c.member.getAsJsonArray("cart")) {
                int skuId = e.getAsJsonObject().get("skuId").getAsInt();
                JsonObject p = findProductOfSku(skuId);
                if (p == null || !(pages.size() == 0 || pages.contains(p.get("salePageId")))) {
                    continue;
                }
                JsonObject sku = findSku(skuId);
                lines.add(node(null, "SalePageId", p.get("salePageId"), "SaleProductSKUId", skuId, "Qty", e.getAsJsonObject().get("qty"),
                        "Price", sku.get("price"), "SalePageImageUrl", "//" + c.host + p.get("image").getAsString(),
                        "SkuDisplayTitle", sku.get("name"), "SaleProductTitle", p.get("title"), "MaxQty", sku.get("stock")));
            }
            return ok(lines);
        });
        // CDN: the promotion list's tabs (promotions-content.json promotionTabs: Title, Type; no Type lists every kind)
        route("GET", "cdn/shops/{shopId}/promotion-tabs", c -> {
            checkShop(c.intParam("shopId", 0));
            JsonArray tabs = new JsonArray();
            for (JsonElement e : data("promotions-content.json").getAsJsonArray("promotionTabs")) {
                JsonObject tab = e.getAsJsonObject();
                tabs.add(node(null, "Title", tab.get("title"), "Type", tab.has("type") ? tab.get("type") : JsonNull.INSTANCE));
            }
            return ok(node(null, "TabSettings", tabs));
        });
        // CDN: the shop's promotions for a list (the member zone's and the promotion list's tabs)
        route("GET", "cdn/shops/{shopId}/promotions/{promotionId}/discounts", this::promotionDiscountList);
        // Web API: the promotion basket's calculation (the tree gives no path for it)
        route("POST", "webapi/promotion-engine/calculate", this::calculatePromotionBasket);
        // Web API: a free gift's sale page, for the free-gift detail page (the tree gives no path for it)
        route("GET", "webapi/salepages/{salePageId}/free-gift", this::freeGiftSalePage);
        // Web API: a promotion's detail for its page from before the promotion engine (the tree gives no path for it)
        route("GET", "webapi/promotions/{promotionId}/detail", this::promotionDetail);
        // Login: a one-time multipass token for the signed-in member (the wallet's sign-in)
        // Login: a new member's registration request sends a verification code to the phone
        route("POST", "login/shops/{shopId}/members/register-request", c -> {
            checkShop(c.intParam("shopId", 0));
            String phone = c.param("cellPhone", "");
            if (!phone.matches("\\d{6,15}")) {
                return fail("API3032", "invalid cell phone " + phone);
            }
            sendVerifyCode(c);
            return fail("API3031", "");
        });
        // Login: a LINE user's registration request (the registration page sends the phone in lineUserId, its country code in
        // lineDecodeIDToken): the code goes to the phone and the SMS code step follows (API3311); a malformed phone is refused
        // (API3313); the code confirmed, the LINE user is bound to the phone's member, else a new member is made for it
        route("POST", "login/members/line/register-request", c -> {
            String phone = c.param("lineUserId", "");
            if (!phone.matches("\\d{6,15}")) {
                return fail("API3313", "invalid cell phone " + phone);
            }
            String user = lineUser(c.param("accessToken", ""));
            lineRegistrations.put(c.param("lineDecodeIDToken", "") + phone, user.isEmpty() ? lineUserToRegister : user);
            sendVerifyCode(c.param("lineDecodeIDToken", ""), phone);
            return fail("API3311", "");
        });
        // Login: the SMS code page sends the code again (by SMS or voice call), at most five times a phone
        for (String way : new String[] {"resend", "resend-voice"}) {
            route("POST", "login/shops/{shopId}/members/verify-code/" + way, c -> {
                checkShop(c.intParam("shopId", 0));
                if (!c.param("cellPhone", "").matches("\\d{6,15}")) {
                    return fail("API3062", "invalid cell phone " + c.param("cellPhone", ""));
                }
                if (sends.merge(c.param("countryCode", "") + c.param("cellPhone", ""), 1, Integer::sum) > 5) {
                    return fail("API3061", "no more codes can be sent to this phone today");
                }
                sendVerifyCode(c);
                return fail("API0001", "");
            });
        }
        // Login: the code the member typed, checked against the one sent; each sign-in way refuses a wrong code its own way
        String[][] confirms = {{"", "API3062"}, {"facebook/", "API3122"}, {"thirdparty/", "API3222"}, {"line/", "API3323"}};
        for (String[] way : confirms) {
            route("POST", "login/shops/{shopId}/members/" + way[0] + "verify-code/confirm", c -> {
                checkShop(c.intParam("shopId", 0));
                String sent = verifyCodes.get(c.param("countryCode", "") + c.param("cellPhone", ""));
                if (sent == null || !sent.equals(c.param("verifyCode", ""))) {
                    return fail(way[1], "the verification code is wrong");
                }
                verifyCodes.remove(c.param("countryCode", "") + c.param("cellPhone", ""));
                String lineUser = way[0].equals("line/") ? lineRegistrations.remove(c.param("countryCode", "") + c.param("cellPhone", "")) : null;
                if (lineUser != null) {
                    JsonObject m = memberByPhone(c.param("cellPhone", ""));
                    boolean sync = m != null;
                    m = sync ? m : newMember(c, c.param("cellPhone", ""), c.param("countryCode", ""));
                    m.addProperty("lineUserId", lineUser);
                    c.setCookie = "auth=" + m.get("token").getAsString() + "; Path=/";
                    JsonObject answer = ok(node(null, "isSync", sync, "isRunOut", false, "token", m.get("token")));
                    answer.addProperty("ReturnCode", "API3343");
                    return answer;
                }
                return ok(node(null, "isSync", false, "isRunOut", false, "token", java.util.UUID.randomUUID().toString()));
            });
        }
        // Login: a member signs in with the phone and password; the answer sets the "auth" cookie to the member's token
        route("POST", "login/shops/{shopId}/members/login", c -> {
            checkShop(c.intParam("shopId", 0));
            JsonObject m = memberByPhone(c.param("cellPhone", ""));
            if (m == null || !m.get("countryCode").getAsString().equals(c.param("countryCode", ""))
                    || !m.has("password") || !m.get("password").getAsString().equals(c.param("password", ""))) {
                return fail("API0002", "the phone number or password is wrong");
            }
            c.setCookie = "auth=" + m.get("token").getAsString() + "; Path=/";
            return ok(node(null, "token", m.get("token")));
        });
        // Login: the set-password page after the SMS code: a new member for the phone (signed in; the shop's member card,
        // shop.json memberCardId, at the first level), or a new password for a member's phone (signed in)
        route("POST", "login/shops/{shopId}/members/register", c -> {
            checkShop(c.intParam("shopId", 0));
            String phone = c.param("cellPhone", "");
            if (memberByPhone(phone) != null) {
                return fail("API3082", "this phone is already a member");
            }
            if (!passwordFits(c.param("password", ""))) {
                return fail("API3083", "the password does not follow the shop's rule");
            }
            JsonObject m = newMember(c, phone, "886");
            m.addProperty("password", c.param("password", ""));
            c.setCookie = "auth=" + m.get("token").getAsString() + "; Path=/";
            return fail("API3081", "");
        });
        route("POST", "login/shops/{shopId}/members/password/reset", c -> {
            checkShop(c.intParam("shopId", 0));
            JsonObject m = memberByPhone(c.param("cellPhone", ""));
            if (m == null) {
                return fail("API3162", "no member has this phone");
            }
            if (!passwordFits(c.param("password", ""))) {
                return fail("API3163", "the password does not follow the shop's rule");
            }
            m.addProperty("password", c.param("password", ""));
            // the member is signed in with it, as the app goes on with the login's after-login steps
            c.setCookie = "auth=" + m.get("token").getAsString() + "; Path=/";
            return fail("API3161", "");
        });
        // Login: whether a phone is a member and how it signs in (CountryPhoneResultHandler's codes): a member with a
        // password (API3021: the password page), not a member (API3022, with the question the app asks before it sends
        // the registration's SMS code), a member without one (API3001: the password is to be set through a reset); a
        // malformed phone is refused (API3029)
        route("POST", "login/shops/{shopId}/members/cellphone/register-status", c -> {
            checkShop(c.intParam("shopId", 0));
            String phone = c.param("cellPhone", "");
            if (!phone.matches("\\d{6,15}")) {
                return fail("API3029", "invalid cell phone " + phone);
            }
            JsonObject m = memberByPhone(phone);
            if (m == null) {
                return fail("API3022", phone + " is not a member yet. Send a verification code to register it?");
            }
            return m.has("password") ? fail("API3021", "") : fail("API3001", "");
        });
        // Login: a member's password reset request sends a verification code to the member's phone (API3001);
        // a phone no member has is refused (API3155)
        route("POST", "login/shops/{shopId}/members/password/reset-request", c -> {
            checkShop(c.intParam("shopId", 0));
            if (memberByPhone(c.param("cellPhone", "")) == null) {
                return fail("API3155", "no member has this phone");
            }
            sendVerifyCode(c);
            return fail("API3001", "");
        });
        // Login: the shop's password rule (shop.json passwordRule: length bounds and its description lines), which
        // register, reset and change follow
        route("GET", "login/shops/{shopId}/password-regex-setting", c -> {
            checkShop(c.intParam("shopId", 0));
            JsonObject rule = shop.getAsJsonObject("passwordRule");
            return ok(node(null, "MinNumber", rule.get("min"), "MaxNumber", rule.get("max"), "Description", rule.get("description")));
        });
        // the signed-in member's new password (accessToken: the current password, as the change-password page sends it)
        route("POST", "login/shops/{shopId}/members/password", c -> {
            JsonObject m = requireMember(c);
            if (!m.has("password") || !m.get("password").getAsString().equals(c.param("accessToken", ""))) {
                return fail("API0002", "the current password is wrong");
            }
            if (!passwordFits(c.param("password", ""))) {
                return fail("API0003", "the new password does not follow the shop's rule");
            }
            m.addProperty("password", c.param("password", ""));
            return fail("API0001", "");
        });
        // whether a cell phone number of a country (its alias code, country-profiles) can be used: API3701 it can,
        // API3702 it is not a valid number there (the message is shown under the input), API3709 an unknown country
        route("POST", "login/members/cellphone/check", c -> {
            JsonObject country = null;
            for (JsonElement e : shop.getAsJsonArray("countryProfiles")) {
                country = e.getAsJsonObject().get("aliasCode").getAsString().equalsIgnoreCase(c.param("countryAlias", "")) ? e.getAsJsonObject() : country;
            }
            if (country == null) {
                return fail("API3709", "the shop takes no phone numbers of " + c.param("countryAlias", ""));
            }
            return c.param("cellPhone", "").matches("\\d{6,15}") ? fail("API3701", "")
                    : fail("API3702", "not a valid cell phone number in " + country.get("englishName").getAsString());
        });
        // the shop's own third-party login page (shop.json thirdPartyAuth): API3261 with its URL and button text when
        // members sign in there, else API0001 and no third-party member
        route("GET", "login/shops/{shopId}/thirdparty-auth-info", c -> {
            JsonObject auth = shop.getAsJsonObject("thirdPartyAuth");
            boolean on = auth.get("isEnabled").getAsBoolean();
            JsonObject answer = ok(node(null, "IsThirdPartyAuthMember", on, "ThirdPartyAuthUrl", auth.get("url"),
                    "ThirdPartyBtnContent", auth.get("buttonText")));
            answer.addProperty("ReturnCode", on ? "API3261" : "API0001");
            return answer;
        });
        // the shop's LINE login channel (shop.json lineBinding.loginChannelId; null: the shop has none)
        route("GET", "login/shops/{shopId}/line/channel-info", c -> ok(node(null, "LoginChannelId",
                shop.getAsJsonObject("lineBinding").get("loginChannelId"))));
        // Login: whether a LINE login's user (its access token, provider Line) is a member: API3502 one has bound it (the
        // LINE login follows), API3503 none has (registration), API3501 a token that names no LINE user
        route("GET", "login/shops/{shopId}/members/register-status", c -> {
            checkShop(c.intParam("shopId", 0));
            String user = "Line".equals(c.param("provider", "")) ? lineUser(c.param("token", "")) : "";
            if (!user.isEmpty() && memberByLineUser(user) == null) {
                lineUserToRegister = user;
            }
            return user.isEmpty() ? fail("API3501", "this sign-in names no account")
                    : fail(memberByLineUser(user) != null ? "API3502" : "API3503", "");
        });
        // Login: the member who has bound the LINE login's user signs in (API3341, the "auth" cookie); else API3340
        route("POST", "login/shops/{shopId}/members/line/login", c -> {
            checkShop(c.intParam("shopId", 0));
            JsonObject m = memberByLineUser(lineUser(c.param("accessToken", "")));
            if (m == null) {
                return fail("API3340", "no member has bound this LINE account");
            }
            c.setCookie = "auth=" + m.get("token").getAsString() + "; Path=/";
            return fail("API3341", "");
        });
        route("GET", "login/members/multipass-token", c -> {
            if (c.member == null) {
                return fail("API0009", "sign-in required");
            }
            String token = java.util.UUID.randomUUID().toString();
            c.member.addProperty("multipassToken", token);
            // the device (its GUID) the token is for: the wallet signs in with it on that device only
            c.member.addProperty("multipassGuid", c.param("guid", ""));
            JsonObject answer = fail("API0001", "");
            answer.addProperty("MultipassToken", token);
            return answer;
        });
        route("GET", "webapi/shops/{shopId}/app-referee/is-has-referee", this::isHasReferee);
        route("GET", "webapi/shops/{shopId}/vip-member/email-notification-setting", this::emailNotificationSetting);
        route("POST", "webapi/shops/{shopId}/vip-member/email-notification-setting", this::saveEmailNotificationSetting);
        route("GET", "webapi/shops/{shopId}/app-push-profiles", this::appPushProfiles);
        route("POST", "webapi/shops/{shopId}/app-push-profiles", this::saveAppPushProfiles);
        // Wallet API (WalletApi on {walletServer}/api/wallet/): the member's wallet is members.json "wallet" (user uuid
        // and status, transaction passcode, payment methods); multipass-login trades the login's multipass token (good until
        // the member's next one: the wallet opens itself again with it) for an access token, which the other calls carry
        // in N1-ACCESS-TOKEN, on a device the wallet knows (wallet.devices, the first one it signs in on; another device
        // verifies by SMS through a login intent); errors are {errorCode, message, data}
        // the settings' passcodeValidate.remainingAttempts: the wrong passcodes still allowed (the signed-in wallet user's,
        // when the call carries an access token; else the shop's limit)
        route("GET", "api/wallet/settings", c -> {
            JsonObject settings = shop.getAsJsonObject("wallet").getAsJsonObject("settings").deepCopy();
            int retryLimit = shop.getAsJsonObject("wallet").get("passcodeRetryLimit").getAsInt();
            JsonObject wallet = c.member != null ? c.member.getAsJsonObject("wallet") : null;
            int attempts = wallet != null && wallet.has("attempts") ? wallet.get("attempts").getAsInt() : 0;
            settings.getAsJsonObject("passcodeValidate").addProperty("remainingAttempts", Math.max(0, retryLimit - attempts));
            // the instalment banks by their names, as the app lists them (PaymentMethodSetting, OpenInstalmentFragment)
            JsonObject methodSetting = settings.getAsJsonObject("paymentMethodSetting");
            JsonArray banks = new JsonArray();
            for (JsonElement e : methodSetting.getAsJsonArray("instalmentSupportedBanks")) {
                banks.add(e.getAsJsonObject().get("title"));
            }
            methodSetting.add("instalmentSupportedBanks", banks);
            return settings;
        });
        route("POST", "api/wallet/users/multipass-login", c -> {
            String token = c.body.has("multipassToken") ? c.body.get("multipassToken").getAsString() : "";
            for (JsonElement e : members) {
                JsonObject m = e.getAsJsonObject();
                if (m.has("multipassToken") && m.get("multipassToken").getAsString().equals(token)) {
                    JsonObject wallet = m.getAsJsonObject("wallet");
                    if (!wallet.has("devices")) {
                        wallet.add("devices", array(m.get("multipassGuid")));
                    }
                    if (!wallet.getAsJsonArray("devices").contains(m.get("multipassGuid"))) {
                        throw new WalletError(403, "LoginVerificationRequired", "the wallet is signed in on another device", JsonNull.INSTANCE);
                    }
                    String access = java.util.UUID.randomUUID().toString();
                    walletSessions.put(access, m);
                    return node(null, "accessToken", access, "user", walletUser(m, c.host));
                }
            }
            throw new WalletError(401, "Unauthorized", "unknown multipass token", JsonNull.INSTANCE);
        });
        route("GET", "api/wallet/users/{uuid}", c -> walletUser(walletMember(c), c.host));
        route("POST", "api/wallet/users/{uuid}/transaction-passcodes", c -> setPasscode(c, c.body.get("passcode").getAsString()));
        route("PUT", "api/wallet/users/{uuid}/transaction-passcodes", c -> {
            walletMember(c);
            checkGrant(c);
            return setPasscode(c, c.body.get("newPasscode").getAsString());
        });
        route("POST", "api/wallet/users/{uuid}/grant", c -> {
            JsonObject wallet = walletMember(c).getAsJsonObject("wallet");
            int retryLimit = shop.getAsJsonObject("wallet").get("passcodeRetryLimit").getAsInt();
            if (!"Active".equals(wallet.get("status").getAsString()) || !wallet.has("passcode")) {
                throw new WalletError(403, "UserStatusIncorrect", "the wallet can't be used now", JsonNull.INSTANCE);
            }
            if (!wallet.get("passcode").getAsString().equals(c.body.get("passcode").getAsString())) {
                int attempts = wallet.has("attempts") ? wallet.get("attempts").getAsInt() + 1 : 1;
                wallet.addProperty("attempts", attempts);
                if (attempts >= retryLimit) {
                    wallet.addProperty("status", "Restricted");
                    throw new WalletError(403, "PasscodeRestricted", "too many wrong passcodes", JsonNull.INSTANCE);
                }
                throw new WalletError(400, "UserPasscodeIncorrect", "wrong passcode",
                        node(null, "retryLimit", retryLimit, "attemptsCount", attempts));
            }
            wallet.addProperty("attempts", 0);
            String code = java.util.UUID.randomUUID().toString();
            java.time.Instant expiry = java.time.Instant.now().plusSeconds(300);
            grants.put(code, node(null, "member", c.member.get("memberId"), "expiredAt", expiry.toString()));
            return node(null, "grant", node(null, "code", code, "expiredAt", expiry.toString()));
        });
        route("GET", "api/wallet/users/{uuid}/payment-methods", c -> {
            JsonArray items = new JsonArray();
            for (JsonElement e : walletMember(c).getAsJsonObject("wallet").getAsJsonArray("methods")) {
                if (c.param("payType", "").isEmpty() || e.getAsJsonObject().get("payType").getAsString().equals(c.param("payType", ""))) {
                    items.add(e);
                }
            }
            return node(null, "items", items);
        });
        route("POST", "api/wallet/users/{uuid}/payment-codes", c -> {
            JsonObject wallet = walletMember(c).getAsJsonObject("wallet");
            checkGrant(c);
            JsonObject method = walletMethod(wallet, c.body.get("paymentMethodUuid").getAsString());
            String code = String.format("%018d", Math.abs(new java.util.Random().nextLong()) % 1_000_000_000_000_000_000L);
            walletTransaction(c, method, "Pending", "", 0, shop.get("defaultCurrency"), JsonNull.INSTANCE, "Instore").addProperty("QRCode", code);
            return node(null, "transactionCode", code, "expiredSeconds", shop.getAsJsonObject("wallet").get("payCodeSeconds"));
        });
        route("GET", "api/wallet/users/{uuid}/transactions", c -> {
            walletMember(c);
            for (JsonElement e : walletTransactions) {
                JsonObject t = e.getAsJsonObject();
                if (t.get("member").equals(c.member.get("memberId")) && t.has(c.param("idType", ""))
                        && t.get(c.param("idType", "")).getAsString().equals(c.param("id", ""))) {
                    JsonObject answer = t.deepCopy();
                    answer.add("walletTransactionId", answer.get("WalletTransactionId"));
                    return answer;
                }
            }
            throw new WalletError(404, "NotFound", "no such transaction", JsonNull.INSTANCE);
        });
        route("POST", "api/wallet/users/{uuid}/stored-values", c -> {
            JsonObject wallet = walletMember(c).getAsJsonObject("wallet");
            JsonObject limits = shop.getAsJsonObject("wallet").getAsJsonObject("settings").getAsJsonObject("storedValuesSetting");
            checkGrant(c);
            JsonObject target = walletMethod(wallet, c.body.get("target").getAsString());
            JsonObject from = walletMethod(wallet, c.body.get("payFrom").getAsString());
            int amount = c.body.get("amount").getAsInt();
            JsonObject account = target.getAsJsonObject("payTypeData");
            if (!account.has("balance")) {
                throw new WalletError(400, "AccountBalanceIsNull", "not a stored-value account", JsonNull.INSTANCE);
            }
            if (amount < limits.get("depositLowerLimit").getAsInt()) {
                throw new WalletError(400, "DepositLessThanLowerLimit", "amount under the lower limit", JsonNull.INSTANCE);
            }
            if (amount > limits.get("depositUpperLimit").getAsInt()) {
                throw new WalletError(400, "DepositMoreThanUpperLimit", "amount over the upper limit", JsonNull.INSTANCE);
            }
            if (account.get("balance").getAsInt() + amount > limits.get("depositTotalLimit").getAsInt()) {
                throw new WalletError(400, "DepositMoreThanTotalLimit", "balance would pass the total limit", JsonNull.INSTANCE);
            }
            account.addProperty("balance", account.get("balance").getAsInt() + amount);
            JsonObject t = walletTransaction(c, target, "Success", "SV" + System.currentTimeMillis(), amount, c.body.get("currency"),
                    new com.google.gson.JsonPrimitive(java.time.Instant.now().toString()), "Online");
            return node(null, "paymentUrl", JsonNull.INSTANCE, "status", "Success", "tradeId", t.get("tradeId"),
                    "walletTransactionId", t.get("WalletTransactionId"), "amount", amount, "currency", c.body.get("currency"),
                    "target", target.get("uuid"), "payFrom", from.get("uuid"));
        });
        // a payment the shop's checkout left pending for the wallet (newPendingPayment), found by its code and paid once
        route("GET", "api/wallet/pending-payments", c -> {
            JsonObject pending = pendingPayments.get(c.param("code", ""));
            if (pending == null || java.time.Instant.parse(pending.get("expiredAt").getAsString()).isBefore(java.time.Instant.now())) {
                throw new WalletError(404, "NotFound", "no such pending payment", JsonNull.INSTANCE);
            }
            return pending;
        });
        route("POST", "api/wallet/users/{uuid}/payments", c -> {
            JsonObject wallet = walletMember(c).getAsJsonObject("wallet");
            if (c.idempotencyKey != null && paidByKey.containsKey(c.idempotencyKey)) {
                return paidByKey.get(c.idempotencyKey);
            }
            checkGrant(c);
            JsonObject pending = null;
            for (JsonObject p : pendingPayments.values()) {
                pending = p.get("tradeId").getAsString().equals(c.body.get("tradeId").getAsString()) ? p : pending;
            }
            if (pending == null || !"Pending".equals(pending.get("status").getAsString())) {
                throw new WalletError(409, "TransactionExist", "the trade is not waiting for payment", JsonNull.INSTANCE);
            }
            JsonObject method;
            try {
                method = walletMethod(wallet, c.body.get("paymentMethodUuid").getAsString());
            } catch (WalletError e) {
                throw new WalletError(404, "MethodNotFound", "no such payment method", JsonNull.INSTANCE);
            }
            int amount = pending.get("amount").getAsInt();
            JsonObject account = method.getAsJsonObject("payTypeData");
            if (account.has("balance")) {
                if (account.get("balance").getAsInt() < amount) {
                    throw new WalletError(400, "SystemError", "the balance is too low", JsonNull.INSTANCE);
                }
                account.addProperty("balance", account.get("balance").getAsInt() - amount);
            }
            pending.addProperty("status", "Success");
            JsonObject t = walletTransaction(c, method, "Success", pending.get("tradeId").getAsString(), amount, pending.get("currency"),
                    new com.google.gson.JsonPrimitive(java.time.Instant.now().toString()), "Online");
            JsonObject answer = node(null, "paymentUrl", JsonNull.INSTANCE, "status", "Success", "tradeId", pending.get("tradeId"),
                    "amount", amount, "currency", pending.get("currency"), "paymentMethodUuid", method.get("uuid"),
                    "walletTransactionId", t.get("WalletTransactionId"), "payType", method.get("payType"),
                    "payTypeData", method.get("payTypeData"), "finishedAt", t.get("finishedAt"), "redirectUrl", pending.get("redirectUrl"));
            if (c.idempotencyKey != null) {
                paidByKey.put(c.idempotencyKey, answer);
            }
            return answer;
        });
        // signing the wallet in on this device by SMS (the duplicate-login check): a login intent for the login's
        // multipass token sends a code to the member's phone (sentCode("wallet", intent id) gives it to tests) and
        // names the phone masked; the intent with that code gives the access token, as multipass-login does
        route("POST", "api/wallet/login-intents", c -> {
            String token = c.body.has("multipassToken") ? c.body.get("multipassToken").getAsString() : "";
            for (JsonElement e : members) {
                JsonObject m = e.getAsJsonObject();
                if (m.has("multipassToken") && m.get("multipassToken").getAsString().equals(token)) {
                    String intent = java.util.UUID.randomUUID().toString();
                    String code = String.format("%06d", new java.util.Random().nextInt(1000000));
                    verifyCodes.put("wallet" + intent, code);
                    verifyCodeTimes.put("wallet" + intent, System.currentTimeMillis());
                    loginIntents.put(intent, m.get("memberId").getAsInt());
                    System.out.println("sms to " + m.get("memberCode").getAsString() + ": wallet login code " + code);
                    String phone = m.get("memberCode").getAsString();
                    return node(null, "loginIntentId", intent, "multipassToken", token,
                            "displayCellphone", phone.substring(0, 4) + "***" + phone.substring(phone.length() - 3));
                }
            }
            throw new WalletError(401, "Unauthorized", "unknown multipass token", JsonNull.INSTANCE);
        });
        route("POST", "api/wallet/login-intents/{intent}", c -> {
            String key = "wallet" + c.param("intent", "");
            Integer memberId = loginIntents.get(c.param("intent", ""));
            if (memberId == null) {
                throw new WalletError(404, "NotFound", "no such login intent", JsonNull.INSTANCE);
            }
            if (!(c.body.has("code") ? c.body.get("code").getAsString() : "").equals(verifyCodes.get(key))) {
                throw new WalletError(400, "VerifiedCodeIncorrect", "wrong verification code", JsonNull.INSTANCE);
            }
            if (System.currentTimeMillis() - verifyCodeTimes.get(key) > 5 * 60 * 1000) {
                throw new WalletError(400, "VerifiedCodeInvalid", "the verification code has expired", JsonNull.INSTANCE);
            }
            loginIntents.remove(c.param("intent", ""));
            verifyCodes.remove(key);
            for (JsonElement e : members) {
                JsonObject m = e.getAsJsonObject();
                if (m.get("memberId").getAsInt() == memberId) {
                    // the device is verified: the wallet knows it from now on
                    m.getAsJsonObject("wallet").getAsJsonArray("devices").add(m.get("multipassGuid"));
                    String access = java.util.UUID.randomUUID().toString();
                    walletSessions.put(access, m);
                    return node(null, "accessToken", access, "user", walletUser(m, c.host));
                }
            }
            throw new WalletError(404, "NotFound", "no such member", JsonNull.INSTANCE);
        });
        // the wallet's look (shop.json wallet.theme: names, logo, colours, app icon)
        route("GET", "api/wallet/theme", c -> shop.getAsJsonObject("wallet").get("theme"));
        // verification codes by SMS (the stand-in's SMS is a log line; sentCode("wallet", uuid) gives it to tests): the
        // wallet's phone check (verifications, then /verify) and the forgotten passcode (request-verification, then
        // confirm-verification, which gives a grant for the passcode reset); a code holds 5 minutes
        route("POST", "api/wallet/users/{uuid}/verifications", c -> sendWalletCode(c));
        route("POST", "api/wallet/users/{uuid}/transaction-passcodes/request-verification", c -> sendWalletCode(c));
        route("POST", "api/wallet/users/{uuid}/verifications/verify", c -> {
            checkWalletCode(c);
            // the phone check is passed: the wallet is activated once its passcode is set (setPasscode)
            walletMember(c).getAsJsonObject("wallet").addProperty("phoneVerified", true);
            return JsonNull.INSTANCE;
        });
        route("POST", "api/wallet/users/{uuid}/transaction-passcodes/confirm-verification", c -> {
            checkWalletCode(c);
            String code = java.util.UUID.randomUUID().toString();
            java.time.Instant expiry = java.time.Instant.now().plusSeconds(300);
            grants.put(code, node(null, "member", c.member.get("memberId"), "expiredAt", expiry.toString()));
            return node(null, "grant", node(null, "code", code, "expiredAt", expiry.toString()));
        });
        // a new passcode after the forgotten-passcode check (its grant): entered twice; it lifts a restriction and
        // clears the wrong-passcode count
        route("PUT", "api/wallet/users/{uuid}/transaction-passcodes/reset", c -> {
            JsonObject wallet = walletMember(c).getAsJsonObject("wallet");
            checkGrant(c);
            setPasscode(c, c.body.get("newPasscode").getAsString());
            if (c.body.get("isConfirmation").getAsBoolean()) {
                wallet.addProperty("status", "Active");
                wallet.addProperty("attempts", 0);
            }
            return JsonNull.INSTANCE;
        });
        // a card is added on the card provider's page: the answer is that page (the stand-in's own, below), which adds
        // the card when opened; the provider must be the default credit-card one ("Default") or one of the shop's extra
        // providers (settings.paymentMethodSetting.extraCardBindProviders: {buttonDisplayedName, provider, payType})
        route("POST", "api/wallet/users/{uuid}/payment-methods", c -> {
            walletMember(c);
            String provider = c.body.has("card") ? c.body.getAsJsonObject("card").get("provider").getAsString() : "";
            JsonArray extra = shop.getAsJsonObject("wallet").getAsJsonObject("settings").getAsJsonObject("paymentMethodSetting")
                    .getAsJsonArray("extraCardBindProviders");
            boolean known = "Default".equals(provider) && "CreditCard".equals(c.body.get("payType").getAsString());
            for (JsonElement e : extra) {
                known |= e.getAsJsonObject().get("provider").getAsString().equals(provider)
                        && e.getAsJsonObject().get("payType").equals(c.body.get("payType"));
            }
            if (!known) {
                throw new WalletError(400, "PaymentMethodInvalid", "cards of this kind can't be added", JsonNull.INSTANCE);
            }
            String entry = java.util.UUID.randomUUID().toString();
            cardEntries.put(entry, c.member.get("memberId").getAsInt());
            return node(null, "redirectUrl", "https://" + c.host + "/api/wallet/card-entry/" + entry);
        });
        route("GET", "api/wallet/card-entry/{entry}", c -> {
            Integer memberId = cardEntries.remove(c.param("entry", ""));
            JsonObject member = null;
            for (JsonElement e : members) {
                member = memberId != null && e.getAsJsonObject().get("memberId").getAsInt() == memberId ? e.getAsJsonObject() : member;
            }
            if (member == null) {
                return new com.google.gson.JsonPrimitive("<!DOCTYPE html><html><body><p>This link has been used.</p></body></html>");
            }
            JsonArray methods = member.getAsJsonObject("wallet").getAsJsonArray("methods");
            String last4 = String.format("%04d", 4242 + methods.size());
            methods.add(node(null, "uuid", "cc-" + java.util.UUID.randomUUID(), "payType", "CreditCard",
                    "payTypeData", node(null, "title", "Visa", "imageUrl", "", "account", "**** " + last4),
                    "isDefault", false, "isExpired", false, "bundledUtcDateTime", java.time.Instant.now().toString(),
                    "connections", new JsonArray()));
            return new com.google.gson.JsonPrimitive("<!DOCTYPE html><html><body><p>Card **** " + last4 + " added.</p></body></html>");
        });
        // the wallet's add-card page (AddCreditCardFragment loads {walletServer}/wallet/credit-card): a form whose script
        // takes the wallet's access token and the page's mode from the app (getAppInfo User, CreditCardPage); sent, it
        // adds the card keyed in (Add) or opens instalments on the member's card (Instalment), then sends the browser on
        // to the callback the app closes the page on (err: the refusal)
        route("GET", "wallet/credit-card", c -> new com.google.gson.JsonPrimitive("<!DOCTYPE html><html><body><form method=\"post\">"
                + "<input name=\"cardNumber\" placeholder=\"Card number\"><input name=\"expiryDate\" placeholder=\"MM/YY\">"
                + "<input type=\"hidden\" name=\"token\"><input type=\"hidden\" name=\"addCardType\"><input type=\"hidden\" name=\"paymentMethodUuid\">"
                + "<button>OK</button></form><script>var f = document.forms[0], u = JSON.parse(android.getAppInfo('{\"eventType\":\"User\"}')),"
                + " p = JSON.parse(android.getAppInfo('{\"eventType\":\"CreditCardPage\"}')); f.token.value = u.token;"
                + " f.addCardType.value = p.addCardType; f.paymentMethodUuid.value = p.paymentMethodUuid;</script></body></html>"));
        route("POST", "wallet/credit-card", c -> {
            String err = "";
            try {
                JsonObject member = memberByWalletToken(c.param("token", ""));
                if (member == null) {
                    throw new WalletError(401, "Unauthorized", "no wallet access", JsonNull.INSTANCE);
                }
                JsonObject wallet = member.getAsJsonObject("wallet");
                String number = c.param("cardNumber", "").replaceAll("\\D", "");
                if ("Instalment".equals(c.param("addCardType", ""))) {
                    walletMethod(wallet, c.param("paymentMethodUuid", "")).getAsJsonObject("payTypeData").addProperty("hasInstalmentEntry", true);
                } else if (number.length() < 12 || !c.param("expiryDate", "").matches("\\d\\d/\\d\\d")) {
                    throw new WalletError(400, "PaymentMethodInvalid", "enter the card's number and expiry (MM/YY)", JsonNull.INSTANCE);
                } else {
                    wallet.getAsJsonArray("methods").add(node(null, "uuid", "cc-" + java.util.UUID.randomUUID(), "payType", "CreditCard",
                            "payTypeData", node(null, "bank", "", "brand", number.startsWith("4") ? "Visa" : "Mastercard",
                                    "firstHalf", number.substring(0, 6), "cardNumber", number.substring(number.length() - 4),
                                    "expiryDate", c.param("expiryDate", ""), "hasInstalmentEntry", false),
                            "isDefault", false, "isExpired", false, "bundledUtcDateTime", java.time.Instant.now().toString(),
                            "connections", new JsonArray()));
                }
            } catch (WalletError e) {
                err = "?err=" + java.net.URLEncoder.encode(e.getMessage(), StandardCharsets.UTF_8);
            }
            c.redirect = "https://" + c.host + "/wallet/payment-method-callback/finish" + err;
            return new com.google.gson.JsonPrimitive("<!DOCTYPE html><html><body></body></html>");
        });
        // a payment method taken off (with a grant), or made the default of its pay type
        route("POST", "api/wallet/users/{uuid}/payment-methods/{methodId}/void", c -> {
            JsonObject wallet = walletMember(c).getAsJsonObject("wallet");
            checkGrant(c);
            JsonObject method = walletMethod(wallet, c.param("methodId", ""));
            if ("StoredValue".equals(method.get("payType").getAsString())) {
                throw new WalletError(400, "PaymentMethodInvalid", "a stored-value account can't be taken off", JsonNull.INSTANCE);
            }
            wallet.getAsJsonArray("methods").remove(method);
            return JsonNull.INSTANCE;
        });
        route("POST", "api/wallet/users/{uuid}/payment-methods/{methodId}/set-default", c -> {
            JsonObject wallet = walletMember(c).getAsJsonObject("wallet");
            JsonObject chosen = walletMethod(wallet, c.param("methodId", ""));
            for (JsonElement e : wallet.getAsJsonArray("methods")) {
                JsonObject m = e.getAsJsonObject();
                if (m.get("payType").equals(chosen.get("payType"))) {
                    m.addProperty("isDefault", m == chosen);
                }
            }
            return JsonNull.INSTANCE;
        });
        // a card's instalment choices for an amount: the shop's instalment banks (settings.paymentMethodSetting
        // .instalmentSupportedBanks: {title, instalments}) the card's title names, interest-free, the amount split
        route("GET", "api/wallet/users/{uuid}/payment-methods/{methodId}", c -> {
            JsonObject method = walletMethod(walletMember(c).getAsJsonObject("wallet"), c.param("methodId", ""));
            int amount = (int) Double.parseDouble(c.param("amount", "0"));
            JsonArray infos = new JsonArray();
            for (JsonElement e : shop.getAsJsonObject("wallet").getAsJsonObject("settings").getAsJsonObject("paymentMethodSetting")
                    .getAsJsonArray("instalmentSupportedBanks")) {
                JsonObject bank = e.getAsJsonObject();
                if (bank.get("title").equals(method.getAsJsonObject("payTypeData").get("title"))) {
                    for (JsonElement n : bank.getAsJsonArray("instalments")) {
                        infos.add(node(null, "numberOfInstalment", n.getAsInt(), "interest", 0, "amount", (int) Math.ceil(amount / n.getAsDouble()),
                                "currency", shop.get("defaultCurrency"), "displayText", n.getAsInt() + " x " + (int) Math.ceil(amount / n.getAsDouble() / minorUnit(shop.get("defaultCurrency").getAsString()))));
                    }
                }
            }
            return node(null, "payType", method.get("payType"), "details", node(null, "paymentInfos", infos));
        });
        // a deposit: online with a card bound, else in store; a payment (the pay code page): a card that isn't expired, else
        // the stored value
        route("GET", "api/wallet/users/{uuid}/recommendations", c -> {
            boolean card = false;
            boolean usableCard = false;
            for (JsonElement e : walletMember(c).getAsJsonObject("wallet").getAsJsonArray("methods")) {
                card |= "CreditCard".equals(e.getAsJsonObject().get("payType").getAsString());
                usableCard |= "CreditCard".equals(e.getAsJsonObject().get("payType").getAsString())
                        && !e.getAsJsonObject().get("isExpired").getAsBoolean();
            }
            if ("payment".equalsIgnoreCase(c.param("transactionType", ""))) {
                return node(null, "transactionType", "Payment", "data", node(null, "payType", usableCard ? "CreditCard" : "StoredValue"));
            }
            return node(null, "transactionType", "Deposit", "data", node(null, "depositChannel", card ? "Online" : "Instore"));
        });
        // Web API: session (KeepSessionAliveWorker): renews the signed-in member's session
        route("GET", "webapi/session/keepalive", c -> {
            requireMember(c).addProperty("sessionRenewedAt", System.currentTimeMillis());
            return ok(JsonNull.INSTANCE);
        });
        // Web API: push registration (GcmRegister): a device gets a GUID and a uAUTH cookie value
        route("POST", "webapi/notify/register", this::notifyRegister);
        route("POST", "webapi/notify/update-token", this::notifyUpdateToken);
        // Web API: cart
        route("GET", "webapi/shopping-cart/item-count", this::cartItemCount);
        route("POST", "webapi/shopping-cart/items", this::addToCart);
        route("POST", "webapi/shopping-cart/items/qty", this::modifyCartItemQty);
        // the cart's coupon picker: the member's coupons judged against the cart, a promo code's check, a code keyed
        // in (a coupon's code hands the coupon over; another member's invite code is a referral promo code), the picks
        route("GET", "webapi/shopping-cart/ecoupons", this::cartECoupons);
        // the signed-in member's cart quantity summed per sale page (a guest: none), for the PX list's cards
        route("GET", "webapi/shopping-cart/salepage-qty", c -> {
            checkShop(c.intParam("shopId", 0));
            Map<Integer, Integer> qtyByPage = new java.util.LinkedHashMap<>();
            for (JsonElement e : c.member == null ? new JsonArray() : c.member.getAsJsonArray("cart")) {
                JsonObject p = findProductOfSku(e.getAsJsonObject().get("skuId").getAsInt());
                if (p != null) {
                    qtyByPage.merge(p.get("salePageId").getAsInt(), e.getAsJsonObject().get("qty").getAsInt(), Integer::sum);
                }
            }
            JsonArray all = new JsonArray();
            qtyByPage.forEach((page, qty) -> all.add(node(null, "SalePageId", page, "Qty", qty)));
            return ok(node(null, "AllQty", all));
        });
        // CDN: the shop's category tree (categories.json, by sort), each with its product count (its descendants'
        // products too), its children and whether it has any ("parent")
        route("GET", "cdn/shops/{shopId}/categories", c -> {
            checkShop(c.intParam("shopId", 0));
            return node(null, "List", categoryTree(0));
        });
        route("POST", "webapi/shopping-cart/promo-code/calculate", this::calculatePromoCode);
        route("POST", "webapi/shopping-cart/dispatch-code", this::dispatchCode);
        route("POST", "webapi/shopping-cart/ecoupons/select", this::selectCartECoupons);
        // the SKU sheet's stock refresh: each asked SKU's selling and stock quantity (a plain array)
        route("POST", "webapi/salepages/sku-selling-qty", c -> {
            JsonArray answer = new JsonArray();
            for (String id : c.body.get("SkuIds").getAsString().split(",")) {
                JsonObject sku = id.trim().matches("\\d+") ? findSku(Integer.parseInt(id.trim())) : null;
                if (sku != null) {
                    answer.add(node(null, "SaleProductSKUId", sku.get("skuId"), "SellingQty", sku.get("stock"), "StockQty", sku.get("stock")));
                }
            }
            return answer;
        });
        route("GET", "webapi/shopping-cart/send-to-cart", this::sendToCart);
        route("POST", "webapi/shopping-cart/promotion-info", this::cartPromotionInfo);
        route("POST", "webapi/shopping-cart/gift-promotion/gift-list", this::giftPromotionGiftList);
        // the promotion page's gift catalog asks the same for a promotion's steps (PromotionGiftCatalogRepo)
        route("POST", "webapi/promotion-engine/gift-catalog", this::giftPromotionGiftList);
        route("POST", "webapi/pay/trade-order", this::tradeOrder);
        route("GET", "webapi/shops/{shopId}/quick-checkout/order-info", this::quickCheckoutOrderInfo);
        route("GET", "webapi/shops/{shopId}/quick-checkout/last-order", this::lastOrder);
        route("GET", "webapi/shops/{shopId}/shopping-cart/pickup-locations", this::pickupLocations);
        route("GET", "webapi/shops/{shopId}/shopping-cart/current-price", this::currentShoppingPrice);
        // the quick checkout's pay step: the order data the summary gave (Data: order-info's Data as text) is checked
        // against the member's cart now; the stand-in has no payment page of its own, so the order is placed at once
        // (as webapi/pay/trade-order does) and the payment URL is the shop's finish page of the order (API0009);
        // API7001: the cart is empty (go to the cart), API7002: the data is not the cart's now, API7004: no store chosen
        route("POST", "webapi/quick-checkout/payment-url", c -> {
            JsonObject member = requireMember(c);
            JsonObject data;
            try {
                data = JsonParser.parseString(c.body.has("Data") ? c.body.get("Data").getAsString() : "").getAsJsonObject();
            } catch (RuntimeException e) {
                return fail("API7002", "the order data could not be read");
            }
            if (member.getAsJsonArray("cart").size() == 0) {
                return fail("API7001", "the cart is empty");
            }
            if (!member.has("selectedStoreId") || member.get("selectedStoreId").isJsonNull()) {
                return fail("API7004", "choose a store first");
            }
            Call now = new Call();
            now.member = member;
            now.query.put("shopId", shop.get("shopId").getAsString());
            JsonObject given = data.has("ShoppingCartData") ? data.getAsJsonObject("ShoppingCartData") : new JsonObject();
            if (given.has("PromoCodeInfo") && given.get("PromoCodeInfo").isJsonObject()) {
                now.query.put("couponCodes", given.getAsJsonObject("PromoCodeInfo").get("PromoCode").getAsString());
            }
            JsonObject current = ((JsonObject) quickCheckoutOrderInfo(now)).getAsJsonObject("Data").getAsJsonObject("ShoppingCartData");
            if (!given.has("TotalPayment") || given.get("TotalPayment").getAsDouble() != current.get("TotalPayment").getAsDouble()) {
                return fail("API7002", "the order has changed; check it again");
            }
            String code = placeOrder(member);
            JsonObject answer = envelope("Data", node(null, "AppPaymentUrl", "https://" + c.host + "/Pay/Finish?TradesOrderGroupCode=" + code));
            answer.addProperty("ReturnCode", "API0009");
            return answer;
        });
        // the checkout step's pay button: the member's cart (shoppingCartId must be it, else API0002: check out again)
        // is checked (API0007: empty, or a line above its stock) and a pay page is made for it (Data: its address);
        // API0006 when the cart does not reach free shipping: Message tells the fee and the shortfall, to confirm first
        route("POST", "webapi/pay/pay-process", c -> {
            JsonObject member = requireMember(c);
            if (!c.param("shoppingCartId", "").equals("cart-" + member.get("memberId").getAsString())) {
                return fail("API0002", "the cart has changed; check out again");
            }
            if (member.getAsJsonArray("cart").size() == 0) {
                return fail("API0007", "the cart is empty");
            }
            for (JsonElement e : member.getAsJsonArray("cart")) {
                JsonObject sku = findSku(e.getAsJsonObject().get("skuId").getAsInt());
                if (sku != null && e.getAsJsonObject().get("qty").getAsInt() > sku.get("stock").getAsInt()) {
                    return fail("API0007", "only " + sku.get("stock").getAsInt() + " left of "
                            + findProductOfSku(sku.get("skuId").getAsInt()).get("title").getAsString() + " " + sku.get("name").getAsString());
                }
            }
            JsonObject cart = ((JsonObject) shoppingCart(member, null, true)).getAsJsonObject("Data").getAsJsonObject("ShoppingCartData");
            String id = java.util.UUID.randomUUID().toString();
            payPages.put(id, node(null, "memberId", member.get("memberId"), "total", cart.get("TotalPayment")));
            JsonObject answer = node(null, "ReturnCode", "API0001", "Data", "https://" + c.host + "/Pay/Process?payPageId=" + id, "Message", "");
            double fee = cart.get("TotalFee").getAsDouble();
            if (fee > 0) {
                double shortfall = shop.getAsJsonObject("shippingFee").get("freeOverAmount").getAsDouble()
                        - (cart.get("TotalPrice").getAsDouble() - cart.get("TotalDiscount").getAsDouble());
                answer.addProperty("ReturnCode", "API0006");
                answer.addProperty("Message", "A shipping fee of NT$" + Math.round(fee) + " is charged; spend NT$"
                        + Math.round(Math.ceil(shortfall)) + " more to ship free. Pay now?");
            }
            return answer;
        });
        // the stand-in's pay page (it takes no payment): opening it places the order of the cart it was made for, once,
        // unless the cart's total has changed since; then it sends the browser on to the order's finish page
        route("GET", "Pay/Process", c -> {
            JsonObject page = payPages.remove(c.param("payPageId", ""));
            JsonObject member = null;
            for (JsonElement e : members) {
                member = page != null && e.getAsJsonObject().get("memberId").getAsInt() == page.get("memberId").getAsInt() ? e.getAsJsonObject() : member;
            }
            if (member == null) {
                return new com.google.gson.JsonPrimitive("<!DOCTYPE html><html><body><h1>This pay page has expired</h1></body></html>");
            }
            double total = ((JsonObject) shoppingCart(member, null, true)).getAsJsonObject("Data").getAsJsonObject("ShoppingCartData")
                    .get("TotalPayment").getAsDouble();
            if (total != page.get("total").getAsDouble()) {
                return new com.google.gson.JsonPrimitive("<!DOCTYPE html><html><body><h1>The cart has changed; check out again</h1></body></html>");
            }
            String code = placeOrder(member);
            c.redirect = "https://" + c.host + "/Pay/Finish?TradesOrderGroupCode=" + code;
            return finishPage(code);
        });
        // the shop's finish page of an order (a web page): its code and items
        route("GET", "Pay/Finish", c -> finishPage(c.param("TradesOrderGroupCode", "")));
        // whether the signed-in member's PX Pay account is upgraded to PX Pay Plus (members.json "isPxPayPlus")
        route("GET", "webapi/px-pay/plus-upgrade-status", c -> {
            JsonObject member = requireMember(c);
            return ok(node(null, "IsUpgradeToPXPayPlus", member.has("isPxPayPlus") && member.get("isPxPayPlus").getAsBoolean()));
        });
        // the shop's pay types (shop.json payTypes), each with its display name, for the cart's shipping settings
        route("GET", "webapi/shopping-cart/pay-type-channels", c -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : shop.getAsJsonArray("payTypes")) {
                list.add(node(null, "PayType", e.getAsJsonObject().get("type"), "DisplayName", e.getAsJsonObject().get("displayName")));
            }
            return ok(list);
        });
        // CDN: the promotion texts shown by the pay types and shipping types (shop.json payShippingDisplaySettings),
        // those still shown now (display end in the future)
        route("GET", "cdn/shops/{shopId}/pay-shipping-display-settings", c -> {
            JsonObject settings = shop.getAsJsonObject("payShippingDisplaySettings");
            JsonArray pay = new JsonArray();
            for (JsonElement e : settings.getAsJsonArray("payTypes")) {
                JsonObject s = e.getAsJsonObject();
                if (millis(s.get("displayEnd")) > System.currentTimeMillis()) {
                    pay.add(node(null, "PayTypeDef", s.get("payTypeDef"), "DisplayText", s.get("displayText"),
                            "ColorCode", s.get("colorCode"), "LinkUrl", s.get("linkUrl"), "DisplayEndDateTime", webDate(s.get("displayEnd")),
                            "DisplayTextSource", s.get("displayTextSource"), "DefaultExpand", s.get("defaultExpand")));
                }
            }
            JsonArray shipping = new JsonArray();
            for (JsonElement e : settings.getAsJsonArray("shippingTypes")) {
                JsonObject s = e.getAsJsonObject();
                if (millis(s.get("displayEnd")) > System.currentTimeMillis()) {
                    shipping.add(node(null, "ShopShippingTypeId", s.get("shippingTypeId"), "DisplayText", s.get("displayText"),
                            "ColorCode", s.get("colorCode"), "DisplayEndDateTime", webDate(s.get("displayEnd"))));
                }
            }
            return ok(node(null, "ShopPayTypeDisplaySettingDetailList", pay, "ShopShippingTypeDisplaySettingDetailList", shipping));
        });
        route("GET", "webapi/shopping-cart", c -> {
            checkShop(c.intParam("shopId", 0));
            JsonObject member = requireMember(c);
            // the promo code the cart is asked with stays the cart's (an empty one takes it off) for its recalculation
            if (c.query.containsKey("promoCode")) {
                member.addProperty("cartPromoCode", c.query.get("promoCode"));
            }
            return shoppingCart(member, c.param("previewType", null), true);
        });
        route("GET", "webapi/shopping-cart/calculate", c -> {
            JsonObject member = requireMember(c);
            if (!c.param("shoppingCartId", "").equals("cart-" + member.get("memberId").getAsString())) {
                return fail("API0002", "unknown cart " + c.param("shoppingCartId", ""));
            }
            // the delivery types the shopper picked (the other delivery options page) stay the cart's
            if (c.query.containsKey("deliveryTypeIds")) {
                member.addProperty("cartDeliveryTypeIds", c.query.get("deliveryTypeIds"));
            }
            // so does the points discount the shopper keyed in (0: no points used)
            if (c.query.containsKey("pointsDiscount")) {
                member.addProperty("cartPointsDiscount", Double.parseDouble(c.query.get("pointsDiscount")));
            }
            // and the gifts picked in the gift picker, a promotion's picks replacing its earlier ones
            if (c.query.containsKey("giftSelections")) {
                JsonObject kept = member.has("cartGiftSelections") ? member.getAsJsonObject("cartGiftSelections") : new JsonObject();
                for (JsonElement e : JsonParser.parseString(c.query.get("giftSelections")).getAsJsonArray()) {
                    kept.add(e.getAsJsonObject().get("PromotionId").getAsString(), e);
                }
                member.add("cartGiftSelections", kept);
            }
            // and the pay type the checkout step picked
            if (c.query.containsKey("payType")) {
                member.addProperty("cartPayType", c.query.get("payType"));
            }
            return shoppingCart(member, null, true);
        });
        route("GET", "webapi/shops/{shopId}/shopping-cart/preview-type-mapping", this::previewTypeMapping);
        // E-coupon server: a coupon's detail, collecting (the first-download offer or any other), the
        // member's status of some coupons
        route("GET", "ecoupon/ecoupons/{eCouponId}", this::eCouponDetail);
        route("POST", "ecoupon/ecoupons/{eCouponId}/first-download", this::collectFirstDownloadECoupon);
        route("GET", "ecoupon/ecoupons/{eCouponId}/salepages", this::eCouponProducts);
        route("GET", "ecoupon/ecoupons/{eCouponId}/categories", this::eCouponProductCategories);
        route("POST", "ecoupon/ecoupons/{eCouponId}/collect", this::collectECoupon);
        // O2O server (debug builds): a store coupon's detail as a one-item feed (none for a coupon that is not a store one)
        route("GET", "o2o/coupons/{couponId}", this::o2oCouponDetail);
        route("GET", "o2o/shop-coupons/{couponId}", this::o2oCouponDetail);
        // taking a store coupon (a General one of type Store; one given out at stores is collected at a store instead):
        // as collect, the member's copy with its use period ("yyyy-MM-dd'T'HH:mm:ss" in Taipei); else status fail. The
        // member's held copy of a coupon checked in the app (verificationTypeDef App) is used by taking it (isUsed)
        route("POST", "o2o/coupons/{couponId}/take", c -> {
            JsonObject member = requireMember(c);
            JsonObject coupon = findCoupon(Long.parseLong(c.param("couponId", "0")));
            String refusal = coupon == null || !"Store".equals(coupon.get("type").getAsString()) || coupon.has("exchangeLocationIds")
                    ? "this coupon can't be taken here" : claimRefusal(member, coupon, "All");
            int held = coupon == null ? -1 : collectedIndex(member, coupon.get("id").getAsLong());
            JsonObject copy = held < 0 ? null : member.getAsJsonArray("coupons").get(held).getAsJsonObject();
            boolean use = "already collected".equals(refusal) && "App".equals(coupon.has("verificationTypeDef") ? coupon.get("verificationTypeDef").getAsString() : "")
                    && "Collected".equals(copy.get("status").getAsString()) && inPeriod(coupon);
            if (refusal != null && !use) {
                return node(null, "status", "fail", "returnCode", "already collected".equals(refusal) ? "APIC2001" : "APIC0002", "message", refusal);
            }
            if (use) {
                copy.addProperty("status", "Used");
                copy.addProperty("usedAt", java.time.Instant.now().toString());
            } else {
                collect(member, coupon);
            }
            java.time.format.DateTimeFormatter text = java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss")
                    .withZone(java.time.ZoneId.of("Asia/Taipei"));
            return node(null, "status", "success", "data", node(null, "userCouponId", slaveId(member, collectedIndex(member, coupon.get("id").getAsLong())),
                    "isTaken", true, "isUsed", use, "useStartDate", text.format(java.time.Instant.ofEpochMilli(millis(coupon.get("startAt")))),
                    "useEndDate", text.format(java.time.Instant.ofEpochMilli(millis(coupon.get("endAt")))),
                    "locationCouponUseDurationType", "ByCouponStartEndDate"));
        });
        // using the member's copy of a store coupon at the counter: marked used, answered with the code the cashier
        // reads (serial number 1, Code128); status fail for a copy not held, no longer held or outside the use period
        route("POST", "o2o/shop-coupons/{couponId}/use", c -> {
            JsonObject member = requireMember(c);
            JsonObject coupon = findCoupon(Long.parseLong(c.param("couponId", "0")));
            int index = coupon == null ? -1 : collectedIndex(member, coupon.get("id").getAsLong());
            JsonObject copy = index < 0 ? null : member.getAsJsonArray("coupons").get(index).getAsJsonObject();
            if (copy == null || !"Collected".equals(copy.get("status").getAsString()) || !inPeriod(coupon)) {
                return node(null, "status", "fail");
            }
            copy.addProperty("status", "Used");
            copy.addProperty("usedAt", java.time.Instant.now().toString());
            return node(null, "status", "success", "coupon", node(null, "name", coupon.get("name"), "serial_number_origin_type", "Shop",
                    "serial_number1", offlineCode(member, index, coupon), "serial_number_barcode_type", "Code128"));
        });
        // collecting an in-store coupon at a chosen store (the coupon's store picker): the store must be one the coupon
        // can be used in (available-locations), then as collect (a gift coupon given out at stores, exchangeLocationIds,
        // as a General one); the copy keeps the store
        route("POST", "ecoupon/ecoupons/{eCouponId}/locations/{locationId}/collect", c -> {
            JsonObject member = requireMember(c);
            JsonObject coupon = findCoupon(Long.parseLong(c.param("eCouponId", "0")));
            boolean atStore = false;
            for (JsonElement e : coupon != null && "Store".equals(coupon.get("type").getAsString()) ? stores : new JsonArray()) {
                atStore |= e.getAsJsonObject().get("id").getAsString().equals(c.param("locationId", "")) && givenAt(coupon, e);
            }
            if (!atStore) {
                return fail("API0002", "this coupon can't be used at this store");
            }
            JsonObject given = coupon.deepCopy();
            given.addProperty("typeDef", "General");
            String refusal = claimRefusal(member, coupon.has("exchangeLocationIds") ? given : coupon, "All");
            if (refusal != null) {
                return fail("API0002", refusal);
            }
            collect(member, coupon);
            int index = collectedIndex(member, coupon.get("id").getAsLong());
            member.getAsJsonArray("coupons").get(index).getAsJsonObject().addProperty("locationId", c.intParam("locationId", 0));
            JsonObject answer = ok(node(null, "CouponSlaveId", slaveId(member, index), "UsingStartDateTime", webDate(coupon.get("startAt"))));
            answer.addProperty("ReturnCode", millis(coupon.get("startAt")) > System.currentTimeMillis() ? "API0004" : "API0001");
            answer.addProperty("Message", "collected " + coupon.get("name").getAsString());
            return answer;
        });
        route("POST", "ecoupon/member-ecoupons/status-list", this::memberECouponStatusList);
        route("GET", "ecoupon/shops/{shopId}/ecoupons", this::shopECoupons);
        route("POST", "ecoupon/member-ecoupons/claim-all", this::claimAllECoupons);
        route("POST", "ecoupon/member-ecoupons/code", this::setupMemberECoupon);
        // CDN: the coupon centre's list: the collectable coupons of a type and channel (Online/Offline; All), sorted
        // by when they can be taken or used, a page of maxCount from startIndex
        route("GET", "cdn/shops/{shopId}/coupons", c -> {
            List<JsonObject> list = new ArrayList<>();
            String channel = c.param("channel", "All");
            for (JsonElement e : shopECoupons(c).getAsJsonArray("Data")) {
                JsonObject coupon = e.getAsJsonObject();
                if ("All".equals(channel) || coupon.get("Is" + channel).getAsBoolean()) {
                    list.add(coupon);
                }
            }
            String sort = c.param("sort", "TakingCloseToFar");
            java.util.Comparator<JsonObject> order = java.util.Comparator.comparingLong(
                    o -> dateMillis(o.get(sort.startsWith("Taking") ? "StartDateTime" : "UsingEndDateTime")));
            list.sort(sort.endsWith("FarToClose") ? order.reversed() : order);
            JsonArray page = new JsonArray();
            int start = c.intParam("startIndex", 0);
            for (int i = start; i < Math.min(list.size(), start + c.intParam("maxCount", 20)); i++) {
                page.add(list.get(i));
            }
            return ok(page);
        });
        // the member's coupons ("my coupons"; ECouponServiceKt.fetchMemberCoupons, MemberCouponResponse: camelCase keys):
        // those collected and not yet used whose use period has not ended, of a type (couponType, All) and channel
        // (All, Online, Offline), optionally only the couponIds given; the shop's coupons have no custom type or
        // catalogue, so a customTypeId or customCatalogId filter (non-zero) matches none; sorted as the coupon centre
        // sorts, a page of limit from offset; data {totalCount, list}
        route("GET", "ecoupon/member-ecoupons", c -> {
            JsonObject member = requireMember(c);
            String type = c.param("couponType", "All");
            String channel = c.param("channel", "All");
            List<String> wanted = java.util.Arrays.asList(c.param("couponIds", "").split(","));
            boolean custom = !c.param("customTypeId", "0").equals("0") || !c.param("customCatalogId", "0").equals("0");
            List<JsonObject> list = new ArrayList<>();
            JsonArray owned = member.getAsJsonArray("coupons");
            for (int i = 0; i < owned.size(); i++) {
                JsonObject copy = owned.get(i).getAsJsonObject();
                JsonObject coupon = findCoupon(copy.get("couponId").getAsLong());
                boolean online = !"Store".equals(coupon.get("type").getAsString());
                if (custom || !"Collected".equals(copy.get("status").getAsString()) || millis(coupon.get("endAt")) < System.currentTimeMillis()
                        || (!"All".equalsIgnoreCase(type) && !type.equalsIgnoreCase(eCouponType(coupon)))
                        || (!"All".equalsIgnoreCase(channel) && online != "Online".equalsIgnoreCase(channel))
                        || (!c.param("couponIds", "").isEmpty() && !wanted.contains(coupon.get("id").getAsString()))) {
                    continue;
                }
                list.add(node(null, "couponId", coupon.get("id"), "couponSlaveId", slaveId(member, i), "name", coupon.get("name"),
                        "typeDef", eCouponType(coupon), "ticketDisplayText", "NT$" + coupon.get("discountPrice").getAsInt(),
                        "usingStartDateTime", webDate(coupon.get("startAt")), "usingEndDateTime", webDate(coupon.get("endAt")),
                        "verificationTypeDef", online ? "App" : "POSScan", "eCouponCustomId", JsonNull.INSTANCE,
                        "offlineUseOuterCode", JsonNull.INSTANCE, "offlineUseOuterUrl", JsonNull.INSTANCE,
                        "isOnline", online, "isOffline", !online,
                        "actTypeDef", "PointExchange".equals(coupon.get("typeDef").getAsString()) ? "PointExchange" : JsonNull.INSTANCE,
                        "takenAt", webDate(coupon.get("startAt"))));
            }
            String sort = c.param("sort", "UsingCloseToFar");
            java.util.Comparator<JsonObject> order = java.util.Comparator.comparingLong(
                    o -> dateMillis(o.get(sort.startsWith("Taking") ? "takenAt" : "usingEndDateTime")));
            list.sort(sort.endsWith("FarToClose") ? order.reversed() : order);
            JsonArray page = new JsonArray();
            int from = c.intParam("offset", 0);
            for (int i = from; i < Math.min(list.size(), from + c.intParam("limit", 20)); i++) {
                list.get(i).remove("takenAt");
                page.add(list.get(i));
            }
            return lowerEnvelope(node(null, "totalCount", list.size(), "list", page));
        });
        // the member uses a coupon checked in the app (not by a store's POS): a collected copy, in its use period
        route("POST", "ecoupon/member-ecoupons/{couponSlaveId}/use", c -> {
            JsonObject member = requireMember(c);
            JsonArray owned = member.getAsJsonArray("coupons");
            for (int i = 0; i < owned.size(); i++) {
                JsonObject copy = owned.get(i).getAsJsonObject();
                if (slaveId(member, i) == Long.parseLong(c.param("couponSlaveId", "0")) && copy.get("couponId").getAsLong() == c.intParam("couponId", 0)) {
                    JsonObject coupon = findCoupon(copy.get("couponId").getAsLong());
                    if (!"Collected".equals(copy.get("status").getAsString())) {
                        return fail("API0002", "this coupon has been used or given away");
                    }
                    if (!inPeriod(coupon)) {
                        return fail("API0003", "this coupon can't be used now");
                    }
                    if ("Store".equals(coupon.get("type").getAsString())) {
                        return fail("API0004", "this coupon is used at a store's checkout");
                    }
                    copy.addProperty("status", "Used");
                    copy.addProperty("usedAt", java.time.Instant.now().toString());
                    return fail("API0001", "");
                }
            }
            return fail("API0002", "no such coupon");
        });
        // the coupon history: the member's copies used, given away or ended, newest first (ECouponUsingList)
        route("GET", "ecoupon/shops/{shopId}/member-ecoupons/using-list", c -> {
            checkShop(c.intParam("shopId", 0));
            JsonObject member = requireMember(c);
            JsonArray owned = member.getAsJsonArray("coupons");
            List<JsonObject> list = new ArrayList<>();
            for (int i = 0; i < owned.size(); i++) {
                JsonObject copy = owned.get(i).getAsJsonObject();
                JsonObject coupon = findCoupon(copy.get("couponId").getAsLong());
                String status = copy.get("status").getAsString();
                boolean ended = millis(coupon.get("endAt")) < System.currentTimeMillis();
                if ("Collected".equals(status) && !ended) {
                    continue;
                }
                boolean online = !"Store".equals(coupon.get("type").getAsString());
                JsonElement when = copy.has("usedAt") ? copy.get("usedAt") : copy.has("transferredAt") ? copy.get("transferredAt") : coupon.get("endAt");
                list.add(node(null, "ECouponId", coupon.get("id"), "ECouponName", coupon.get("name"),
                        "UsingDateTime", copy.has("usedAt") ? webDate(copy.get("usedAt")) : JsonNull.INSTANCE,
                        "UsingSource", copy.has("usedAt") ? "App" : JsonNull.INSTANCE, "UsingChannelType", online ? "Online" : "Offline",
                        "IsUsing", "Used".equals(status), "UsingEndDateTime", webDate(coupon.get("endAt")), "ECouponSlaveId", slaveId(member, i),
                        "ExchangeLocationId", JsonNull.INSTANCE, "DiscountTypeDef", "DiscountPrice", "ECouponTypeDef", coupon.get("typeDef"),
                        "isVerificationCodeVisible", false, "couponVerificationTypeDef", online ? "App" : "POSScan",
                        "isTransferred", "Transferred".equals(status),
                        "transferDateTime", copy.has("transferredAt") ? webDate(copy.get("transferredAt")) : JsonNull.INSTANCE,
                        "transferredStatus", "Transferred".equals(status) ? "Transferred" : JsonNull.INSTANCE, "at", when));
            }
            list.sort(java.util.Comparator.comparingLong((JsonObject o) -> millis(o.get("at"))).reversed());
            JsonArray data = new JsonArray();
            for (JsonObject o : list) {
                o.remove("at");
                data.add(o);
            }
            return ok(data);
        });
        // E-coupon, in-store use (the offline-use page; paths mine, the tree names none): the code the cashier scans for
        // the member's collected copy (its slave id) of a coupon, and the member's confirming its use at the store
        route("GET", "ecoupon/member-ecoupons/{couponSlaveId}/barcode", c -> {
            JsonObject member = requireMember(c);
            int index = offlineCopy(member, c);
            if (index < 0) {
                return node(null, "returnCode", "API0002", "message", "no such coupon", "barcodeData", JsonNull.INSTANCE);
            }
            JsonObject copy = member.getAsJsonArray("coupons").get(index).getAsJsonObject();
            JsonObject coupon = findCoupon(copy.get("couponId").getAsLong());
            if (!copy.has("usedAt") && !inPeriod(coupon)) {
                return node(null, "returnCode", "API0003", "message", "this coupon can't be used now", "barcodeData", JsonNull.INSTANCE);
            }
            return node(null, "returnCode", "API0001", "message", "", "barcodeData", node(null,
                    "campaignId", coupon.get("id"), "campaignSlaveId", slaveId(member, index), "barcodeType", "Code128",
                    "campaignCode", offlineCode(member, index, coupon), "qrCode", JsonNull.INSTANCE,
                    "isUsingCustomVerificationCode", false, "vipMemberBarCode", member.get("vipMemberCode"),
                    "campaignCode1", JsonNull.INSTANCE, "campaignCode2", JsonNull.INSTANCE, "campaignCode3", JsonNull.INSTANCE,
                    "usingDateTime", copy.has("usedAt") ? webDate(copy.get("usedAt")) : JsonNull.INSTANCE,
                    "usingStore", JsonNull.INSTANCE, "exchangeLocationId", copy.has("locationId") ? copy.get("locationId") : JsonNull.INSTANCE));
        });
        route("POST", "ecoupon/member-ecoupons/{couponSlaveId}/verify", c -> {
            JsonObject member = requireMember(c);
            int index = offlineCopy(member, c);
            if (index < 0) {
                return fail("API0002", "no such coupon");
            }
            JsonObject copy = member.getAsJsonArray("coupons").get(index).getAsJsonObject();
            JsonObject coupon = findCoupon(copy.get("couponId").getAsLong());
            if (!"Collected".equals(copy.get("status").getAsString())) {
                return fail("API0002", "this coupon has been used or given away");
            }
            if (!inPeriod(coupon)) {
                return fail("API0003", "this coupon can't be used now");
            }
            copy.addProperty("status", "Used");
            copy.addProperty("usedAt", java.time.Instant.now().toString());
            return ok(node(null, "ECouponId", coupon.get("id"), "ECouponSlaveId", slaveId(member, index), "BarCodeTypeDef", "Code128",
                    "IsUsingCustomVerificationCode", false, "VipMemberBarCode", member.get("vipMemberCode"),
                    "ECouponCode", offlineCode(member, index, coupon), "ECouponCustomVerificationCode1", JsonNull.INSTANCE,
                    "ECouponCustomVerificationCode2", JsonNull.INSTANCE, "ECouponCustomVerificationCode3", JsonNull.INSTANCE,
                    "UsingDateTime", webDate(copy.get("usedAt")),
                    "ExchangeLocationId", copy.has("locationId") ? copy.get("locationId") : JsonNull.INSTANCE));
        });
        // CDN: the coupon centre's filter sheet: the coupon types and channels of the coupons collectable now (each
        // after "All"), the sorts the list takes; the shop has no custom coupon catalogues (custom group off, empty)
        route("GET", "cdn/shops/{shopId}/coupon-filter-settings", c -> {
            JsonArray types = array(node(null, "Name", "All", "Type", "All", "CustomTypeId", 0));
            JsonArray channels = array(node(null, "Name", "All", "Channel", "All"));
            java.util.Set<String> seen = new java.util.HashSet<>();
            for (JsonElement e : shopECoupons(c).getAsJsonArray("Data")) {
                JsonObject coupon = findCoupon(e.getAsJsonObject().get("ECouponId").getAsLong());
                String type = eCouponType(coupon);
                if (seen.add(type)) {
                    types.add(node(null, "Name", type.equals("FreeShippingECoupon") ? "Free shipping" : "Discount", "Type", type, "CustomTypeId", 0));
                }
                String channel = e.getAsJsonObject().get("IsOnline").getAsBoolean() ? "Online" : "Offline";
                if (seen.add(channel)) {
                    channels.add(node(null, "Name", channel.equals("Online") ? "Online" : "In store", "Channel", channel));
                }
            }
            JsonArray sorts = array(node(null, "Name", "Collect soonest", "Sort", "TakingCloseToFar"),
                    node(null, "Name", "Expiring soonest", "Sort", "UsingCloseToFar"),
                    node(null, "Name", "Expiring latest", "Sort", "UsingFarToClose"));
            return ok(node(null, "CustomFilterEnabled", false, "CouponTypeGroup", node(null, "Title", "Coupon type", "Items", types),
                    "ChannelGroup", node(null, "Title", "Channel", "Items", channels),
                    "CustomGroup", node(null, "Title", "", "Items", new JsonArray()),
                    "SortGroup", node(null, "Title", "Sort", "Items", sorts)));
        });
        // FTS: a product's spec chart (products.json specChart) by its id, in the version the page names
        // FTS: a sale page's spec chart by the chart's id (its current version)
        route("GET", "api/salepages/{salePageId}/spec-charts/{specChartId}", this::salePageSpecChart);
        route("GET", "api/shops/{shopId}/spec-charts/{specChartId}", c -> {
            checkShop(c.intParam("shopId", 0));
            for (JsonElement e : products) {
                JsonObject chart = e.getAsJsonObject().getAsJsonObject("specChart");
                if (chart != null && chart.get("id").getAsString().equals(c.param("specChartId", ""))
                        && chart.get("version").getAsString().equals(c.param("version", ""))) {
                    return ok(node(null, "Content", chart.get("html")));
                }
            }
            throw new ApiError(404, "no spec chart " + c.param("specChartId", "") + " version " + c.param("version", ""));
        });
        // E-coupon: the member gives a collected, unused coupon (sourceId: its slave id) to the member of a phone of a
        // country (alias code): the coupon moves to that member, still collected; not to oneself, not used or ended ones
        route("POST", "ecoupon/member-ecoupons/{sourceId}/transfer", c -> {
            JsonObject member = requireMember(c);
            JsonArray owned = member.getAsJsonArray("coupons");
            int index = -1;
            for (int i = 0; i < owned.size(); i++) {
                index = slaveId(member, i) == Long.parseLong(c.param("sourceId", "0")) ? i : index;
            }
            if (index < 0 || owned.get(index).getAsJsonObject().get("couponId").getAsLong() != c.intParam("couponId", 0)
                    || !"Collected".equals(owned.get(index).getAsJsonObject().get("status").getAsString())) {
                return fail("API0002", "this coupon can't be given");
            }
            JsonObject country = null;
            for (JsonElement e : shop.getAsJsonArray("countryProfiles")) {
                country = e.getAsJsonObject().get("aliasCode").getAsString().equalsIgnoreCase(c.param("countryCode", "")) ? e.getAsJsonObject() : country;
            }
            JsonObject receiver = memberByPhone(c.param("cellPhone", ""));
            if (country == null || receiver == null || !receiver.get("countryCode").getAsString().equals(country.get("countryCode").getAsString())) {
                return fail("API0003", "no member has this phone number");
            }
            if (receiver == member) {
                return fail("API0004", "a coupon can't be given to oneself");
            }
            if (millis(findCoupon(c.intParam("couponId", 0)).get("endAt")) < System.currentTimeMillis()) {
                return fail("API0005", "this coupon has ended");
            }
            JsonObject copy = owned.get(index).getAsJsonObject();
            copy.addProperty("status", "Transferred");
            copy.addProperty("transferredAt", java.time.Instant.now().toString());
            receiver.getAsJsonArray("coupons").add(node(null, "couponId", copy.get("couponId"), "status", "Collected"));
            return fail("API0001", "");
        });
        // Web API: a scanned barcode (a SKU's international code, products.json skus[].barcode): the product, its sale
        // page link, and when the shop shows store prices (shop.json scan.isShowStorePrice) the price in each store
        // that stocks the SKU; no data when the shop sells nothing under the code
        route("GET", "webapi/shops/{shopId}/scan-result", c -> {
            checkShop(c.intParam("shopId", 0));
            for (JsonElement e : products) {
                JsonObject p = e.getAsJsonObject();
                for (JsonElement k : p.getAsJsonArray("skus")) {
                    JsonObject sku = k.getAsJsonObject();
                    if (sku.has("barcode") && sku.get("barcode").getAsString().equals(c.param("code", ""))) {
                        boolean showPrice = shop.getAsJsonObject("scan").get("isShowStorePrice").getAsBoolean();
                        JsonArray storePrices = new JsonArray();
                        for (JsonElement st : showPrice ? stores : new JsonArray()) {
                            JsonObject store = st.getAsJsonObject();
                            JsonElement qty = store.getAsJsonObject("stock").get(sku.get("skuId").getAsString());
                            if (qty != null && qty.getAsInt() > 0) {
                                storePrices.add(node(null, "storeName", store.get("name"), "items", array(node(null,
                                        "title", sku.get("name"), "price", sku.get("price"), "pricePrefix", JsonNull.INSTANCE))));
                            }
                        }
                        boolean online = !(p.has("hidden") && p.get("hidden").getAsBoolean());
                        return lowerEnvelope(node(null, "name", p.get("title").getAsString() + " " + sku.get("name").getAsString(),
                                "internationalCode", sku.get("barcode"), "salePage", node(null,
                                        "link", online ? "https://" + c.host + "/SalePage/Index/" + p.get("salePageId").getAsInt() : JsonNull.INSTANCE,
                                        "content", online ? p.get("title").getAsString() : "Sold in stores only"),
                                "isShowPrice", showPrice, "storePrices", storePrices));
                    }
                }
            }
            return lowerEnvelope(JsonNull.INSTANCE);
        });
        // the card manager's bind page: binds the unbound store card of this code to the signed-in member (the whole
        // code, or its last digits as the shop's Binding rule SuffixMembershipCardCode asks, of a card opened with
        // the member's phone)
        route("POST", "webapi/membership-cards/default", c -> {
            JsonObject member = requireMember(c);
            String code = c.body.has("CardCode") ? c.body.get("CardCode").getAsString() : "";
            int suffix = 0;
            for (JsonElement e : shop.getAsJsonObject("membershipCards").getAsJsonArray("operationSettings")) {
                JsonObject setting = e.getAsJsonObject();
                if ("Binding".equals(setting.get("operationType").getAsString()) && "SuffixMembershipCardCode".equals(setting.get("ruleType").getAsString())) {
                    suffix = setting.get("ruleTypeValue").getAsInt();
                }
            }
            for (JsonElement e : storeCards()) {
                JsonObject card = e.getAsJsonObject();
                String cardCode = card.get("code").getAsString();
                boolean matches = cardCode.equals(code) || (suffix > 0 && code.length() == suffix && cardCode.endsWith(code)
                        && card.get("cellPhone").getAsString().equals(member.get("memberCode").getAsString()));
                if (matches && card.get("memberId").getAsInt() == 0 && !code.isEmpty()) {
                    card.addProperty("memberId", member.get("memberId").getAsInt());
                    return lowerEnvelope(node(null, "membershipCardCode", cardCode));
                }
            }
            return node(null, "returnCode", "API0002", "message", "no card to bind has this code", "data", JsonNull.INSTANCE);
        });
        // the card manager's unbind: the card's points moved to another card of the member, then the store card unbound
        route("POST", "webapi/membership-cards/transfer-point", this::transferCardPoints);
        route("POST", "webapi/membership-cards/unbind", this::unbindStoreCard);
        route("POST", "webapi/membership-cards/set-default", this::setDefaultStoreCard);
        // the member's e-invoice carrier code (kept on the member in memory): read, and saved when it is a mobile bar code carrier
        route("GET", "webapi/shops/{shopId}/vip-member/carrier-code", this::memberCarrierCode);
        route("POST", "webapi/shops/{shopId}/vip-member/carrier-code", this::saveMemberCarrierCode);
        // the member's phone hashed (the analytics contact after a login)
        route("GET", "webapi/shops/{shopId}/vip-member/hash-info", this::memberHashInfo);
        // the member's photo (members.json photoUrl) taken off
        route("DELETE", "webapi/shops/{shopId}/vip-member/photo", c -> {
            JsonObject member = requireMember(c);
            if (!member.has("photoUrl") || member.get("photoUrl").isJsonNull()) {
                return fail("API0002", "there is no photo");
            }
            member.add("photoUrl", JsonNull.INSTANCE);
            return fail("API0001", "");
        });
        // the member's new photo: the upload form for the storage (the stand-in plays the S3 bucket at s3/member-photos),
        // the storage keeping the posted file under the form's key, and the check that makes the stored file the
        // member's photo (members.json photoUrl)
        route("POST", "webapi/shops/{shopId}/vip-member/photo/upload", c -> {
            checkShop(c.intParam("shopId", 0));
            int memberId = requireMember(c).get("memberId").getAsInt();
            String key = "member-" + memberId + "-" + (storedPhotos.size() + 1) + "." + c.param("filePathName", "jpg");
            pendingPhotos.put(memberId, key);
            return ok(node(null, "UploadUrl", "https://" + c.host + "/s3/member-photos",
                    "Fields", node(null, "key", key, "Content-Type", "image/jpeg", "success_action_status", "200")));
        });
        route("POST", "s3/member-photos", c -> {
            Map<String, byte[]> form = formParts(c);
            if (!form.containsKey("key") || !form.containsKey("file")) {
                throw new ApiError(400, "the form needs key and file");
            }
            storedPhotos.put(new String(form.get("key"), StandardCharsets.UTF_8), form.get("file"));
            return new com.google.gson.JsonPrimitive("");
        });
        route("GET", "webapi/shops/{shopId}/vip-member/photo/upload-status", c -> {
            checkShop(c.intParam("shopId", 0));
            JsonObject member = requireMember(c);
            String key = pendingPhotos.get(member.get("memberId").getAsInt());
            if (key == null || !storedPhotos.containsKey(key)) {
                return fail("API0002", "no photo was uploaded");
            }
            pendingPhotos.remove(member.get("memberId").getAsInt());
            member.addProperty("photoUrl", "/s3/member-photos/" + key);
            return fail("API0001", "");
        });
        // the stores where a coupon can be used: every store of the shop for an in-store coupon (type Store; one given out
        // at stores: those of its exchangeLocationIds), none for an online one; Qty is the coupon's copies left (the store
        // picker offers a store while it has some)
        route("GET", "webapi/shops/{shopId}/ecoupons/{couponId}/available-locations", c -> {
            checkShop(c.intParam("shopId", 0));
            JsonObject coupon = findCoupon(Long.parseLong(c.param("couponId", "0")));
            if (coupon == null) {
                return fail("API0002", "no such coupon");
            }
            int left = Math.max(coupon.get("total").getAsInt() - coupon.get("claimed").getAsInt(), 0);
            JsonArray list = new JsonArray();
            for (JsonElement e : "Store".equals(coupon.get("type").getAsString()) ? stores : new JsonArray()) {
                JsonObject store = e.getAsJsonObject();
                if (!givenAt(coupon, store)) {
                    continue;
                }
                list.add(node(null, "LocationId", store.get("id"), "LocationName", store.get("name"), "CityName", store.get("cityName"),
                        "Address", store.get("address"), "Tel", store.get("tel"), "Qty", left,
                        "Latitude", store.get("latitude").getAsDouble(), "Longitude", store.get("longitude").getAsDouble()));
            }
            return ok(list);
        });
        // CDN: whether a coupon can still be collected (the coupon list's check; the tree's callers put the coupon id in
        // the path's salePageId slot and its type in queryBy): it exists, is of that type (All: any), runs now and
        // has copies left
        route("GET", "cdn/shops/{shopId}/salepages/{couponId}/coupon-availability", c -> {
            checkShop(c.intParam("shopId", 0));
            JsonObject coupon = findCoupon(Long.parseLong(c.param("couponId", "0")));
            String type = c.param("queryBy", "All");
            return ok(new com.google.gson.JsonPrimitive(coupon != null && inPeriod(coupon)
                    && ("All".equalsIgnoreCase(type) || type.equalsIgnoreCase(eCouponType(coupon)))
                    && coupon.get("total").getAsInt() > coupon.get("claimed").getAsInt()));
        });
        // Jooii recommendations (paths the stand-in's): items like a product (i2i item_id: the same category first, then
        // shared tags), for a user (p2i user_id: a member's id or code: the categories of what the member ordered or
        // keeps as favourites, not yet bought; else best sellers), for words (w2i: titles or tags holding a word);
        // listed products only, best sellers first within each rank, at most size
        route("POST", "webapi/shops/{shopId}/recommendations/jooii/i2i", c -> {
            JsonObject item = findProduct(Integer.parseInt(c.body.get("item_id").getAsString()));
            return jooii(c, p -> p == item ? -1 : p.get("categoryId").equals(item.get("categoryId")) ? 2
                    : sharesTag(p, item.getAsJsonArray("tags")) ? 1 : -1);
        });
        route("POST", "webapi/shops/{shopId}/recommendations/jooii/p2i", c -> {
            String user = c.body.has("user_id") ? c.body.get("user_id").getAsString() : "";
            JsonObject member = null;
            for (JsonElement e : members) {
                JsonObject m = e.getAsJsonObject();
                member = m.get("memberId").getAsString().equals(user) || m.get("memberCode").getAsString().equals(user) ? m : member;
            }
            java.util.Set<JsonElement> bought = new java.util.HashSet<>();
            java.util.Set<JsonElement> liked = new java.util.HashSet<>();
            if (member != null) {
                for (JsonElement o : member.getAsJsonArray("orders")) {
                    for (JsonElement i : o.getAsJsonObject().getAsJsonArray("items")) {
                        JsonObject p = findProduct(i.getAsJsonObject().get("salePageId").getAsInt());
                        if (p != null) {
                            bought.add(p.get("salePageId"));
                            liked.add(p.get("categoryId"));
                        }
                    }
                }
                for (JsonElement f : member.getAsJsonArray("favourites")) {
                    JsonObject p = findProduct(f.getAsInt());
                    if (p != null) {
                        liked.add(p.get("categoryId"));
                    }
                }
            }
            return jooii(c, p -> bought.contains(p.get("salePageId")) ? -1 : liked.contains(p.get("categoryId")) ? 1 : 0);
        });
        route("POST", "webapi/shops/{shopId}/recommendations/jooii/w2i", c -> {
            JsonArray words = c.body.has("words") ? c.body.getAsJsonArray("words") : new JsonArray();
            return jooii(c, p -> {
                for (JsonElement w : words) {
                    String word = w.getAsString().toLowerCase(Locale.ROOT);
                    if (!word.isEmpty() && (p.get("title").getAsString().toLowerCase(Locale.ROOT).contains(word)
                            || sharesTag(p, array(new com.google.gson.JsonPrimitive(w.getAsString()))))) {
                        return 1;
                    }
                }
                return -1;
            });
        });
        // Tracking: events are kept in order (see trackedEvents())
        route("POST", "track/collect/v2", c -> {
            JsonObject event = new JsonObject();
            c.query.forEach(event::addProperty);
            trackedEvents.add(event);
            return new com.google.gson.JsonPrimitive("OK");
        });
    }

    private void route(String method, String template, Handler handler) {
        routes.add(new Route(method, template, handler));
    }

    private JsonElement availableLanguages(Call c) {
        checkShop(c.intParam("shopId", 0));
        JsonObject languages = shop.getAsJsonObject("languages");
        return ok(node(null, "AvailableLanguages", languages.get("available"),
                "DefaultLanguage", languages.get("default"),
                "PreferredLanguages", languages.get("preferred"),
                "IsEnableLanguage", languages.get("switchable"),
                "IsEnableAutoDetectLanguage", languages.get("autoDetect"),
                "AvailableCurrencies", currencyCodes(),
                "IsSwitchCurrencyEnable", currencyCodes().size() > 1,
                "IsEnableAutoDetectCurrency", false,
                "PreferredCurrency", shop.get("defaultCurrency"),
                "SalesMarketSettings", node(null, "SalesMarket", shop.get("salesMarket"),
                        "BaseCurrency", shop.get("defaultCurrency"))));
    }

    private JsonArray currencyCodes() {
        JsonArray codes = new JsonArray();
        for (JsonElement e : shop.getAsJsonArray("currencies")) {
            codes.add(e.getAsJsonObject().get("code"));
        }
        return codes;
    }

    private JsonElement censorInfo(Call c) {
        shopFromFolder(c.param("shopFolder", ""));
        // censor_{locale}_{variant}.json
        Matcher m = Pattern.compile("censor_([^_]+)_.*\\.json").matcher(c.param("file", ""));
        JsonObject censor = shop.getAsJsonObject("censor");
        if (!m.matches() || !contains(censor.getAsJsonArray("locales"), m.group(1))) {
            throw new ApiError(404, "no censor file " + c.param("file", ""));
        }
        return node(null, "versionCode", censor.get("versionCode"), "expireTime", censor.get("expireTime"),
                "isCancelable", censor.get("isCancelable"));
    }

    private JsonElement urls(String key) {
        JsonObject list = new JsonObject();
        list.add("urls", shop.get(key));
        return list;
    }

    /**
     * The signed form of the app's push registration: timeStamp (epoch seconds), cipherText
     * (Base64) and signature (HMAC-SHA512, hex). The same signed form registers the same device.
     */
    private JsonElement notifyRegister(Call c) {
        String timeStamp = c.param("timeStamp", "");
        String cipherText = c.param("cipherText", "");
        String signature = c.param("signature", "");
        if (!timeStamp.matches("\\d+") || cipherText.isEmpty() || !signature.matches("[0-9a-f]{128}")) {
            throw new ApiError(400, "bad registration form");
        }
        try {
            java.util.Base64.getDecoder().decode(cipherText);
        } catch (IllegalArgumentException e) {
            throw new ApiError(400, "cipherText is not Base64");
        }
        for (Map.Entry<String, JsonObject> d : devices.entrySet()) {
            if (d.getValue().get("signature").getAsString().equals(signature)) {
                return registered(d.getKey(), d.getValue());
            }
        }
        String guid = java.util.UUID.randomUUID().toString();
        JsonObject device = node(null, "cipherText", cipherText, "signature", signature,
                "uAuth", "device-" + java.util.UUID.randomUUID(), "registeredAt", Long.parseLong(timeStamp));
        devices.put(guid, device);
        return registered(guid, device);
    }

    private static JsonObject registered(String guid, JsonObject device) {
        JsonObject answer = envelope("Data", new com.google.gson.JsonPrimitive(guid));
        answer.add("uAUTH", device.get("uAuth"));
        return answer;
    }

    /** A registered device's new push token (and advertising id, app version). */
    private JsonElement notifyUpdateToken(Call c) {
        JsonObject device = devices.get(c.param("guid", ""));
        if (device == null) {
            throw new ApiError(404, "unknown device " + c.param("guid", ""));
        }
        String token = c.param("token", "");
        if (token.isEmpty()) {
            throw new ApiError(400, "no push token");
        }
        device.addProperty("token", token);
        device.addProperty("advertisingId", c.param("advertisingId", ""));
        device.addProperty("appVer", c.param("appVer", ""));
        return ok(JsonNull.INSTANCE);
    }

    private JsonElement crmMemberTier(Call c) {
        checkShop(c.intParam("shopId", 0));
        JsonObject member = requireMember(c);
        int level = member.get("tierLevel").getAsInt();
        JsonObject data = new JsonObject();
        data.addProperty("MemberCardLevel", level);
        // the member's card (members.json cardId), whose promotions the member zone lists
        data.add("MemberCardId", member.get("cardId"));
        for (JsonElement e : shop.getAsJsonArray("memberCardLevels")) {
            if (e.getAsJsonObject().get("level").getAsInt() == level) {
                data.add("MemberCardName", e.getAsJsonObject().get("name"));
            }
        }
        // the tier's end (members.json tierEndDate; none: 9999/12/31, a tier that never ends), the card's picture and
        // what the member spent (the member's orders at their products' prices, counted today up to the tier's end)
        JsonElement end = member.has("tierEndDate") ? member.get("tierEndDate") : new com.google.gson.JsonPrimitive("9999-12-31T00:00:00Z");
        data.add("EndDateTime", webDate(end));
        data.add("TradesSumEndDateTime", webDate(end));
        data.addProperty("MemberCardImagePath", "//" + c.host + "/img/card-" + level + ".png");
        data.add("DailySummary", node(null, "TradesSum", tradesSum(member),
                "UpdatedDate", java.time.LocalDate.now(java.time.ZoneOffset.UTC).format(java.time.format.DateTimeFormatter.ofPattern("yyyy/MM/dd"))));
        return ok(data);
    }

    /** What a member spent: their orders at their products' prices. */
    private double tradesSum(JsonObject member) {
        double sum = 0;
        for (JsonElement o : member.getAsJsonArray("orders")) {
            for (JsonElement i : o.getAsJsonObject().getAsJsonArray("items")) {
                JsonObject sku = findSku(i.getAsJsonObject().get("skuId").getAsInt());
                sum += sku == null ? 0 : sku.get("price").getAsDouble() * i.getAsJsonObject().get("qty").getAsInt();
            }
        }
        return sum;
    }

    /** GET webapi/shops/{shopId}/vip-member/cms-member-card-info (the CMS member card block): the member's full name. */
    private JsonElement cmsMemberCardMemberInfo(Call c) {
        checkShop(c.intParam("shopId", 0));
        return lowerEnvelope(node(null, "fullName", requireMember(c).get("fullName")));
    }

    /**
     * GET webapi/shops/{shopId}/vip-member/complex-info?queryCmsMemberCardInfo&queryCmsMemberDetailInfo (the CMS
     * member card block): the avatar; with queryCmsMemberDetailInfo the member's tier (members.json tierLevel, its name
     * and what the member spent) and
     * the shop's tiers (shop.json memberCardLevels) with what reaches and keeps each (config-network.json
     * memberTierConditions); with queryCmsMemberCardInfo the member's cards (the online VIP card, the default, then
     * the store cards bound to the member) with their design's image and points.
     */
    private JsonElement complexMemberInfo(Call c) {
        checkShop(c.intParam("shopId", 0));
        JsonObject member = requireMember(c);
        int level = member.get("tierLevel").getAsInt();
        JsonObject data = node(null, "avatarUrl", member.has("photoUrl") && !member.get("photoUrl").isJsonNull()
                ? "https://" + c.host + member.get("photoUrl").getAsString() : JsonNull.INSTANCE);
        if (Boolean.parseBoolean(c.param("queryCmsMemberDetailInfo", "false"))) {
            JsonObject tier = node(null, "crmMemberTierLevel", level);
            // what the member spent, as the tier's DailySummary counts it
            tier.addProperty("tradesSum", tradesSum(member));
            JsonArray settings = new JsonArray();
            JsonArray conditions = data("config-network.json").getAsJsonArray("memberTierConditions");
            for (JsonElement e : shop.getAsJsonArray("memberCardLevels")) {
                JsonObject levelInfo = e.getAsJsonObject();
                int tierLevel = levelInfo.get("level").getAsInt();
                if (tierLevel == level) {
                    tier.add("crmMemberTierName", levelInfo.get("name"));
                    tier.add("memberCardName", levelInfo.get("name"));
                }
                JsonObject setting = node(null, "level", tierLevel, "name", levelInfo.get("name"), "isHiddenLevel", false,
                        "upgradeConditionList", new JsonArray(), "renewConditionList", new JsonArray());
                for (JsonElement ce : conditions) {
                    JsonObject condition = ce.getAsJsonObject();
                    if (condition.get("level").getAsInt() != tierLevel) {
                        continue;
                    }
                    setting.add("isHiddenLevel", condition.get("isHiddenLevel"));
                    for (String kind : new String[] {"upgrade", "renew"}) {
                        JsonArray list = setting.getAsJsonArray(kind + "ConditionList");
                        for (Map.Entry<String, JsonElement> rule : condition.getAsJsonObject(kind).entrySet()) {
                            list.add(node(null, "Type", rule.getKey(), "Value", rule.getValue()));
                        }
                    }
                }
                settings.add(setting);
            }
            data.add("crmMemberTierData", tier);
            data.add("memberTierSettings", settings);
        }
        if (Boolean.parseBoolean(c.param("queryCmsMemberCardInfo", "false"))) {
            JsonArray cards = new JsonArray();
            cards.add(node(null, "membershipCardCode", member.get("vipMemberCode"),
                    "imageUrl", "https://" + c.host + "/img/card-" + level + ".png", "isDefault", true,
                    "points", member.get("points"), "pointsToDollars", 0, "walletAmount", 0));
            for (JsonElement e : storeCards()) {
                JsonObject card = e.getAsJsonObject();
                if (card.get("memberId").getAsInt() == member.get("memberId").getAsInt()) {
                    cards.add(node(null, "membershipCardCode", card.get("code"),
                            "imageUrl", "https://" + c.host + "/img/card-" + card.get("cardMetaId").getAsString() + ".png",
                            "isDefault", false, "points", card.get("points"), "pointsToDollars", 0, "walletAmount", 0));
                }
            }
            data.add("membershipCards", cards);
        }
        return lowerEnvelope(data);
    }

    /** Products in the member's orders, newest order first, each once; pages of 20 from pageIndex 0. */
    /**
     * Moves all points of one of the member's cards (CardCodeTransferFrom) to another of them (CardCodeTransferTo):
     * the online card is the member's VIP code (members.json points), a store card one bound to the member
     * (shop.json membershipCards.storeCards points). API0002 when either is not the member's or both are the same.
     */
    private JsonElement transferCardPoints(Call c) {
        JsonObject member = requireMember(c);
        String from = c.body.has("CardCodeTransferFrom") ? c.body.get("CardCodeTransferFrom").getAsString() : "";
        String to = c.body.has("CardCodeTransferTo") ? c.body.get("CardCodeTransferTo").getAsString() : "";
        JsonObject fromCard = membersCard(member, from);
        JsonObject toCard = membersCard(member, to);
        if (fromCard == null || toCard == null || from.equals(to)) {
            return node(null, "returnCode", "API0002", "message", "both cards must be the member's own", "data", JsonNull.INSTANCE);
        }
        java.math.BigDecimal moved = fromCard.has("points") ? fromCard.get("points").getAsBigDecimal() : java.math.BigDecimal.ZERO;
        java.math.BigDecimal had = toCard.has("points") ? toCard.get("points").getAsBigDecimal() : java.math.BigDecimal.ZERO;
        toCard.addProperty("points", had.add(moved));
        fromCard.addProperty("points", 0);
        return lowerEnvelope(JsonNull.INSTANCE);
    }

    /** The spec chart (products.json specChart) of the sale page salePageId when its id is specChartId: its html in Content. */
    private JsonElement salePageSpecChart(Call c) {
        JsonObject chart = findProduct(c.intParam("salePageId", 0)).getAsJsonObject("specChart");
        if (chart == null || !chart.get("id").getAsString().equals(c.param("specChartId", ""))) {
            throw new ApiError(404, "sale page " + c.param("salePageId", "") + " has no spec chart " + c.param("specChartId", ""));
        }
        return ok(node(null, "Content", chart.get("html")));
    }

    /**
     * One kind of the info module's contents (config-network.json infoModule.{kind}), newest first: page pageIndex
     * (from 0) of pageSize entries, each with its Type (the content type), Id, Title, Subtitle, ImageUrl or ClipLink,
     * and PublishedDate (yyyy/MM/dd in Taipei time); Data.List is empty past the last page.
     */
    private JsonElement infoModuleList(Call c, String kind, String type) {
        checkShop(c.intParam("shopId", 0));
        JsonArray all = data("config-network.json").getAsJsonObject("infoModule").getAsJsonArray(kind);
        java.util.List<JsonObject> sorted = new java.util.ArrayList<>();
        for (JsonElement e : all) {
            sorted.add(e.getAsJsonObject());
        }
        sorted.sort((a, b) -> b.get("publishedAt").getAsString().compareTo(a.get("publishedAt").getAsString()));
        int size = Math.max(1, c.intParam("pageSize", 20));
        int from = Math.max(0, c.intParam("pageIndex", 0)) * size;
        JsonArray page = new JsonArray();
        for (int i = from; i < Math.min(sorted.size(), from + size); i++) {
            JsonObject e = sorted.get(i);
            String published = java.time.Instant.parse(e.get("publishedAt").getAsString()).atZone(java.time.ZoneId.of("Asia/Taipei"))
                    .toLocalDate().format(java.time.format.DateTimeFormatter.ofPattern("yyyy/MM/dd"));
            JsonObject entry = node(null, "Id", e.get("id"), "Type", type, "Title", e.get("title"), "Subtitle", e.get("subtitle"),
                    "PublishedDate", published);
            entry.add(e.has("clipLink") ? "ClipLink" : "ImageUrl", e.has("clipLink") ? e.get("clipLink")
                    : new com.google.gson.JsonPrimitive("https://" + c.host + e.get("imageUrl").getAsString()));
            page.add(entry);
        }
        return ok(node(null, "List", page));
    }

    /**
     * One article, album or video of the info module (config-network.json infoModule.{kind}) with its detail
     * (promotions-content.json infoModuleDetails, by kind and id): Id, Uuid, Title, Subtitle, PublishedDate (yyyy/MM/dd
     * in Taipei time), the shop's name, an article's ImageUrl, an album's GalleryList (its pictures on this host), a
     * video's ClipLink, the Introduction (an article's or video's), and ItemList: the linked products of products.json
     * (SalePageId, Title, PicUrl and PicList on this host without the scheme, as the product rows put "https:" before them,
     * Price = the cheapest SKU's, SuggestPrice). An unknown id is
     * API0002 with a message.
     */
    private JsonElement infoModuleDetail(Call c, String kind) {
        int id = c.intParam("id", 0);
        JsonObject content = null;
        for (JsonElement e : data("config-network.json").getAsJsonObject("infoModule").getAsJsonArray(kind)) {
            if (e.getAsJsonObject().get("id").getAsInt() == id) {
                content = e.getAsJsonObject();
            }
        }
        JsonObject details = data("promotions-content.json").getAsJsonObject("infoModuleDetails").getAsJsonObject(kind);
        if (content == null || details == null || !details.has(String.valueOf(id))) {
            return fail("API0002", "This content is no longer available");
        }
        JsonObject detail = details.getAsJsonObject(String.valueOf(id));
        String published = java.time.Instant.parse(content.get("publishedAt").getAsString()).atZone(java.time.ZoneId.of("Asia/Taipei"))
                .toLocalDate().format(java.time.format.DateTimeFormatter.ofPattern("yyyy/MM/dd"));
        JsonObject data = node(null, "Id", id, "Uuid", detail.get("uuid"), "Title", content.get("title"),
                "Subtitle", content.get("subtitle"), "PublishedDate", published,
                "Shop", node(null, "ShopName", shop.get("name")));
        if (content.has("clipLink")) {
            data.add("ClipLink", content.get("clipLink"));
        } else if (kind.equals("articles")) {
            data.addProperty("ImageUrl", "https://" + c.host + content.get("imageUrl").getAsString());
        }
        if (detail.has("introduction")) {
            data.add("Introduction", detail.get("introduction"));
        }
        if (detail.has("gallery")) {
            JsonArray gallery = new JsonArray();
            for (JsonElement g : detail.getAsJsonArray("gallery")) {
                gallery.add("https://" + c.host + g.getAsString());
            }
            data.add("GalleryList", gallery);
        }
        JsonArray items = new JsonArray();
        for (JsonElement salePageId : detail.getAsJsonArray("salePageIds")) {
            JsonObject product = findProduct(salePageId.getAsInt());
            String picture = "//" + c.host + product.get("image").getAsString();
            JsonArray pictures = new JsonArray();
            pictures.add(picture);
            items.add(node(null, "SalePageId", product.get("salePageId"), "Title", product.get("title"), "PicUrl", picture,
                    "PicList", pictures, "Price", priceOf(product), "SuggestPrice", product.get("suggestPrice")));
        }
        data.add("ItemList", items);
        return ok(data);
    }

    /**
     * The info module's editor picks (GraphQL InfoModuleRecommend; InfoModuleRecommendRepo): the contents listed in
     * promotions-content.json editorPicks, in that order, each read from config-network.json infoModule (its kind by
     * the pick's type): pubContentId, title, subTitle, publishedDate (yyyy/MM/dd in Taipei time), type, firmUrl (a
     * video's clip link) and coverImageUrl (an article's or album's image on this host); a pick naming no content is
     * left out.
     */
    private JsonElement infoModuleRecommend(Call c) {
        JsonObject contents = data("config-network.json").getAsJsonObject("infoModule");
        JsonArray picks = data("promotions-content.json").getAsJsonArray("editorPicks");
        JsonArray list = new JsonArray();
        for (JsonElement p : picks) {
            String type = p.getAsJsonObject().get("type").getAsString();
            int id = p.getAsJsonObject().get("id").getAsInt();
            JsonArray kind = contents.getAsJsonArray(type.toLowerCase(Locale.ROOT) + "s");
            if (kind == null) {
                continue;
            }
            for (JsonElement e : kind) {
                JsonObject content = e.getAsJsonObject();
                if (content.get("id").getAsInt() != id) {
                    continue;
                }
                String published = java.time.Instant.parse(content.get("publishedAt").getAsString())
                        .atZone(java.time.ZoneId.of("Asia/Taipei")).toLocalDate()
                        .format(java.time.format.DateTimeFormatter.ofPattern("yyyy/MM/dd"));
                list.add(node("EditorPick", "pubContentId", id, "title", content.get("title"),
                        "subTitle", content.get("subtitle"), "publishedDate", published, "type", type,
                        "firmUrl", content.has("clipLink") ? content.get("clipLink").getAsString() : "",
                        "coverImageUrl", content.has("imageUrl") ? "https://" + c.host + content.get("imageUrl").getAsString() : ""));
            }
        }
        return node(null, "editorPickList", list);
    }

    /**
     * The shop's introduction: Data is its summary (shop.json information.summary) in the asked language, else in the
     * shop's default one; ShopIntroduceEntity.CategoryId is the root of the category tree (the parent of the top
     * categories in categories.json), whose children the main page's category tab lists.
     */
    private JsonElement shopIntroduction(Call c) {
        checkShop(c.intParam("shopId", 0));
        JsonObject summaries = shop.getAsJsonObject("information").getAsJsonObject("summary");
        JsonElement summary = summaries.get(c.param("lang", ""));
        return node(null, "ReturnCode", "API0001", "Message", "",
                "Data", summary != null ? summary : summaries.get(shop.get("defaultLocale").getAsString()),
                "ShopIntroduceEntity", node(null, "CategoryId", rootCategoryId()));
    }

    /** The root of the category tree: the parent of the top categories in categories.json (0 when there are none). */
    private int rootCategoryId() {
        int root = Integer.MAX_VALUE;
        for (JsonElement e : categories) {
            root = Math.min(root, e.getAsJsonObject().get("parentId").getAsInt());
        }
        return root == Integer.MAX_VALUE ? 0 : root;
    }

    /**
     * One of the shop's reward-point activities (shop.json rewardPointActivities) by its id, in Datum, with its description,
     * note, exchange period, its gifts (RewardPointGiftLists: Id, Name, Point) and its stores (RewardPointStoreLists: Name);
     * API0002 for an unknown id.
     */
    private JsonElement rewardPointActivity(Call c) {
        checkShopIfGiven(c);
        int id = c.intParam("rewardPointId", 0);
        for (JsonElement e : shop.getAsJsonArray("rewardPointActivities")) {
            JsonObject activity = e.getAsJsonObject();
            if (activity.get("id").getAsInt() == id) {
                JsonArray gifts = new JsonArray();
                if (activity.has("gifts")) {
                    for (JsonElement g : activity.getAsJsonArray("gifts")) {
                        JsonObject gift = g.getAsJsonObject();
                        gifts.add(node(null, "Id", gift.get("id"), "Name", gift.get("name"), "Point", gift.get("point")));
                    }
                }
                JsonArray stores = new JsonArray();
                if (activity.has("stores")) {
                    for (JsonElement s : activity.getAsJsonArray("stores")) {
                        stores.add(node(null, "Name", s));
                    }
                }
                return envelope("Datum", node(null, "Id", activity.get("id"), "Name", activity.get("name"),
                        "Description", activity.get("description"), "Note", activity.get("note"), "RewardPointStoreLists", stores,
                        "StartTime", webDate(activity.get("startAt")), "EndTime", webDate(activity.get("endAt")),
                        "ExchangeStartTime", webDate(activity.get("exchangeStartAt")),
                        "ExchangeEndTime", webDate(activity.get("exchangeEndAt")), "RewardPointGiftLists", gifts));
            }
        }
        return fail("API0002", "unknown reward-point activity");
    }

    /** The signed-in member's e-invoice carrier code (members.json carrierCode, null when none) in Data. */
    private JsonElement memberCarrierCode(Call c) {
        checkShop(c.intParam("shopId", 0));
        JsonObject member = requireMember(c);
        return ok(member.has("carrierCode") ? member.get("carrierCode") : JsonNull.INSTANCE);
    }

    /**
     * Saves the query's carrierCode on the signed-in member when it is a mobile bar code carrier ("/" and 7 of 0-9 A-Z
     * . + -), an empty one removes the member's carrier; else API0002.
     */
    private JsonElement saveMemberCarrierCode(Call c) {
        checkShop(c.intParam("shopId", 0));
        JsonObject member = requireMember(c);
        String code = c.param("carrierCode", "");
        if (!code.isEmpty() && !code.matches("/[0-9A-Z.+-]{7}")) {
            return fail("API0002", "not a mobile bar code carrier: " + code);
        }
        member.add("carrierCode", code.isEmpty() ? JsonNull.INSTANCE : new com.google.gson.JsonPrimitive(code));
        return ok(new com.google.gson.JsonPrimitive(code));
    }

    /** The signed-in member's phone (members.json memberCode) as SHA-256 lower-case hex, in PhoneHashed. */
    private JsonElement memberHashInfo(Call c) {
        checkShop(c.intParam("shopId", 0));
        JsonObject member = requireMember(c);
        String phone = member.has("memberCode") ? member.get("memberCode").getAsString() : "";
        if (phone.isEmpty()) {
            return ok(node(null, "PhoneHashed", JsonNull.INSTANCE));
        }
        try {
            byte[] digest = java.security.MessageDigest.getInstance("SHA-256").digest(phone.getBytes(java.nio.charset.StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b));
            }
            return ok(node(null, "PhoneHashed", hex.toString()));
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The member's card of this code: the member itself for the VIP (online) card, or a store card bound to them; else null. */
    private JsonObject membersCard(JsonObject member, String code) {
        if (code.equals(member.get("vipMemberCode").getAsString())) {
            return member;
        }
        JsonObject card = storeCard(code);
        return card != null && card.get("memberId").getAsInt() == member.get("memberId").getAsInt() ? card : null;
    }

    /** Unbinds a store card (CardCode) bound to the member; API0002 for the online card or a card not bound to them. */
    private JsonElement unbindStoreCard(Call c) {
        JsonObject member = requireMember(c);
        String code = c.body.has("CardCode") ? c.body.get("CardCode").getAsString() : "";
        JsonObject card = storeCard(code);
        if (card == null || card.get("memberId").getAsInt() != member.get("memberId").getAsInt()) {
            return node(null, "returnCode", "API0002", "message", "the card is not bound to the member", "data", JsonNull.INSTANCE);
        }
        card.addProperty("memberId", 0);
        return lowerEnvelope(JsonNull.INSTANCE);
    }

    /**
     * Makes the member's card of this code (CardCode: the VIP card or a store card bound to them) their default
     * card, kept on the member as defaultCardCode; API0002 for a card that isn't theirs.
     */
    private JsonElement setDefaultStoreCard(Call c) {
        JsonObject member = requireMember(c);
        String code = c.body.has("CardCode") ? c.body.get("CardCode").getAsString() : "";
        if (membersCard(member, code) == null) {
            return node(null, "returnCode", "API0002", "message", "the card is not bound to the member", "data", JsonNull.INSTANCE);
        }
        member.addProperty("defaultCardCode", code);
        return lowerEnvelope(JsonNull.INSTANCE);
    }

    private JsonElement latestPurchasedList(Call c) {
        checkShop(c.intParam("shopId", 0));
        JsonObject member = requireMember(c);
        java.util.List<Integer> ids = new java.util.ArrayList<>();
        JsonArray orders = member.getAsJsonArray("orders");
        for (int i = orders.size() - 1; i >= 0; i--) {
            JsonArray lines = orders.get(i).getAsJsonObject().getAsJsonArray("items");
            for (JsonElement line : lines == null ? new JsonArray() : lines) {
                int id = line.getAsJsonObject().get("salePageId").getAsInt();
                if (!ids.contains(id)) {
                    ids.add(id);
                }
            }
        }
        JsonArray data = new JsonArray();
        for (int id : ids.subList(0, Math.min(c.intParam("count", 0), ids.size()))) {
            for (JsonElement e : products) {
                JsonObject p = e.getAsJsonObject();
                if (p.get("salePageId").getAsInt() != id) {
                    continue;
                }
                double price = priceOf(p);
                int stock = stockOf(p);
                data.add(node(null, "SalePageId", id, "Title", p.get("title"), "PicUrl", "https://" + c.host + p.get("image").getAsString(),
                        "Price", price, "SuggestPrice", p.get("suggestPrice"), "IsSoldOut", stock == 0));
            }
        }
        return ok(data);
    }

    /** The store the member picked (selectedStoreId), else the shop's first pickup store as the default. */
    private JsonElement memberSelectedRetailStore(Call c) {
        checkShop(c.intParam("shopId", 0));
        JsonObject member = requireMember(c);
        JsonElement selected = member.get("selectedStoreId");
        for (JsonElement e : stores) {
            JsonObject s = e.getAsJsonObject();
            boolean isSelected = selected != null && s.get("id").getAsInt() == selected.getAsInt();
            if (isSelected || selected == null && s.get("isPickup").getAsBoolean()) {
                return ok(node(null, "LocationId", s.get("id"), "LocationName", s.get("name"), "Address", s.get("address"),
                        "FullAddress", s.get("cityName").getAsString() + " " + s.get("address").getAsString(),
                        "ShippingProfileType", "RetailStore", "IsEnableRetailStore", s.get("isPickup"),
                        "IsDefaultLocation", !isSelected,
                        "PopupAlert", node(null, "Title", "", "Message", "", "IsEnable", false)));
            }
        }
        return ok(JsonNull.INSTANCE);
    }

    /** The shop's stores, nearest first when lat and lng are sent; a phone's area code apart. */
    private JsonElement locations(Call c) {
        checkShop(c.intParam("shopId", 0));
        List<JsonObject> list = new ArrayList<>();
        stores.forEach(e -> list.add(e.getAsJsonObject()));
        nearestFirst(list, c);
        return ok(node(null, "List", storeList(list)));
    }

    /** Stores as the store search lists them. */
    private static JsonArray storeList(List<JsonObject> list) {
        JsonArray out = new JsonArray();
        for (JsonObject s : list) {
            String[] tel = s.get("tel").getAsString().split("-", 2);
            out.add(node(null, "Id", s.get("id"), "Name", s.get("name"), "TelPrepend", tel.length > 1 ? tel[0] : "",
                    "Tel", tel[tel.length - 1], "Address", s.get("address"), "CityId", s.get("cityId"), "CityName", s.get("cityName"),
                    "AreaId", s.get("areaId"), "Longitude", s.get("longitude"), "Latitude", s.get("latitude"),
                    "NormalTime", s.get("normalTime"), "WeekendTime", s.get("weekendTime"),
                    "IsAvailableLocationPickup", s.get("isPickup"), "IsEnableRetailStore", true));
        }
        return out;
    }

    private static List<JsonObject> page(List<JsonObject> list, int from, int count) {
        return list.subList(Math.min(from, list.size()), Math.min(from + count, list.size()));
    }

    /** Sorts the stores nearest first to the call's lat/lng, when it sends them. */
    private static void nearestFirst(List<JsonObject> list, Call c) {
        if (!c.param("lat", "").isEmpty() && !c.param("lng", "").isEmpty()) {
            double lat = Double.parseDouble(c.param("lat", "")), lng = Double.parseDouble(c.param("lng", ""));
            list.sort(java.util.Comparator.comparingDouble(s -> Math.pow(s.get("latitude").getAsDouble() - lat, 2)
                    + Math.pow(s.get("longitude").getAsDouble() - lng, 2)));
        }
    }

    /** Straight-line metres between two stores (equirectangular; fine at a city's scale). */
    private static int metres(JsonObject a, JsonObject b) {
        double lat1 = Math.toRadians(a.get("latitude").getAsDouble()), lat2 = Math.toRadians(b.get("latitude").getAsDouble());
        double x = Math.toRadians(b.get("longitude").getAsDouble() - a.get("longitude").getAsDouble()) * Math.cos((lat1 + lat2) / 2);
        return (int) Math.round(Math.hypot(x, lat2 - lat1) * 6_371_000);
    }

    private JsonObject memberStore(JsonObject member) {
        for (JsonElement e : stores) {
            if (e.getAsJsonObject().get("id").getAsInt() == member.get("selectedStoreId").getAsInt()) {
                return e.getAsJsonObject();
            }
        }
        return stores.get(0).getAsJsonObject();
    }

    /** A store's stock of a product: its SKUs' quantities summed. */
    private static int storeQty(JsonObject store, JsonObject product) {
        int qty = 0;
        for (JsonElement sku : product.getAsJsonArray("skus")) {
            JsonElement n = store.getAsJsonObject("stock").get(sku.getAsJsonObject().get("skuId").getAsString());
            qty += n == null ? 0 : n.getAsInt();
        }
        return qty;
    }

    /** Arranges the member's store: the asked store, or the store of a saved address; changes the selected store. */
    private JsonElement arrangeAvailableLocation(Call c) {
        JsonObject member = requireMember(c);
        int storeId = c.intParam("locationId", 0);
        for (JsonElement e : member.getAsJsonArray("locations")) {
            if (e.getAsJsonObject().get("id").getAsString().equals(c.param("memberLocationId", ""))) {
                storeId = e.getAsJsonObject().get("storeId").getAsInt();
            }
        }
        for (JsonElement e : stores) {
            JsonObject s = e.getAsJsonObject();
            if (s.get("id").getAsInt() == storeId) {
                boolean changed = member.get("selectedStoreId").getAsInt() != storeId;
                member.addProperty("selectedStoreId", storeId);
                return node(null, "ReturnCode", changed ? "SuccessWithStoreChanged" : "Success", "LocationInfo",
                        node(null, "LocationId", s.get("id"), "LocationName", s.get("name"), "LocationOuterCode", "S" + s.get("id"),
                                "IsEnableRetailStore", true, "AddressComponents", node(null, "FullAddress",
                                        c.param("address", "").isEmpty() ? s.get("address").getAsString() : c.param("address", ""))));
            }
        }
        return node(null, "ReturnCode", "NoDeliveryStore", "LocationInfo", JsonNull.INSTANCE);
    }

    /**
     * Binds a registered device to the referring store and/or employee (the first binding stays); the answer's Data
     * names the referee that stands (LocationName its store's name, Name its employee's, null for a store alone).
     */
    private JsonElement appReferee(Call c) {
        checkShop(c.intParam("shopId", 0));
        JsonObject device = devices.get(c.param("guid", ""));
        if (device == null) {
            return fail("API0002", "unknown device " + c.param("guid", ""));
        }
        if (c.param("locationId", "").isEmpty() && c.param("employeeId", "").isEmpty()) {
            return fail("API0002", "no referrer");
        }
        if (!device.has("referee")) {
            device.add("referee", node(null, "locationId", c.param("locationId", ""), "employeeId", c.param("employeeId", ""),
                    "refereeClickTime", c.param("refereeClickTime", "")));
        }
        if (c.member != null && !c.member.has("referee")) {
            c.member.add("referee", device.get("referee"));
        }
        JsonObject binding = device.getAsJsonObject("referee");
        JsonElement storeName = JsonNull.INSTANCE;
        for (JsonElement e : stores) {
            if (e.getAsJsonObject().get("id").getAsString().equals(binding.get("locationId").getAsString())) {
                storeName = e.getAsJsonObject().get("name");
            }
        }
        JsonObject[] referee = referee(binding);
        return ok(node(null, "LocationName", referee != null ? referee[0].get("name") : storeName,
                "Name", referee != null ? referee[1].get("name") : JsonNull.INSTANCE));
    }

    /** The staff boards: one board holding every work of boards.json. */
    private JsonObject boardModule(String host) {
        JsonArray works = new JsonArray();
        for (JsonElement e : boards) {
            JsonObject w = e.getAsJsonObject();
            works.add(node("BoardWork", "workId", w.get("workId"), "primaryId", w.get("staffId"),
                    "primaryTitle", w.get("staffName"), "secondaryId", w.get("brandId"), "secondaryTitle", w.get("brandName"),
                    "information", w.get("information"), "contents", workContents(w, host), "hasVideoContent", false,
                    "videoContentIndex", JsonNull.INSTANCE));
        }
        JsonObject workContent = node("WorkContent", "works", works,
                "paging", node("Paging", "next", -1, "length", works.size(), "totalLength", works.size()));
        return node("BoardModule", "boardContent", node("BoardContent", "boards", array(node("Board", "workContent", workContent))));
    }

    /**
     * The staff boards' list (one board): the works of boards.json that pass every workFilters entry
     * (coordinateGender: the look's gender, secondaryId: its brand, height: the model's height within the
     * entry's two values, salePageId: a product the work tags, as the product page asks), a page of them from
     * workPagingOpts' startIndex, count at a time (paging.next the next start, -1 after the last); withFilters
     * adds the board's filters, their options made from the works (a gender, a brand, a 10 cm height span each),
     * whose values the list sends back as a work filter.
     */
    private JsonObject boardList(Call c, boolean withFilters) {
        JsonObject variables = c.body.has("variables") ? c.body.getAsJsonObject("variables") : new JsonObject();
        JsonArray filters = variables.has("workFilters") && variables.get("workFilters").isJsonArray()
                ? variables.getAsJsonArray("workFilters") : new JsonArray();
        List<JsonObject> passing = new ArrayList<>();
        for (JsonElement e : boards) {
            JsonObject w = e.getAsJsonObject();
            boolean passes = true;
            for (JsonElement f : filters) {
                if (!f.isJsonObject()) {
                    continue;
                }
                String key = f.getAsJsonObject().get("key").getAsString();
                List<String> values = new ArrayList<>();
                f.getAsJsonObject().getAsJsonArray("data").forEach(v -> values.add(v.getAsString()));
                if (key.equals("height")) {
                    int height = w.get("height").getAsInt();
                    passes &= height >= Integer.parseInt(values.get(0)) && height <= Integer.parseInt(values.get(values.size() - 1));
                } else if (key.equals("salePageId")) {
                    boolean tagged = false;
                    for (JsonElement line : w.getAsJsonArray("products")) {
                        tagged |= values.contains(line.getAsJsonObject().get("salePageId").getAsString());
                    }
                    passes &= tagged;
                } else if (key.equals("secondaryId") || key.equals("coordinateGender")) {
                    passes &= values.contains(w.get(key.equals("secondaryId") ? "brandId" : "gender").getAsString());
                }
            }
            if (passes) {
                passing.add(w);
            }
        }
        JsonObject paging = variables.has("workPagingOpts") && variables.get("workPagingOpts").isJsonObject()
                ? variables.getAsJsonObject("workPagingOpts") : new JsonObject();
        int start = Math.min(paging.has("startIndex") ? paging.get("startIndex").getAsInt() : 0, passing.size());
        int end = paging.has("count") ? Math.min(start + paging.get("count").getAsInt(), passing.size()) : passing.size();
        JsonArray works = new JsonArray();
        for (JsonObject w : passing.subList(start, end)) {
            works.add(node("BoardWork", "workId", w.get("workId"), "primaryId", w.get("staffId"),
                    "primaryTitle", w.get("staffName"), "secondaryId", w.get("brandId"), "secondaryTitle", w.get("brandName"),
                    "information", w.get("information"), "contents", workContents(w, c.host), "hasVideoContent", false,
                    "videoContentIndex", JsonNull.INSTANCE));
        }
        JsonObject board = node("Board", "workContent", node("WorkContent", "works", works,
                "paging", node("Paging", "next", end < passing.size() ? end : -1, "length", works.size(), "totalLength", passing.size())));
        if (withFilters) {
            // each filter's first option is the whole list (an empty value: the app sends no filter for it)
            Map<String, JsonObject> genders = new java.util.LinkedHashMap<>();
            genders.put("", node("WorkFilterData", "value", new JsonArray(), "type", "SINGLE", "displayValue", "All genders"));
            Map<String, JsonObject> brands = new java.util.LinkedHashMap<>();
            brands.put("", node("WorkFilterData", "value", new JsonArray(), "type", "SINGLE", "displayValue", "All brands"));
            java.util.TreeMap<Integer, JsonObject> heights = new java.util.TreeMap<>();
            heights.put(-1, node("WorkFilterData", "value", new JsonArray(), "type", "RANGE", "displayValue", "All heights"));
            for (JsonElement e : boards) {
                JsonObject w = e.getAsJsonObject();
                String gender = w.get("gender").getAsString();
                genders.putIfAbsent(gender, node("WorkFilterData", "value", array(new com.google.gson.JsonPrimitive(gender)), "type", "SINGLE", "displayValue", gender));
                brands.putIfAbsent(w.get("brandId").getAsString(), node("WorkFilterData", "value", array(w.get("brandId")),
                        "type", "SINGLE", "displayValue", w.get("brandName")));
                int from = w.get("height").getAsInt() / 10 * 10;
                heights.putIfAbsent(from, node("WorkFilterData", "value", array(new com.google.gson.JsonPrimitive(String.valueOf(from)),
                        new com.google.gson.JsonPrimitive(String.valueOf(from + 9))), "type", "RANGE", "displayValue", from + "-" + (from + 9) + " cm"));
            }
            JsonArray list = new JsonArray();
            list.add(node("WorkFilter", "key", "coordinateGender", "data", array(genders.values().toArray(new JsonElement[0]))));
            list.add(node("WorkFilter", "key", "secondaryId", "data", array(brands.values().toArray(new JsonElement[0]))));
            list.add(node("WorkFilter", "key", "height", "data", array(heights.values().toArray(new JsonElement[0]))));
            board.add("filters", list);
        }
        return node("BoardModule", "boardContent", node("BoardContent", "boards", array(board)));
    }

    private static JsonArray workContents(JsonObject work, String host) {
        JsonArray contents = new JsonArray();
        for (JsonElement image : work.getAsJsonArray("images")) {
            String url = "https://" + host + image.getAsString();
            contents.add(node("BoardWorkContent", "contentType", "IMAGE",
                    "resizeImage", node("ResizedMainImage", "s", url, "m", url, "l", url, "origin", url), "video", JsonNull.INSTANCE));
        }
        return contents;
    }

    /** One staff member's work (filter primaryId, else the work of staffToken) with its products, and the boards. */
    private JsonElement jalriRel(Call c) {
        checkShop(c.intParam("shopId", 0));
        JsonObject variables = c.body.has("variables") ? c.body.getAsJsonObject("variables") : new JsonObject();
        String staffId = c.param("staffToken", "");
        for (JsonElement f : variables.has("filter") ? variables.getAsJsonArray("filter") : new JsonArray()) {
            if (f.getAsJsonObject().get("key").getAsString().equals("primaryId")) {
                staffId = f.getAsJsonObject().getAsJsonArray("data").get(0).getAsString();
            }
        }
        JsonElement work = JsonNull.INSTANCE;
        for (JsonElement e : boards) {
            JsonObject w = e.getAsJsonObject();
            if (!w.get("staffId").getAsString().equals(staffId)) {
                continue;
            }
            JsonArray items = new JsonArray();
            for (JsonElement line : w.getAsJsonArray("products")) {
                int skuId = line.getAsJsonObject().get("skuId").getAsInt();
                JsonObject p = findProductOfSku(skuId);
                for (JsonElement sku : p.getAsJsonArray("skus")) {
                    JsonObject k = sku.getAsJsonObject();
                    if (k.get("skuId").getAsInt() == skuId) {
                        items.add(node("WorkProduct", "info", node("WorkProductInfo", "salePageId", p.get("salePageId"),
                                "skuId", skuId, "skuText", k.get("name"), "name", p.get("title"),
                                "imageUrl", "https://" + c.host + p.get("image").getAsString(), "price", k.get("price"),
                                "suggestPrice", p.get("suggestPrice"), "isSoldOut", k.get("stock").getAsInt() == 0,
                                "isComingSoon", false, "labelName", "", "soldOutActionType", JsonNull.INSTANCE)));
                    }
                }
            }
            String cover = "https://" + c.host + w.getAsJsonArray("images").get(0).getAsString();
            work = node("Work", "primaryId", w.get("staffId"), "primaryTitle", w.get("staffName"),
                    "secondaryTitle", w.get("brandName"), "information", w.get("information"),
                    "resizedMainImages", node("ResizedMainImage", "origin", cover), "contents", workContents(w, c.host),
                    "videoContentIndex", JsonNull.INSTANCE, "products", items);
        }
        JsonObject data = node(null, "work", work);
        if (Boolean.parseBoolean(c.param("includeRelatedWorks", "false"))) {
            data.add("boardModule", boardModule(c.host));
        }
        return data;
    }

    /**
     * GET cdn/shops/{shopId}/promotions/{promotionId}/discounts: WebApiClient.getShopPromotionDiscountList's slots carry,
     * in the order its callers pass them, the page size (the path's promotionId), the order (displayModeType: Newest,
     * by start, newest first; ComingToEnd, by end, soonest first), the start index (displayMode), the most to return
     * (salePageIdList), the promotion type (brandId: All, or a tab type that promotions.json tabTypes names), the
     * source and the member card. The promotions not yet ended: PromotionId, Name, StartDateTime, EndDateTime,
     * IsPromotionEngine (every promotion of promotions.json is the engine's).
     */
    private JsonElement promotionDiscountList(Call c) {
        checkShop(c.intParam("shopId", 0));
        String type = c.param("brandId", "All");
        java.util.List<JsonObject> listed = new java.util.ArrayList<>();
        for (JsonElement e : promotions) {
            JsonObject promo = e.getAsJsonObject();
            boolean ofType = "All".equals(type)
                    || (promo.has("tabTypes") && promo.getAsJsonArray("tabTypes").contains(new com.google.gson.JsonPrimitive(type)));
            if (ofType && java.time.Instant.now().isBefore(java.time.Instant.parse(promo.get("endAt").getAsString()))) {
                listed.add(promo);
            }
        }
        if ("ComingToEnd".equals(c.param("displayModeType", "Newest"))) {
            listed.sort(java.util.Comparator.comparing((JsonObject p) -> p.get("endAt").getAsString()));
        } else {
            listed.sort(java.util.Comparator.comparing((JsonObject p) -> p.get("startAt").getAsString()).reversed());
        }
        int start = c.intParam("displayMode", 0);
        int most = Math.min(c.intParam("promotionId", listed.size()), c.intParam("salePageIdList", listed.size()));
        JsonArray list = new JsonArray();
        for (int i = start; i < listed.size() && i < start + most; i++) {
            JsonObject promo = listed.get(i);
            list.add(node(null, "PromotionId", promo.get("id"), "Name", promo.get("title"),
                    "StartDateTime", webDate(promo.get("startAt")), "EndDateTime", webDate(promo.get("endAt")),
                    "IsPromotionEngine", true));
        }
        return ok(node(null, "PromotionList", list));
    }

    /**
     * GET cdn/shops/{shopId}/promotion-engine/{promotionId}/salepages: page pageIndex (pageSize a page) of the products
     * the promotion lists (promotions.json or a gift promotion's salePageIds; none: every product), in a category (salePageCategoryBunchId)
     * when given: SalePageList (the cards' fields), TotalCount; no NextResultToken (the list is paged by index).
     */
    private JsonElement promotionEngineSalePages(Call c) {
        checkShop(c.intParam("shopId", 0));
        JsonArray pages = findGiftOrPromotion(c.intParam("promotionId", 0)).getAsJsonArray("salePageIds");
        String category = c.param("salePageCategoryBunchId", "");
        List<JsonObject> listed = new ArrayList<>();
        for (JsonElement e : products) {
            JsonObject p = e.getAsJsonObject();
            if ((pages.size() == 0 || pages.contains(p.get("salePageId")))
                    && (category.isEmpty() || p.get("categoryId").getAsString().equals(category))) {
                listed.add(p);
            }
        }
        int size = Math.max(1, c.intParam("pageSize", 20));
        JsonArray list = new JsonArray();
        for (int i = c.intParam("pageIndex", 0) * size; i < listed.size() && list.size() < size; i++) {
            JsonObject p = listed.get(i);
            int stock = stockOf(p);
            list.add(node(null, "IsAppOnly", false, "IsSoldOut", stock == 0, "Price", priceOf(p), "Rank", 0,
                    "SalePageId", p.get("salePageId"), "SalePageImageUrl", "https://" + c.host + p.get("image").getAsString(),
                    "SuggestPrice", p.get("suggestPrice"), "Title", p.get("title"), "SellingQty", stock,
                    "SoldOutActionType", stock > 0 ? "" : p.has("soldOutAction") ? p.get("soldOutAction").getAsString() : "NoRestock",
                    "PriceDisplayType", "Price", "DisplayTags", new JsonArray(), "PromotionPriceList", new JsonArray(), "IsRestricted", false));
        }
        return ok(node(null, "SalePageList", list, "TotalCount", listed.size()));
    }

    /** A promotion's notices (promotions.json prompts), as the detail's Prompts: [{Message}]. */
    private static JsonArray prompts(JsonObject promotion) {
        JsonArray prompts = new JsonArray();
        if (promotion.has("prompts")) {
            for (JsonElement message : promotion.getAsJsonArray("prompts")) {
                prompts.add(node(null, "Message", message));
            }
        }
        return prompts;
    }

    /** The gift promotion (promotions-content.json giftPromotions) of this id, or null. */
    private JsonObject findGiftPromotion(int id) {
        for (JsonElement e : data("promotions-content.json").getAsJsonArray("giftPromotions")) {
            if (e.getAsJsonObject().get("id").getAsInt() == id) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** The gift promotion (promotions-content.json giftPromotions) of this id, else the promotion of promotions.json. */
    private JsonObject findGiftOrPromotion(int id) {
        JsonObject gift = findGiftPromotion(id);
        return gift != null ? gift : findPromotion(id);
    }

    private JsonObject findPromotion(int id) {
        for (JsonElement e : promotions) {
            if (e.getAsJsonObject().get("id").getAsInt() == id) {
                return e.getAsJsonObject();
            }
        }
        throw new ApiError(404, "unknown promotion " + id);
    }

    /**
     * A promotion's detail for its page from before the promotion engine (WebApiService.getPromotionDetailList):
     * promotions-content.json promotionDetails by id, unwrapped (the page reads it as it comes): PromotionDetail (Title,
     * Detail, StartTime/EndTime, Rules, the condition and discount types, PromotionEngineId when the engine runs it, a
     * free-gift promotion's NoteList and FreeGifts),
     * TargetTelreMex (its products from products.json: SalePageId, Title, PicUrl, PicList, Price, SuggestPrice) and
     * ShopCategoryTelreMex (its categories from categories.json: Name and their products).
     */
    private JsonElement promotionDetail(Call c) {
        int id = c.intParam("promotionId", 0);
        for (JsonElement e : data("promotions-content.json").getAsJsonArray("promotionDetails")) {
            JsonObject promotion = e.getAsJsonObject();
            if (promotion.get("id").getAsInt() != id) {
                continue;
            }
            JsonArray targets = new JsonArray();
            for (JsonElement salePageId : promotion.getAsJsonArray("salePageIds")) {
                targets.add(salePageShort(findProduct(salePageId.getAsInt()), c));
            }
            JsonArray categoryList = new JsonArray();
            for (JsonElement categoryId : promotion.getAsJsonArray("categoryIds")) {
                for (JsonElement ce : categories) {
                    JsonObject category = ce.getAsJsonObject();
                    if (category.get("id").getAsInt() == categoryId.getAsInt()) {
                        JsonArray pages = new JsonArray();
                        for (JsonElement pe : products) {
                            if (pe.getAsJsonObject().get("categoryId").getAsInt() == categoryId.getAsInt()) {
                                pages.add(salePageShort(pe.getAsJsonObject(), c));
                            }
                        }
                        categoryList.add(node(null, "Name", category.get("name"), "TelreMex", pages));
                    }
                }
            }
            return node(null, "PromotionDetail", node(null, "Title", promotion.get("title"), "Detail", promotion.get("detail"),
                            "StartTime", webDate(promotion.get("startAt")), "EndTime", webDate(promotion.get("endAt")),
                            "Rules", promotion.get("rules"), "PromotionConditionType", promotion.get("conditionType"),
                            "PromotionConditionDiscountType", promotion.get("discountType"),
                            "PromotionEngineId", promotion.has("promotionEngineId") ? promotion.get("promotionEngineId").getAsString() : JsonNull.INSTANCE,
                            "NoteList", notes(promotion), "FreeGifts", freeGiftsOf(promotion, c)),
                    "TargetTelreMex", targets, "ShopCategoryTelreMex", categoryList);
        }
        throw new ApiError(404, "unknown promotion " + id);
    }

    /** A free-gift promotion's notes (Text, Color), or none. */
    private static JsonElement notes(JsonObject promotion) {
        if (!promotion.has("notes")) {
            return JsonNull.INSTANCE;
        }
        JsonArray notes = new JsonArray();
        for (JsonElement e : promotion.getAsJsonArray("notes")) {
            notes.add(node(null, "Text", e.getAsJsonObject().get("text"), "Color", e.getAsJsonObject().get("color")));
        }
        return notes;
    }

    /** A free-gift promotion's gifts (freeGiftSalePageIds) from promotions-content.json freeGifts: SalePageId, Title, PicUrl, IsSoldOut. */
    private JsonArray freeGiftsOf(JsonObject promotion, Call c) {
        JsonArray gifts = new JsonArray();
        if (!promotion.has("freeGiftSalePageIds")) {
            return gifts;
        }
        for (JsonElement id : promotion.getAsJsonArray("freeGiftSalePageIds")) {
            for (JsonElement e : data("promotions-content.json").getAsJsonArray("freeGifts")) {
                JsonObject gift = e.getAsJsonObject();
                if (gift.get("salePageId").getAsInt() == id.getAsInt()) {
                    gifts.add(node(null, "SalePageId", gift.get("salePageId"), "Title", gift.get("title"),
                            "PicUrl", "//" + c.host + gift.getAsJsonArray("images").get(0).getAsString(),
                            "IsSoldOut", gift.has("soldOut") && gift.get("soldOut").getAsBoolean()));
                }
            }
        }
        return gifts;
    }

    private JsonObject salePageShort(JsonObject product, Call c) {
        String picture = "//" + c.host + product.get("image").getAsString();
        JsonArray pictures = new JsonArray();
        pictures.add(picture);
        return node(null, "SalePageId", product.get("salePageId"), "Title", product.get("title"), "PicUrl", picture,
                "PicList", pictures, "Price", priceOf(product), "SuggestPrice", product.get("suggestPrice"));
    }

    /**
     * A free gift's sale page (WebApiService.getIsGiftSalePage): promotions-content.json freeGifts by sale page id,
     * its Title, ShortDescription (a line a point) and ImageList (PicUrl on this host without the scheme, as the page
     * puts "https:" before it). A sale page that is no free gift is API0002 with a message.
     */
    private JsonElement freeGiftSalePage(Call c) {
        int salePageId = c.intParam("salePageId", 0);
        for (JsonElement e : data("promotions-content.json").getAsJsonArray("freeGifts")) {
            JsonObject gift = e.getAsJsonObject();
            if (gift.get("salePageId").getAsInt() == salePageId) {
                JsonArray images = new JsonArray();
                for (JsonElement picture : gift.getAsJsonArray("images")) {
                    images.add(node(null, "PicUrl", "//" + c.host + picture.getAsString()));
                }
                return ok(node(null, "Title", gift.get("title"), "ShortDescription", gift.get("shortDescription"),
                        "ImageList", images));
            }
        }
        return fail("API0002", "sale page " + salePageId + " is not a free gift");
    }

    /** Orders still on their way (not delivered, not cancelled); the newest is the one shown, with its progress. */
    private JsonElement reminderStatus(Call c) {
        checkShop(c.intParam("shopId", 0));
        JsonArray orders = requireMember(c).getAsJsonArray("orders");
        JsonObject shown = null;
        int active = 0;
        for (JsonElement e : orders) {
            JsonObject order = e.getAsJsonObject();
            String status = order.get("status").getAsString();
            if (!status.equals("CourierFinish") && !status.equals("Cancel")) {
                active++;
                shown = order;
            }
        }
        JsonElement displayed = JsonNull.INSTANCE;
        if (shown != null) {
            JsonArray progress = new JsonArray();
            JsonArray steps = shown.getAsJsonArray("progress");
            for (int i = 0; i < steps.size(); i++) {
                JsonObject step = steps.get(i).getAsJsonObject();
                progress.add(node(null, "MainMessage", step.get("mainMessage"), "SubMessage", step.get("subMessage"),
                        "Time", webDate(step.get("at")), "Status", step.get("status"), "IsLatestStatus", i == steps.size() - 1,
                        "ExternalLinkInfo", JsonNull.INSTANCE));
            }
            displayed = node(null, "TradesOrderGroupCode", shown.get("code"), "Status", shown.get("status"),
                    "StatusMessage", steps.size() == 0 ? "" : steps.get(steps.size() - 1).getAsJsonObject().get("mainMessage"),
                    "BookingPeriod", shown.get("bookingPeriod"), "Address", shown.get("address"), "Progress", progress);
        }
        return ok(node(null, "ActiveOrdersCount", active, "DisplayedOrder", displayed,
                "Polling", node(null, "IntervalSeconds", shop.get("reminderPollingSeconds"), "IsEnable", active > 0)));
    }

    /** The shop's referee settings and the employee who referred the signed-in member (null when none). */
    private JsonElement appRefereeProfile(Call c) {
        checkShop(c.intParam("shopId", 0));
        JsonObject settings = shop.getAsJsonObject("referee");
        JsonObject[] referee = c.member == null ? null : referee(c.member.getAsJsonObject("referee"));
        return ok(node(null, "IsRequireLogin", settings.get("isRequireLogin"),
                "IsEmployeeColumnVisible", settings.get("isEmployeeColumnVisible"),
                "EmployeeProfile", referee == null ? JsonNull.INSTANCE : node(null, "Name", referee[1].get("name"),
                        "Code", referee[1].get("code"),
                        "ScanCodeUrl", "https://" + c.host + "/ref/" + shop.get("shopId").getAsInt()
                                + "?employeeId=" + referee[1].get("id").getAsInt())));
    }

    /**
     * POST webapi/shops/{shopId}/app-referee/member (form locationId, employeeId, refereeClickTime): the member just
     * signed in is bound to the store and employee of the referral code they scanned (the after-login load). API0001
     * with the store's and employee's names and RegisterType New when the member has no order yet (None otherwise);
     * API0008 with the referee the member already has, who stays; API0002 when the code names no employee of a store.
     */
    private JsonElement memberReferee(Call c) {
        checkShop(c.intParam("shopId", 0));
        JsonObject member = requireMember(c);
        JsonObject[] existing = referee(member.getAsJsonObject("referee"));
        if (existing != null) {
            JsonObject answer = fail("API0008", "the member already has a referee");
            answer.add("Data", node(null, "LocationName", existing[0].get("name"), "Name", existing[1].get("name"),
                    "RegisterType", "None"));
            return answer;
        }
        JsonObject binding = node(null, "locationId", c.param("locationId", ""), "employeeId", c.param("employeeId", ""),
                "refereeClickTime", c.param("refereeClickTime", ""));
        JsonObject[] referee = referee(binding);
        if (referee == null || !c.param("locationId", "").equals(referee[0].get("id").getAsString())) {
            return fail("API0002", "no such employee at this store");
        }
        member.add("referee", binding);
        boolean newMember = member.getAsJsonArray("orders").size() == 0;
        return ok(node(null, "LocationName", referee[0].get("name"), "Name", referee[1].get("name"),
                "RegisterType", newMember ? "New" : "None"));
    }

    /**
     * POST webapi/shops/{shopId}/first-download-present/dispatch: the shop's first-download offers (coupons.json
     * typeDef FirstDownload, running now, some left) the member has not collected are collected for them
     * (the after-login load). API0001 with those coupons in ECouponList (CouponList: the shop has no other kind;
     * Present: none, the offer is all coupons); API0003 when there was nothing to give.
     */
    private JsonElement dispatchFirstDownloadPresent(Call c) {
        checkShop(c.intParam("shopId", 0));
        JsonObject member = requireMember(c);
        JsonArray given = new JsonArray();
        for (JsonElement e : coupons) {
            JsonObject coupon = e.getAsJsonObject();
            if ("FirstDownload".equals(coupon.get("typeDef").getAsString()) && inPeriod(coupon)
                    && collectedIndex(member, coupon.get("id").getAsLong()) < 0
                    && coupon.get("claimed").getAsInt() < coupon.get("total").getAsInt()) {
                collect(member, coupon);
                given.add(node(null, "ECouponId", coupon.get("id"), "Name", coupon.get("name")));
            }
        }
        if (given.size() == 0) {
            return fail("API0003", "no first-download present to give");
        }
        return ok(node(null, "ECouponList", given, "CouponList", new JsonArray(), "Present", JsonNull.INSTANCE));
    }

    /** Whether the device (by GUID), else the signed-in member, has a referring employee or store (a store alone: Name empty), and who. */
    private JsonElement isHasReferee(Call c) {
        checkShop(c.intParam("shopId", 0));
        JsonObject device = devices.get(c.param("guid", ""));
        JsonObject[] referee = device == null ? null : refereeOrStore(device.getAsJsonObject("referee"));
        boolean fromGuid = referee != null;
        if (referee == null && c.member != null) {
            referee = refereeOrStore(c.member.getAsJsonObject("referee"));
        }
        return ok(node(null, "IsHasRefereeMan", referee != null,
                "Name", referee == null ? JsonNull.INSTANCE : referee[1] == null ? "" : referee[1].get("name"),
                "LocationName", referee == null ? JsonNull.INSTANCE : referee[0].get("name"),
                "IsRefereeManBindFromGuid", fromGuid));
    }

    /**
     * The LINE binding privacy policy of the asked version for the asking platform (start.json
     * lineBindingPrivacyPolicies: version, platforms, html) as HTML (camelCase envelope); API0002 when the shop has
     * no such version for that platform. The tree gives no path for the call: the stand-in names it.
     */
    private JsonElement lineBindingPrivacyPolicy(Call c) {
        int version = c.intParam("version", 0);
        String platform = c.param("platform", "");
        for (JsonElement e : data("start.json").getAsJsonArray("lineBindingPrivacyPolicies")) {
            JsonObject policy = e.getAsJsonObject();
            if (policy.get("version").getAsInt() == version
                    && policy.getAsJsonArray("platforms").contains(new com.google.gson.JsonPrimitive(platform))) {
                return lowerEnvelope(policy.get("html"));
            }
        }
        return node(null, "returnCode", "API0002", "message", "no privacy policy version " + version + " for " + platform,
                "data", null);
    }

    /**
     * The A-Z brand list (GraphQL android_getProductBrandList; BrandListRepo): the brands of browse.json grouped by
     * the upper-cased first letter of their name ("#" for any other first character), groups and names in order;
     * each brand as a ProductBrandTag (tagKey, name, logo URL on this host).
     */
    private JsonElement productBrandList(Call c) {
        checkShop(c.intParam("shopId", 0));
        java.util.TreeMap<String, List<JsonObject>> groups = new java.util.TreeMap<>();
        for (JsonElement e : data("browse.json").getAsJsonArray("brands")) {
            JsonObject brand = e.getAsJsonObject();
            String name = brand.get("name").getAsString();
            char first = name.isEmpty() ? '#' : Character.toUpperCase(name.charAt(0));
            String key = first >= 'A' && first <= 'Z' ? String.valueOf(first) : "#";
            groups.computeIfAbsent(key, k -> new ArrayList<>()).add(brand);
        }
        JsonArray sorted = new JsonArray();
        for (Map.Entry<String, List<JsonObject>> group : groups.entrySet()) {
            group.getValue().sort(java.util.Comparator.comparing((JsonObject b) -> b.get("name").getAsString()));
            JsonArray value = new JsonArray();
            for (JsonObject b : group.getValue()) {
                value.add(node("ProductBrandTag", "tagKey", b.get("tagKey"), "name", b.get("name"),
                        "logoImageUrl", "https://" + c.host + b.get("logo").getAsString()));
            }
            sorted.add(node("ProductBrandIndexGroup", "key", group.getKey(), "value", value));
        }
        return node(null, "productBrandList", node("ProductBrandList", "sortedList", sorted));
    }

    /**
     * A brand page's settings (GraphQL android_getProductBrandSetting; BrandTelreMexRepo): the browse.json brand whose
     * tagKey is brandId (isValid false for none), its name, logo and banner on this host, its default sort, its ads
     * (those with a link open it: the shop page on this host), its description (if any) and the product cards' look the shop
     * gives every brand page.
     */
    private JsonElement productBrandSetting(Call c) {
        checkShop(c.intParam("shopId", 0));
        JsonObject brand = findBrand(c.param("brandId", ""));
        if (brand == null) {
            return node(null, "productBrandPage", node("ProductBrandPage", "isValid", false, "name", JsonNull.INSTANCE,
                    "logoImageUrl", JsonNull.INSTANCE, "bannerImageUrl", JsonNull.INSTANCE, "defaultSortMode", JsonNull.INSTANCE,
                    "cardEdgeScale", JsonNull.INSTANCE, "isFavoriteVisible", JsonNull.INSTANCE, "isAddToCartVisible", JsonNull.INSTANCE,
                    "isEnableShopAttribute", JsonNull.INSTANCE, "adList", JsonNull.INSTANCE, "description", JsonNull.INSTANCE));
        }
        JsonArray ads = new JsonArray();
        for (JsonElement e : brand.has("ads") ? brand.getAsJsonArray("ads") : new JsonArray()) {
            JsonObject ad = e.getAsJsonObject();
            ads.add(node("ProductBrandAd", "imageUrl", "https://" + c.host + ad.get("image").getAsString(), "imageAlt", ad.get("alt"),
                    "targetUrl", ad.has("link") ? "https://" + c.host + ad.get("link").getAsString() : JsonNull.INSTANCE));
        }
        return node(null, "productBrandPage", node("ProductBrandPage", "isValid", true, "name", brand.get("name"),
                "logoImageUrl", "https://" + c.host + brand.get("logo").getAsString(),
                "bannerImageUrl", brand.has("banner") ? "https://" + c.host + brand.get("banner").getAsString() : JsonNull.INSTANCE,
                "defaultSortMode", brand.has("defaultSortMode") ? brand.get("defaultSortMode") : JsonNull.INSTANCE,
                "cardEdgeScale", "1:1", "isFavoriteVisible", true, "isAddToCartVisible", true, "isEnableShopAttribute", true,
                "adList", ads, "description", brand.has("description") ? brand.get("description") : JsonNull.INSTANCE));
    }

    /** The browse.json brand with this tagKey, or null. */
    private JsonObject findBrand(String tagKey) {
        for (JsonElement e : data("browse.json").getAsJsonArray("brands")) {
            if (e.getAsJsonObject().get("tagKey").getAsString().equals(tagKey)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /**
     * A brand page's list (GraphQL android_getBrandTelreMex) or only its tags (android_getBrandSalePageTags;
     * BrandTelreMexRepo): the sale pages of categoryId (0: the whole shop) that match every productTagFilter (group
     * N1-S-Brand: the product's brandId is the key; any other group: the product carries the key as a tag) and the
     * price bounds, ordered by orderBy and sliced by offset and pageSize; the tags are those of the brand's products
     * in the category with how many carry each; the chosen pay and shipping types keep the products that take them
     * (paidAndShippedBy).
     */
    private JsonElement brandCategory(Call c, boolean tagsOnly) {
        checkShop(c.intParam("shopId", 0));
        int categoryId = c.intParam("categoryId", 0);
        if (categoryId != 0 && findCategory(categoryId) == null) {
            return node(null, "shopCategory", JsonNull.INSTANCE);
        }
        JsonObject variables = c.body.has("variables") ? c.body.getAsJsonObject("variables") : new JsonObject();
        double min = variables.has("minPrice") && !variables.get("minPrice").isJsonNull() ? variables.get("minPrice").getAsDouble() : 0;
        double max = variables.has("maxPrice") && !variables.get("maxPrice").isJsonNull()
                ? variables.get("maxPrice").getAsDouble() : Double.MAX_VALUE;
        List<String> brandIds = new ArrayList<>();
        List<String> chosenTags = new ArrayList<>();
        JsonElement filters = variables.has("productTagFilter") ? variables.get("productTagFilter") : JsonNull.INSTANCE;
        for (JsonElement f : filters.isJsonArray() ? filters.getAsJsonArray() : new JsonArray()) {
            JsonObject filter = f.getAsJsonObject();
            String key = filter.has("keyId") && !filter.get("keyId").isJsonNull() ? filter.get("keyId").getAsString() : "";
            if (filter.has("groupId") && !filter.get("groupId").isJsonNull() && "N1-S-Brand".equals(filter.get("groupId").getAsString())) {
                brandIds.add(key);
            } else {
                chosenTags.add(key);
            }
        }
        List<JsonObject> ofBrand = new ArrayList<>();
        for (JsonObject p : categoryProducts(categoryId)) {
            if (brandIds.isEmpty() || (p.has("brandId") && brandIds.contains(p.get("brandId").getAsString()))) {
                ofBrand.add(p);
            }
        }
        List<JsonObject> pages = withinPriceAndTags(ofBrand, min, max, chosenTags);
        pages.removeIf(p -> !paidAndShippedBy(p, variables.get("payType"), variables.get("shippingType")));
        double low = pages.stream().mapToDouble(ShopBackend::priceOf).min().orElse(0);
        double high = pages.stream().mapToDouble(ShopBackend::priceOf).max().orElse(0);
        JsonArray keys = new JsonArray();
        tagCounts(ofBrand).keySet().forEach(tag -> keys.add(node("Key", "keyDisplayName", tag, "keyId", tag)));
        JsonArray groups = new JsonArray();
        groups.add(node("Group", "groupDisplayName", "Tags", "groupId", "tags", "isKeyShowMore", false, "keys", keys));
        JsonElement tags = keys.size() == 0 ? JsonNull.INSTANCE : node("ItemTag", "isGroupShowMore", false, "groups", groups);
        if (tagsOnly) {
            return node(null, "shopCategory", node("ShopCategory", "telreMex", node("TelreMexResponse", "tags", tags)));
        }
        String orderBy = c.param("orderBy", "Curator");
        pages.sort(productOrder(orderBy));
        int start = c.intParam("offset", 0);
        JsonArray slice = new JsonArray();
        for (int i = start; i < Math.min(pages.size(), start + c.intParam("pageSize", 40)); i++) {
            slice.add(salePageFragment(pages.get(i), c.host));
        }
        JsonObject category = findCategory(categoryId);
        return node(null, "shopCategory", node("ShopCategory", "telreMex", node("TelreMexResponse",
                "dataSource", JsonNull.INSTANCE, "listModeDef", JsonNull.INSTANCE, "orderByDef", orderBy, "telreMex", slice,
                "shopCategoryId", categoryId, "shopCategoryName", category == null ? JsonNull.INSTANCE : category.get("name"),
                "statusDef", "Normal", "totalSize", pages.size(),
                "priceRange", node("PriceRange", "max", high, "min", low),
                "tags", tags)));
    }

    /** The notification settings' data (stores-settings.json). */
    private JsonObject storesSettings() {
        return data("stores-settings.json");
    }

    /**
     * The member's email and SMS notification setting (the notification settings, app.notify; the tree names no path
     * for it): the switches and email language the member saved, else stores-settings.json emailNotification's, with
     * the member's email.
     */
    private JsonElement emailNotificationSetting(Call c) {
        checkShop(c.intParam("shopId", 0));
        JsonObject m = requireMember(c);
        JsonObject setting = storesSettings().getAsJsonObject("emailNotification").deepCopy();
        if (m.has("emailNotification")) {
            for (Map.Entry<String, JsonElement> e : m.getAsJsonObject("emailNotification").entrySet()) {
                setting.add(e.getKey(), e.getValue());
            }
        }
        setting.add("Email", m.get("email"));
        return ok(setting);
    }

    /**
     * Saves the member's email and SMS notification setting: the switches the body names, and its LanguageType when
     * it is one of stores-settings.json emailLanguages (API0002 when it is another).
     */
    private JsonElement saveEmailNotificationSetting(Call c) {
        checkShop(c.intParam("shopId", 0));
        JsonObject m = requireMember(c);
        JsonElement language = c.body.get("LanguageType");
        if (language != null && !language.isJsonNull() && !language.getAsString().isEmpty()
                && !contains(storesSettings().getAsJsonArray("emailLanguages"), language.getAsString())) {
            return fail("API0002", "unsupported email language " + language.getAsString());
        }
        JsonObject saved = m.has("emailNotification") ? m.getAsJsonObject("emailNotification") : new JsonObject();
        for (String key : storesSettings().getAsJsonObject("emailNotification").keySet()) {
            if (c.body.has(key) && !c.body.get(key).isJsonNull()) {
                saved.add(key, c.body.get(key));
            }
        }
        m.add("emailNotification", saved);
        return fail("API0001", "");
    }

    /** The guest device's push switches (a signed-in member's are kept on the member). */
    private JsonArray guestPushProfiles = new JsonArray();

    /**
     * The device's push switches as last saved (NotificationSettingsPresenter.loadNotifyProfile; path as the save's): a
     * signed-in member's, else the guest device's; before the first save, each of pushProfileTypes, on.
     */
    private JsonElement appPushProfiles(Call c) {
        checkShop(c.intParam("shopId", 0));
        JsonArray saved = c.member == null ? guestPushProfiles
                : c.member.has("pushProfiles") ? c.member.getAsJsonArray("pushProfiles") : new JsonArray();
        saved = saved.deepCopy();
        if (saved.size() == 0) {
            for (JsonElement type : storesSettings().getAsJsonArray("pushProfileTypes")) {
                saved.add(node(null, "Type", type, "SwitchValue", true));
            }
        }
        return ok(node(null, "APPPushProfileList", saved));
    }

    /**
     * Saves the device's push switches (NotifyPresenter.updateProfileSwitch; the tree names no path for it): each
     * profile's Type must be one of stores-settings.json pushProfileTypes (API0002 names the first that is not).
     */
    private JsonElement saveAppPushProfiles(Call c) {
        checkShop(c.intParam("shopId", 0));
        JsonObject data = c.body.has("Data") && c.body.get("Data").isJsonObject() ? c.body.getAsJsonObject("Data") : new JsonObject();
        JsonArray profiles = data.has("APPPushProfileList") ? data.getAsJsonArray("APPPushProfileList") : new JsonArray();
        JsonArray types = storesSettings().getAsJsonArray("pushProfileTypes");
        JsonArray kept = new JsonArray();
        for (JsonElement e : profiles) {
            String type = e.getAsJsonObject().get("Type").getAsString();
            if (!contains(types, type)) {
                return fail("API0002", "unknown push type " + type);
            }
            kept.add(node(null, "Type", type, "SwitchValue", e.getAsJsonObject().get("SwitchValue").getAsBoolean()));
        }
        if (c.member != null) {
            c.member.add("pushProfiles", kept);
        } else {
            guestPushProfiles = kept;
        }
        return fail("API0001", "");
    }

    /** The store and employee of a referral binding, or null when it names no known employee. */
    private JsonObject[] referee(JsonObject binding) {
        if (binding == null) {
            return null;
        }
        for (JsonElement s : stores) {
            for (JsonElement e : s.getAsJsonObject().getAsJsonArray("employees")) {
                if (e.getAsJsonObject().get("id").getAsString().equals(binding.get("employeeId").getAsString())) {
                    return new JsonObject[] {s.getAsJsonObject(), e.getAsJsonObject()};
                }
            }
        }
        return null;
    }

    /** The store and employee of a referral binding (referee), else its known store alone (employee null), else null. */
    private JsonObject[] refereeOrStore(JsonObject binding) {
        JsonObject[] referee = referee(binding);
        for (JsonElement s : binding == null || referee != null ? new JsonArray() : stores) {
            if (s.getAsJsonObject().get("id").getAsString().equals(binding.get("locationId").getAsString())) {
                return new JsonObject[] {s.getAsJsonObject(), null};
            }
        }
        return referee;
    }

    /** The member's profile; this answer (and the member items) carry it under "Datum". */
    /** The member data columns the form lists and saves. */
    private static final String[] MEMBER_COLUMNS = {"firstName", "lastName", "fullName", "gender", "email", "birthday", "countryCode"};
    /** The member items of the phone the member signs in with, which the form sends back unchanged. */
    private static final java.util.List<String> SIGN_IN_COLUMNS = java.util.List.of("cellPhone", "countryProfileId");

    private JsonElement vipInfo(Call c) {
        checkShop(c.intParam("shopId", 0));
        JsonObject m = requireMember(c);
        JsonObject data = node(null,
                // Vip once the member data the shop's registration asks for is filled in, else Normal
                "vipMember", node(null, "memberId", m.get("memberId"), "outerId", m.get("outerId"), "statusTypeDef",
                        memberDataComplete(m) ? "Vip" : "Normal"),
                // the member card's barcode: the VIP member code, printed as CODE 128
                "vipShopMemberCard", node(null, "id", m.get("cardId"), "level", m.get("tierLevel"), "barcodeValue", m.get("vipMemberCode"),
                        "barcodeTypeDef", "Code128"),
                "vipMemberInfo", node(null, "fullName", m.get("fullName"), "gender", m.get("gender"), "email", m.get("email"),
                        "birthday", m.get("birthday"), "countryCode", m.get("countryCode"), "cellPhone", m.get("memberCode"),
                        "carrierCode", m.get("carrierCode")),
                "memberCode", m.get("memberCode"), "vipMemberCode", m.get("vipMemberCode"));
        // the member's favourite store (favoriteStoreId), with its name from the shop's stores
        for (JsonElement e : stores) {
            JsonObject s = e.getAsJsonObject();
            if (m.has("favoriteStoreId") && s.get("id").getAsInt() == m.get("favoriteStoreId").getAsInt()) {
                data.getAsJsonObject("vipMemberInfo").add("favoriteLocation", node(null, "id", s.get("id"), "name", s.get("name")));
            }
        }
        return envelope("Datum", data);
    }

    /** Stores each column of the form on the member; an unknown column refuses the whole form. */
    private JsonElement saveMemberData(Call c) {
        JsonObject member = requireMember(c);
        JsonArray columns = c.body.has("members") ? c.body.getAsJsonArray("members") : new JsonArray();
        for (JsonElement e : columns) {
            String column = e.getAsJsonObject().get("columnName").getAsString();
            String key = Character.toLowerCase(column.charAt(0)) + column.substring(1);
            if (!java.util.Arrays.asList(MEMBER_COLUMNS).contains(key) && !SIGN_IN_COLUMNS.contains(key)) {
                return fail("API0002", "unknown column " + column);
            }
        }
        for (JsonElement e : columns) {
            JsonObject item = e.getAsJsonObject();
            String column = item.get("columnName").getAsString();
            String key = Character.toLowerCase(column.charAt(0)) + column.substring(1);
            JsonElement value = item.get("value");
            if (value == null || value.isJsonNull() || SIGN_IN_COLUMNS.contains(key)) {
                continue;
            }
            if (member.get(key).getAsJsonPrimitive().isNumber()) {
                member.addProperty(key, Integer.parseInt(value.getAsString()));
            } else {
                member.addProperty(key, value.getAsString());
            }
        }
        return fail("API0001", "");
    }

    /** Whether the member has filled in each column the shop's registration requires (registrationSetting.requiredColumns). */
    private boolean memberDataComplete(JsonObject member) {
        for (JsonElement e : shop.getAsJsonObject("registrationSetting").getAsJsonArray("requiredColumns")) {
            String value = member.get(e.getAsString()).getAsString();
            if (value.isEmpty() || value.equals("0")) {
                return false;
            }
        }
        return true;
    }

    private JsonElement memberPresentValidation(Call c) {
        checkShop(c.intParam("shopId", 0));
        JsonObject member = requireMember(c);
        JsonObject present = shop.getAsJsonObject("openCardPresent");
        if (!"OpenCard".equals(c.param("presentType", "")) || present == null) {
            return fail("API0002", "");
        }
        if (member.has("openCardPresentGiven") && member.get("openCardPresentGiven").getAsBoolean()) {
            return fail("API0007", "");
        }
        // not yet decided while the member data the present asks for is missing (the zone's open-card rows tell of it)
        if (!memberDataComplete(member)) {
            return fail("API0006", "");
        }
        return ok(node(null, "DisplayName", present.get("displayName"), "HasECoupon", present.get("hasECoupon"),
                "HasPoint", present.get("hasPoint"), "HasOuterPresent", present.get("hasOuterPresent")));
    }

    private JsonElement vipMemberItems(Call c) {
        checkShop(c.intParam("shopId", 0));
        JsonObject member = requireMember(c);
        if (c.intParam("memberCardId", 0) != member.get("cardId").getAsInt()) {
            return fail("API0002", "unknown member card");
        }
        // the registration setting's required columns are the form's required items
        JsonArray required = shop.getAsJsonObject("registrationSetting").getAsJsonArray("requiredColumns");
        JsonArray items = new JsonArray();
        for (String key : MEMBER_COLUMNS) {
            items.add(node(null, "columnName", Character.toUpperCase(key.charAt(0)) + key.substring(1),
                    "value", member.get(key).getAsString(), "isRequired", required.contains(new com.google.gson.JsonPrimitive(key))));
        }
        // the member's phone and its country's profile (shop.json countryProfiles by the member's country code)
        items.add(node(null, "columnName", "CellPhone", "value", member.get("memberCode"), "isRequired", false));
        for (JsonElement e : shop.getAsJsonArray("countryProfiles")) {
            if (e.getAsJsonObject().get("countryCode").equals(member.get("countryCode"))) {
                items.add(node(null, "columnName", "CountryProfileId", "value", e.getAsJsonObject().get("id").getAsString(), "isRequired", false));
            }
        }
        return envelope("Datum", node(null, "members", items));
    }

    /**
     * Where recommendations show: per page its placements (A, B, ...), each on or off with its
     * engine, scenario and size; size caps how many placements a page gets.
     */
    private JsonElement recommendationConfig(Call c) {
        checkShop(c.intParam("shopId", 0));
        JsonObject config = shop.getAsJsonObject("recommendation");
        int size = c.intParam("size", Integer.MAX_VALUE);
        JsonObject page = new JsonObject();
        for (Map.Entry<String, JsonElement> p : config.getAsJsonObject("pages").entrySet()) {
            JsonObject placement = new JsonObject();
            JsonArray slots = p.getValue().getAsJsonArray();
            for (int i = 0; i < slots.size() && i < size; i++) {
                JsonObject s = slots.get(i).getAsJsonObject();
                placement.add("Recommendation" + (char) ('A' + i), node(null, "IsEnable", s.get("isEnable"),
                        "SourceType", s.get("sourceType"),
                        "SourceInfo", node(null, "SourceId", s.get("sourceId"), "Quantity", s.get("quantity"))));
            }
            page.add(p.getKey(), node(null, "Placement", placement));
        }
        return ok(node(null, "IsEnable", config.get("isEnable"), "Page", page));
    }

    private JsonElement cartItemCount(Call c) {
        checkShop(c.intParam("shopId", 0));
        // the app reads this one as plain text
        return new com.google.gson.JsonPrimitive(String.valueOf(c.member == null ? 0 : cartQty(c.member)));
    }

    /** Body {SkuId, Qty}: adds to the member's cart if the stock covers the cart's new quantity. */
    private JsonElement addToCart(Call c) {
        checkShop(c.intParam("shopId", 0));
        JsonObject member = requireMember(c);
        int skuId = c.body.get("SkuId").getAsInt();
        int qty = c.body.get("Qty").getAsInt();
        JsonObject sku = findSku(skuId);
        if (sku == null || qty <= 0) {
            return fail("API0002", "unknown SKU or quantity");
        }
        JsonObject line = null;
        for (JsonElement e : member.getAsJsonArray("cart")) {
            if (e.getAsJsonObject().get("skuId").getAsInt() == skuId) {
                line = e.getAsJsonObject();
            }
        }
        int inCart = line == null ? 0 : line.get("qty").getAsInt();
        if (inCart + qty > sku.get("stock").getAsInt()) {
            return fail("API0005", "only " + sku.get("stock").getAsInt() + " left");
        }
        if (line == null) {
            line = node(null, "skuId", skuId, "qty", qty);
            member.getAsJsonArray("cart").add(line);
        } else {
            line.addProperty("qty", inCart + qty);
        }
        // a regular-order page's line keeps the buy option its SKU sheet sent (InsertItemOption: BuyType, Grouping = the
        // delivery period, Qty = the deliveries)
        if (c.body.has("InsertItemOption") && c.body.get("InsertItemOption").isJsonObject()) {
            line.add("option", c.body.get("InsertItemOption"));
        }
        // the cart API's own success code for an added item
        return fail("API5101", "");
    }

    /**
     * POST webapi/shopping-cart/items/qty?shopId, body {ShopId, SalePageId, SkuId, Qty} (the product card's quantity
     * control): sets the member's cart line of that SKU to Qty (0 takes it off; a line not yet in the cart is added).
     * API5101 when the cart holds Qty; API5110 (a warning) when the stock is short: the line is cut to the stock (off
     * the cart when none is left) and Message says why; Data.ShoppingCartItem is the line as the cart holds it now.
     */
    private JsonElement modifyCartItemQty(Call c) {
        checkShop(c.intParam("shopId", 0));
        JsonObject member = requireMember(c);
        int salePageId = c.body.has("SalePageId") ? c.body.get("SalePageId").getAsInt() : 0;
        int skuId = c.body.has("SkuId") ? c.body.get("SkuId").getAsInt() : 0;
        int qty = c.body.has("Qty") ? c.body.get("Qty").getAsInt() : -1;
        JsonObject product = findProductOfSku(skuId);
        if (product == null || product.get("salePageId").getAsInt() != salePageId || qty < 0) {
            return fail("API0002", "unknown product, SKU or quantity");
        }
        int stock = findSku(skuId).get("stock").getAsInt();
        int kept = Math.min(qty, stock);
        JsonArray cart = member.getAsJsonArray("cart");
        JsonObject line = null;
        for (JsonElement e : cart) {
            line = e.getAsJsonObject().get("skuId").getAsInt() == skuId ? e.getAsJsonObject() : line;
        }
        if (kept == 0) {
            if (line != null) {
                cart.remove(line);
            }
        } else if (line == null) {
            cart.add(node(null, "skuId", skuId, "qty", kept));
        } else {
            line.addProperty("qty", kept);
        }
        return node(null, "ReturnCode", kept == qty ? "API5101" : "API5110",
                "Data", node(null, "ShoppingCartItem", node(null, "SalePageId", salePageId, "Qty", kept)),
                "Message", kept == qty ? "" : stock == 0 ? "sold out" : "only " + stock + " left");
    }

    /** The member's cart as the coupon picker's calls name it: its id (when given) must be the member's. */
    private JsonObject cartOfPicker(Call c) {
        checkShop(c.intParam("shopId", 0));
        JsonObject member = requireMember(c);
        String cartId = c.param("shoppingCartId", "");
        if (!cartId.isEmpty() && !cartId.equals("cart-" + member.get("memberId").getAsString())) {
            throw new ApiError(404, "unknown cart " + cartId);
        }
        return member;
    }

    /** The cart's amount a coupon's minimum is checked against: the lines after the running promotions, no fee. */
    private double cartAmount(JsonObject member) {
        JsonObject cart = ((JsonObject) shoppingCart(member, null)).getAsJsonObject("Data").getAsJsonObject("ShoppingCartData");
        return cart.get("TotalPrice").getAsDouble() - cart.get("TotalDiscount").getAsDouble();
    }

    /** The picker's kind of a coupon: ShippingCouponList, ECouponList, or null for an in-store-only coupon. */
    private static String pickerKind(JsonObject coupon) {
        return switch (coupon.get("type").getAsString()) {
            case "Shipping" -> "ShippingCouponList";
            case "Online" -> "ECouponList";
            default -> null;
        };
    }

    /**
     * A promo code keyed into the cart's picker: a coupons.json code ("coupon") or another member's invite code while
     * the shop's invite campaign runs ("invite"); null when it is neither. [kind, coupon or member]
     */
    private Object[] promoCodeOf(JsonObject member, String code) {
        JsonObject coupon = code.isEmpty() ? null : couponByCode(code);
        if (coupon != null) {
            return new Object[] {"coupon", coupon};
        }
        for (JsonElement e : members) {
            JsonObject other = e.getAsJsonObject();
            if (!code.isEmpty() && other.has("inviteCode") && other.get("inviteCode").getAsString().equalsIgnoreCase(code)) {
                return new Object[] {"invite", other};
            }
        }
        return null;
    }

    /**
     * Whether a promo code's coupon takes the order's one e-coupon slot (an online discount coupon does; a shipping
     * coupon's code does not), so that the member's other e-coupons can't be used with it.
     */
    private static boolean takesECouponSlot(Object[] promo) {
        return promo != null && "coupon".equals(promo[0]) && "ECouponList".equals(pickerKind((JsonObject) promo[1]));
    }

    /**
     * GET webapi/shopping-cart/ecoupons?shopId&shoppingCartId&promoCode&promoCodePoolGroupId&lang: the member's collected,
     * unused coupons usable online whose use period runs now, by kind (the shop has no gift coupons), each judged against
     * the cart: UnusableReason Threshold when the cart's amount is below its minimum, ReferralCode when a matched promo
     * code already takes the e-coupon slot; IsSelected = the cart's pick (ecoupons/select) while usable. PromoCode: the asked code
     * when it is a coupons.json code.
     */
    private JsonElement cartECoupons(Call c) {
        JsonObject member = cartOfPicker(c);
        double amount = cartAmount(member);
        String code = c.param("promoCode", "").trim();
        Object[] promo = promoCodeOf(member, code);
        JsonObject promoCoupon = promo != null && "coupon".equals(promo[0]) ? (JsonObject) promo[1] : null;
        boolean slotTaken = takesECouponSlot(promo) && inPeriod(promoCoupon) && amount >= promoCoupon.get("minAmount").getAsDouble();
        JsonObject picks = member.has("cartCouponPicks") ? member.getAsJsonObject("cartCouponPicks") : new JsonObject();
        JsonObject lists = node(null, "ECouponList", new JsonArray(), "ShippingCouponList", new JsonArray(), "GiftCouponList", new JsonArray());
        JsonArray owned = member.getAsJsonArray("coupons");
        for (int i = 0; i < owned.size(); i++) {
            JsonObject coupon = findCoupon(owned.get(i).getAsJsonObject().get("couponId").getAsLong());
            String kind = pickerKind(coupon);
            if (kind == null || !"Collected".equals(owned.get(i).getAsJsonObject().get("status").getAsString()) || !inPeriod(coupon)) {
                continue;
            }
            double min = coupon.get("minAmount").getAsDouble();
            String reason = amount < min ? "Threshold" : slotTaken && kind.equals("ECouponList") ? "ReferralCode" : null;
            long slave = slaveId(member, i);
            boolean selected = picks.has("ECouponSlaveId") && picks.get("ECouponSlaveId").getAsLong() == slave
                    || picks.has("ShippingECouponSlaveId") && picks.get("ShippingECouponSlaveId").getAsLong() == slave;
            lists.getAsJsonArray(kind).add(node(null, "ECouponId", coupon.get("id"), "ECouponSlaveId", slave, "Name", coupon.get("name"),
                    "TicketDisplayText", "NT$" + coupon.get("discountPrice").getAsInt(), "IsOnline", true, "IsOffline", false,
                    "UsingEndDateTime", millis(coupon.get("endAt")), "IsApplicableForSomeProducts", false,
                    "ECouponUsingMinPrice", min > 0 ? coupon.get("minAmount") : JsonNull.INSTANCE, "PieceThreshold", 0,
                    "IsSelected", selected && reason == null, "UnusableReason", reason == null ? JsonNull.INSTANCE : reason,
                    "IsPointExchange", "PointExchange".equals(coupon.get("typeDef").getAsString())));
        }
        lists.add("PromoCode", promoCoupon == null ? JsonNull.INSTANCE : node(null, "Code", promoCoupon.get("code"),
                "DiscountTypeDef", "Amount", "DiscountPrice", promoCoupon.get("discountPrice"), "DiscountPercent", 0,
                "IsAllSalePages", true));
        return ok(lists);
    }

    /**
     * POST webapi/shopping-cart/promo-code/calculate?shopId&shoppingCartId&promoCode: a coupons.json code in its period
     * is matched when the cart's amount reaches the coupon's minimum (else API0003 with ReachPrice = the minimum);
     * another member's invite code, while the invite campaign runs, is a referral code without a minimum (not one's
     * own). PoolGroupId names the code's pool; CanUseECoupon is false when the code's coupon takes the e-coupon slot.
     */
    private JsonElement calculatePromoCode(Call c) {
        JsonObject member = cartOfPicker(c);
        String code = c.param("promoCode", "").trim();
        Object[] promo = promoCodeOf(member, code);
        if (promo == null) {
            return fail("API0002", "no promo code " + code);
        }
        if ("invite".equals(promo[0])) {
            JsonObject invite = shop.getAsJsonObject("invite");
            if (promo[1] == member) {
                return fail("API0002", "your own invite code can't be used");
            }
            if (!runningNow(invite)) {
                return fail("API0002", "the invite campaign is not running");
            }
            return ok(node(null, "IsMatched", true, "PoolGroupId", "invite-" + invite.get("promotionEngineId").getAsString(),
                    "CanUseECoupon", true, "ReachPrice", 0));
        }
        JsonObject coupon = (JsonObject) promo[1];
        if (!inPeriod(coupon)) {
            return fail("API0002", "the promo code is not valid now");
        }
        double min = coupon.get("minAmount").getAsDouble();
        boolean matched = cartAmount(member) >= min;
        return node(null, "ReturnCode", matched ? "API0001" : "API0003",
                "Data", node(null, "IsMatched", matched, "PoolGroupId", "ecoupon-" + coupon.get("id").getAsString(),
                        "CanUseECoupon", !takesECouponSlot(promo), "ReachPrice", coupon.get("minAmount")),
                "Message", matched ? "" : "spend " + coupon.get("minAmount").getAsInt() + " to use this code");
    }

    /**
     * POST webapi/shopping-cart/dispatch-code?shopId&shoppingCartId&code: a coupons.json code hands its coupon to the
     * member as collecting it would (PromoCodeType ECoupon or ShippingCoupon, Message empty; a refusal is the Message);
     * an invite code is a promo code the app then calculates (TIMES_REWARD); any other code is unknown (API0002).
     */
    private JsonElement dispatchCode(Call c) {
        JsonObject member = cartOfPicker(c);
        String code = c.param("code", "").trim();
        Object[] promo = promoCodeOf(member, code);
        if (promo == null) {
            return fail("API0002", "no coupon or promo code " + code);
        }
        if ("invite".equals(promo[0])) {
            return ok(node(null, "PromoCodeType", "TIMES_REWARD"));
        }
        JsonObject coupon = (JsonObject) promo[1];
        String type = "ShippingCouponList".equals(pickerKind(coupon)) ? "ShippingCoupon" : "ECoupon";
        String refusal = claimRefusal(member, coupon, "All");
        if (refusal == null) {
            collect(member, coupon);
        }
        return node(null, "ReturnCode", "API0001", "Data", node(null, "PromoCodeType", type), "Message", refusal == null ? "" : refusal);
    }

    /**
     * POST webapi/shopping-cart/ecoupons/select?shopId&shoppingCartId&eCouponSlaveId&shippingECouponSlaveId
     * &giftECouponSlaveIds (0 = none): each picked copy must be the member's collected, unused coupon of that kind,
     * in its period, whose minimum the cart reaches (the shop has no gift coupons); kept for the cart.
     */
    private JsonElement selectCartECoupons(Call c) {
        JsonObject member = cartOfPicker(c);
        double amount = cartAmount(member);
        JsonObject picks = new JsonObject();
        String[][] asked = {{"eCouponSlaveId", "ECouponList", "ECouponSlaveId"},
                {"shippingECouponSlaveId", "ShippingCouponList", "ShippingECouponSlaveId"}};
        for (String[] pick : asked) {
            long slave = Long.parseLong(c.param(pick[0], "0"));
            if (slave == 0) {
                continue;
            }
            JsonArray owned = member.getAsJsonArray("coupons");
            JsonObject coupon = null;
            for (int i = 0; i < owned.size(); i++) {
                if (slaveId(member, i) == slave && "Collected".equals(owned.get(i).getAsJsonObject().get("status").getAsString())) {
                    coupon = findCoupon(owned.get(i).getAsJsonObject().get("couponId").getAsLong());
                }
            }
            if (coupon == null || !pick[1].equals(pickerKind(coupon)) || !inPeriod(coupon)) {
                return fail("API0002", "coupon " + slave + " can't be used in this cart");
            }
            if (amount < coupon.get("minAmount").getAsDouble()) {
                return fail("API0003", "spend " + coupon.get("minAmount").getAsInt() + " to use " + coupon.get("name").getAsString());
            }
            picks.addProperty(pick[2], slave);
        }
        for (String gift : c.param("giftECouponSlaveIds", "").split(",")) {
            if (!gift.trim().isEmpty() && !gift.trim().equals("0")) {
                return fail("API0002", "gift coupon " + gift.trim() + " can't be used in this cart");
            }
        }
        member.add("cartCouponPicks", picks);
        return node(null, "ReturnCode", "API0001", "Message", "");
    }

    /**
     * The member's cart (of one cart type when previewType is set): its lines priced from the SKUs (each line's QtyLimit
     * is its SKU's stock), the promotions running now taken off (a rate on their products from a quantity, or an amount
     * from a total; each one on the cart's lines is also a row of its PromotionList, met or not), and the shipping fee
     * unless the total reaches the free-shipping amount.
     */
    private JsonElement shoppingCart(JsonObject member, String previewType) {
        return shoppingCart(member, previewType, false);
    }

    /**
     * The member's cart; withSelections (the cart screen and its checkout): also what was chosen for it in the coupon
     * picker, each while still usable: the promo code the cart was last asked with (a coupons.json code whose minimum
     * the amount after promotions reaches: its discount; it takes the e-coupon slot when it is an online discount; an
     * invite code: matched, no discount: its reward is points), the picked e-coupon (its discount) and the picked
     * shipping coupon (the fee, up to its amount).
     */
    private JsonElement shoppingCart(JsonObject member, String previewType, boolean withSelections) {
        JsonArray lines = new JsonArray();
        JsonArray soldOut = new JsonArray();
        JsonArray giftLines = new JsonArray();
        JsonArray selectedPeriods = new JsonArray();
        double subtotal = 0;
        int totalQty = 0;
        Map<Integer, double[]> qtyAndAmountByPage = new HashMap<>();
        for (JsonElement e : member.getAsJsonArray("cart")) {
            int skuId = e.getAsJsonObject().get("skuId").getAsInt();
            int qty = e.getAsJsonObject().get("qty").getAsInt();
            JsonObject p = findProductOfSku(skuId);
            if (p == null || previewType != null && !previewType.equals(previewType(p))) {
                continue;
            }
            JsonObject sku = findSku(skuId);
            double price = sku.get("price").getAsDouble();
            int page = p.get("salePageId").getAsInt();
            JsonObject line = node(null, "SalePageId", page, "SaleProductSKUId", skuId, "SaleProductSkuOuterId", "SKU" + skuId,
                    "Title", p.get("title").getAsString() + " " + sku.get("name").getAsString(), "Qty", qty,
                    "Price", price, "AveragePayment", price, "TotalPayment", price * qty,
                    "SalePageGroupSeq", 1, "PointsPayPair", JsonNull.INSTANCE, "QtyLimit", sku.get("stock"));
            // a regular-order page's line (products.json regular): its delivery periods (every so many days), its setting
            // and the period its SKU sheet picked (the cart's SelectedDeliveryPeriodList)
            if (p.has("regular")) {
                JsonObject regular = p.getAsJsonObject("regular");
                JsonObject option = e.getAsJsonObject().has("option") ? e.getAsJsonObject().getAsJsonObject("option") : null;
                JsonArray periods = new JsonArray();
                for (JsonElement d : regular.getAsJsonArray("DeliverPeriodList")) {
                    periods.add(node(null, "PeriodValue", d, "PeriodName", "Every " + d.getAsInt() + " days", "PeriodTypeDef", "Day"));
                }
                line.addProperty("SaleProductShippingTypeDef", "RegularOrder");
                line.add("DeliveryPeriodList", periods);
                line.add("SelectedRegularOrderSetting", node(null, "MaxDeliverCount", regular.get("MaxDeliverCount"),
                        "OptionEnum", option != null && option.get("BuyType").getAsInt() == 1 ? "OnlyOnce" : "Regular"));
                if (option != null) {
                    selectedPeriods.add(node(null, "SaleProductSkuId", skuId, "PeriodValue", option.get("Grouping"), "PeriodTypeDef", "Day"));
                }
            }
            // a line whose SKU has no stock left stands apart (SoldoutTelreMex) and counts in no total
            if (sku.get("stock").getAsInt() == 0) {
                soldOut.add(line);
                continue;
            }
            // a line the member took with a gift e-coupon (giftECoupon on the cart entry) stands in its own group,
            // paid by the coupon: it counts in no total
            if (e.getAsJsonObject().has("giftECoupon") && e.getAsJsonObject().get("giftECoupon").getAsBoolean()) {
                line.addProperty("IsGiftECouponSalePage", true);
                giftLines.add(line);
                continue;
            }
            lines.add(line);
            double[] sum = qtyAndAmountByPage.computeIfAbsent(page, k -> new double[2]);
            sum[0] += qty;
            sum[1] += price * qty;
            subtotal += price * qty;
            totalQty += qty;
        }
        double discount = 0;
        JsonArray engineRows = new JsonArray();
        java.time.Instant now = java.time.Instant.now();
        for (JsonElement e : promotions) {
            JsonObject promo = e.getAsJsonObject();
            if (now.isBefore(java.time.Instant.parse(promo.get("startAt").getAsString()))
                    || now.isAfter(java.time.Instant.parse(promo.get("endAt").getAsString()))) {
                continue;
            }
            double qty = 0, amount = 0;
            for (Map.Entry<Integer, double[]> page : qtyAndAmountByPage.entrySet()) {
                JsonArray pages = promo.getAsJsonArray("salePageIds");
                if (pages.size() == 0 || pages.contains(new com.google.gson.JsonPrimitive(page.getKey()))) {
                    qty += page.getValue()[0];
                    amount += page.getValue()[1];
                }
            }
            // a promotion on the cart's lines is a row of the cart's promotion list (met or not; when met, what it takes off)
            boolean met = meets(promo, qty, amount);
            if (qty > 0) {
                engineRows.add(node(null, "PromotionId", promo.get("id"), "Title", promo.get("title"),
                        "PromotionConditionTypeDef", promo.get("type"), "IsPromotionEngine", true, "IsPromotionMatchCondition", met,
                        "PromotionConditionTitle", promo.getAsJsonArray("rules").get(0),
                        "PromotionDiscountTitle", met ? String.format("Save NT$%.0f", promotionDiscount(promo, amount)) : "",
                        "CanUseECoupon", true));
            }
            if (!met) {
                continue;
            }
            discount += promotionDiscount(promo, amount);
        }
        // the running reach-quantity promotions (promotions-content.json promotionDetails of condition ReachGroupsPiece) on
        // the cart's pages: every groupPieces pieces on its pages make a group at groupPrice, the dearest pieces first;
        // the pieces left over (condition 0) keep their prices
        JsonArray reachQtyRows = new JsonArray();
        JsonArray reachQtyList = new JsonArray();
        for (JsonElement e : data("promotions-content.json").getAsJsonArray("promotionDetails")) {
            JsonObject promo = e.getAsJsonObject();
            if (!"ReachGroupsPiece".equals(promo.get("conditionType").getAsString()) || !runningNow(promo)) {
                continue;
            }
            List<Double> pieces = new ArrayList<>();
            for (JsonElement l : lines) {
                JsonObject line = l.getAsJsonObject();
                if (promo.getAsJsonArray("salePageIds").contains(line.get("SalePageId"))) {
                    for (int i = 0; i < line.get("Qty").getAsInt(); i++) {
                        pieces.add(line.get("Price").getAsDouble());
                    }
                }
            }
            if (pieces.isEmpty()) {
                continue;
            }
            pieces.sort(java.util.Comparator.reverseOrder());
            int groupPieces = promo.get("groupPieces").getAsInt();
            double groupPrice = promo.get("groupPrice").getAsDouble();
            int groups = pieces.size() / groupPieces;
            JsonArray conditions = new JsonArray();
            for (int g = 1; g <= groups; g++) {
                conditions.add(node(null, "Id", g, "IsMatched", true, "SalePageTotalQty", groupPieces, "TotalPayment", groupPrice));
            }
            double amount = 0, leftAmount = 0;
            for (int i = 0; i < pieces.size(); i++) {
                amount += pieces.get(i);
                leftAmount += i < groups * groupPieces ? 0 : pieces.get(i);
            }
            conditions.add(node(null, "Id", 0, "IsMatched", false, "SalePageTotalQty", pieces.size() - groups * groupPieces,
                    "TotalPayment", leftAmount));
            double payment = groups * groupPrice + leftAmount;
            discount += Math.max(0, amount - payment);
            reachQtyList.add(node(null, "PromotionId", promo.get("id"), "SalePageIdList", promo.get("salePageIds"),
                    "CalculatedConditions", conditions, "TotalQty", pieces.size(), "TotalPayment", payment));
            reachQtyRows.add(node(null, "PromotionId", promo.get("id"), "Title", promo.get("title"),
                    "PromotionConditionTypeDef", promo.get("conditionType"), "PromotionConditionDiscountTypeDef", promo.get("discountType"),
                    "IsPromotionEngine", false, "IsPromotionMatchCondition", groups > 0, "PromotionTypeTitle", promo.get("typeTitle"),
                    "PromotionConditionTitle", promo.getAsJsonArray("rules").get(0), "PromotionDiscountTitle", promo.get("detail"),
                    "CanUseECoupon", true));
        }
        JsonObject shipping = shop.getAsJsonObject("shippingFee");
        double fee = totalQty == 0 || subtotal - discount >= shipping.get("freeOverAmount").getAsDouble()
                ? 0 : shipping.get("fee").getAsDouble();
        // one group: all of the demo shop's products ship at room temperature; SubTotalPayment is the lines after the
        // discounts, shipping left out (the cart footer's total to pay), TotalPrice the lines before them
        JsonObject data = node(null, "SalePageGroupList", array(node(null, "TelreMex", lines, "TemperatureTypeDef", "RoomTemperature")),
                "TotalQty", totalQty, "TotalPayment", subtotal - discount + fee, "TotalFee", fee,
                "TotalDiscount", discount, "SubTotalPayment", subtotal - discount, "TotalPrice", subtotal, "NormalPromotionDiscount", -discount,
                "TotalSalePageCount", lines.size(), "SoldoutTelreMex", soldOut, "SelectedDeliveryPeriodList", selectedPeriods);
        if (giftLines.size() > 0) {
            data.add("SalePageGiftECouponGroupList", array(node(null, "TelreMex", giftLines, "TemperatureTypeDef", "RoomTemperature")));
        }
        // the running gift promotions (promotions-content.json giftPromotions) on the cart's pages, each step matched
        // when the lines on its pages reach its pieces or amount, and the gifts picked for them
        JsonArray giftPromotions = new JsonArray();
        JsonArray pickedGifts = new JsonArray();
        for (JsonElement e : data("promotions-content.json").getAsJsonArray("giftPromotions")) {
            JsonObject promo = e.getAsJsonObject();
            double amount = 0;
            double qty = 0;
            boolean onLines = false;
            for (Map.Entry<Integer, double[]> page : qtyAndAmountByPage.entrySet()) {
                if (promo.getAsJsonArray("salePageIds").contains(new com.google.gson.JsonPrimitive(page.getKey()))) {
                    onLines = true;
                    qty += page.getValue()[0];
                    amount += page.getValue()[1];
                }
            }
            if (!runningNow(promo) || !onLines) {
                continue;
            }
            JsonArray rules = new JsonArray();
            boolean matched = false;
            for (JsonElement st : promo.getAsJsonArray("steps")) {
                JsonObject step = st.getAsJsonObject();
                boolean isMatch = step.has("reachPiece") ? qty >= step.get("reachPiece").getAsDouble() : amount >= step.get("reachPrice").getAsDouble();
                matched |= isMatch;
                rules.add(node(null, "PromotionTag", step.get("tag"), "IsMatch", isMatch, "ReachPrice", step.get("reachPrice"),
                        "ReachPiece", step.get("reachPiece"), "CanSelectedQty", step.get("canSelectedQty")));
            }
            // what the lines still lack for the first step (the cart's unmet gift row says it)
            JsonObject first = promo.getAsJsonArray("steps").get(0).getAsJsonObject();
            giftPromotions.add(node(null, "PromotionId", promo.get("id"), "Title", promo.get("title"),
                    "PromotionConditionTypeDef", promo.get("type"), "IsPromotionEngine", true,
                    "IsPromotionMatchCondition", matched, "GiftPromotionRules", rules,
                    "FirstStepUnmatchedPrice", first.has("reachPrice") ? Math.max(0, first.get("reachPrice").getAsDouble() - amount) : null,
                    "FirstStepUnmatchedPiece", first.has("reachPiece") ? (int) Math.max(0, first.get("reachPiece").getAsDouble() - qty) : 0));
            JsonObject picks = member.has("cartGiftSelections") ? member.getAsJsonObject("cartGiftSelections") : new JsonObject();
            if (matched && picks.has(promo.get("id").getAsString())) {
                pickedGifts.add(picks.get(promo.get("id").getAsString()));
            }
        }
        if (pickedGifts.size() > 0) {
            data.add("GiftPromotionSelectedInfo", pickedGifts);
        }
        giftPromotions.addAll(reachQtyRows);
        giftPromotions.addAll(engineRows);
        if (giftPromotions.size() > 0) {
            data.add("PromotionList", giftPromotions);
        }
        if (reachQtyList.size() > 0) {
            data.add("ReachQtyPromotionList", reachQtyList);
        }
        if (withSelections) {
            // the area the cart ships to: the shop's own market (a domestic cart)
            for (JsonElement e : shop.getAsJsonArray("countryProfiles")) {
                JsonObject country = e.getAsJsonObject();
                if (country.get("aliasCode").getAsString().equals(shop.get("salesMarket").getAsString())) {
                    data.add("SelectedShippingArea", node(null, "Id", country.get("id"), "Name", country.get("englishName"),
                            "Local", true, "CountryId", country.get("id"), "CountryName", country.get("englishName")));
                }
            }
            double amount = subtotal - discount;
            String code = member.has("cartPromoCode") ? member.get("cartPromoCode").getAsString().trim() : "";
            Object[] promo = promoCodeOf(member, code);
            JsonObject promoCoupon = promo != null && "coupon".equals(promo[0]) ? (JsonObject) promo[1] : null;
            boolean promoMatched = promo != null && ("invite".equals(promo[0]) ? promo[1] != member && runningNow(shop.getAsJsonObject("invite"))
                    : inPeriod(promoCoupon) && amount >= promoCoupon.get("minAmount").getAsDouble());
            double promoDiscount = promoMatched && promoCoupon != null ? Math.min(amount, promoCoupon.get("discountPrice").getAsDouble()) : 0;
            JsonObject picks = member.has("cartCouponPicks") ? member.getAsJsonObject("cartCouponPicks") : new JsonObject();
            JsonObject eCoupon = promoMatched && takesECouponSlot(promo) ? null : pickedCoupon(member, picks, "ECouponSlaveId", "ECouponList", amount);
            JsonObject shippingCoupon = pickedCoupon(member, picks, "ShippingECouponSlaveId", "ShippingCouponList", amount);
            double eCouponDiscount = eCoupon == null ? 0 : Math.min(amount - promoDiscount, eCoupon.get("discountPrice").getAsDouble());
            double shippingDiscount = shippingCoupon == null ? 0 : Math.min(fee, shippingCoupon.get("discountPrice").getAsDouble());
            data.addProperty("TotalPayment", amount - promoDiscount - eCouponDiscount + fee - shippingDiscount);
            data.addProperty("ECouponDiscount", promoDiscount + eCouponDiscount);
            data.addProperty("SelectedECouponSlaveId", eCoupon == null ? 0 : picks.get("ECouponSlaveId").getAsLong());
            data.addProperty("SelectedShippingECouponSlaveId", shippingCoupon == null ? 0 : picks.get("ShippingECouponSlaveId").getAsLong());
            data.add("PromoCodeInfo", code.isEmpty() ? JsonNull.INSTANCE
                    : node(null, "IsMatched", promoMatched, "DiscountPrice", promoDiscount, "PromoCode", code));
            // the picked delivery type's fee in place of the standard one
            double charged = addCheckoutTypes(data, amount, totalQty, member);
            if (charged >= 0) {
                data.addProperty("TotalPayment", data.get("TotalPayment").getAsDouble() - fee + charged);
                data.addProperty("TotalFee", charged);
            }
            // the checkout summary's product total (after the discounts, shipping left out), and the picked shipping
            // coupon's discount on the selected delivery type
            data.addProperty("SubTotalPaymentDisplay", amount - promoDiscount - eCouponDiscount);
            data.addProperty("SubTotalPayment", amount - promoDiscount - eCouponDiscount);
            // the member's points (members.json points) at the shop's rate (shop.json loyaltyPoint: so many points a
            // dollar), worth at most maxDiscountRate of the products' total: the points discount the cart was last
            // calculated with (up to that) comes off the totals to pay
            JsonObject rate = shop.getAsJsonObject("loyaltyPoint");
            double perDollar = rate.get("points").getAsDouble() / rate.get("dollars").getAsDouble();
            int balance = member.has("points") ? member.get("points").getAsInt() : 0;
            double most = Math.floor(Math.min(balance / perDollar, data.get("SubTotalPayment").getAsDouble() * rate.get("maxDiscountRate").getAsDouble()));
            double used = Math.min(member.has("cartPointsDiscount") ? member.get("cartPointsDiscount").getAsDouble() : 0, most);
            for (String total : new String[] {"TotalPayment", "SubTotalPayment", "SubTotalPaymentDisplay"}) {
                data.addProperty(total, data.get(total).getAsDouble() - used);
            }
            // a shop whose points go all at once (loyaltyPoint.allAtOnce): the check box of all the member's points, none
            // when they are worth more than the most
            boolean allAtOnce = rate.has("allAtOnce") && rate.get("allAtOnce").getAsBoolean();
            String displayType = balance <= 0 || allAtOnce && most < Math.floor(balance / perDollar) ? "Unavailable"
                    : allAtOnce ? "RedeemAllPoints" : "RedeemPartialOrAllPoints";
            data.add("LoyaltyPoint", node(null, "DisplayType", displayType,
                    "LoyaltyPointConvertRatio", node(null, "Points", rate.get("points"), "Dollars", rate.get("dollars")),
                    "IsUsing", used > 0, "DiscountPrice", -most, "TotalBalancePoint", balance, "Prompt", rate.get("rule"),
                    "RuleDescription", rate.get("rule"), "Description", "", "CheckoutDiscountPrice", used > 0 ? used : most,
                    "CheckoutPoints", (used > 0 ? used : most) * perDollar));
            if (shippingCoupon != null && data.get("SelectedCheckoutShippingTypeGroup").isJsonObject()) {
                JsonObject deliveryType = data.getAsJsonObject("SelectedCheckoutShippingTypeGroup").getAsJsonArray("DeliveryTypeList")
                        .get(0).getAsJsonObject();
                deliveryType.addProperty("ShippingCouponSlaveId", picks.get("ShippingECouponSlaveId").getAsLong());
                deliveryType.addProperty("ShippingCouponDiscount", shippingDiscount);
            }
        }
        // a calculated cart's own code (the cart screens render on API5011; API0001 is not the cart API's success)
        JsonObject answer = ok(node(null, "ShoppingCartId", "cart-" + member.get("memberId").getAsString(), "ShoppingCartData", data));
        answer.addProperty("ReturnCode", "API5011");
        return answer;
    }

    /**
     * The checkout step's pay and shipping choices for a cart of this amount (after promotions): CheckoutType's
     * DisplayPayTypeList (shop.json payTypes) and DisplayShippingTypeList (shop.json shippingTypes: home delivery at the
     * shop's fee, free from its free-shipping amount; overseas one delivery type per area at the area's fee, free from
     * the area's amount when it has one), and the selection: the pay type the member picked (member cartPayType, its
     * statistics type), else the first; the shipping type whose delivery types the member picked (member
     * cartDeliveryTypeIds, comma separated ids; an overseas one too) with those, else home delivery's first. Answers
     * the selected delivery types' fee. No weights in the data: TotalWeight 0, nothing overweight.
     */
    private double addCheckoutTypes(JsonObject data, double amount, int totalQty, JsonObject member) {
        java.util.Set<Long> picked = new java.util.HashSet<>();
        for (String id : (member.has("cartDeliveryTypeIds") ? member.get("cartDeliveryTypeIds").getAsString() : "").split(",")) {
            if (!id.trim().isEmpty()) {
                picked.add(Long.parseLong(id.trim()));
            }
        }
        // -1: no shipping type to select (the cart's standard fee stays)
        double charged = -1;
        JsonArray payTypes = new JsonArray();
        for (JsonElement e : shop.getAsJsonArray("payTypes")) {
            payTypes.add(node(null, "DisplayName", e.getAsJsonObject().get("displayName"), "StatisticsTypeDef", e.getAsJsonObject().get("type"),
                    "InstallmentType", node(null, "Id", JsonNull.INSTANCE)));
        }
        JsonArray shippingTypes = new JsonArray();
        JsonObject selectedShipping = null;
        boolean recommended = false;
        for (JsonElement e : shop.getAsJsonArray("shippingTypes")) {
            JsonObject type = e.getAsJsonObject();
            boolean oversea = "Oversea".equals(type.get("profileTypeDef").getAsString());
            JsonArray areas = oversea ? type.getAsJsonArray("areas")
                    : array(node(null, "name", type.get("displayString"), "fee", shop.getAsJsonObject("shippingFee").get("fee"),
                            "freeOverAmount", shop.getAsJsonObject("shippingFee").get("freeOverAmount")));
            // a type's other delivery options (shop.json shippingTypes[].options, after its standard one; not selected)
            if (!oversea && type.has("options")) {
                areas.addAll(type.getAsJsonArray("options"));
            }
            JsonArray deliveryTypes = new JsonArray();
            for (JsonElement a : areas) {
                JsonObject area = a.getAsJsonObject();
                double free = area.get("freeOverAmount").getAsDouble();
                double fee = totalQty == 0 || (free > 0 && amount >= free) ? 0 : area.get("fee").getAsDouble();
                // Id: the shipping type's id and the option's place; all of the demo shop's options ship at room temperature
                deliveryTypes.add(node(null, "Id", type.get("id").getAsLong() * 100 + deliveryTypes.size() + 1,
                        "IsSelected", false, "TypeName", area.get("name"),
                        "TemperatureTypeDef", area.has("temperatureTypeDef") ? area.get("temperatureTypeDef") : new com.google.gson.JsonPrimitive("Normal"),
                        "ShippingProfileTypeDef", type.get("profileTypeDef"), "OriginalFeeTypeDef", type.get("feeTypeDef"),
                        "WeightLimit", JsonNull.INSTANCE, "TotalFee", fee, "Fee", area.get("fee"),
                        // the fee type, whether the amount reaches the free-shipping amount, and what it still lacks
                        "FeeTypeDef", type.get("feeTypeDef"), "IsReachFreeFee", free > 0 && amount >= free, "ShippingCouponDiscount", 0,
                        "Hint", totalQty == 0 || free <= 0 || amount >= free ? JsonNull.INSTANCE
                                : new com.google.gson.JsonPrimitive(String.format(java.util.Locale.ROOT, "NT$ %.0f more for free shipping", free - amount))));
            }
            JsonObject first = deliveryTypes.get(0).getAsJsonObject();
            shippingTypes.add(node(null, "Name", type.get("displayString"), "ShippingProfileTypeDef", type.get("profileTypeDef"), "ShippingAreaId", JsonNull.INSTANCE,
                    "TotalFee", first.get("TotalFee"), "Fee", first.get("Fee"), "IsRecommand", !recommended && !oversea,
                    "PayShippingPromotionList", new JsonArray(), "DeliveryTypeList", deliveryTypes, "TotalPromotionDiscount", 0));
            recommended |= !oversea;
        }
        // the selected shipping type: the one holding the picked delivery types (those selected), else the first
        // non-oversea one (its first delivery type)
        JsonObject selectedType = null;
        for (int pass = 0; pass < 2 && selectedType == null; pass++) {
            for (JsonElement e : shippingTypes) {
                boolean holds = false;
                for (JsonElement d : e.getAsJsonObject().getAsJsonArray("DeliveryTypeList")) {
                    holds |= picked.contains(d.getAsJsonObject().get("Id").getAsLong());
                }
                if (selectedType == null && (holds || pass == 1 && !"Oversea".equals(e.getAsJsonObject().get("ShippingProfileTypeDef").getAsString()))) {
                    selectedType = e.getAsJsonObject();
                }
            }
        }
        if (selectedType != null) {
            JsonArray deliveryTypes = selectedType.getAsJsonArray("DeliveryTypeList");
            JsonArray selectedDeliveryTypes = new JsonArray();
            for (JsonElement d : deliveryTypes) {
                boolean selected = picked.contains(d.getAsJsonObject().get("Id").getAsLong());
                d.getAsJsonObject().addProperty("IsSelected", selected);
                if (selected) {
                    selectedDeliveryTypes.add(d);
                }
            }
            if (selectedDeliveryTypes.size() == 0) {
                deliveryTypes.get(0).getAsJsonObject().addProperty("IsSelected", true);
                selectedDeliveryTypes.add(deliveryTypes.get(0));
            }
            charged = 0;
            for (JsonElement d : selectedDeliveryTypes) {
                charged += d.getAsJsonObject().get("TotalFee").getAsDouble();
            }
            selectedShipping = node(null, "Name", selectedType.get("Name"), "ShippingProfileTypeDef", selectedType.get("ShippingProfileTypeDef"),
                    "DeliveryTypeList", selectedDeliveryTypes, "ShippingAreaId", JsonNull.INSTANCE, "TotalFee", charged, "TotalPromotionDiscount", 0);
        }
        data.add("CheckoutType", node(null, "IsTotalPriceOverPayTypeLimit", false, "DisplayMessage", JsonNull.INSTANCE,
                "DisplayShippingTypeList", shippingTypes, "DisplayPayTypeList", payTypes));
        JsonElement selectedPay = payTypes.size() == 0 ? JsonNull.INSTANCE : payTypes.get(0);
        for (JsonElement e : payTypes) {
            selectedPay = member.has("cartPayType") && e.getAsJsonObject().get("StatisticsTypeDef").equals(member.get("cartPayType")) ? e : selectedPay;
        }
        data.add("SelectedCheckoutPayTypeGroup", selectedPay);
        data.add("SelectedCheckoutShippingTypeGroup", selectedShipping == null ? JsonNull.INSTANCE : selectedShipping);
        data.add("Overweight", node(null, "IsFreeGiftOverweight", false, "IsMultipleDeliveryType", false, "IsSelectedDeliveryOverweight", false));
        data.add("FreeGiftPromotionList", new JsonArray());
        data.addProperty("TotalWeight", 0);
        data.addProperty("SelectedRalbeRenPromotionId", 0);
        return charged;
    }

    /** The coupon of the member's picked copy (picks[key]) while it is still usable in a cart of this amount, or null. */
    private JsonObject pickedCoupon(JsonObject member, JsonObject picks, String key, String kind, double amount) {
        long slave = picks.has(key) ? picks.get(key).getAsLong() : 0;
        JsonArray owned = member.getAsJsonArray("coupons");
        for (int i = 0; slave != 0 && i < owned.size(); i++) {
            JsonObject coupon = findCoupon(owned.get(i).getAsJsonObject().get("couponId").getAsLong());
            if (slaveId(member, i) == slave && "Collected".equals(owned.get(i).getAsJsonObject().get("status").getAsString())
                    && kind.equals(pickerKind(coupon)) && inPeriod(coupon) && amount >= coupon.get("minAmount").getAsDouble()) {
                return coupon;
            }
        }
        return null;
    }

    /**
     * GET webapi/shops/{shopId}/quick-checkout/order-info?couponCodes: the quick checkout's summary of the member's
     * cart: the receiver (the member and the first saved address, "detail, district, city"), the lines, the cart's
     * totals, and the promo code (a coupons.json code) with its discount when the subtotal reaches its minimum.
     */
    private JsonElement quickCheckoutOrderInfo(Call c) {
        checkShop(c.intParam("shopId", 0));
        JsonObject member = requireMember(c);
        JsonObject cart = ((JsonObject) shoppingCart(member, null)).getAsJsonObject("Data").getAsJsonObject("ShoppingCartData");
        JsonArray lines = new JsonArray();
        double subtotal = 0;
        for (JsonElement e : cart.getAsJsonArray("SalePageGroupList").get(0).getAsJsonObject().getAsJsonArray("TelreMex")) {
            JsonObject line = e.getAsJsonObject();
            subtotal += line.get("TotalPayment").getAsDouble();
            lines.add(node(null, "Title", line.get("Title"), "Qty", line.get("Qty"), "TotalPrice", line.get("TotalPayment"),
                    "SaleProductSkuOuterId", line.get("SaleProductSkuOuterId"), "SalePageGiftList", new JsonArray()));
        }
        String code = c.param("couponCodes", "");
        JsonObject coupon = couponByCode(code);
        boolean matched = coupon != null && inPeriod(coupon) && subtotal >= coupon.get("minAmount").getAsDouble();
        double couponDiscount = matched ? coupon.get("discountPrice").getAsDouble() : 0;
        String[] address = member.getAsJsonArray("locations").size() == 0 ? new String[0]
                : member.getAsJsonArray("locations").get(0).getAsJsonObject().get("fullAddress").getAsString().split(",\\s*");
        JsonObject payType = shop.getAsJsonArray("payTypes").get(0).getAsJsonObject();
        return ok(node(null, "Receiver", node(null, "FullName", member.get("fullName"), "CellPhone", member.get("memberCode"),
                        "City", address.length > 2 ? address[2] : JsonNull.INSTANCE,
                        "District", address.length > 1 ? address[1] : JsonNull.INSTANCE,
                        "AddressDetail", address.length > 0 ? address[0] : JsonNull.INSTANCE),
                "ShoppingCartData", node(null, "PayType", node(null, "DisplayName", payType.get("displayName"), "Type", payType.get("type")),
                        "RetailStoreShippingInfo", node(null, "ForcedPurchasedList", new JsonArray()),
                        "SalePageGroupList", array(node(null, "SalePageList", lines)), "SoldOutSalePage", new JsonArray(),
                        "PromotionList", new JsonArray(), "TotalPrice", subtotal,
                        "TotalPayment", cart.get("TotalPayment").getAsDouble() - couponDiscount, "ShippingFee", cart.get("TotalFee"),
                        "FreeShippingECouponList", new JsonArray(), "SelectedFreeShippingECouponSlaveId", 0,
                        "NormalPromotionDiscount", cart.get("TotalDiscount"), "ECouponDiscount", couponDiscount,
                        "PromoCodeInfo", node(null, "IsMatched", matched, "DiscountPrice", couponDiscount, "PromoCode", code),
                        "NextStepButtonInfo", node(null, "IsEnable", lines.size() > 0, "DisableMessage", lines.size() > 0 ? "" : "the cart is empty"),
                        "NextStepAlert", JsonNull.INSTANCE)));
    }

    /**
     * GET webapi/shops/{shopId}/quick-checkout/last-order?serviceType: the signed-in member's latest order with an
     * item of that service type (a product's previewType; Unknown or empty: any), Data null when there is none.
     */
    private JsonElement lastOrder(Call c) {
        checkShop(c.intParam("shopId", 0));
        JsonObject member = requireMember(c);
        String type = c.param("serviceType", "");
        JsonObject last = null;
        for (JsonElement o : member.getAsJsonArray("orders")) {
            for (JsonElement i : o.getAsJsonObject().getAsJsonArray("items")) {
                JsonObject p = findProductOfSku(i.getAsJsonObject().get("skuId").getAsInt());
                if (type.isEmpty() || "Unknown".equals(type) || p != null && type.equals(previewType(p))) {
                    last = o.getAsJsonObject();
                }
            }
        }
        return ok(last == null ? JsonNull.INSTANCE : node(null, "TradesOrderGroupCode", last.get("code")));
    }

    /**
     * GET webapi/shops/{shopId}/shopping-cart/current-price?serviceType: what the signed-in member's cart lines of that
     * service type (a product's previewType; Unknown or empty: all) come to now, as the cart prices them; 0 for a
     * visitor.
     */
    private JsonElement currentShoppingPrice(Call c) {
        checkShop(c.intParam("shopId", 0));
        if (c.member == null) {
            return ok(node(null, "Price", 0));
        }
        String type = c.param("serviceType", "");
        JsonObject cart = ((JsonObject) shoppingCart(c.member, type.isEmpty() || "Unknown".equals(type) ? null : type))
                .getAsJsonObject("Data").getAsJsonObject("ShoppingCartData");
        return ok(node(null, "Price", cart.get("TotalPayment")));
    }

    /**
     * GET webapi/shops/{shopId}/shopping-cart/pickup-locations?startIndex&maxCount&keyword&type: a page of the shop's
     * pickup stores (stores.json "isPickup") whose name or address holds the keyword; type 1 keeps the domestic stores,
     * 2 the ones abroad (a store is abroad when stores.json marks it "isAbroad"), 0 all.
     */
    private JsonElement pickupLocations(Call c) {
        checkShop(c.intParam("shopId", 0));
        String keyword = c.param("keyword", "").toLowerCase(java.util.Locale.ROOT);
        int type = c.intParam("type", 0);
        JsonArray found = new JsonArray();
        for (JsonElement e : stores) {
            JsonObject store = e.getAsJsonObject();
            boolean abroad = store.has("isAbroad") && store.get("isAbroad").getAsBoolean();
            boolean matches = (store.get("name").getAsString() + " " + store.get("address").getAsString())
                    .toLowerCase(java.util.Locale.ROOT).contains(keyword);
            if (store.get("isPickup").getAsBoolean() && matches && (type == 0 || type == 1 && !abroad || type == 2 && abroad)) {
                found.add(node(null, "CityName", store.get("cityName"), "Name", store.get("name"), "Address", store.get("address"),
                        "NormalTime", store.get("normalTime"), "WeekendTime", store.get("weekendTime")));
            }
        }
        JsonArray page = new JsonArray();
        int start = Math.max(0, c.intParam("startIndex", 0));
        for (int i = start; i < found.size() && i < start + c.intParam("maxCount", 50); i++) {
            page.add(found.get(i));
        }
        return ok(node(null, "LocationList", page));
    }

    /** A met promotion's discount on [amount], the lines on its pages: its rate (DiscountRateByQty) or its price off (DiscountPriceByAmount). */
    private static double promotionDiscount(JsonObject promo, double amount) {
        switch (promo.get("type").getAsString()) {
            case "DiscountRateByQty":
                return Math.round(amount * (1 - promo.get("discountRate").getAsDouble()));
            case "DiscountPriceByAmount":
                return promo.get("discountPrice").getAsDouble();
            default:
                return 0;
        }
    }

    /**
     * POST webapi/promotion-engine/calculate, body a PromotionEngineCalculateRequest {PromotionId, ShopId, TelreMex: the
     * basket's lines with SalePageId, SaleProductSKUId, Qty}: the promotion's (or a gift promotion's) calculation of the
     * lines on its pages, each priced at its SKU's price in products.json. Data: PromotionConditionTitle (its first rule;
     * none: its title), whether the condition (a gift promotion's: its first step's reach pieces or price) is met
     * (IsReachedDiscountThreshold) with the discount (as the cart reckons it; a gift promotion's none) and its title, or
     * else what is still missing (RecommendConditionTitle), the totals before and after the discount, Tags (the title).
     */
    private JsonElement calculatePromotionBasket(Call c) {
        checkShop(c.body.has("ShopId") ? c.body.get("ShopId").getAsInt() : 0);
        JsonObject promo = findGiftOrPromotion(c.body.has("PromotionId") ? c.body.get("PromotionId").getAsInt() : 0);
        JsonArray pages = promo.getAsJsonArray("salePageIds");
        JsonArray lines = new JsonArray();
        double qty = 0, amount = 0;
        for (JsonElement e : c.body.has("TelreMex") ? c.body.getAsJsonArray("TelreMex") : new JsonArray()) {
            JsonObject line = e.getAsJsonObject();
            int skuId = line.get("SaleProductSKUId").getAsInt();
            JsonObject product = findProductOfSku(skuId);
            if (product == null || !(pages.size() == 0 || pages.contains(product.get("salePageId")))) {
                continue;
            }
            double price = findSku(skuId).get("price").getAsDouble();
            qty += line.get("Qty").getAsInt();
            amount += line.get("Qty").getAsInt() * price;
            lines.add(node(null, "SalePageId", product.get("salePageId"), "SaleProductSKUId", skuId,
                    "Qty", line.get("Qty"), "Price", price, "SaleProductTitle", product.get("title")));
        }
        // a gift promotion (its steps) is met at its first step's reach pieces or price
        JsonObject step = promo.has("steps") ? promo.getAsJsonArray("steps").get(0).getAsJsonObject() : null;
        boolean type = step != null ? step.has("reachPiece") : promo.get("type").getAsString().equals("DiscountRateByQty");
        double least = step != null ? step.get(type ? "reachPiece" : "reachPrice").getAsDouble() : promo.get(type ? "minQty" : "minAmount").getAsDouble();
        boolean reached = qty > 0 && runningNow(promo) && (step != null ? (type ? qty : amount) >= least : meets(promo, qty, amount));
        double discount = reached ? promotionDiscount(promo, amount) : 0;
        String missing = type ? "Add " + Math.max(0, (int) least - (int) qty) + " more"
                : "Add NT$" + Math.round(Math.max(0, least - amount)) + " more";
        JsonArray rules = promo.has("rules") ? promo.getAsJsonArray("rules") : new JsonArray();
        return ok(node(null, "PromotionId", promo.get("id"), "ShopId", shop.get("shopId"),
                "PromotionConditionTitle", rules.size() > 0 ? rules.get(0).getAsString() : promo.get("title").getAsString(),
                "IsReachedDiscountThreshold", reached, "PromotionDiscount", discount,
                "PromotionDiscountTitle", reached && step == null ? "Saved NT$" + Math.round(discount) : "",
                "RecommendConditionTitle", reached ? "" : missing, "Tags", promo.get("title"), "TelreMex", lines,
                "TotalQty", (int) qty, "TotalOriginalPrice", amount, "TotalPrice", amount - discount));
    }

    /** Whether lines of this quantity and amount (on the promotion's pages) meet the promotion's condition. */
    private static boolean meets(JsonObject promo, double qty, double amount) {
        return switch (promo.get("type").getAsString()) {
            case "DiscountRateByQty" -> qty >= promo.get("minQty").getAsInt();
            case "DiscountPriceByAmount" -> amount >= promo.get("minAmount").getAsDouble();
            default -> false;
        };
    }

    /**
     * POST webapi/shopping-cart/gift-promotion/gift-list, body {PromotionId, PurchaseTagNos}: the steps of a gift promotion
     * (promotions-content.json giftPromotions) the tags name (all of them when none are sent), each with its gifts'
     * sale pages from products.json: Id, Title, HasSku (more than one SKU), IsShowSoldOut (no stock left), ImageList,
     * SkuPropertySetList (SkuId, StockQty). An unknown promotion has no steps.
     */
    private JsonElement giftPromotionGiftList(Call c) {
        JsonElement tags = c.body.get("PurchaseTagNos");
        JsonArray steps = new JsonArray();
        for (JsonElement e : data("promotions-content.json").getAsJsonArray("giftPromotions")) {
            JsonObject promo = e.getAsJsonObject();
            if (promo.get("id").getAsInt() != c.body.get("PromotionId").getAsInt()) {
                continue;
            }
            for (JsonElement st : promo.getAsJsonArray("steps")) {
                JsonObject step = st.getAsJsonObject();
                if (tags != null && tags.isJsonArray() && !tags.getAsJsonArray().contains(step.get("tag"))) {
                    continue;
                }
                JsonArray pages = new JsonArray();
                for (JsonElement g : step.getAsJsonArray("giftSalePageIds")) {
                    JsonObject p = findProduct(g.getAsInt());
                    JsonArray skus = new JsonArray();
                    int stock = 0;
                    for (JsonElement k : p.getAsJsonArray("skus")) {
                        skus.add(node(null, "SkuId", k.getAsJsonObject().get("skuId"), "StockQty", k.getAsJsonObject().get("stock")));
                        stock += k.getAsJsonObject().get("stock").getAsInt();
                    }
                    pages.add(node(null, "Id", p.get("salePageId"), "Title", p.get("title"), "HasSku", skus.size() > 1,
                            "IsShowSoldOut", stock == 0, "ImageList", array(node(null, "Url", "//" + c.host + p.get("image").getAsString())),
                            "SkuPropertySetList", skus));
                }
                steps.add(node(null, "PromotionTag", step.get("tag"), "ReachPrice", step.get("reachPrice"), "ReachPiece", step.get("reachPiece"), "TelreMex", pages));
            }
        }
        return ok(steps);
    }

    /**
     * POST webapi/shopping-cart/promotion-info: the promotions running now on the given lines' pages, each with
     * whether the lines on its pages meet its condition.
     */
    private JsonElement cartPromotionInfo(Call c) {
        JsonArray lines = c.body.has("SalePageList") ? c.body.getAsJsonArray("SalePageList") : new JsonArray();
        JsonArray list = new JsonArray();
        for (JsonElement e : promotions) {
            JsonObject promo = e.getAsJsonObject();
            double qty = 0, amount = 0;
            boolean onLines = false;
            for (JsonElement l : lines) {
                JsonObject line = l.getAsJsonObject();
                JsonArray pages = promo.getAsJsonArray("salePageIds");
                if (pages.size() == 0 || pages.contains(line.get("SalePageId"))) {
                    onLines = true;
                    qty += line.get("Qty").getAsDouble();
                    amount += line.get("Qty").getAsDouble() * line.get("Price").getAsDouble();
                }
            }
            if (runningNow(promo) && onLines) {
                JsonArray rules = promo.getAsJsonArray("rules");
                list.add(node(null, "PromotionEngineId", promo.get("id"), "TagTitle", promo.get("title"),
                        "PromotionConditionTitle", rules.size() > 0 ? rules.get(0) : JsonNull.INSTANCE,
                        "PromotionSubtitle", promo.get("topBlockText"), "PromotionQuotaTitle", "",
                        "IsPromotionMatchCondition", meets(promo, qty, amount)));
            }
        }
        JsonArray telreMex = new JsonArray();
        for (JsonElement l : lines) {
            JsonObject line = l.getAsJsonObject();
            telreMex.add(node(null, "SalePageId", line.get("SalePageId"), "SaleProductId", line.get("SaleProductId"),
                    "SaleProductSKUId", line.get("SaleProductSKUId"), "IsPromotionReward", false, "IsAppOnlyPromotion", false));
        }
        return ok(node(null, "PromotionList", list, "TelreMex", telreMex));
    }

    /**
     * POST webapi/pay/trade-order (the pay page's data with the payment SDK's Prime): the member's cart becomes an
     * order waiting to ship and the cart empties; Data is the order's code.
     */
    private JsonElement tradeOrder(Call c) {
        JsonObject member = requireMember(c);
        if (!c.body.has("Prime") || c.body.get("Prime").getAsString().isEmpty()) {
            return fail("API0002", "the payment was not authorised");
        }
        String code = placeOrder(member);
        return code == null ? fail("API0002", "the cart is empty") : ok(new com.google.gson.JsonPrimitive(code));
    }

    /** The shop's finish page of an order (a web page): its code and items. */
    private JsonElement finishPage(String code) {
        StringBuilder html = new StringBuilder("<!DOCTYPE html><html><body><h1>Thank you</h1>");
        for (JsonElement m : members) {
            for (JsonElement o : m.getAsJsonObject().getAsJsonArray("orders")) {
                JsonObject order = o.getAsJsonObject();
                if (order.get("code").getAsString().equals(code)) {
                    html.append("<p>Order ").append(order.get("code").getAsString()).append("</p><ul>");
                    for (JsonElement i : order.getAsJsonArray("items")) {
                        JsonObject item = i.getAsJsonObject();
                        JsonObject p = findProduct(item.get("salePageId").getAsInt());
                        html.append("<li>").append(p == null ? "" : p.get("title").getAsString()).append(" x ")
                                .append(item.get("qty").getAsInt()).append("</li>");
                    }
                    html.append("</ul>");
                }
            }
        }
        return new com.google.gson.JsonPrimitive(html.append("</body></html>").toString());
    }

    /** The member's cart becomes an order waiting to ship (the cart is emptied); its code, or null for an empty cart. */
    private String placeOrder(JsonObject member) {
        JsonArray items = new JsonArray();
        for (JsonElement e : member.getAsJsonArray("cart")) {
            int skuId = e.getAsJsonObject().get("skuId").getAsInt();
            JsonObject p = findProductOfSku(skuId);
            if (p != null) {
                items.add(node(null, "salePageId", p.get("salePageId"), "skuId", skuId, "qty", e.getAsJsonObject().get("qty")));
                // a regular-order line's buy option goes with it (the regular-order page lists it)
                if (e.getAsJsonObject().has("option")) {
                    items.get(items.size() - 1).getAsJsonObject().add("option", e.getAsJsonObject().get("option"));
                }
            }
        }
        if (items.size() == 0) {
            return null;
        }
        String now = java.time.Instant.now().toString();
        String code = "TG" + java.time.format.DateTimeFormatter.ofPattern("yyMMdd").format(java.time.LocalDate.now())
                + String.format("%04d", member.getAsJsonArray("orders").size() + 1);
        JsonArray progress = new JsonArray();
        progress.add(node(null, "status", "WaitingToShipping", "mainMessage", "Order received", "subMessage", "", "at", now));
        member.getAsJsonArray("orders").add(node(null, "code", code, "placedAt", now, "items", items,
                "status", "WaitingToShipping", "storeId", member.get("selectedStoreId"), "address",
                member.getAsJsonArray("locations").size() > 0 ? member.getAsJsonArray("locations").get(0).getAsJsonObject().get("fullAddress") : JsonNull.INSTANCE,
                "bookingPeriod", "", "progress", progress));
        member.add("cart", new JsonArray());
        return code;
    }

    /**
     * Puts the items of a send-to-cart code (shop.json sendToCartCodes) in the member's cart:
     * API5101 when all went in, API5110 with a message per item the stock refused, API5109 for an
     * unknown code.
     */
    private JsonElement sendToCart(Call c) {
        JsonObject member = requireMember(c);
        JsonArray items = shop.getAsJsonObject("sendToCartCodes").getAsJsonArray(c.param("code", ""));
        if (items == null) {
            return fail("API5109", "unknown code");
        }
        JsonArray refused = new JsonArray();
        for (JsonElement e : items) {
            Call add = new Call();
            add.member = member;
            add.query.put("shopId", shop.get("shopId").getAsString());
            add.body = e.getAsJsonObject();
            JsonObject answer = (JsonObject) addToCart(add);
            if (!answer.get("ReturnCode").getAsString().equals("API0001")) {
                refused.add(node(null, "Message", answer.get("Message")));
            }
        }
        JsonObject answer = refused.size() == 0 ? ok(JsonNull.INSTANCE) : ok(refused);
        answer.addProperty("ReturnCode", refused.size() == 0 ? "API5101" : "API5110");
        return answer;
    }

    /**
     * The member's cart by cart type (a product's previewType, "Normal" unless set): one entry a
     * type that has items, with its products' pictures (protocol-relative).
     */
    private JsonElement previewTypeMapping(Call c) {
        checkShop(c.intParam("shopId", 0));
        Map<String, JsonArray> byType = new java.util.LinkedHashMap<>();
        for (JsonElement line : requireMember(c).getAsJsonArray("cart")) {
            JsonObject p = findProductOfSku(line.getAsJsonObject().get("skuId").getAsInt());
            if (p != null) {
                byType.computeIfAbsent(previewType(p), t -> new JsonArray())
                        .add(node(null, "PicUrl", "//" + c.host + p.get("image").getAsString()));
            }
        }
        JsonArray data = new JsonArray();
        byType.forEach((type, pictures) -> data.add(node(null, "PreviewType", type, "TelreMex", pictures)));
        return ok(data);
    }

    private static int cartQty(JsonObject member) {
        int count = 0;
        for (JsonElement line : member.getAsJsonArray("cart")) {
            count += line.getAsJsonObject().get("qty").getAsInt();
        }
        return count;
    }

    private JsonObject findSku(int skuId) {
        JsonObject product = findProductOfSku(skuId);
        if (product != null) {
            for (JsonElement sku : product.getAsJsonArray("skus")) {
                if (sku.getAsJsonObject().get("skuId").getAsInt() == skuId) {
                    return sku.getAsJsonObject();
                }
            }
        }
        return null;
    }

    private JsonObject findProduct(int salePageId) {
        for (JsonElement p : products) {
            if (p.getAsJsonObject().get("salePageId").getAsInt() == salePageId) {
                return p.getAsJsonObject();
            }
        }
        throw new ApiError(404, "unknown sale page " + salePageId);
    }

    /** A page's own sold-out action (products.json soldOutAction, e.g. BackInStockAlert), else NoRestock once sold out. */
    private JsonElement soldOutAction(JsonObject p) {
        return p.has("soldOutAction") ? p.get("soldOutAction") : stockOf(p) == 0 ? new com.google.gson.JsonPrimitive("NoRestock") : JsonNull.INSTANCE;
    }

    /** The member with this member code (or VIP code); with none given, the signed-in member. */
    private JsonObject memberByCode(String code, Call c) {
        if (code.isEmpty()) {
            return c.member;
        }
        for (JsonElement e : members) {
            JsonObject m = e.getAsJsonObject();
            if (code.equals(m.get("memberCode").getAsString()) || code.equals(m.get("vipMemberCode").getAsString())) {
                return m;
            }
        }
        return null;
    }

    /** Whether now is between the item's startAt and endAt. */
    private static boolean runningNow(JsonObject item) {
        java.time.Instant now = java.time.Instant.now();
        return !now.isBefore(java.time.Instant.parse(item.get("startAt").getAsString()))
                && !now.isAfter(java.time.Instant.parse(item.get("endAt").getAsString()));
    }

    /** A sale page in the GraphQL SalePage fragment's shape; selling starts on its listing date. */
    private JsonObject salePageFragment(JsonObject p, String host) {
        int stock = stockOf(p);
        long start = java.time.LocalDate.parse(p.get("listedAt").getAsString()).atStartOfDay(java.time.ZoneOffset.UTC).toInstant().toEpochMilli();
        String picture = "https://" + host + p.get("image").getAsString();
        JsonArray pictures = new JsonArray();
        pictures.add(picture);
        return node("SalePage", "salePageId", p.get("salePageId"), "title", p.get("title"), "price", priceOf(p),
                "isDynamicPic", false, "dynamicPicUrl", JsonNull.INSTANCE, "picList", pictures, "picUrl", picture,
                "suggestPrice", p.get("suggestPrice"), "sellingStartDateTime", start, "isSoldOut", stock == 0,
                "isComingSoon", start > System.currentTimeMillis(), "soldOutActionType", soldOutAction(p),
                "sellingQty", stock, "priceDisplayType", "Price", "pairsPrice", JsonNull.INSTANCE, "pairsPoints", JsonNull.INSTANCE,
                "displayTags", new JsonArray(), "salePageGroup", JsonNull.INSTANCE, "promotionPrices", new JsonArray(),
                "isRestricted", p.has("restricted") && p.get("restricted").getAsBoolean());
    }

    /**
     * The product page's main info: the page, its SKUs (one option level, "Spec": each SKU's name), its picture, its
     * pictures (products.json images, else its picture; the page's own kind, "SalePage"; as the shop's CDN gives them,
     * without the scheme, which the app adds), the shop's shipping and pay types, whether it sells to adults only
     * (products.json restricted).
     */
    private JsonObject salePageMainInfo(JsonObject p, String host) {
        JsonArray skus = new JsonArray();
        JsonArray options = new JsonArray();
        for (JsonElement e : p.getAsJsonArray("skus")) {
            JsonObject sku = e.getAsJsonObject();
            int qty = sku.get("stock").getAsInt();
            skus.add(node("SkuPropertySet", "saleProductSkuId", sku.get("skuId"), "propertyNameSet", sku.get("name"),
                    "price", sku.get("price"), "suggestPrice", p.get("suggestPrice"), "sellingQty", qty,
                    "onceQty", Math.min(qty, 10), "stockQty", qty, "isShow", true));
            options.add(node("SkuGroupProperty", "name", sku.get("name"), "propertyNameSet", sku.get("name")));
        }
        JsonArray levels = new JsonArray();
        levels.add(node("SkuGroup", "title", "Spec", "propertyList", options));
        JsonArray majors = new JsonArray();
        majors.add(node("SalePageMajor", "shippingTypeDef", p.has("regular") ? 7 : 1, "skuList", levels));
        String picture = "https://" + host + p.get("image").getAsString();
        JsonArray images = new JsonArray();
        images.add(node("MainImage", "picUrl", picture));
        JsonArray pictures = new JsonArray();
        for (JsonElement path : p.has("images") ? p.getAsJsonArray("images") : array(p.get("image"))) {
            pictures.add(node("SalePageImage", "picUrl", "//" + host + path.getAsString(), "skuPropertyNameSet", JsonNull.INSTANCE,
                    "type", "SalePage"));
        }
        JsonArray shippingTypes = new JsonArray();
        for (JsonElement e : shop.getAsJsonArray("shippingTypes")) {
            JsonObject type = e.getAsJsonObject();
            shippingTypes.add(node("ShippingType", "id", type.get("id"), "shippingProfileTypeDef", type.get("profileTypeDef"),
                    "displayString", type.get("displayString"), "feeTypeDef", type.get("feeTypeDef")));
        }
        JsonArray payTypes = new JsonArray();
        for (JsonElement e : shop.getAsJsonArray("payTypes")) {
            payTypes.add(node("PayProfileType", "payProfileTypeDef", e.getAsJsonObject().get("type"),
                    "displayString", e.getAsJsonObject().get("displayName")));
        }
        JsonObject category = findCategory(p.get("categoryId").getAsInt());
        return node("SalePageMainInfo", "salePageId", p.get("salePageId"), "title", p.get("title"),
                "shopName", shop.get("name"), "price", priceOf(p), "suggestPrice", p.get("suggestPrice"),
                "statusDef", stockOf(p) == 0 ? "SoldOut" : "Normal", "soldOutActionType", soldOutAction(p),
                "isShareToBuy", false, "hasSku", p.getAsJsonArray("skus").size() > 1, "isPointsPayProduct", false,
                "shopCategoryId", p.get("categoryId"), "shopCategoryText", category == null ? JsonNull.INSTANCE : category.get("name"),
                "picUrl", picture, "skuPropertySetList", skus, "majorList", majors, "mainImageList", images,
                "imageList", pictures, "pointsPayPairs", new JsonArray(), "shippingTypeList", shippingTypes,
                "payProfileTypeList", payTypes, "isRestricted", p.has("restricted") && p.get("restricted").getAsBoolean());
    }

    /**
     * The product page's second load (android_salePage_extra): the promotions running on the page, how many were
     * sold, the category's other best sellers (hotList), its reviews (the shop's isSalePageReviewEnabled), its regular
     * order setting and spec chart, the page's category (salePageWelneRex). The shop data has no descriptions,
     * videos or brand tags, so those blocks are empty.
     */
    private JsonObject salePageExtra(Call c) {
        checkShop(c.intParam("shopId", 0));
        JsonObject p = findProduct(c.intParam("salePageId", 0));
        JsonArray promos = new JsonArray();
        for (JsonElement e : promotions) {
            JsonObject promo = e.getAsJsonObject();
            if (runningNow(promo) && promo.getAsJsonArray("salePageIds").contains(p.get("salePageId"))) {
                promos.add(node("PromotionListResult", "promotionId", promo.get("id"), "name", promo.get("title"),
                        "isPromotionEngine", false, "typeDef", promo.get("type"), "targetRegionTypeDef", JsonNull.INSTANCE,
                        "discountTypeDef", JsonNull.INSTANCE, "startDateTime", millis(promo.get("startAt")),
                        "endDateTime", millis(promo.get("endAt")), "salePagePromotionLabel", promo.get("title"),
                        "promotionTargetMemberTierList", new JsonArray()));
            }
        }
        List<JsonObject> others = new ArrayList<>(categoryProducts(p.get("categoryId").getAsInt()));
        others.remove(p);
        others.sort(java.util.Comparator.comparingInt((JsonObject o) -> -o.get("sales").getAsInt()));
        JsonArray hot = new JsonArray();
        for (JsonObject o : others) {
            hot.add(node("SalePageShort", "salePageId", o.get("salePageId"), "title", o.get("title"),
                    "picUrl", "https://" + c.host + o.get("image").getAsString(), "price", priceOf(o),
                    "suggestPrice", o.get("suggestPrice"), "priceDisplayType", "Price", "pairsPrice", JsonNull.INSTANCE,
                    "pairsPoints", JsonNull.INSTANCE, "displayTags", new JsonArray()));
        }
        // the page's reviews (products.json reviews, newest first as kept there), shown while the shop shows reviews
        JsonArray reviews = new JsonArray();
        double stars = 0;
        for (JsonElement e : p.has("reviews") ? p.getAsJsonArray("reviews") : new JsonArray()) {
            JsonObject review = e.getAsJsonObject();
            stars += review.get("starLevel").getAsDouble();
            reviews.add(node("SalePageReview", "userName", review.get("userName"), "dateTime", millis(review.get("at")),
                    "starLevel", review.get("starLevel"), "skuName", review.get("skuName"), "content", review.get("content")));
        }
        JsonObject category = findCategory(p.get("categoryId").getAsInt());
        JsonObject mainInfo = node("SalePageMainInfoData", "installmentList", new JsonArray(), "isShowSoldQty", true,
                "soldQty", p.get("sales"), "isShowStockQty", false, "isShowTelriNexList", false,
                "telriNexListUri", JsonNull.INSTANCE, "isDisplayExcludeECouponDiscount", false, "promotions", promos,
                "eCoupons", new JsonArray(), "freeShippingTypeTag", JsonNull.INSTANCE, "isPurchaseExtra", false,
                "salePageKindDef", p.has("hidden") && p.get("hidden").getAsBoolean() ? "Hidden" : "Normal",
                "canOverseaShipping", false, "isAPPOnlyPromotion", false, "isEnableBookingPickupDate", false,
                "prepareDays", 0, "promotionSkuPrices", new JsonArray());
        return node(null, "salePage", node("SalePage", "mainInfo", mainInfo,
                "subInfo", node("SalePageAdditionInfo", "moreInfo", JsonNull.INSTANCE, "moreInfoVideo", JsonNull.INSTANCE,
                        "notKeyPropertyList", new JsonArray()),
                "hotList", node("SalePageHotList", "data", hot, "count", hot.size()),
                "layoutTemplate", new JsonArray(),
                "salePageReviewPreview", node("SalePageReviewPreview", "isEnable", shop.get("isSalePageReviewEnabled"),
                        "averageStarLevel", reviews.size() == 0 ? 0 : stars / reviews.size(), "totalReviewQty", reviews.size(), "reviews", reviews),
                "regularSalePageSetting", !p.has("regular") ? JsonNull.INSTANCE : node("RegularSalePageSetting",
                        "deliverPeriodList", p.getAsJsonObject("regular").get("DeliverPeriodList"),
                        "maxDeliverCount", p.getAsJsonObject("regular").get("MaxDeliverCount"),
                        "regularOrderProvider", p.getAsJsonObject("regular").get("RegularOrderProvider"),
                        "salePageOption", "HasBuyOnce".equals(p.getAsJsonObject("regular").get("SalePageOption").getAsString()) ? 1 : 0),
                "salePageWelneRex", node("SalePageWelneRex", "salePageId", p.get("salePageId"),
                        "majorShopCategory", category == null ? JsonNull.INSTANCE : node("WelneRex",
                                "categoryId", category.get("id"), "categoryName", category.get("name")),
                        "mirrorShopCategoryList", new JsonArray()),
                "salePageRelatedProductBrand", node("SalePageRelatedProductBrand", "productBrandTags", new JsonArray()),
                "salePageListingAdditionalInfo", node("SalePageListingAdditionalInfo", "isLoyaltyPointExcluded", false,
                        "specChartData", !p.has("specChart") ? JsonNull.INSTANCE : node("SpecChartData",
                                "title", p.getAsJsonObject("specChart").get("title"), "specChartId", p.getAsJsonObject("specChart").get("id"),
                                "specChartVersion", p.getAsJsonObject("specChart").get("version")))));
    }

    /**
     * A category's list (TelreMexResponse fragment): its and its children's sale pages within the price range,
     * carrying the chosen tags and taking the chosen pay and shipping types (paidAndShippedBy), sorted by telreMexOrderBy ("" = the category's own order) and sliced from
     * telreMexStartIndex; null for a category the shop lacks. The root of the category tree (rootCategoryId) lists the
     * whole shop, under the shop's name.
     */
    private JsonObject telreMexResponse(Call c) {
        JsonObject category = findCategory(c.intParam("categoryId", 0));
        if (category == null && c.intParam("categoryId", 0) == rootCategoryId()) {
            category = node(null, "id", rootCategoryId(), "name", shop.get("name"));
        }
        if (category == null) {
            return null;
        }
        JsonObject variables = c.body.has("variables") ? c.body.getAsJsonObject("variables") : new JsonObject();
        double min = variables.has("minPrice") && !variables.get("minPrice").isJsonNull() ? variables.get("minPrice").getAsDouble() : 0;
        double max = variables.has("maxPrice") && !variables.get("maxPrice").isJsonNull()
                ? variables.get("maxPrice").getAsDouble() : Double.MAX_VALUE;
        List<String> chosenTags = new ArrayList<>();
        for (JsonElement f : variables.has("tagFilters") ? variables.getAsJsonArray("tagFilters") : new JsonArray()) {
            chosenTags.add(f.getAsJsonObject().get("keyId").getAsString());
        }
        List<JsonObject> all = categoryProducts(category.get("id").getAsInt());
        List<JsonObject> pages = withinPriceAndTags(all, min, max, chosenTags);
        pages.removeIf(p -> !paidAndShippedBy(p, variables.get("payType"), variables.get("shippingType")));
        double low = pages.stream().mapToDouble(ShopBackend::priceOf).min().orElse(0);
        double high = pages.stream().mapToDouble(ShopBackend::priceOf).max().orElse(0);
        String orderBy = c.param("telreMexOrderBy", "Curator");
        pages.sort(productOrder(orderBy));
        int start = c.intParam("telreMexStartIndex", 0);
        JsonArray slice = new JsonArray();
        for (int i = start; i < Math.min(pages.size(), start + c.intParam("telreMexCount", 40)); i++) {
            slice.add(salePageFragment(pages.get(i), c.host));
        }
        JsonArray keys = new JsonArray();
        tagCounts(all).keySet().forEach(tag -> keys.add(node("Key", "keyDisplayName", tag, "keyId", tag)));
        JsonArray groups = new JsonArray();
        groups.add(node("Group", "groupDisplayName", "Tags", "groupId", "tags", "isKeyShowMore", false, "keys", keys));
        return node("TelreMexResponse", "dataSource", JsonNull.INSTANCE, "listModeDef", JsonNull.INSTANCE,
                "orderByDef", orderBy.isEmpty() ? "Curator" : orderBy, "telreMex", slice,
                "shopCategoryId", category.get("id"), "shopCategoryName", category.get("name"), "statusDef", "Normal",
                "totalSize", pages.size(), "priceRange", node("PriceRange", "max", high,
                        "min", low),
                "tags", keys.size() == 0 ? JsonNull.INSTANCE : node("ItemTag", "isGroupShowMore", false, "groups", groups));
    }

    /** A product list's order (SalePageOrder): Curator keeps the data's order; PageView goes by sales (no view counts). */
    private static java.util.Comparator<JsonObject> productOrder(String orderBy) {
        return switch (orderBy) {
            case "Newest" -> java.util.Comparator.comparing((JsonObject p) -> p.get("listedAt").getAsString()).reversed();
            case "PriceDesc" -> java.util.Comparator.comparingDouble((JsonObject p) -> -priceOf(p));
            case "PriceAsc" -> java.util.Comparator.comparingDouble(ShopBackend::priceOf);
            case "Sales", "PageView" -> java.util.Comparator.comparingInt((JsonObject p) -> -p.get("sales").getAsInt());
            default -> (a, b) -> 0;
        };
    }

    /**
     * A keyword search: filtered by category, price bounds, pay and shipping types (paidAndShippedBy) and tag
     * conditions, ordered by queryOpts.orderBy, paged by pagingOpts; its tags are those of the keyword's sale pages.
     */
    private JsonObject searchProducts(Call c) {
        checkShop(c.intParam("shopId", 0));
        JsonObject variables = c.body.has("variables") ? c.body.getAsJsonObject("variables") : new JsonObject();
        JsonObject opts = variables.has("queryOpts") ? variables.getAsJsonObject("queryOpts") : new JsonObject();
        JsonObject paging = variables.has("pagingOpts") ? variables.getAsJsonObject("pagingOpts") : new JsonObject();
        List<Integer> categoryIds = opts.has("categoryId") && !opts.get("categoryId").isJsonNull()
                ? categoryAndChildren(opts.get("categoryId").getAsInt()) : null;
        double low = opts.has("lowerBound") && !opts.get("lowerBound").isJsonNull() ? opts.get("lowerBound").getAsDouble() : 0;
        double high = opts.has("upperBound") && !opts.get("upperBound").isJsonNull()
                ? opts.get("upperBound").getAsDouble() : Double.MAX_VALUE;
        List<JsonObject> found = new ArrayList<>();
        double min = Double.MAX_VALUE;
        double max = 0;
        List<JsonObject> matches = keywordMatches(c.param("keyword", ""), opts);
        for (JsonObject p : matches) {
            if ((categoryIds == null || categoryIds.contains(p.get("categoryId").getAsInt()))
                    && priceOf(p) >= low && priceOf(p) <= high && paidAndShippedBy(p, opts.get("payType"), opts.get("shippingType"))
                    && matchesTagConditions(p, opts.get("productTagConditions"))) {
                found.add(p);
                min = Math.min(min, priceOf(p));
                max = Math.max(max, priceOf(p));
            }
        }
        String orderBy = opts.has("orderBy") && !opts.get("orderBy").isJsonNull() ? opts.get("orderBy").getAsString() : "";
        switch (orderBy) {
            case "Newest" -> found.sort(java.util.Comparator.comparing((JsonObject p) -> p.get("listedAt").getAsString()).reversed());
            case "PriceDesc" -> found.sort(java.util.Comparator.comparingDouble((JsonObject p) -> -priceOf(p)));
            case "PriceAsc" -> found.sort(java.util.Comparator.comparingDouble(ShopBackend::priceOf));
            default -> { }
        }
        int start = paging.has("startIndex") ? paging.get("startIndex").getAsInt() : 0;
        int end = Math.min(found.size(), start + (paging.has("count") ? paging.get("count").getAsInt() : 50));
        JsonArray list = new JsonArray();
        for (int i = start; i < end; i++) {
            JsonObject page = salePageFragment(found.get(i), c.host);
            page.addProperty("__typename", "SalePageFromSearch");
            String picture = "//" + c.host + found.get(i).get("image").getAsString();
            JsonArray pictures = new JsonArray();
            pictures.add(picture);
            page.addProperty("picUrl", picture);
            page.add("picList", pictures);
            list.add(page);
        }
        return node(null, "search", node("SearchModule", "product", node("SearchResultResponse", "telreMex", list,
                "priceRange", node("PriceRangeFromSearch", "min", found.isEmpty() ? 0 : min, "max", found.isEmpty() ? 0 : max),
                "paging", node("Paging", "next", end < found.size() ? end : -1, "length", end - Math.min(start, end),
                        "totalLength", found.size()),
                "provider", "", "copyrightNotice", "",
                "tags", node("ItemTag", "isGroupShowMore", false, "groups", tagGroups(matches)))));
    }

    /** The tags these sale pages carry, as one tag group "tags" (the filter sheets' tag section). */
    private static JsonArray tagGroups(List<JsonObject> pages) {
        JsonArray keys = new JsonArray();
        tagCounts(pages).keySet().forEach(tag -> keys.add(node("Key", "keyDisplayName", tag, "keyId", tag)));
        JsonArray groups = new JsonArray();
        if (keys.size() > 0) {
            groups.add(node("Group", "groupDisplayName", "Tags", "groupId", "tags", "isKeyShowMore", false, "keys", keys));
        }
        return groups;
    }

    /** The sale pages whose title holds every word of the keyword (or, quoted or isPreciseSearch, the whole phrase). */
    /**
     * The search page's suggestions while the shopper types (android_searchSuggestKeywords): the shop's hot
     * keywords, then the titles of the products, that hold the typed text (case ignored), each once, at most count.
     */
    private JsonObject searchSuggestKeywords(Call c) {
        checkShop(c.intParam("shopId", 0));
        String typed = c.param("keyword", "").trim().toLowerCase(Locale.ROOT);
        int count = c.intParam("count", 10);
        java.util.LinkedHashSet<String> terms = new java.util.LinkedHashSet<>();
        List<JsonElement> candidates = new ArrayList<>();
        shop.getAsJsonArray("hotKeywords").forEach(candidates::add);
        for (JsonElement e : products) {
            candidates.add(e.getAsJsonObject().get("title"));
        }
        for (JsonElement e : candidates) {
            String term = e.getAsString();
            if (!typed.isEmpty() && terms.size() < count && term.toLowerCase(Locale.ROOT).contains(typed)) {
                terms.add(term);
            }
        }
        JsonArray list = new JsonArray();
        for (String term : terms) {
            list.add(node("SuggestKeyword", "termText", term));
        }
        return node(null, "search", node("SearchModule", "suggestKeyword", node("SuggestKeywordResult", "suggestKeywords", list)));
    }

    private List<JsonObject> keywordMatches(String keywordText, JsonObject opts) {
        String keyword = keywordText.trim().toLowerCase(Locale.ROOT);
        boolean phrase = keyword.length() > 1 && keyword.startsWith("\"") && keyword.endsWith("\"")
                || opts.has("isPreciseSearch") && !opts.get("isPreciseSearch").isJsonNull() && opts.get("isPreciseSearch").getAsBoolean();
        String[] words = phrase ? new String[] {keyword.replace("\"", "")} : keyword.split("\\s+");
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : products) {
            String title = e.getAsJsonObject().get("title").getAsString().toLowerCase(Locale.ROOT);
            boolean matches = true;
            for (String word : words) {
                matches &= title.contains(word);
            }
            if (matches) {
                found.add(e.getAsJsonObject());
            }
        }
        return found;
    }

    /**
     * The search result's filter sheet (android_searchFilters): the category tree of the keyword's sale pages (those
     * meeting its tag conditions; the brand page asks with an empty keyword and its brand's), each
     * category with how many of them it and its children hold (categories holding none are left out), and the
     * shop's pay and shipping types (shop.json payTypes, shippingTypes).
     */
    private JsonObject searchFilters(Call c) {
        checkShop(c.intParam("shopId", 0));
        JsonObject variables = c.body.has("variables") ? c.body.getAsJsonObject("variables") : new JsonObject();
        JsonObject opts = variables.has("queryOpts") && variables.get("queryOpts").isJsonObject() ? variables.getAsJsonObject("queryOpts") : new JsonObject();
        List<JsonObject> found = keywordMatches(c.param("keyword", ""), opts);
        found.removeIf(p -> !matchesTagConditions(p, opts.get("productTagConditions")));
        JsonArray top = searchCategories(0, found);
        return node(null, "search", node("SearchModule", "category", node("SearchCategoryResultResponse",
                        "categories", top, "totalSize", top.size()),
                "payTypeAndShippingType", node("PayTypeAndShippingTypeListResponse",
                        "payTypes", searchTypes(shop.getAsJsonArray("payTypes"), "type", "displayName"),
                        "shippingTypes", searchTypes(shop.getAsJsonArray("shippingTypes"), "profileTypeDef", "displayString"))));
    }

    /** The shop's pay or shipping types as a search lists them: each type's name and its text. */
    private static JsonArray searchTypes(JsonArray types, String def, String desc) {
        JsonArray list = new JsonArray();
        for (JsonElement e : types) {
            list.add(node("TypeForSearch", "typeDef", e.getAsJsonObject().get(def), "typeDesc", e.getAsJsonObject().get(desc)));
        }
        return list;
    }

    /**
     * Whether a product meets every tag condition of a search (queryOpts productTagConditions; the brand page's filters
     * give its brand's): group N1-S-Brand names the product's brandId, any other group a tag the product carries.
     */
    private static boolean matchesTagConditions(JsonObject product, JsonElement conditions) {
        for (JsonElement e : conditions != null && conditions.isJsonArray() ? conditions.getAsJsonArray() : new JsonArray()) {
            JsonObject condition = e.getAsJsonObject();
            String key = condition.has("keyId") && !condition.get("keyId").isJsonNull() ? condition.get("keyId").getAsString() : "";
            boolean brand = condition.has("groupId") && !condition.get("groupId").isJsonNull()
                    && "N1-S-Brand".equals(condition.get("groupId").getAsString());
            boolean met = brand ? product.has("brandId") && product.get("brandId").getAsString().equals(key)
                    : product.has("tags") && contains(product.getAsJsonArray("tags"), key);
            if (!met) {
                return false;
            }
        }
        return true;
    }

    private JsonArray searchCategories(int parentId, List<JsonObject> found) {
        JsonArray list = new JsonArray();
        for (JsonElement e : categories) {
            JsonObject category = e.getAsJsonObject();
            if (category.get("parentId").getAsInt() != parentId) {
                continue;
            }
            List<Integer> ids = categoryAndChildren(category.get("id").getAsInt());
            long count = found.stream().filter(p -> ids.contains(p.get("categoryId").getAsInt())).count();
            if (count > 0) {
                list.add(node("SearchCategory", "id", category.get("id"), "name", category.get("name"), "count", count,
                        "childCategories", searchCategories(category.get("id").getAsInt(), found)));
            }
        }
        return list;
    }

    private JsonObject findCategory(int id) {
        for (JsonElement e : categories) {
            if (e.getAsJsonObject().get("id").getAsInt() == id) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** The categories under a parent (0: the top ones) by sort, each as the CDN's category list gives it, with its children. */
    private JsonArray categoryTree(int parentId) {
        List<JsonObject> under = new ArrayList<>();
        for (JsonElement e : categories) {
            if (e.getAsJsonObject().get("parentId").getAsInt() == parentId) {
                under.add(e.getAsJsonObject());
            }
        }
        under.sort(java.util.Comparator.comparingInt(o -> o.get("sort").getAsInt()));
        JsonArray list = new JsonArray();
        for (JsonObject category : under) {
            JsonArray children = categoryTree(category.get("id").getAsInt());
            list.add(node(null, "CategoryId", category.get("id"), "Name", category.get("name"),
                    "Count", categoryProducts(category.get("id").getAsInt()).size(), "ChildList", children, "parent", children.size() > 0));
        }
        return list;
    }

    /** The category's id and its descendants'. */
    private List<Integer> categoryAndChildren(int id) {
        List<Integer> ids = new ArrayList<>();
        ids.add(id);
        for (int i = 0; i < ids.size(); i++) {
            for (JsonElement e : categories) {
                if (e.getAsJsonObject().get("parentId").getAsInt() == ids.get(i)) {
                    ids.add(e.getAsJsonObject().get("id").getAsInt());
                }
            }
        }
        return ids;
    }

    /** The sale pages of a category and its descendants, in the data's (the category's own) order. */
    private List<JsonObject> categoryProducts(int categoryId) {
        List<Integer> ids = categoryAndChildren(categoryId);
        List<JsonObject> pages = new ArrayList<>();
        for (JsonElement p : products) {
            if (ids.contains(p.getAsJsonObject().get("categoryId").getAsInt())) {
                pages.add(p.getAsJsonObject());
            }
        }
        return pages;
    }

    /** Each tag of these sale pages with how many of them carry it, in first-seen order. */
    private static Map<String, Integer> tagCounts(List<JsonObject> pages) {
        Map<String, Integer> counts = new java.util.LinkedHashMap<>();
        for (JsonObject p : pages) {
            for (JsonElement t : p.has("tags") ? p.getAsJsonArray("tags") : new JsonArray()) {
                counts.merge(t.getAsString(), 1, Integer::sum);
            }
        }
        return counts;
    }

    /** A sale page's price: its cheapest SKU's. */
    /** The products priced within [min, max] that carry every one of the chosen tags, in their order. */
    private static List<JsonObject> withinPriceAndTags(List<JsonObject> products, double min, double max, List<String> chosenTags) {
        List<JsonObject> within = new ArrayList<>();
        for (JsonObject p : products) {
            List<String> tags = new ArrayList<>();
            for (JsonElement t : p.has("tags") ? p.getAsJsonArray("tags") : new JsonArray()) {
                tags.add(t.getAsString());
            }
            if (priceOf(p) >= min && priceOf(p) <= max && tags.containsAll(chosenTags)) {
                within.add(p);
            }
        }
        return within;
    }

    /**
     * Whether a product takes one of the chosen pay types and one of the chosen shipping types (a list, or the
     * search's comma-joined text; none chosen: any): its own (products.json payTypes, shippingTypes), else the shop's.
     */
    private boolean paidAndShippedBy(JsonObject p, JsonElement payTypes, JsonElement shippingTypes) {
        return takesOneOf(p, "payTypes", "type", payTypes) && takesOneOf(p, "shippingTypes", "profileTypeDef", shippingTypes);
    }

    private boolean takesOneOf(JsonObject p, String kind, String name, JsonElement chosen) {
        List<String> wanted = new ArrayList<>();
        if (chosen != null && chosen.isJsonArray()) {
            chosen.getAsJsonArray().forEach(e -> wanted.add(e.getAsString()));
        } else if (chosen != null && chosen.isJsonPrimitive()) {
            for (String type : chosen.getAsString().split(",")) {
                if (!type.isBlank()) {
                    wanted.add(type.trim());
                }
            }
        }
        List<String> takes = new ArrayList<>();
        if (p.has(kind)) {
            p.getAsJsonArray(kind).forEach(e -> takes.add(e.getAsString()));
        } else {
            shop.getAsJsonArray(kind).forEach(e -> takes.add(e.getAsJsonObject().get(name).getAsString()));
        }
        return wanted.isEmpty() || wanted.stream().anyMatch(takes::contains);
    }

    private static double priceOf(JsonObject p) {
        double price = Double.MAX_VALUE;
        for (JsonElement sku : p.getAsJsonArray("skus")) {
            price = Math.min(price, sku.getAsJsonObject().get("price").getAsDouble());
        }
        return price;
    }

    /** A sale page's stock: all its SKUs'. */
    private static int stockOf(JsonObject p) {
        int stock = 0;
        for (JsonElement sku : p.getAsJsonArray("skus")) {
            stock += sku.getAsJsonObject().get("stock").getAsInt();
        }
        return stock;
    }

    private JsonObject findProductOfSku(int skuId) {
        for (JsonElement p : products) {
            for (JsonElement sku : p.getAsJsonObject().getAsJsonArray("skus")) {
                if (sku.getAsJsonObject().get("skuId").getAsInt() == skuId) {
                    return p.getAsJsonObject();
                }
            }
        }
        return null;
    }

    /** A product's cart type: its previewType, "Normal" unless set. */
    private static String previewType(JsonObject product) {
        return product.has("previewType") ? product.get("previewType").getAsString() : "Normal";
    }

    // ---------------------------------------------------------------- GraphQL operations

    private void operations() {
        JsonObject status = shop.getAsJsonObject("status");
        operation("loginState", c -> node(null, "welcomePage", node("WelcomePage",
                "loginMemberStatus", node("LoginMemberStatus", "status", c.member != null ? "Login" : "Logout"))));
        operation("appState", c -> node(null, "appState", node("AppState",
                "webAPIStatus", node("WebAPIStatus", "status", status.get("webApiStatus"),
                        "offlineMessage", status.get("offlineMessage")))));
        operation("appEnableStatus", c -> node(null, "appState", node("AppState",
                "appEnableStatus", node("AppEnableStatus", "isEnable", status.get("isEnable")))));
        operation("appSettings", this::appSettings);
        operation("welcomePageApi", this::welcomePageApi);
        operation("getRemoteConfig_welcomePage", this::remoteConfig);
        operation("getRetailStoreSettings", c -> node(null, "welcomePage", node("WelcomePage",
                "retailStoreSetting", node("RetailStoreSetting",
                        "channels", typed(shop.getAsJsonArray("retailStoreChannels"), "RetailStoreChannel")))));
        operation("appAnnouncement", this::announcements);
        operation("appForcedLogoutVersionList", c -> {
            JsonArray versions = new JsonArray();
            for (JsonElement v : shop.getAsJsonArray("forcedLogoutVersions")) {
                versions.add(node("ForcedLogoutVersion", "version", v,
                        "message", "Please sign in again after updating to this version."));
            }
            return node(null, "welcomePage", node("WelcomePage",
                    "forcedLogoutVersionList", node("ForcedLogoutVersionList", "versionList", versions)));
        });
        operation("remoteConfig_loginButtonVisibility", c -> {
            JsonObject config = shop.getAsJsonObject("remoteConfig");
            return node(null, "remoteConfig", node("AndroidRemoteConfig", "loginDisplayConfig", node("LoginDisplayConfig",
                    "isEnableFaceBookLogin", config.get("isFacebookLoginEnabled"),
                    "isEnableLineLogin", config.get("isLineLoginEnabled"))));
        });
        // the login page's third-party switches: the shop's own login page (shop.json thirdPartyAuth.isEnabled) and
        // app sign-on (isAppSSOEnabled)
        operation("thirdPartyToggles", c -> {
            JsonObject auth = shop.getAsJsonObject("thirdPartyAuth");
            return node(null, "login", node("Login", "thirdPartyToggles", node("ThirdPartyToggles",
                    "isThirdPartyBasedAuthEnabled", auth.get("isEnabled"), "isThirdPartyAppSSOEnabled", auth.get("isAppSSOEnabled"))));
        });
        // the CMS catering module: the stores taking reservations (shop.json catering.storeIds) and the days open for
        // them (the next reservableDays days from tomorrow)
        operation("getCmsCateringReservation", c -> {
            checkShop(c.intParam("shopId", 0));
            JsonObject catering = shop.getAsJsonObject("catering");
            JsonArray list = new JsonArray();
            for (JsonElement e : stores) {
                if (catering.getAsJsonArray("storeIds").contains(e.getAsJsonObject().get("id"))) {
                    list.add(node("CateringStore", "storeId", e.getAsJsonObject().get("id").getAsString(), "storeName", e.getAsJsonObject().get("name")));
                }
            }
            JsonArray dates = new JsonArray();
            for (int d = 1; d <= catering.get("reservableDays").getAsInt(); d++) {
                dates.add(java.time.LocalDate.now().plusDays(d).toString());
            }
            return node(null, "catering", node("Catering", "reservation", node("CateringReservation", "stores", list, "reservableDates", dates)));
        });
        // the CMS catering orders module: the signed-in member's reservation orders (members.json reservationOrders), each
        // with its state in words, its party and store as its two lines, the shop's name as its brand and its detail page
        operation("reservationOrderList", c -> {
            checkShop(c.intParam("shopId", 0));
            JsonObject m = requireMember(c);
            JsonArray list = new JsonArray();
            for (JsonElement e : m.has("reservationOrders") ? m.getAsJsonArray("reservationOrders") : new JsonArray()) {
                JsonObject o = e.getAsJsonObject();
                JsonObject store = null;
                for (JsonElement st : stores) {
                    if (st.getAsJsonObject().get("id").equals(o.get("storeId"))) {
                        store = st.getAsJsonObject();
                    }
                }
                String state = o.get("state").getAsString();
                String stateText = state.charAt(0) + state.substring(1).replaceAll("([A-Z])", " $1").toLowerCase(Locale.ROOT);
                JsonArray descriptions = new JsonArray();
                descriptions.add("Party of " + o.get("people").getAsInt());
                descriptions.add(store != null ? store.get("name").getAsString() : "");
                list.add(node("CateringReservationOrder", "id", o.get("id"), "serviceType", o.get("serviceType"), "state", state,
                        "stateText", stateText, "reservationDate", o.get("date"), "reservationTime", o.get("time"),
                        "descriptions", descriptions,
                        "storeImageUrl", store != null && store.has("image") ? "https://" + c.host + store.get("image").getAsString() : JsonNull.INSTANCE,
                        "brandName", shop.get("name"),
                        "linkUrl", "https://" + c.host + "/V2/Catering/ReservationDetail/" + o.get("id").getAsString()));
            }
            return node(null, "catering", node("Catering", "reservationOrders", list));
        });
        // the hot-sale ranking: the listed products by sales, the first `first`; the shop data keeps one sales count,
        // so every rankingType ranks by it
        operation("hotSaleRankingList", c -> {
            checkShop(c.intParam("shopId", 0));
            List<JsonObject> list = new ArrayList<>();
            for (JsonElement e : products) {
                if (!(e.getAsJsonObject().has("hidden") && e.getAsJsonObject().get("hidden").getAsBoolean())) {
                    list.add(e.getAsJsonObject());
                }
            }
            list.sort(java.util.Comparator.comparingInt((JsonObject p) -> -p.get("sales").getAsInt()));
            JsonArray ranking = new JsonArray();
            // the ranking page asks with first -1 (HotSaleRankingFragment: "passed unchanged to every ranking query"): the whole ranking
            int first = c.intParam("first", 10) < 0 ? list.size() : c.intParam("first", 10);
            for (JsonObject p : list.subList(0, Math.min(list.size(), first))) {
                ranking.add(node("HotSaleRanking", "salePageId", p.get("salePageId"), "salePageTitle", p.get("title"),
                        "picUrl", "https://" + c.host + p.get("image").getAsString(), "price", priceOf(p),
                        "suggestPrice", p.get("suggestPrice"), "priceDisplayType", "Price", "pairsPrice", JsonNull.INSTANCE,
                        "pairsPoints", JsonNull.INSTANCE, "displayTags", new JsonArray(), "promotionPrices", new JsonArray(),
                        "isRestricted", false));
            }
            return node(null, "hotSaleRankingList", ranking);
        });
        operation("getCustomUI", this::customUI);
        operation("getEcouponList", this::shopECouponList);
        // the start-up coupon dialog's picks (app.coupon4.CouponDialogPresenter): the shop's e-coupons with what each
        // takes off, and its coupons (a first-download one's kind is AppFirstDownload), each with its period
        operation("eCouponList", c -> {
            checkShop(c.intParam("shopId", 0));
            JsonArray list = new JsonArray();
            for (JsonElement e : coupons) {
                JsonObject coupon = e.getAsJsonObject();
                list.add(node("ECoupon", "id", coupon.get("id"), "typeDef", coupon.get("typeDef"),
                        "discountTypeDef", "DiscountPrice", "discountPercent", 0, "discountPrice", coupon.get("discountPrice"),
                        "startDateTime", millis(coupon.get("startAt")), "endDateTime", millis(coupon.get("endAt"))));
            }
            return node(null, "shopECouponList", array(node("ShopECouponList", "eCouponList", list)));
        });
        operation("couponList", c -> {
            checkShop(c.intParam("shopId", 0));
            JsonArray feed = new JsonArray();
            for (JsonElement e : coupons) {
                JsonObject coupon = e.getAsJsonObject();
                String typeDef = coupon.get("typeDef").getAsString();
                feed.add(node("CouponFeed", "coupon", node("Coupon", "id", coupon.get("id"),
                        "kind", "FirstDownload".equals(typeDef) ? "AppFirstDownload" : typeDef,
                        "useStartDate", node("DateTime", "timestamp", millis(coupon.get("startAt"))),
                        "useEndDate", node("DateTime", "timestamp", millis(coupon.get("endAt"))))));
            }
            return node(null, "couponList", node("CouponList", "feed", feed));
        });
        operation("couponListPage", this::couponListPage);
        operation("GetCmsPageWithHeader", c -> cmsTheme(c, true));
        operation("GetCmsPageOnlyCenter", c -> cmsTheme(c, false));
        operation("GetCmsHeader", c -> cmsTheme(c, true));
        operation("getSidebar", this::sidebar);
        operation("getIxroRixList", c -> {
            checkShop(c.intParam("shopId", 0));
            return node(null, "boardModule", boardList(c, false));
        });
        // the staff boards' list with its filters (the list's first load and a changed filter)
        operation("getIxroRixAndFilter", c -> {
            checkShop(c.intParam("shopId", 0));
            return node(null, "boardModule", boardList(c, true));
        });
        operation("getJalriRel", this::jalriRel);
        // the listed products whose title holds the keyword's words (or, precise or quoted, the whole phrase)
        operation("searchProductByKeyword", this::searchProducts);
        operation("searchFilters", this::searchFilters);
        // the shop's hot keywords, at most count
        operation("searchSuggestKeywords", this::searchSuggestKeywords);
        operation("searchHotKeywords", c -> {
            checkShop(c.intParam("shopId", 0));
            JsonArray keywords = new JsonArray();
            for (JsonElement k : shop.getAsJsonArray("hotKeywords")) {
                if (keywords.size() < c.intParam("count", Integer.MAX_VALUE)) {
                    keywords.add(k);
                }
            }
            return node(null, "search", node("SearchModule", "hotKeyword", node("HotKeyword", "keywords", keywords)));
        });
        // a category's page: its list (filtered, sorted, sliced), the list's card settings and its banners; a category the
        // shop lacks is refused (SHOP_CATEGORY_TELREMEX_NOT_DATA)
        operation("getSalePageInit", c -> {
            checkShop(c.intParam("shopId", 0));
            JsonObject list = telreMexResponse(c);
            if (list == null) {
                throw new GraphQlError("SHOP_CATEGORY_TELREMEX_NOT_DATA", "no category " + c.param("categoryId", ""));
            }
            return node(null, "shopCategory", node("ShopCategory",
                    "categoryMetaData", node("CategoryMetaData", "categoryFilter", node("CategoryFilter",
                            "isEnableShopAttribute", true)),
                    "productCardAttribute", node("SalePageProductCardAttribute", "isFavButtonVisible", true,
                            "isShoppingCartButtonVisible", true, "isSoldCountVisible", false, "imgRatio", "1:1"),
                    "telreMex", list), "layoutTemplate", new JsonArray());
        });
        // the list's next slice (load more)
        operation("getSalePagePaging", c -> {
            checkShop(c.intParam("shopId", 0));
            JsonObject list = telreMexResponse(c);
            return node(null, "shopCategory", list == null ? JsonNull.INSTANCE : node("ShopCategory", "telreMex", list));
        });
        // the promotions running now that take the category's products (or the whole shop)
        operation("getShopCategoryPromotion", c -> {
            checkShop(c.intParam("shopId", 0));
            List<Integer> ids = categoryAndChildren(c.intParam("shopCategoryId", 0));
            JsonArray list = new JsonArray();
            for (JsonElement e : promotions) {
                JsonObject promotion = e.getAsJsonObject();
                boolean takes = promotion.getAsJsonArray("salePageIds").size() == 0;
                for (JsonElement id : promotion.getAsJsonArray("salePageIds")) {
                    takes |= ids.contains(findProduct(id.getAsInt()).get("categoryId").getAsInt());
                }
                if (takes && runningNow(promotion)) {
                    list.add(node("Promotion", "id", promotion.get("id"), "name", promotion.get("title"),
                            "description", promotion.get("topBlockText"),
                            "startTime", java.time.Instant.parse(promotion.get("startAt").getAsString()).toEpochMilli(),
                            "endTime", java.time.Instant.parse(promotion.get("endAt").getAsString()).toEpochMilli(),
                            "promotionConditionDiscountType", promotion.has("discountRate") ? "DiscountRate" : "DiscountPrice",
                            "promotionConditionType", promotion.get("type"), "rules", promotion.get("rules"),
                            "isPromotionEngine", true));
                }
            }
            return node(null, "shopCategory", node("ShopCategory", "promotionList", list));
        });
        // the tags of a category's (or a sale page's) products, with how many products carry each; TAG_CATEGORY (the tag
        // category list): the products carrying all the tagKeys (pageId: the same keys joined by ","), their tag counts,
        // and a page of them (productInfo: orderBy, 0-based pageIndex of pageSize; paging.next the next index, or 0)
        operation("smartTagData", c -> {
            checkShop(c.intParam("shopId", 0));
            JsonObject variables = c.body.has("variables") ? c.body.getAsJsonObject("variables") : new JsonObject();
            String pageType = c.param("pageType", "");
            List<JsonObject> pages = new ArrayList<>();
            if ("TAG_CATEGORY".equals(pageType)) {
                List<String> wanted = new ArrayList<>();
                if (variables.has("tagKeys") && variables.get("tagKeys").isJsonArray()) {
                    variables.getAsJsonArray("tagKeys").forEach(t -> wanted.add(t.getAsString().trim()));
                } else {
                    wanted.addAll(java.util.Arrays.asList(c.param("pageId", "").split(",")));
                }
                wanted.removeIf(String::isEmpty);
                for (JsonElement e : products) {
                    List<String> tags = new ArrayList<>();
                    for (JsonElement t : e.getAsJsonObject().has("tags") ? e.getAsJsonObject().getAsJsonArray("tags") : new JsonArray()) {
                        tags.add(t.getAsString());
                    }
                    if (tags.containsAll(wanted)) {
                        pages.add(e.getAsJsonObject());
                    }
                }
            } else if ("SALEPAGE".equals(pageType)) {
                pages.add(findProduct(Integer.parseInt(c.param("pageId", "0"))));
            } else {
                pages.addAll(categoryProducts(Integer.parseInt(c.param("pageId", "0"))));
            }
            Map<String, Integer> counts = tagCounts(pages);
            JsonArray tags = new JsonArray();
            counts.forEach((name, count) -> tags.add(node("SmartTag", "name", name, "count", count)));
            JsonObject page = tags.size() == 0 ? null : node("SmartTagPage", "tags", tags);
            if ("TAG_CATEGORY".equals(pageType)) {
                List<JsonObject> ordered = new ArrayList<>(pages);
                ordered.sort(productOrder(c.param("orderBy", "Curator")));
                int size = c.intParam("pageSize", 20);
                int from = c.intParam("pageIndex", 0) * size;
                JsonArray slice = new JsonArray();
                for (int i = from; i < Math.min(ordered.size(), from + size); i++) {
                    slice.add(salePageFragment(ordered.get(i), c.host));
                }
                page = node("SmartTagPage", "tags", tags, "productInfo", node("SmartTagProductInfo", "productList", slice,
                        "paging", node("Paging", "next", from + size < ordered.size() ? c.intParam("pageIndex", 0) + 1 : 0)));
            }
            return node(null, "smartTag", node("SmartTagData", "page", page == null ? JsonNull.INSTANCE : page),
                    "shopCategory", node("ShopCategory", "productCardAttribute", node("SalePageProductCardAttribute",
                            "isFavButtonVisible", true, "isShoppingCartButtonVisible", true, "imgRatio", "1:1")));
        });
        // the PX category list of a service (promotionCode: the service type) at a store: the shop's top categories by
        // sort, each with its child categories (the shop's categories are the same for every service and store)
        operation("getSalePageCategoryList", c -> {
            checkShop(c.intParam("shopId", 0));
            JsonArray list = new JsonArray();
            for (JsonElement e : categoryTree(0)) {
                JsonArray children = new JsonArray();
                for (JsonElement child : e.getAsJsonObject().getAsJsonArray("ChildList")) {
                    children.add(node("SalePageCategory", "id", child.getAsJsonObject().get("CategoryId"), "name", child.getAsJsonObject().get("Name")));
                }
                list.add(node("SalePageCategory", "id", e.getAsJsonObject().get("CategoryId"), "name", e.getAsJsonObject().get("Name"),
                        "childList", children));
            }
            return node(null, "shopCategoryList", node("ShopCategoryList", "categoryList", list));
        });
        // the category's breadcrumbs (top category down to it) and its child categories
        operation("getSalePageCategoryListWithCMS", c -> {
            checkShop(c.intParam("shopId", 0));
            int categoryId = c.intParam("categoryId", 0);
            JsonArray breadcrumbs = new JsonArray();
            for (JsonObject category = findCategory(categoryId); category != null;
                    category = findCategory(category.get("parentId").getAsInt())) {
                JsonArray above = new JsonArray();
                above.add(node("CategoryBreadcrumb", "categoryId", category.get("id"), "categoryName", category.get("name")));
                above.addAll(breadcrumbs);
                breadcrumbs = above;
            }
            JsonArray children = new JsonArray();
            for (JsonElement e : categories) {
                JsonObject category = e.getAsJsonObject();
                if (category.get("parentId").getAsInt() == categoryId) {
                    children.add(node("CategoryTag", "categoryId", category.get("id"), "categoryName", category.get("name")));
                }
            }
            JsonArray modules = new JsonArray();
            modules.add(node("CategoryModule", "moduleType", "CategoryBreadcrumbs", "isShowOnMobile", true, "displayRowNumber", 1));
            modules.add(node("CategoryModule", "moduleType", "CategoryTags", "isShowOnMobile", children.size() > 0,
                    "displayRowNumber", 1));
            return node(null, "shopCategory", node("ShopCategory", "isCuratorable", true, "breadcrumbs", breadcrumbs,
                    "subCategoryTags", children, "categoryMetaData", node("CategoryMetaData", "categoryModules", modules)));
        });
        // the given sale pages, in the given order, without those the shop no longer has (a product card's refresh)
        operation("getTelreMexById", c -> {
            checkShop(c.intParam("shopId", 0));
            JsonObject variables = c.body.has("variables") ? c.body.getAsJsonObject("variables") : new JsonObject();
            JsonArray pages = new JsonArray();
            for (JsonElement id : variables.has("salePageIds") ? variables.getAsJsonArray("salePageIds") : new JsonArray()) {
                try {
                    pages.add(salePageFragment(findProduct(id.getAsInt()), c.host));
                } catch (ApiError gone) {
                    continue;
                }
            }
            return node(null, "telreMex", pages);
        });
        // the signed-in member's favourite sale pages (those the shop still has)
        operation("FavoriteList", c -> {
            checkShop(c.intParam("shopId", 0));
            JsonArray list = new JsonArray();
            for (JsonElement id : requireMember(c).getAsJsonArray("favourites")) {
                JsonObject p;
                try {
                    p = findProduct(id.getAsInt());
                } catch (ApiError gone) {
                    continue;
                }
                list.add(node("FavoriteResult", "salePageId", p.get("salePageId"), "title", p.get("title"),
                        "picUrl", "https://" + c.host + p.get("image").getAsString(), "suggestPrice", p.get("suggestPrice"),
                        "price", priceOf(p), "shopId", shop.get("shopId"), "pairsPoints", JsonNull.INSTANCE,
                        "pairsPrice", JsonNull.INSTANCE, "priceDisplayType", "Price", "displayTags", new JsonArray(),
                        "promotionPrices", new JsonArray()));
            }
            return node(null, "favorite", list);
        });
        // the product page: its main info, its extra blocks and its real-time prices and stock; a sale page the shop
        // lacks is refused (SALEPAGE_MAIN_INFO_ERROR)
        operation("salePage", c -> {
            JsonObject p;
            try {
                p = findProduct(c.intParam("salePageId", 0));
            } catch (ApiError e) {
                throw new GraphQlError("SALEPAGE_MAIN_INFO_ERROR", "no sale page " + c.param("salePageId", ""));
            }
            return node(null, "salePage", node("SalePage", "mainInfo", salePageMainInfo(p, c.host)));
        });
        operation("salePage_extra", c -> salePageExtra(c));
        operation("salePage_realtime_info", c -> {
            JsonObject p = findProduct(c.intParam("salePageId", 0));
            double low = Double.MAX_VALUE;
            double high = 0;
            JsonArray selling = new JsonArray();
            for (JsonElement e : p.getAsJsonArray("skus")) {
                low = Math.min(low, e.getAsJsonObject().get("price").getAsDouble());
                high = Math.max(high, e.getAsJsonObject().get("price").getAsDouble());
                selling.add(node("SellingQty", "stockQty", e.getAsJsonObject().get("stock")));
            }
            return node(null, "salePage", node("SalePage", "realTimeData", node("SalePageRealTimeData",
                    "suggestPrice", p.get("suggestPrice"), "price", priceOf(p), "minPrice", low, "maxPrice", high,
                    "minSuggestPrice", p.get("suggestPrice"), "maxSuggestPrice", p.get("suggestPrice"),
                    "statusDef", stockOf(p) == 0 ? "SoldOut" : "Normal"), "sellingQty", selling));
        });
        // which of this page's SKUs the member asked to hear about when back in stock, and how many SKUs in all
        operation("getBackInStock", c -> {
            JsonObject m = memberByCode(c.param("memberCode", ""), c);
            JsonArray skus = new JsonArray();
            for (JsonElement e : m == null || !m.has("backInStock") ? new JsonArray() : m.getAsJsonArray("backInStock")) {
                JsonObject p = findProductOfSku(e.getAsJsonObject().get("skuId").getAsInt());
                if (p != null && p.get("salePageId").getAsString().equals(c.param("salePageId", ""))) {
                    skus.add(node("SubscribedSkuInfo", "id", e.getAsJsonObject().get("skuId").getAsString()));
                }
            }
            return node(null, "backInStock", node("BackInStock", "subscribedSku", node("SubscribedSku", "skuList", skus)));
        });
        operation("getBackInStockCount", c -> {
            JsonObject m = memberByCode(c.param("memberCode", ""), c);
            return node(null, "backInStock", node("BackInStock", "totalSubscribedCount",
                    m == null || !m.has("backInStock") ? 0 : m.getAsJsonArray("backInStock").size()));
        });
        // the member's back-in-stock subscriptions, each SKU with its page's title, pictures and prices
        operation("backInStockList", c -> {
            JsonObject m = memberByCode(c.param("memberCode", ""), c);
            if (m == null) {
                return node(null, "backInStock", JsonNull.INSTANCE);
            }
            JsonArray skus = new JsonArray();
            for (JsonElement e : m.has("backInStock") ? m.getAsJsonArray("backInStock") : new JsonArray()) {
                int skuId = e.getAsJsonObject().get("skuId").getAsInt();
                JsonObject p = findProductOfSku(skuId);
                for (JsonElement sku : p == null ? new JsonArray() : p.getAsJsonArray("skus")) {
                    JsonObject k = sku.getAsJsonObject();
                    if (k.get("skuId").getAsInt() != skuId) {
                        continue;
                    }
                    boolean soldOut = k.get("stock").getAsInt() == 0;
                    JsonArray images = new JsonArray();
                    images.add("https://" + c.host + p.get("image").getAsString());
                    skus.add(node("SubscribedSkuInfo", "id", String.valueOf(skuId), "salePageId", p.get("salePageId").getAsString(),
                            "salePageCode", p.get("salePageId").getAsString(), "salePageStatusDef", "Normal",
                            "salePageTitle", p.get("title"), "propertyName", k.get("name"), "imageList", images,
                            "price", k.get("price"), "suggestPrice", p.get("suggestPrice"),
                            "subscribedTime", e.getAsJsonObject().get("subscribedAt"), "isSoldOut", soldOut,
                            "soldOutActionType", soldOut ? "BackInStockAlert" : "Restock", "priceDisplayType", "Price",
                            "pairsPrice", JsonNull.INSTANCE, "pairsPoints", JsonNull.INSTANCE,
                            "displayTags", new JsonArray(), "promotionPrices", new JsonArray()));
                }
            }
            return node(null, "backInStock", node("BackInStock", "subscribedSku", node("SubscribedSku", "skuList", skus)));
        });
        // the address back-in-stock mails go to, kept for the device (guid); a member's SKU alerts added and removed
        operation("notifySettings", c -> {
            JsonObject device = devices.get(c.param("guid", ""));
            return node(null, "notifySettings", node("NotifySettings", "emailNotification", node("EmailNotification",
                    "email", device == null || !device.has("alertEmail") ? JsonNull.INSTANCE : device.get("alertEmail"))));
        });
        operation("switchNotifySettings", c -> {
            JsonObject settings = c.body.getAsJsonObject("variables").getAsJsonObject("notifySettings");
            devices.computeIfAbsent(c.param("guid", ""), g -> new JsonObject()).add("alertEmail", settings.get("email"));
            return node(null, "switchNotifySettings", node("MutationResult", "message", "success"));
        });
        operation("subscribeBackInStock", c -> {
            JsonObject m = memberByCode(c.param("memberCode", ""), c);
            if (m == null || findSku(c.intParam("skuId", 0)) == null) {
                return node(null, "subscribeBackInStock", node("MutationResult", "message", "fail"));
            }
            if (!m.has("backInStock")) {
                m.add("backInStock", new JsonArray());
            }
            removeBackInStock(m, c.intParam("skuId", 0));
            m.getAsJsonArray("backInStock").add(node(null, "skuId", c.intParam("skuId", 0), "subscribedAt", java.time.Instant.now().toString()));
            return node(null, "subscribeBackInStock", node("MutationResult", "message", "success"));
        });
        operation("backInStockListCancel", c -> {
            JsonObject m = memberByCode(c.param("memberCode", ""), c);
            boolean removed = m != null && removeBackInStock(m, c.intParam("skuId", 0));
            return node(null, "deleteBackInStock", node("MutationResult", "message", removed ? "success" : "fail"));
        });
        operation("getProductBrandList", this::productBrandList);
        operation("getProductBrandSetting", this::productBrandSetting);
        operation("getBrandTelreMex", c -> brandCategory(c, false));
        operation("getBrandSalePageTags", c -> brandCategory(c, true));
        // the sidebar's referee switch alone (RefereeToggleMapper), as getSidebar's remoteConfig gives it
        operation("remoteConfig_getSidebarRefereeToggle", c -> {
            checkShop(c.intParam("shopId", 0));
            return node(null, "remoteConfig", node("AndroidRemoteConfig", "isSidebarRefereeEnabled",
                    shop.getAsJsonObject("sidebar").get("isSidebarRefereeEnabled")));
        });
        operation("InfoModuleRecommend", this::infoModuleRecommend);
        operation("getCategoryRecommendBrand", c -> {
            checkShop(c.intParam("shopId", 0));
            JsonArray brands = shop.getAsJsonObject("sidebar").getAsJsonObject("recommendBrands")
                    .getAsJsonArray(c.param("categoryId", "0"));
            JsonArray templates = new JsonArray();
            for (JsonElement e : brands == null ? new JsonArray() : brands) {
                JsonObject b = e.getAsJsonObject();
                // the brand's page on this host (shop.json gives its path), as the sidebar opens a link
                templates.add(node("CategoryRecommendBrand", "title", b.get("title"),
                        "picturePath", node("PicturePath", "fullUrl", "//" + c.host + b.get("picture").getAsString()),
                        "link", "https://" + c.host + b.get("link").getAsString()));
            }
            return node(null, "layoutTemplate", templates);
        });
        operation("BrandIdentity", c -> {
            JsonObject settings = node("CustomizedBrandIdentityDisplaySettings");
            for (Map.Entry<String, JsonElement> link : cmsPages.getAsJsonObject("brandIdentity").entrySet()) {
                settings.add(link.getKey(), link.getValue().isJsonObject()
                        ? typed(array(link.getValue()), "CustomizedBrandIdentityLink").get(0) : JsonNull.INSTANCE);
            }
            return node(null, "welcomePage", node("WelcomePage", "customizedBrandIdentityDisplaySettings", settings));
        });
    }

    /**
     * The sidebar: the CMS menu (switches, activity menu, custom links), the coupons on offer, the category tree,
     * the running promotions and the activities; each section only when its include flag is true.
     */
    private JsonElement sidebar(Call c) {
        checkShop(c.intParam("shopId", 0));
        JsonObject menu = shop.getAsJsonObject("sidebar");
        JsonObject data = new JsonObject();
        if (Boolean.parseBoolean(c.param("includeCmsSidebarInfo", "false"))) {
            JsonObject links = menu.getAsJsonObject("customLinkListMenu");
            data.add("cmsSidebarInfo", node("CmsSidebarInfo", "categoryMenuSwitch", menu.get("categoryMenuSwitch"),
                    "activityMenuSwitch", menu.get("activityMenuSwitch"),
                    "customLinkListMenuSwitch", menu.get("customLinkListMenuSwitch"),
                    "activityMenu", node("ActivityMenu", "title", menu.getAsJsonObject("activityMenu").get("title"),
                            "caption", menu.getAsJsonObject("activityMenu").get("caption")),
                    "customLinkListMenu", node("CustomLinkListMenu", "title", links.get("title"),
                            "customLinkList", customLinks(links.getAsJsonArray("customLinkList")))));
        }
        if (Boolean.parseBoolean(c.param("includeCouponList", "false"))) {
            JsonArray feed = new JsonArray();
            for (JsonElement ignored : coupons) {
                feed.add(node("CouponFeed"));
            }
            data.add("couponList", node("CouponList", "feed", feed));
        }
        if (Boolean.parseBoolean(c.param("includeECouponList", "false"))) {
            JsonArray list = new JsonArray();
            for (JsonElement e : coupons) {
                JsonObject coupon = e.getAsJsonObject();
                list.add(node("ECoupon", "typeDef", coupon.get("typeDef"),
                        "couponTotalCount", Math.max(coupon.get("total").getAsInt() - coupon.get("claimed").getAsInt(), 0),
                        "startDateTime", node("DateTime", "timestamp", (double) millis(coupon.get("startAt"))),
                        "endDateTime", node("DateTime", "timestamp", (double) millis(coupon.get("endAt")))));
            }
            data.add("shopECouponList", array(node("ShopECouponList", "eCouponList", list)));
        }
        if (Boolean.parseBoolean(c.param("includeCategoryList", "false"))) {
            data.add("shopCategoryListV2", node("ShopCategoryListV2", "categoryList", categoryTree(0, c.host)));
        }
        if (Boolean.parseBoolean(c.param("includeShopIntroduction", "false"))) {
            JsonArray list = new JsonArray();
            for (JsonElement e : promotions) {
                JsonObject promotion = e.getAsJsonObject();
                list.add(node("Promotion", "promotionConditionType", promotion.get("type"),
                        "promotionConditionDiscountType", promotion.has("discountRate") ? "DiscountRate" : "DiscountPrice",
                        "promotionTargetType", promotion.getAsJsonArray("salePageIds").size() == 0 ? "Shop" : "SalePage",
                        "promotionTargetList", promotion.get("salePageIds")));
            }
            data.add("shopIntroduction", node("ShopIntroduction", "promotionList", list));
        }
        if (Boolean.parseBoolean(c.param("includeActivityList", "false"))) {
            data.add("activityList", typed(menu.getAsJsonArray("activities"), "Activity"));
        }
        data.add("remoteConfig", node("AndroidRemoteConfig", "isSidebarRefereeEnabled", menu.get("isSidebarRefereeEnabled")));
        return data;
    }

    private static JsonArray customLinks(JsonArray links) {
        JsonArray out = new JsonArray();
        for (JsonElement e : links) {
            JsonObject link = e.getAsJsonObject();
            JsonObject o = node("CustomLink", "text", link.get("text"), "linkUrl", link.get("linkUrl"));
            if (link.has("childList")) {
                o.add("childList", customLinks(link.getAsJsonArray("childList")));
            }
            out.add(o);
        }
        return out;
    }

    /** The categories under parentId, sorted, each with its own children. */
    private JsonArray categoryTree(int parentId, String host) {
        List<JsonObject> level = new ArrayList<>();
        for (JsonElement e : categories) {
            if (e.getAsJsonObject().get("parentId").getAsInt() == parentId) {
                level.add(e.getAsJsonObject());
            }
        }
        level.sort((a, b) -> a.get("sort").getAsInt() - b.get("sort").getAsInt());
        JsonArray out = new JsonArray();
        for (JsonObject category : level) {
            JsonArray children = categoryTree(category.get("id").getAsInt(), host);
            out.add(node("MultiLayerCategoryListItem", "id", category.get("id"), "name", category.get("name"),
                    "sort", category.get("sort"), "displayType", "Default",
                    "picUrl", category.has("picture") ? "//" + host + category.get("picture").getAsString() : "",
                    "isSystemCategory", false, "isParent", children.size() > 0, "childList", children));
        }
        return out;
    }

    private void operation(String name, Handler handler) {
        operations.put(normalize(name), handler);
    }

    /** Operation names match whatever their case, with or without the android_ prefix or a Query suffix. */
    /** Takes the SKU off the member's back-in-stock alerts; whether it was there. */
    private static boolean removeBackInStock(JsonObject member, int skuId) {
        JsonArray alerts = member.has("backInStock") ? member.getAsJsonArray("backInStock") : new JsonArray();
        for (int i = 0; i < alerts.size(); i++) {
            if (alerts.get(i).getAsJsonObject().get("skuId").getAsInt() == skuId) {
                alerts.remove(i);
                return true;
            }
        }
        return false;
    }

    private static String normalize(String operationName) {
        String name = operationName.toLowerCase(Locale.ROOT);
        if (name.startsWith("android_")) {
            name = name.substring("android_".length());
        }
        if (name.endsWith("query")) {
            name = name.substring(0, name.length() - "query".length());
        }
        return name;
    }

    private JsonElement appSettings(Call c) {
        checkShop(c.intParam("shopId", 0));
        JsonObject settings = shop.getAsJsonObject("mobileAppSettings").deepCopy();
        settings.addProperty("__typename", "MobileAppSettings");
        // the shop's web and CDN domains are this server
        settings.addProperty("cdnDomain", c.host);
        settings.addProperty("officialShopDomain", c.host);
        // a domain names no port: the links the app checks against it are the ones on this server
        settings.addProperty("mobileDomain", c.host.replaceFirst(":\\d+$", ""));
        settings.add("serviceTypeList", typed(settings.getAsJsonArray("serviceTypeList"), "ServiceType"));
        settings.getAsJsonObject("salePageGroupSetting").addProperty("__typename", "SalePageGroupSetting");
        settings.add("skuOuterIdSearchSetting", node("SkuOuterIdSearchSetting", "isEnabled", false, "fieldDefinition", ""));
        return node(null, "appState", node("AppState", "mobileAppSettings", settings));
    }

    private JsonElement welcomePageApi(Call c) {
        checkShop(c.intParam("shopId", 0));
        JsonObject contract = shop.getAsJsonObject("contract");
        JsonObject welcomePage = node("WelcomePage",
                "shopContract", node("ShopContract", "isMemberModule", contract.get("isMemberModule"),
                        "isLocationMember", contract.get("isLocationMember")),
                "shopContractSetting", node("ShopContractSetting", "isCRMEnabled", contract.get("isCRMEnabled")),
                "shopStaticSetting", node("ShopStaticSetting",
                        "isThirdPartyBasedAuthEnabled", contract.get("isThirdPartyBasedAuthEnabled"),
                        "isThirdPartyAppSSOEnabled", contract.get("isThirdPartyAppSSOEnabled")),
                "promoteCodeSetting", node("PromoteCodeSetting", "isMGOEnabled", contract.get("isMGOEnabled")),
                "referrerInfo", node("ReferrerInfo", "name", shop.get("name")),
                "displayStoreListSetting", node("DisplayStoreListSetting", "isEnabled", contract.get("displayStoreList")));
        JsonObject cmsState = shop.getAsJsonObject("cmsState");
        JsonArray levels = new JsonArray();
        for (JsonElement e : shop.getAsJsonArray("memberCardLevels")) {
            JsonObject level = e.getAsJsonObject();
            // JSON scalars travel as strings
            levels.add(node("MemberCardLevel", "level", level.get("level"),
                    "cmsState", node("CmsState", "themeColorInfo", level.get("themeColorInfo").toString(),
                            "globalStyleData", level.get("globalStyleData").toString()),
                    "homePageMemberCardModule", "{}"));
        }
        JsonObject appState = node("AppState",
                "cmsState", node("CmsState", "result", true,
                        "themeColorInfo", cmsState.get("themeColorInfo").toString(),
                        "globalStyleData", cmsState.get("globalStyleData").toString(),
                        "showTagCategory", cmsState.get("showTagCategory")),
                "memberCardLevelInfo", node("MemberCardLevelInfo", "levelList", levels));
        return node(null, "welcomePage", welcomePage, "appState", appState);
    }

    private JsonElement remoteConfig(Call c) {
        JsonObject rc = shop.getAsJsonObject("remoteConfig");
        JsonObject config = node("AndroidRemoteConfig");
        for (String key : new String[] {"isBrandIdentityFixed", "isBoardModuleEnabled", "isReCaptchaEnabled",
                "isInAppUpdateEnabled", "isNonHttpsExternalBrowserEnabled", "isDefaultPreciseSearch",
                "isSmartTagEnabled", "isThirdPartyLoginWithCCTEnable", "isStoreStockEnabled",
                "isPersistedQueryEnabled"}) {
            config.add(key, rc.get(key));
        }
        config.add("sessionManagement", node("SessionManagement",
                "isEnable", rc.getAsJsonArray("sessionCheckPaths").size() > 0,
                "checkItems", typed(rc.getAsJsonArray("sessionCheckPaths"), "SessionCheckItem")));
        config.add("appProxyLogger", node("AppProxyLogger", "isEnable", false, "domain", "", "acceptEvents", new JsonArray()));
        config.add("searchConfig", node("SearchConfig", "orderByList", rc.get("searchOrderBy")));
        config.add("cmsExtendedSettings", node("CmsExtendedSettings", "homePageMemberCardModuleEnabled", true,
                "cmsHeaderALayoutType", "Default", "pinnedFABAnimationEnabled", false,
                "omnichatFABConfig", node("OmnichatFABConfig", "isEnable", false, "appKey", "", "ssoKey", "")));
        config.add("updateCurrencyRateConfig", node("UpdateCurrencyRateConfig",
                "intervalSec", rc.get("currencyRateIntervalSec"),
                "shouldFrequentlyUpdate", shop.getAsJsonArray("currencies").size() > 1));
        config.add("monitorLaunchTimeConfig", node("MonitorConfig", "isEnable", false,
                "warningThreshold", 3000, "criticalThreshold", 8000));
        config.add("monitorApiResponseTimeConfig", node("MonitorConfig", "isEnable", false,
                "warningThreshold", 1000, "criticalThreshold", 5000));
        return node(null, "remoteConfig", config);
    }

    /**
     * The start-up announcements (cms.json announcements) running now, each with its code: the
     * popup's type (101 suggested update, 103 required update, 105 closing the app, 201 a notice).
     */
    private JsonElement announcements(Call c) {
        JsonArray actions = new JsonArray();
        String now = java.time.Instant.now().toString();
        for (JsonElement e : cms.getAsJsonArray("announcements")) {
            JsonObject a = e.getAsJsonObject();
            if (a.get("startAt").getAsString().compareTo(now) <= 0 && a.get("endAt").getAsString().compareTo(now) >= 0) {
                actions.add(node("AnnouncementAction", "code", a.get("code"), "message", a.get("content"),
                        "announcementId", a.get("id"), "frequency", "Once"));
            }
        }
        return node(null, "welcomePage", node("WelcomePage",
                "appAnnouncementList", node("AppAnnouncementList", "actions", actions)));
    }

    /** The home screen's footer (the bottom bar): one bar icon per tab in shop.json with its badge, as sent (layout None); other screens have no pages. */
    private JsonElement customUI(Call c) {
        checkShop(c.intParam("shopId", 0));
        String screenType = c.param("screenType", "Home");
        JsonArray pages = new JsonArray();
        if (screenType.equalsIgnoreCase("Home")) {
            JsonArray sections = new JsonArray();
            JsonArray order = new JsonArray();
            JsonArray tabs = shop.getAsJsonArray("tabs");
            for (int i = 0; i < tabs.size(); i++) {
                JsonObject tab = tabs.get(i).getAsJsonObject();
                String id = "tab-" + (i + 1);
                order.add(id);
                // JSON scalars travel as strings
                JsonObject data = node(null, "name", tab.get("title"),
                        "icon", node(null, "normalIconType", tab.get("icon"), "activeIconType", tab.get("activeIcon")),
                        "customName", node(null, "text", tab.get("title"), "translate", new JsonArray()),
                        "notifySource", tab.get("notifySource"));
                // the tab's badge (badgeMode Count or Dot; none without one)
                sections.add(node("CustomUISection", "sectionId", id, "sectionType", "BottomBarIcon", "order", i + 1,
                        "navAction", tab.get("navAction"), "customUrl", "",
                        "attribute", node(null, "badgeMode", tab.get("badgeMode")).toString(), "data", data.toString()));
            }
            pages.add(node("CustomUIPage", "configVersion", 1, "pageId", "home-footer", "pageType", "Footer",
                    "layoutType", "None", "layoutStructure", node("LayoutStructure", "orderedSectionIds", order),
                    "pageAttribute", "{}", "sections", sections));
        }
        return node(null, "customUI", node("CustomUI", "screenType", screenType, "apiVersion", "1", "pages", pages));
    }

    /**
     * A CMS page from cms-pages.json by pathName ("index", "custom", "hidden") and pageId (a header
     * by headerId for GetCmsHeader): its header modules when asked, and its center modules from
     * index on, ten at a time (paging.next is -1 after the last). A product module's data are its
     * salePageIds' products, at most args.maxResultsPerRequest of them. An unknown page has no theme.
     */
    private JsonElement cmsTheme(Call c, boolean withHeader) {
        String pathName = c.param("pathName", "index");
        String pageId = c.param("pageId", "");
        int headerId = c.intParam("headerId", -1);
        JsonObject page = null;
        for (JsonElement e : cmsPages.getAsJsonArray("pages")) {
            JsonObject p = e.getAsJsonObject();
            boolean match = headerId >= 0 ? p.has("headerId") && p.get("headerId").getAsInt() == headerId
                    : p.get("pathName").getAsString().equals(pathName) && p.get("pageId").getAsString().equals(pageId);
            if (match) {
                page = p;
            }
        }
        if (page == null) {
            if (headerId < 0) {
                throw new GraphQlError("NO_THEME_CONFIG", "no " + pathName + " page " + pageId);
            }
            return node(null, "cmsTheme", JsonNull.INSTANCE);
        }
        JsonObject variables = c.body.has("variables") ? c.body.getAsJsonObject("variables") : new JsonObject();
        JsonObject args = variables.has("args") && variables.get("args").isJsonObject() ? variables.getAsJsonObject("args") : new JsonObject();
        int maxResults = args.has("maxResultsPerRequest") ? args.get("maxResultsPerRequest").getAsInt() : Integer.MAX_VALUE;
        JsonObject theme = node("CmsTheme", "imageRoutePath", "https://" + c.host + cmsPages.get("imageRoutePath").getAsString());
        if (withHeader) {
            theme.add("header", node("CmsThemeSection", "data", cmsModules(page.getAsJsonArray("header"), 0, Integer.MAX_VALUE, maxResults, c.host)));
        }
        JsonArray center = page.getAsJsonArray("center");
        int index = Math.max(0, c.intParam("index", 0));
        int end = Math.min(center.size(), index + 10);
        theme.add("center", node("CmsThemeSection", "data", cmsModules(center, index, end, maxResults, c.host),
                "paging", node("Paging", "next", end < center.size() ? end : -1, "length", end - index, "totalLength", center.size())));
        theme.add("pageMetaData", node("CmsPageMetaData", "pageContent",
                node("CmsPageContent", "pageTitle", page.get("title"), "pageDesc", page.get("desc"))));
        return node(null, "cmsTheme", theme);
    }

    /** Jooii's answer {items: [{item_id}]}: the listed products a rank (-1: left out) gives, higher ranks first, then by sales. */
    private JsonElement jooii(Call c, java.util.function.ToIntFunction<JsonObject> rank) {
        checkShop(c.intParam("shopId", 0));
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : products) {
            JsonObject p = e.getAsJsonObject();
            if (!(p.has("hidden") && p.get("hidden").getAsBoolean()) && rank.applyAsInt(p) >= 0) {
                list.add(p);
            }
        }
        list.sort(java.util.Comparator.comparingInt((JsonObject p) -> -rank.applyAsInt(p)).thenComparingInt(p -> -p.get("sales").getAsInt()));
        JsonArray items = new JsonArray();
        for (JsonObject p : list.subList(0, Math.min(list.size(), c.intParam("size", 10)))) {
            items.add(node(null, "item_id", p.get("salePageId").getAsString()));
        }
        return node(null, "items", items);
    }

    private static boolean sharesTag(JsonObject p, JsonArray tags) {
        for (JsonElement t : p.getAsJsonArray("tags")) {
            if (tags.contains(t)) {
                return true;
            }
        }
        return false;
    }

    /** The shop's shipping types as a sale page's V2 info lists them (every page ships by each). */
    private JsonArray shippingTypes() {
        JsonArray list = new JsonArray();
        for (JsonElement e : shop.getAsJsonArray("shippingTypes")) {
            JsonObject type = e.getAsJsonObject();
            list.add(node(null, "Id", type.get("id"), "ShippingProfileTypeDef", type.get("profileTypeDef"),
                    "DisplayString", type.get("displayString"), "FeeTypeDef", type.get("feeTypeDef")));
        }
        return list;
    }

    /** The shop's pay types (shop.json payTypes) by their type names. */
    private JsonArray payTypeDefs() {
        JsonArray list = new JsonArray();
        for (JsonElement e : shop.getAsJsonArray("payTypes")) {
            list.add(e.getAsJsonObject().get("type"));
        }
        return list;
    }

    private static JsonArray array(JsonElement... elements) {
        JsonArray a = new JsonArray();
        for (JsonElement e : elements) {
            a.add(e);
        }
        return a;
    }

    private JsonArray cmsModules(JsonArray modules, int from, int to, int maxResults, String host) {
        JsonArray out = new JsonArray();
        for (int i = from; i < Math.min(to, modules.size()); i++) {
            JsonObject m = modules.get(i).getAsJsonObject();
            JsonArray data = new JsonArray();
            if (m.has("salePageIds")) {
                for (JsonElement id : m.getAsJsonArray("salePageIds")) {
                    JsonObject p = null;
                    for (JsonElement e : products) {
                        if (e.getAsJsonObject().get("salePageId").getAsInt() == id.getAsInt()) {
                            p = e.getAsJsonObject();
                        }
                    }
                    if (p == null || data.size() >= maxResults) {
                        continue;
                    }
                    double price = priceOf(p);
                    int stock = stockOf(p);
                    // selling starts on the product's listing date (as salePageFragment gives it)
                    long start = java.time.LocalDate.parse(p.get("listedAt").getAsString()).atStartOfDay(java.time.ZoneOffset.UTC).toInstant().toEpochMilli();
                    data.add(node(null, "salePageId", p.get("salePageId"), "title", p.get("title"), "price", price,
                            "suggestPrice", p.get("suggestPrice"), "picUrl", "https://" + host + p.get("image").getAsString(), "sellingQty", stock,
                            "isSoldOut", stock == 0, "statusDef", "Normal", "sellingStartDateTime", start));
                }
            }
            if (m.has("promotionIds")) {
                // a promotion module (ActivityB): each promotion that runs now, with its products' pictures
                for (JsonElement id : m.getAsJsonArray("promotionIds")) {
                    for (JsonElement e : promotions) {
                        JsonObject promo = e.getAsJsonObject();
                        if (promo.get("id").getAsInt() != id.getAsInt() || !runningNow(promo) || data.size() >= maxResults) {
                            continue;
                        }
                        JsonArray pages = new JsonArray();
                        for (JsonElement salePageId : promo.getAsJsonArray("salePageIds")) {
                            pages.add(node(null, "salePageId", salePageId, "salePageImageUrl", "https://" + host + findProduct(salePageId.getAsInt()).get("image").getAsString()));
                        }
                        data.add(node(null, "promotionId", promo.get("id"), "name", promo.get("title"), "appTagLabel", promo.get("topBlockText"),
                                "startDateTime", promo.get("startAt"), "endDateTime", promo.get("endAt"), "telreMex", pages, "isPromotionEngine", true));
                    }
                }
            }
            out.add(node("CmsThemeModule", "id", m.get("id"), "moduleKey", m.get("moduleKey"), "moduleIndex", i,
                    "attributes", m.get("attributes"), "data", data));
        }
        return out;
    }

    /** Coupons the shop still gives out (timestamps in epoch milliseconds). */
    private JsonElement shopECouponList(Call c) {
        checkShop(c.intParam("shopId", 0));
        JsonArray list = new JsonArray();
        for (JsonElement e : coupons) {
            JsonObject coupon = e.getAsJsonObject();
            int left = coupon.get("total").getAsInt() - coupon.get("claimed").getAsInt();
            list.add(node("ECoupon", "id", coupon.get("id"), "name", coupon.get("name"),
                    "typeDef", coupon.get("typeDef"),
                    "couponTotalCount", Math.max(left, 0),
                    "startDateTime", millis(coupon.get("startAt")), "endDateTime", millis(coupon.get("endAt"))));
        }
        JsonArray shops = new JsonArray();
        shops.add(node("ShopECouponList", "eCouponList", list));
        return node(null, "shopECouponList", shops);
    }

    /** The coupon list page: every coupon the shop gives out, by id and name. */
    private JsonElement couponListPage(Call c) {
        checkShop(c.intParam("shopId", 0));
        JsonArray list = new JsonArray();
        for (JsonElement e : coupons) {
            JsonObject coupon = e.getAsJsonObject();
            list.add(node("Coupon", "id", coupon.get("id").getAsString(), "name", coupon.get("name")));
        }
        return node(null, "page", node("Page", "couponListPage", list));
    }

    // ---------------------------------------------------------------- e-coupons

    private JsonObject findCoupon(long id) {
        for (JsonElement e : coupons) {
            if (e.getAsJsonObject().get("id").getAsLong() == id) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** The coupon a promo code names (coupons.json "code", any case), or null. */
    private JsonObject couponByCode(String code) {
        for (JsonElement e : coupons) {
            if (e.getAsJsonObject().has("code") && e.getAsJsonObject().get("code").getAsString().equalsIgnoreCase(code)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** The app's e-coupon type (CouponType2): shipping coupons are FreeShippingECoupon, gift coupons GiftECoupon, the others ECoupon. */
    private static String eCouponType(JsonObject coupon) {
        return switch (coupon.get("type").getAsString()) {
            case "Shipping" -> "FreeShippingECoupon";
            case "Gift" -> "GiftECoupon";
            default -> "ECoupon";
        };
    }

    /** A date as the web API writes it: /Date(epoch millis+0000)/. */
    private static JsonElement webDate(JsonElement isoInstant) {
        return isoInstant == null || isoInstant.isJsonNull() ? JsonNull.INSTANCE
                : new com.google.gson.JsonPrimitive("/Date(" + millis(isoInstant) + "+0000)/");
    }

    /** The member's collected copy of a coupon (its index in the member's coupons is the slave id's tail), or -1. */
    private static int collectedIndex(JsonObject member, long couponId) {
        JsonArray owned = member.getAsJsonArray("coupons");
        for (int i = 0; i < owned.size(); i++) {
            if (owned.get(i).getAsJsonObject().get("couponId").getAsLong() == couponId) {
                return i;
            }
        }
        return -1;
    }

    /** The member's copy (index) a call names by its slave id ({couponSlaveId}) and couponId, or -1. */
    private static int offlineCopy(JsonObject member, Call c) {
        JsonArray owned = member.getAsJsonArray("coupons");
        for (int i = 0; i < owned.size(); i++) {
            if (slaveId(member, i) == Long.parseLong(c.param("couponSlaveId", "0"))
                    && owned.get(i).getAsJsonObject().get("couponId").getAsString().equals(c.param("couponId", ""))) {
                return i;
            }
        }
        return -1;
    }

    /** The code a store's POS scans for a member's copy of a coupon: EC, the coupon's id, its slave id. */
    private static String offlineCode(JsonObject member, int index, JsonObject coupon) {
        return "EC" + coupon.get("id").getAsString() + slaveId(member, index);
    }

    private static long slaveId(JsonObject member, int index) {
        return member.get("memberId").getAsLong() * 1000 + index + 1;
    }

    private static boolean inPeriod(JsonObject coupon) {
        long now = System.currentTimeMillis();
        return millis(coupon.get("startAt")) <= now && now <= millis(coupon.get("endAt"));
    }

    private void checkShopIfGiven(Call c) {
        if (!c.param("shopId", "").isEmpty()) {
            checkShop(c.intParam("shopId", 0));
        }
    }

    /**
     * GET ecoupon/ecoupons/{id}?slaveId: the coupon; with a slave id, the signed-in member's collected copy. A coupon given
     * out at given stores (coupons.json exchangeLocationIds) is collected at one of them; a transferable one can be given on.
     */
    private JsonElement eCouponDetail(Call c) {
        checkShopIfGiven(c);
        JsonObject coupon = findCoupon(Long.parseLong(c.param("eCouponId", "0")));
        if (coupon == null) {
            return fail("API0009", "no such coupon");
        }
        long slaveId = Long.parseLong(c.param("slaveId", "0"));
        if (slaveId != 0) {
            JsonObject member = requireMember(c);
            int index = collectedIndex(member, coupon.get("id").getAsLong());
            if (index < 0 || slaveId(member, index) != slaveId) {
                return fail("API0009", "the member has no such coupon");
            }
        }
        int left = Math.max(coupon.get("total").getAsInt() - coupon.get("claimed").getAsInt(), 0);
        return ok(node(null, "Id", coupon.get("id"), "ShopId", shop.get("shopId"), "Name", coupon.get("name"),
                "TypeDef", coupon.get("typeDef"), "DiscountPrice", coupon.get("discountPrice"),
                "ECouponUsingMinPrice", coupon.get("minAmount"),
                "HasECouponUsingMinPrice", coupon.get("minAmount").getAsInt() > 0,
                "TotalQty", coupon.get("total"), "CouponTotalCount", left,
                "ExchangePointCost", coupon.get("pointCost"),
                // one given out at given stores is used where it is collected: neither online nor in any store
                "IsOnline", !"Store".equals(coupon.get("type").getAsString()) && !coupon.has("exchangeLocationIds"),
                "IsOffline", "Store".equals(coupon.get("type").getAsString()) && !coupon.has("exchangeLocationIds"),
                "ECouponVerificationTypeDef", "Store".equals(coupon.get("type").getAsString()) ? "POSScan" : "App",
                "StartDateTime", webDate(coupon.get("startAt")), "EndDateTime", webDate(coupon.get("endAt")),
                "UsingStartDateTime", webDate(coupon.get("startAt")), "UsingEndDateTime", webDate(coupon.get("endAt")),
                "IsExchangeLocation", coupon.has("exchangeLocationIds"), "ExchangeLocationIdList", coupon.get("exchangeLocationIds"),
                "IsTransferable", coupon.has("transferable") && coupon.get("transferable").getAsBoolean()));
    }

    /**
     * The products a coupon applies to (paths the stand-in's: the tree names none): an online coupon (coupons.json
     * type other than Store) takes every product of products.json, a store coupon none.
     */
    private List<JsonObject> eCouponProductsOf(Call c) {
        JsonObject coupon = findCoupon(Long.parseLong(c.param("eCouponId", "0")));
        int categoryId = c.intParam("categoryId", 0);
        List<JsonObject> list = new ArrayList<>();
        if (coupon != null && !"Store".equals(coupon.get("type").getAsString())) {
            for (JsonElement e : products) {
                if (categoryId == 0 || isUnder(e.getAsJsonObject(), categoryId)) {
                    list.add(e.getAsJsonObject());
                }
            }
        }
        return list;
    }

    /** Whether a product's category is the category or one of its sub-categories (up the parent chain). */
    private boolean isUnder(JsonObject product, int categoryId) {
        for (JsonObject at = findCategory(product.get("categoryId").getAsInt()); at != null;
                at = findCategory(at.get("parentId").getAsInt())) {
            if (at.get("id").getAsInt() == categoryId) {
                return true;
            }
        }
        return false;
    }

    /** GET ecoupon/ecoupons/{id}/salepages?categoryId&pageIndex&pageSize: one page of those in the category (0: all) (in products.json's order) and their count. */
    private JsonElement eCouponProducts(Call c) {
        List<JsonObject> all = eCouponProductsOf(c);
        int size = Math.max(c.intParam("pageSize", 20), 1);
        int from = Math.min(c.intParam("pageIndex", 0) * size, all.size());
        JsonArray page = new JsonArray();
        for (JsonObject p : all.subList(from, Math.min(from + size, all.size()))) {
            page.add(node(null, "SalePageId", p.get("salePageId"), "Title", p.get("title"),
                    "PicUrl", "https://" + c.host + p.get("image").getAsString(), "Price", priceOf(p),
                    "SuggestPrice", p.get("suggestPrice"), "IsSoldOut", stockOf(p) == 0, "PriceDisplayType", "Price"));
        }
        return ok(node(null, "ProductList", page, "TotalCount", all.size()));
    }

    /**
     * GET ecoupon/ecoupons/{id}/categories: the root (id 0, all of them) and each category of categories.json holding
     * some of them, with how many (a category counts its sub-categories' products too).
     */
    private JsonElement eCouponProductCategories(Call c) {
        List<JsonObject> all = eCouponProductsOf(c);
        JsonArray list = new JsonArray();
        list.add(node(null, "CategoryId", 0, "Name", "All", "Count", all.size()));
        for (JsonElement e : categories) {
            JsonObject category = e.getAsJsonObject();
            int count = 0;
            for (JsonObject p : all) {
                count += isUnder(p, category.get("id").getAsInt()) ? 1 : 0;
            }
            if (count > 0) {
                list.add(node(null, "CategoryId", category.get("id"), "Name", category.get("name"), "Count", count));
            }
        }
        return ok(list);
    }

    /**
     * GET o2o/coupons/{couponId} (and o2o/shop-coupons/{couponId}, the in-store use page's): a Store coupon of
     * coupons.json as the O2O feed's item (a first-download one's kind is AppFirstDownload; its stores, dates as
     * "yyyy-MM-dd HH:mm:ss" in Taipei, checked at the counter as its verificationTypeDef says (POSScan unless given),
     * codes from the shop), with the signed-in member's copy and its code; an empty feed for any other coupon.
     */
    private JsonElement o2oCouponDetail(Call c) {
        JsonObject coupon = findCoupon(Long.parseLong(c.param("couponId", "0")));
        JsonArray feed = new JsonArray();
        if (coupon == null || !"Store".equals(coupon.get("type").getAsString())) {
            return node(null, "feed", feed);
        }
        java.time.format.DateTimeFormatter text = java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")
                .withZone(java.time.ZoneId.of("Asia/Taipei"));
        List<String> names = new ArrayList<>();
        for (JsonElement e : stores) {
            names.add(e.getAsJsonObject().get("name").getAsString());
        }
        int index = c.member == null ? -1 : collectedIndex(c.member, coupon.get("id").getAsLong());
        JsonObject copy = index < 0 ? null : c.member.getAsJsonArray("coupons").get(index).getAsJsonObject();
        String typeDef = coupon.get("typeDef").getAsString();
        JsonObject element = node(null, "name", coupon.get("name"), "kind", "FirstDownload".equals(typeDef) ? "AppFirstDownload" : typeDef, "type_id", 1, "serial_number_origin_type", "Shop",
                "count_limit", coupon.get("total"), "usage_limit", coupon.get("claimed"), "store", String.join(", ", names),
                "user_take_status", copy != null, "user_usage_status", copy != null && "Used".equals(copy.get("status").getAsString()),
                "user_coupon_id", copy == null ? JsonNull.INSTANCE : new com.google.gson.JsonPrimitive(slaveId(c.member, index)),
                "serial_number1", copy == null ? JsonNull.INSTANCE : offlineCode(c.member, index, coupon), "serial_number_barcode_type", "Code128");
        feed.add(node(null, "coupon", element, "content", node(null, "id", coupon.get("id"), "title", coupon.get("name")),
                "shop", node(null, "title", shop.get("name"), "verificationTypeDef", coupon.has("verificationTypeDef") ? coupon.get("verificationTypeDef") : "POSScan"),
                "start_date", text.format(java.time.Instant.ofEpochMilli(millis(coupon.get("startAt")))),
                "end_date", text.format(java.time.Instant.ofEpochMilli(millis(coupon.get("endAt"))))));
        return node(null, "feed", feed);
    }

    /** Whether a coupon given out at stores (coupons.json exchangeLocationIds) is given out at this store; any other at every store. */
    private static boolean givenAt(JsonObject coupon, JsonElement store) {
        return !coupon.has("exchangeLocationIds") || coupon.getAsJsonArray("exchangeLocationIds").contains(store.getAsJsonObject().get("id"));
    }

    private static JsonObject collect(JsonObject member, JsonObject coupon) {
        JsonObject copy = node(null, "couponId", coupon.get("id"), "status", "Collected",
                "takenAt", java.time.Instant.now().toString());
        member.getAsJsonArray("coupons").add(copy);
        coupon.addProperty("claimed", coupon.get("claimed").getAsInt() + 1);
        return copy;
    }

    /**
     * POST ecoupon/ecoupons/{id}/first-download: the first-download offer, once per member. API0003
     * outside its period, API2001 when already taken (both with the offer's dates), API0002 when
     * none are left or the coupon is not the first-download offer.
     */
    private JsonElement collectFirstDownloadECoupon(Call c) {
        JsonObject member = requireMember(c);
        JsonObject coupon = findCoupon(Long.parseLong(c.param("eCouponId", "0")));
        if (coupon == null || !"FirstDownload".equals(coupon.get("typeDef").getAsString())) {
            return fail("API0002", "not a first-download coupon");
        }
        int index = collectedIndex(member, coupon.get("id").getAsLong());
        JsonElement takenAt = index < 0 ? null
                : member.getAsJsonArray("coupons").get(index).getAsJsonObject().get("takenAt");
        JsonObject dates = node(null, "FirstDownloadDateTime", JsonNull.INSTANCE,
                "StartDateTime", webDate(coupon.get("startAt")), "EndDateTime", webDate(coupon.get("endAt")),
                "TakenDateTime", webDate(takenAt));
        if (index >= 0) {
            return node(null, "ReturnCode", "API2001", "Data", dates, "Message", "already collected");
        }
        if (!inPeriod(coupon)) {
            return node(null, "ReturnCode", "API0003", "Data", dates, "Message", "the offer is not running");
        }
        if (coupon.get("claimed").getAsInt() >= coupon.get("total").getAsInt()) {
            return fail("API0002", "none left");
        }
        collect(member, coupon);
        return node(null, "ReturnCode", "API0001", "Data", JsonNull.INSTANCE, "Message", "collected " + coupon.get("name").getAsString());
    }

    /**
     * POST ecoupon/ecoupons/{id}/collect?couponType: a coupon for the signed-in member (the
     * first-download offer and point-exchange coupons are collected otherwise). couponType All
     * takes any type, else it must match the coupon's.
     */
    private JsonElement collectECoupon(Call c) {
        checkShopIfGiven(c);
        JsonObject member = requireMember(c);
        JsonObject coupon = findCoupon(Long.parseLong(c.param("eCouponId", "0")));
        String refusal = coupon == null ? "this coupon can't be collected here" : claimRefusal(member, coupon, c.param("couponType", "All"));
        if (refusal != null) {
            return fail("API0002", refusal);
        }
        collect(member, coupon);
        return node(null, "ReturnCode", "API0001", "Data", node(null, "ECouponType", eCouponType(coupon)),
                "Message", "collected " + coupon.get("name").getAsString());
    }

    /**
     * Why the member (null: signed out) can't collect this coupon now, or null when they can: only General
     * coupons (the first-download offer and point-exchange coupons are collected otherwise), of the asked type
     * (All: any), once a member, in their period, while any are left.
     */
    private static String claimRefusal(JsonObject member, JsonObject coupon, String type) {
        if (!"General".equals(coupon.get("typeDef").getAsString())) {
            return "this coupon can't be collected here";
        }
        if (!"All".equalsIgnoreCase(type) && !type.equalsIgnoreCase(eCouponType(coupon))) {
            return "not a " + type + " coupon";
        }
        if (member != null && collectedIndex(member, coupon.get("id").getAsLong()) >= 0) {
            return "already collected";
        }
        if (!inPeriod(coupon)) {
            return "the coupon is not being given out";
        }
        if (coupon.get("claimed").getAsInt() >= coupon.get("total").getAsInt()) {
            return "none left";
        }
        return null;
    }

    /**
     * GET ecoupon/shops/{shopId}/ecoupons?couponType&sellerId: the General coupons of that type (All: any) running
     * now, each with whether any are left (HasRemainedECoupon) and whether the signed-in member may still collect it.
     */
    /** The instant a web date ("/Date(millis+0000)/") names. */
    private static long dateMillis(JsonElement webDate) {
        return Long.parseLong(webDate.getAsString().replaceAll("\\D*(\\d+).*", "$1"));
    }

    private JsonObject shopECoupons(Call c) {
        checkShop(c.intParam("shopId", 0));
        String type = c.param("couponType", "All");
        JsonArray list = new JsonArray();
        for (JsonElement e : coupons) {
            JsonObject coupon = e.getAsJsonObject();
            if (!"General".equals(coupon.get("typeDef").getAsString()) || !inPeriod(coupon)
                    || (!"All".equalsIgnoreCase(type) && !type.equalsIgnoreCase(eCouponType(coupon)))) {
                continue;
            }
            boolean online = !"Store".equals(coupon.get("type").getAsString());
            int left = Math.max(coupon.get("total").getAsInt() - coupon.get("claimed").getAsInt(), 0);
            list.add(node(null, "ECouponId", coupon.get("id"), "Name", coupon.get("name"),
                    "ECouponTypeDef", eCouponType(coupon), "DiscountTypeDef", "DiscountPrice",
                    "DiscountPrice", coupon.get("discountPrice"), "DiscountPercent", 0,
                    "ECouponUsingMinPrice", coupon.get("minAmount"), "HasECouponUsingMinPrice", coupon.get("minAmount").getAsInt() > 0,
                    "StartDateTime", webDate(coupon.get("startAt")), "EndDateTime", webDate(coupon.get("endAt")),
                    "UseDurationType", "Absolute",
                    "UsingStartDateTime", webDate(coupon.get("startAt")), "UsingEndDateTime", webDate(coupon.get("endAt")),
                    "IsOnline", online, "IsOffline", !online, "CouponTotalCount", left, "HasRemainedECoupon", left > 0,
                    "IsEnableECouponClaimAll", claimRefusal(c.member, coupon, type) == null,
                    "HasMemberTierLevel", false, "IsMatchMemberTierCondition", true, "IsApplicableForSomeProducts", false));
        }
        return ok(list);
    }

    /** POST ecoupon/member-ecoupons/claim-all?couponType: collects every coupon of that type the member may still take. */
    private JsonElement claimAllECoupons(Call c) {
        JsonObject member = requireMember(c);
        int taken = 0;
        for (JsonElement e : coupons) {
            if (claimRefusal(member, e.getAsJsonObject(), c.param("couponType", "All")) == null) {
                collect(member, e.getAsJsonObject());
                taken++;
            }
        }
        return taken == 0 ? fail("API0002", "no coupon left to collect") : node(null, "ReturnCode", "API0001", "Message", "collected " + taken);
    }

    /** POST ecoupon/member-ecoupons/code?code&couponType: collects the coupon a promo code (coupons.json "code") names. */
    private JsonElement setupMemberECoupon(Call c) {
        JsonObject member = requireMember(c);
        JsonObject coupon = couponByCode(c.param("code", "").trim());
        String refusal = coupon == null ? "no coupon has this code" : claimRefusal(member, coupon, c.param("couponType", "All"));
        if (refusal != null) {
            return fail("API0002", refusal);
        }
        collect(member, coupon);
        int index = collectedIndex(member, coupon.get("id").getAsLong());
        return ok(node(null, "ECouponType", eCouponType(coupon), "ECouponId", coupon.get("id"),
                "ECouponSlaveId", slaveId(member, index), "UsingStartDateTime", webDate(coupon.get("startAt"))));
    }

    /**
     * POST ecoupon/member-ecoupons/status-list, body {ECouponIds "401,402", ECouponSlaveId (0: any),
     * ECouponType}: the member's collected copy of each listed coupon (of that type unless All).
     */
    private JsonElement memberECouponStatusList(Call c) {
        JsonObject member = requireMember(c);
        String ids = c.body.has("ECouponIds") && !c.body.get("ECouponIds").isJsonNull() ? c.body.get("ECouponIds").getAsString() : "";
        long wantedSlave = c.body.has("ECouponSlaveId") ? c.body.get("ECouponSlaveId").getAsLong() : 0;
        String type = c.body.has("ECouponType") && !c.body.get("ECouponType").isJsonNull() ? c.body.get("ECouponType").getAsString() : "All";
        JsonArray list = new JsonArray();
        for (String id : ids.split(",")) {
            if (id.trim().isEmpty()) {
                continue;
            }
            JsonObject coupon = findCoupon(Long.parseLong(id.trim()));
            int index = coupon == null ? -1 : collectedIndex(member, coupon.get("id").getAsLong());
            if (index < 0 || (wantedSlave != 0 && slaveId(member, index) != wantedSlave)
                    || (!"All".equalsIgnoreCase(type) && !type.equalsIgnoreCase(eCouponType(coupon)))) {
                continue;
            }
            JsonObject owned = member.getAsJsonArray("coupons").get(index).getAsJsonObject();
            list.add(node(null, "ECouponId", coupon.get("id"), "ECouponSlaveId", slaveId(member, index),
                    "ECouponSlaveExchangeChannelType", "Store".equals(coupon.get("type").getAsString()) ? "Offline" : "Online",
                    "HasNormalCoupon", "Collected".equals(owned.get("status").getAsString()),
                    "IsExchangeLocation", false,
                    "UsingStartDateTime", webDate(coupon.get("startAt")), "UsingEndDateTime", webDate(coupon.get("endAt"))));
        }
        return node(null, "MemberECouponStatusList", list);
    }

    private static long millis(JsonElement isoInstant) {
        return java.time.Instant.parse(isoInstant.getAsString()).toEpochMilli();
    }

    // ---------------------------------------------------------------- helpers

    /** An operation's refusal: answered as {errors: [{message, code}], data: null}, the BFF's code beside the message. */
    static class GraphQlError extends RuntimeException {
        final String code;

        GraphQlError(String code, String message) {
            super(message);
            this.code = code;
        }
    }

    static class ApiError extends RuntimeException {
        final int status;

        ApiError(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    /** A wallet server error: the status and the body {errorCode, message, data} the wallet's ErrorBody reads. */
    static final class WalletError extends ApiError {
        final JsonObject body;

        WalletError(int status, String errorCode, String message, JsonElement data) {
            super(status, message);
            body = node(null, "errorCode", errorCode, "message", message, "data", data);
        }
    }

    /** The member the wallet call's access token names; it must own the path's user uuid. */
    private static JsonObject walletMember(Call c) {
        if (c.member == null || !c.member.getAsJsonObject("wallet").get("uuid").getAsString().equals(c.param("uuid", ""))) {
            throw new WalletError(401, "Unauthorized", "no wallet access", JsonNull.INSTANCE);
        }
        return c.member;
    }

    /**
     * The wallet's User: uuid, profile (the member's phone and carrier code), status and bundles: one MemberShipCard bundle a membership
     * card of the member's (the online VIP card, the default, then the store cards bound to the member), its value the
     * card code and its details the card design's title and image (as membership-cards/meta gives them).
     */
    private JsonObject walletUser(JsonObject member, String host) {
        JsonObject wallet = member.getAsJsonObject("wallet");
        JsonArray bundles = new JsonArray();
        bundles.add(cardBundle(member.get("vipMemberCode").getAsString(), member.get("tierLevel").getAsString(), true, true, host));
        for (JsonElement e : storeCards()) {
            JsonObject card = e.getAsJsonObject();
            if (card.get("memberId").getAsInt() == member.get("memberId").getAsInt()) {
                bundles.add(cardBundle(card.get("code").getAsString(), card.get("cardMetaId").getAsString(), false, false, host));
            }
        }
        return node(null, "uuid", wallet.get("uuid"), "profile", node(null, "cellphone", member.get("memberCode"),
                "carrierCode", member.has("carrierCode") ? member.get("carrierCode") : JsonNull.INSTANCE), "status", wallet.get("status"), "bundles", bundles);
    }

    private JsonObject cardBundle(String code, String level, boolean isDefault, boolean online, String host) {
        String title = "";
        for (JsonElement e : shop.getAsJsonArray("memberCardLevels")) {
            if (e.getAsJsonObject().get("level").getAsString().equals(level)) {
                title = e.getAsJsonObject().get("name").getAsString();
            }
        }
        return node(null, "type", "MemberShipCard", "value", code, "details", node(null, "title", title,
                "imageUrl", "https://" + host + "/img/card-" + level + ".png", "isDefault", isDefault, "isOnlineIssued", online));
    }

    private static JsonObject walletMethod(JsonObject wallet, String uuid) {
        for (JsonElement e : wallet.getAsJsonArray("methods")) {
            if (e.getAsJsonObject().get("uuid").getAsString().equals(uuid)) {
                return e.getAsJsonObject();
            }
        }
        throw new WalletError(404, "NotFound", "no such payment method", JsonNull.INSTANCE);
    }

    /** Sends the wallet user a verification code (here: kept and logged); at most five a user. */
    private JsonElement sendWalletCode(Call c) {
        walletMember(c);
        String key = "wallet" + c.param("uuid", "");
        if (sends.merge(key, 1, Integer::sum) > 5) {
            throw new WalletError(429, "VerifiedCodeTempRestricted", "too many codes sent", JsonNull.INSTANCE);
        }
        int length = shop.getAsJsonObject("wallet").getAsJsonObject("settings").getAsJsonObject("verificationCodeValidate").get("length").getAsInt();
        String code = String.format("%0" + length + "d", new java.util.Random().nextInt((int) Math.pow(10, length)));
        verifyCodes.put(key, code);
        verifyCodeTimes.put(key, System.currentTimeMillis());
        System.out.println("sms to wallet user " + c.param("uuid", "") + ": code " + code);
        return JsonNull.INSTANCE;
    }

    /** The body's code must be the one last sent to this wallet user, within 5 minutes; it is used up. */
    private void checkWalletCode(Call c) {
        walletMember(c);
        String key = "wallet" + c.param("uuid", "");
        String code = c.body.has("code") ? c.body.get("code").getAsString() : "";
        if (!verifyCodes.containsKey(key) || !verifyCodes.get(key).equals(code)) {
            throw new WalletError(400, "VerifiedCodeIncorrect", "wrong verification code", JsonNull.INSTANCE);
        }
        if (System.currentTimeMillis() - verifyCodeTimes.get(key) > 5 * 60 * 1000) {
            throw new WalletError(400, "VerifiedCodeInvalid", "the verification code has expired", JsonNull.INSTANCE);
        }
        verifyCodes.remove(key);
    }

    /** A transaction passcode is entered twice: the first entry is checked against the shop's rules, the second must match it. */
    private JsonElement setPasscode(Call c, String passcode) {
        JsonObject wallet = walletMember(c).getAsJsonObject("wallet");
        if (!c.body.get("isConfirmation").getAsBoolean()) {
            checkPasscodeRules(c.member, passcode);
            wallet.addProperty("pendingPasscode", passcode);
        } else if (!wallet.has("pendingPasscode") || !wallet.get("pendingPasscode").getAsString().equals(passcode)) {
            throw new WalletError(400, "PasscodeConfirmedIncorrect", "the passcodes differ", JsonNull.INSTANCE);
        } else {
            wallet.add("passcode", wallet.remove("pendingPasscode"));
            // the activation's last step (the phone check, then the passcode entered twice): the wallet can be used
            if ("VerificationRequired".equals(wallet.get("status").getAsString()) && wallet.has("phoneVerified")) {
                wallet.addProperty("status", "Active");
            }
        }
        return JsonNull.INSTANCE;
    }

    /** A wallet transaction of the member's, paid with this method (the member, QR code and ids keyed as the transactions call asks). */
    private JsonObject walletTransaction(Call c, JsonObject method, String status, String tradeId, int amount,
            JsonElement currency, JsonElement finishedAt, String channel) {
        JsonObject t = node(null, "member", c.member.get("memberId"), "WalletTransactionId", java.util.UUID.randomUUID().toString(),
                "status", status, "tradeId", tradeId, "amount", amount, "currency", currency,
                "paymentMethodUuid", method.get("uuid"), "payType", method.get("payType"), "payTypeData", method.get("payTypeData"),
                "finishedAt", finishedAt, "channel", channel);
        walletTransactions.add(t);
        return t;
    }

    /** The body's grant must be one this member's passcode earned and not yet expired. */
    private void checkGrant(Call c) {
        JsonObject grant = c.body.has("grant") ? grants.get(c.body.getAsJsonObject("grant").get("code").getAsString()) : null;
        if (grant == null || !grant.get("member").equals(c.member.get("memberId"))
                || java.time.Instant.parse(grant.get("expiredAt").getAsString()).isBefore(java.time.Instant.now())) {
            throw new WalletError(403, "GrantIncorrect", "the grant is wrong or expired", JsonNull.INSTANCE);
        }
    }

    /** The shop's passcode rules (settings.passcodeValidate): no one repeated digit, no run, not within the phone. */
    private void checkPasscodeRules(JsonObject member, String passcode) {
        JsonObject rules = shop.getAsJsonObject("wallet").getAsJsonObject("settings").getAsJsonObject("passcodeValidate");
        boolean repeated = passcode.chars().distinct().count() == 1;
        boolean run = "0123456789".contains(passcode) || "9876543210".contains(passcode);
        boolean phone = member.get("memberCode").getAsString().contains(passcode);
        if (!passcode.matches("\\d{6}") || rules.get("isNoRepeatingNumber").getAsBoolean() && repeated
                || rules.get("isNoSequencedNumber").getAsBoolean() && run || rules.get("isNoPhoneNumber").getAsBoolean() && phone) {
            throw new WalletError(400, "PasscodeInvalid", "the passcode breaks the shop's rules", JsonNull.INSTANCE);
        }
    }

    private void checkShop(int shopId) {
        if (shopId != shop.get("shopId").getAsInt()) {
            throw new ApiError(404, "unknown shop " + shopId);
        }
    }

    /** App CDN folders name the shop as s000001 (or by its plain id). */
    private void shopFromFolder(String folder) {
        if (!folder.matches("s?\\d+")) {
            throw new ApiError(404, "bad shop folder " + folder);
        }
        checkShop(Integer.parseInt(folder.replaceFirst("^s", "")));
    }

    /** A new verification code for the call's phone: the stand-in's SMS is its log line. */
    private void sendVerifyCode(Call c) {
        sendVerifyCode(c.param("countryCode", ""), c.param("cellPhone", ""));
    }

    private void sendVerifyCode(String countryCode, String phone) {
        String code = String.format("%06d", new java.util.Random().nextInt(1000000));
        verifyCodes.put(countryCode + phone, code);
        System.out.println("SMS to +" + countryCode + " " + phone + ": code " + code);
    }

    /** A new member for the phone, with the shop's member card (shop.json memberCardId) at the first level. */
    private JsonObject newMember(Call c, String phone, String countryCode) {
        int memberId = 1000 + members.size() + 1;
        JsonObject m = node(null, "memberId", memberId, "token", "member-" + memberId,
                "memberCode", phone, "vipMemberCode", "", "outerId", "",
                "firstName", "", "lastName", "", "fullName", "", "gender", 0, "email", c.param("email", ""),
                "birthday", c.param("birthday", ""), "countryCode", countryCode, "isPhantom", false, "points", 0,
                "cardId", shop.get("memberCardId"), "tierLevel", 1,
                "cart", new JsonArray(), "favourites", new JsonArray(), "coupons", new JsonArray(), "orders", new JsonArray());
        members.add(m);
        return m;
    }

    /** A payment of this amount the shop's checkout leaves for the wallet (for 10 minutes); its code, as the pay page gets it. */
    public String newPendingPayment(int amount) {
        String code = java.util.UUID.randomUUID().toString();
        pendingPayments.put(code, node(null, "amount", amount * minorUnit(shop.get("defaultCurrency").getAsString()), "currency", shop.get("defaultCurrency"),
                "expiredAt", java.time.Instant.now().plusSeconds(600).toString(), "status", "Pending",
                "tradeId", "TG" + (System.currentTimeMillis() + pendingPayments.size()), "appLink", JsonNull.INSTANCE, "redirectUrl", ""));
        return code;
    }

    /**
     * A cashier charges [amount] (whole dollars) to the pay code [code] a wallet shows (its pending transaction): the
     * transaction succeeds, paid with the code's card (a stored-value card's balance goes down by the amount).
     */
    public void chargePayCode(String code, int amount) {
        for (JsonElement e : walletTransactions) {
            JsonObject t = e.getAsJsonObject();
            if (t.has("QRCode") && t.get("QRCode").getAsString().equals(code) && "Pending".equals(t.get("status").getAsString())) {
                int charged = amount * minorUnit(t.get("currency").getAsString());
                JsonObject account = t.getAsJsonObject("payTypeData");
                if (account.has("balance")) {
                    account.addProperty("balance", account.get("balance").getAsInt() - charged);
                }
                t.addProperty("amount", charged);
                t.addProperty("tradeId", "TS" + System.currentTimeMillis());
                t.addProperty("finishedAt", java.time.Instant.now().toString());
                t.addProperty("status", "Success");
                return;
            }
        }
        throw new IllegalArgumentException("no pending pay code " + code);
    }

    /** The code the last SMS to this phone carried (what the member reads on the phone); for tests. */
    public String sentCode(String countryCode, String cellPhone) {
        return verifyCodes.get(countryCode + cellPhone);
    }

    /** The LINE user a LINE login's access token is for (the LINE SDK stand-in's tokens read "line-token:" + the user's id), else "". */
    private static String lineUser(String token) {
        return token.startsWith("line-token:") ? token.substring("line-token:".length()) : "";
    }

    /** The member who has bound the LINE user (members.json lineUserId), or null. */
    private JsonObject memberByLineUser(String user) {
        for (JsonElement e : members) {
            if (!user.isEmpty() && user.equals(lineUserId(e.getAsJsonObject()))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** The LINE user the member has bound (members.json lineUserId), or "" when none. */
    private static String lineUserId(JsonObject member) {
        return member.has("lineUserId") && !member.get("lineUserId").isJsonNull() ? member.get("lineUserId").getAsString() : "";
    }

    private static JsonObject requireMember(Call c) {
        if (c.member == null) {
            throw new ApiError(401, "sign-in required");
        }
        return c.member;
    }

    /** Whether a password's length is within the shop's password rule. */
    private boolean passwordFits(String password) {
        JsonObject rule = shop.getAsJsonObject("passwordRule");
        return password.length() >= rule.get("min").getAsInt() && password.length() <= rule.get("max").getAsInt();
    }

    /** The member whose phone this is (with or without the leading 0), or null. */
    private JsonObject memberByPhone(String phone) {
        for (JsonElement e : members) {
            if (e.getAsJsonObject().get("memberCode").getAsString().replaceFirst("^0", "").equals(phone.replaceFirst("^0", ""))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private JsonObject memberByWalletToken(String token) {
        return walletSessions.get(token);
    }

    private JsonObject memberByToken(String token) {
        for (JsonElement e : members) {
            if (e.getAsJsonObject().get("token").getAsString().equals(token)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** The envelope of the calls whose models read camelCase keys (returnCode, message, data). */
    private static JsonObject lowerEnvelope(JsonElement data) {
        return node(null, "returnCode", "API0001", "message", "", "data", data);
    }

    /** The shop's store (offline) membership cards: code, card design, owner's phone, bound member (0: none), points. */
    /**
     * The member's valid point lots, the one that expires first first: each earned entry of the point history with an
     * expiry date still to come, less what the spent entries took, from the lot that expires first.
     */
    private static JsonArray pointLots(JsonObject member) {
        List<JsonObject> lots = new ArrayList<>();
        int spent = 0;
        for (JsonElement e : member.has("pointHistory") ? member.getAsJsonArray("pointHistory") : new JsonArray()) {
            JsonObject entry = e.getAsJsonObject();
            int points = entry.get("points").getAsInt();
            if (points < 0) {
                spent -= points;
            } else if (entry.has("expireDate") && millis(entry.get("expireDate")) > System.currentTimeMillis()) {
                lots.add(entry);
            }
        }
        lots.sort(java.util.Comparator.comparingLong(entry -> millis(entry.get("expireDate"))));
        JsonArray answer = new JsonArray();
        for (JsonObject lot : lots) {
            int left = lot.get("points").getAsInt() - spent;
            spent = Math.max(0, -left);
            if (left > 0) {
                answer.add(node(null, "balancePoint", left, "expireDate", webDate(lot.get("expireDate"))));
            }
        }
        return answer;
    }

    private JsonArray storeCards() {
        return shop.getAsJsonObject("membershipCards").getAsJsonArray("storeCards");
    }

    /** The store card with this code, or null. */
    private JsonObject storeCard(String code) {
        for (JsonElement e : storeCards()) {
            if (e.getAsJsonObject().get("code").getAsString().equals(code)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** A multipart form's parts (multipart/form-data; boundary=...), by name, as sent. */
    private static Map<String, byte[]> formParts(Call c) {
        Map<String, byte[]> parts = new HashMap<>();
        Matcher b = Pattern.compile("boundary=\"?([^\";]+)").matcher(c.contentType == null ? "" : c.contentType);
        if (!b.find()) {
            return parts;
        }
        // ISO-8859-1 keeps each byte as one char, so the file's bytes come back as sent
        String body = new String(c.raw, StandardCharsets.ISO_8859_1);
        for (String part : body.split("--" + Pattern.quote(b.group(1)))) {
            int split = part.indexOf("\r\n\r\n");
            Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(split < 0 ? "" : part.substring(0, split));
            if (name.find()) {
                String content = part.substring(split + 4);
                content = content.endsWith("\r\n") ? content.substring(0, content.length() - 2) : content;
                parts.put(name.group(1), content.getBytes(StandardCharsets.ISO_8859_1));
            }
        }
        return parts;
    }

    /** The photo the member's photoUrl points at in the photo storage, or null. */
    public byte[] memberPhoto(int memberId) {
        for (JsonElement e : members) {
            JsonElement url = e.getAsJsonObject().get("photoUrl");
            if (e.getAsJsonObject().get("memberId").getAsInt() == memberId && url != null && !url.isJsonNull()) {
                return storedPhotos.get(url.getAsString().replace("/s3/member-photos/", ""));
            }
        }
        return null;
    }

    private static JsonObject ok(JsonElement data) {
        return envelope("Data", data);
    }

    /** A present status: whether the member zone offers the present, Message "Success" (the check ran), as its rows read it. */
    private static JsonObject presentStatus(boolean enabled) {
        return node(null, "ReturnCode", "API0001", "Data", node(null, "EnablePresentBtn", enabled), "Message", "Success");
    }

    private static JsonObject envelope(String dataKey, JsonElement data) {
        return node(null, "ReturnCode", "API0001", dataKey, data, "Message", "");
    }

    private static JsonObject fail(String code, String message) {
        JsonObject envelope = new JsonObject();
        envelope.addProperty("ReturnCode", code);
        envelope.add("Data", JsonNull.INSTANCE);
        envelope.addProperty("Message", message);
        return envelope;
    }

    private static boolean contains(JsonArray array, String value) {
        for (JsonElement e : array) {
            if (e.getAsString().equals(value)) {
                return true;
            }
        }
        return false;
    }

    /** A JSON object from name/value pairs, with __typename first when given (GraphQL objects). */
    private static JsonObject node(String typename, Object... pairs) {
        JsonObject o = new JsonObject();
        if (typename != null) {
            o.addProperty("__typename", typename);
        }
        for (int i = 0; i < pairs.length; i += 2) {
            Object value = pairs[i + 1];
            o.add((String) pairs[i], value instanceof JsonElement ? (JsonElement) value : GSON.toJsonTree(value));
        }
        return o;
    }

    /** Copies of the objects with a __typename, for GraphQL lists. */
    private static JsonArray typed(JsonArray array, String typename) {
        JsonArray out = new JsonArray();
        for (JsonElement e : array) {
            JsonObject o = node(typename);
            for (Map.Entry<String, JsonElement> entry : e.getAsJsonObject().entrySet()) {
                o.add(entry.getKey(), entry.getValue());
            }
            out.add(o);
        }
        return out;
    }

    // ---------------------------------------------------------------- HTTP

    private void serve(HttpExchange exchange) throws IOException {
        // the CDN's pictures: a picture path the answers give (/img/...) is a file of data/img
        Path picture = dataDir.resolve(exchange.getRequestURI().getPath().replaceAll("^/+", ""));
        if (exchange.getRequestURI().getPath().startsWith("/img/") && Files.isRegularFile(picture)) {
            byte[] bytes = Files.readAllBytes(picture);
            exchange.getResponseHeaders().set("Content-Type", picture.toString().endsWith(".png") ? "image/png" : "image/jpeg");
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
            return;
        }
        int status = 200;
        JsonElement answer;
        Call call = new Call();
        try {
            call.host = exchange.getRequestHeaders().getFirst("Host");
            call.member = memberFromCookie(exchange.getRequestHeaders().getFirst("Cookie"));
            call.idempotencyKey = exchange.getRequestHeaders().getFirst("N1-IDEMPOTENCY-KEY");
            String walletToken = exchange.getRequestHeaders().getFirst("N1-ACCESS-TOKEN");
            if (walletToken != null) {
                call.member = memberByWalletToken(walletToken);
            }
            parseQuery(exchange.getRequestURI().getRawQuery(), call.query);
            byte[] raw = exchange.getRequestBody().readAllBytes();
            call.raw = raw;
            call.contentType = exchange.getRequestHeaders().getFirst("Content-Type");
            if (call.contentType != null && call.contentType.startsWith("multipart/")) {
                // a form with a file: its parts are read by the route (formParts)
            } else if (raw.length > 0 && raw[0] == '{') {
                call.body = JsonParser.parseString(new String(raw, StandardCharsets.UTF_8)).getAsJsonObject();
            } else if (raw.length > 0) {
                parseQuery(new String(raw, StandardCharsets.UTF_8), call.query);
            }
            String path = exchange.getRequestURI().getPath().replaceAll("^/+", "");
            if (path.endsWith("/graphql")) {
                answer = graphql(call);
            } else {
                answer = rest(exchange.getRequestMethod(), path, call);
            }
        } catch (WalletError e) {
            status = e.status;
            answer = e.body;
        } catch (ApiError e) {
            status = e.status;
            answer = fail(status == 401 ? "API0009" : "API0002", e.getMessage());
        } catch (RuntimeException e) {
            status = 500;
            answer = fail("API0002", String.valueOf(e));
        }
        boolean text = answer.isJsonPrimitive();
        byte[] bytes = (text ? answer.getAsString() : answer.toString()).getBytes(StandardCharsets.UTF_8);
        String type = !text ? "application/json" : answer.getAsString().startsWith("<!DOCTYPE html>") ? "text/html" : "text/plain";
        exchange.getResponseHeaders().set("Content-Type", type + "; charset=utf-8");
        exchange.getResponseHeaders().set("x-shop-id", shop.get("shopId").getAsString());
        if (call.setCookie != null) {
            exchange.getResponseHeaders().add("Set-Cookie", call.setCookie);
        }
        if (call.redirect != null) {
            exchange.getResponseHeaders().set("Location", call.redirect);
            status = 302;
        }
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private JsonElement rest(String method, String path, Call call) {
        for (Route route : routes) {
            Matcher m = route.pattern.matcher(path);
            if (route.method.equals(method) && m.matches()) {
                for (int i = 0; i < route.names.size(); i++) {
                    call.path.put(route.names.get(i), URLDecoder.decode(m.group(i + 1), StandardCharsets.UTF_8));
                }
                return route.handler.handle(call);
            }
        }
        throw new ApiError(404, "no route " + method + " " + path);
    }

    /** POST {operationName, variables} (or GET with the same as query parameters); answers {data}. */
    private JsonElement graphql(Call call) {
        String operationName = call.body.has("operationName") ? call.body.get("operationName").getAsString()
                : call.query.getOrDefault("operationName", "");
        JsonObject variables = call.body.has("variables") ? call.body.getAsJsonObject("variables")
                : call.query.containsKey("variables") ? JsonParser.parseString(call.query.get("variables")).getAsJsonObject()
                : new JsonObject();
        for (Map.Entry<String, JsonElement> v : variables.entrySet()) {
            if (v.getValue().isJsonPrimitive()) {
                call.query.put(v.getKey(), v.getValue().getAsString());
            }
        }
        Handler handler = operations.get(normalize(operationName));
        JsonObject result = new JsonObject();
        if (handler == null) {
            JsonArray errors = new JsonArray();
            errors.add(node(null, "message", "Unknown operation " + operationName));
            result.add("errors", errors);
            return result;
        }
        try {
            result.add("data", handler.handle(call));
        } catch (GraphQlError e) {
            JsonArray errors = new JsonArray();
            errors.add(node(null, "message", e.getMessage(), "code", e.code));
            result.add("errors", errors);
            result.add("data", JsonNull.INSTANCE);
        }
        return result;
    }

    private JsonObject memberFromCookie(String cookie) {
        if (cookie == null) {
            return null;
        }
        for (String part : cookie.split(";")) {
            String[] kv = part.trim().split("=", 2);
            if (kv.length == 2 && kv[0].equals("auth")) {
                return memberByToken(kv[1]);
            }
        }
        return null;
    }

    private static void parseQuery(String raw, Map<String, String> into) {
        if (raw == null || raw.isEmpty()) {
            return;
        }
        for (String pair : raw.split("&")) {
            String[] kv = pair.split("=", 2);
            // a key given again (a list, as Retrofit sends one) keeps its values comma-joined
            into.merge(URLDecoder.decode(kv[0], StandardCharsets.UTF_8),
                    kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "", (a, b) -> a + "," + b);
        }
    }
}
