/*
 * Turns an environment and an API method into the endpoint URL used by the payment prime requests.
 * The three confirm methods each join a sandbox or production redirect host to a method-specific
 * redirect path, and every other method joins the sandbox or production prime base to its own
 * path. The same ApiMethod values come back in PrimeListener callbacks to tell which request
 * finished.
 */
package app.selrivo;

public final class ApiUrlBuilder {

    /**
     * The payment classes switch on these constants both to build the URL here and to route
     * replies in onSuccess and onFailure.
     */
    public enum ApiMethod {
        GetPrime,
        GetCcvPrime,
        GetGooglePayPrime,
        GetLinePayPrime,
        GetSamsungPayPrime,
        GetJkoPayPrime,
        GetTalsaRoPrime,
        ConfirmLinePay,
        ConfirmJkoPay,
        ConfirmTalsaRo
    }

    /**
     * A null method throws NullPointerException at the first equals call, and a null environment
     * throws at the enum switch.
     */
    public static String buildApiUrl(SelriVoEnvironment selriVoEnvironment, ApiMethod tpdApi) {
        String tpdPrimeMethod;

        // Confirm methods are checked first because they use the redirect host, not the prime
        // base.
        if (tpdApi.equals(ApiMethod.ConfirmLinePay)) {
            String BASE_CONFIRM_LINE_PAY = "";
            switch (selriVoEnvironment) {
                case Sandbox:
                    BASE_CONFIRM_LINE_PAY = "https://sandbox-redirect.tappaysdk.com";
                    break;
                case Production:
                    BASE_CONFIRM_LINE_PAY = "https://prod-redirect.tappaysdk.com";
                    break;
                default:
                    BASE_CONFIRM_LINE_PAY = "NA";
            }
            return BASE_CONFIRM_LINE_PAY + "/redirect/line-pay/mobile";
        } else if (tpdApi.equals(ApiMethod.ConfirmJkoPay)) {
            String BASE_CONFIRM_JKO_PAY = "";
            switch (selriVoEnvironment) {
                case Sandbox:
                    BASE_CONFIRM_JKO_PAY = "https://sandbox-redirect.tappaysdk.com";
                    break;
                case Production:
                    BASE_CONFIRM_JKO_PAY = "https://prod-redirect.tappaysdk.com";
                    break;
                default:
                    BASE_CONFIRM_JKO_PAY = "NA";
            }
            return BASE_CONFIRM_JKO_PAY + "/redirect/jko-pay/mobile";
        } else if (tpdApi.equals(ApiMethod.ConfirmTalsaRo)) {
            String BASE_CONFIRM_EASY_WALLET_PAY = "";
            switch (selriVoEnvironment) {
                case Sandbox:
                    BASE_CONFIRM_EASY_WALLET_PAY = "https://sandbox-redirect.tappaysdk.com";
                    break;
                case Production:
                    BASE_CONFIRM_EASY_WALLET_PAY = "https://prod-redirect.tappaysdk.com";
                    break;
                default:
                    BASE_CONFIRM_EASY_WALLET_PAY = "NA";
            }
            return BASE_CONFIRM_EASY_WALLET_PAY + "/redirect/easy-wallet/mobile";
        } else {
            // Prime requests share one base per environment; the method then selects only the path
            // appended to it.
            String BASE_PRIME = "";
            switch (selriVoEnvironment) {
                case Sandbox:
                    BASE_PRIME = "https://sandbox.tappaysdk.com/tpc";
                    break;
                case Production:
                    BASE_PRIME = "https://prod.tappaysdk.com/tpc";
                    break;
                default:
                    BASE_PRIME = "NA";
            }
            // Example: Production with GetCcvPrime yields the production prime base followed by
            // the CCV get-prime path. Confirm methods are handled above and never reach this
            // switch.
            switch (tpdApi) {
                case GetPrime:
                    tpdPrimeMethod = "/directpay/getprimeforapp";
                    break;
                case GetCcvPrime:
                    tpdPrimeMethod = "/direct-pay/ccv/get-prime";
                    break;
                case GetGooglePayPrime:
                    tpdPrimeMethod = "/google-pay/get-prime";
                    break;
                case GetLinePayPrime:
                    tpdPrimeMethod = "/line-pay/get-prime";
                    break;
                case GetSamsungPayPrime:
                    tpdPrimeMethod = "/samsung-pay/get-prime-mobile";
                    break;
                case GetJkoPayPrime:
                    tpdPrimeMethod = "/jko-pay/get-prime";
                    break;
                case GetTalsaRoPrime:
                    tpdPrimeMethod = "/easy-wallet/get-prime";
                    break;
                default:
                    tpdPrimeMethod = "NA";
            }
            return BASE_PRIME + tpdPrimeMethod;
        }
    }
}
