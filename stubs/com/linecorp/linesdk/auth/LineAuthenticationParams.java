// Stand-in for the LINE SDK (com.linecorp.linesdk, not served here): only the members this app calls.
package com.linecorp.linesdk.auth;

import java.util.List;

/**
 * Holds only the scopes and bot prompt it was given; the LINE SDK's params also carry a nonce and
 * UI locale.
 */
public final class LineAuthenticationParams {
    public final List<?> scopes;
    public final BotPrompt botPrompt;

    private LineAuthenticationParams(Builder builder) {
        scopes = builder.scopes;
        botPrompt = builder.botPrompt;
    }

    public enum BotPrompt {
        normal,
        aggressive
    }

    public static final class Builder {
        private List<?> scopes;
        private BotPrompt botPrompt;

        public Builder scopes(List<?> scopes) {
            this.scopes = scopes;
            return this;
        }

        public Builder botPrompt(BotPrompt botPrompt) {
            this.botPrompt = botPrompt;
            return this;
        }

        public LineAuthenticationParams build() {
            return new LineAuthenticationParams(this);
        }
    }
}
