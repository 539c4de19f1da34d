package com.torlanix.base.retrofit;

import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;

/**
 * An answer whose JSON didn't match the expected type; carries the raw body (and the request
 * URL when known) to the crash log.
 */
public class NyJsonSyntaxException extends JsonParseException {
    private String url;
    private String body;

    public NyJsonSyntaxException(JsonSyntaxException cause) {
        super(cause.getMessage(), cause);
    }

    public String getUrl() { return url; }
    public void setUrl(String url) { this.url = url; }

    public String getBody() { return body; }
    public void setBody(String body) { this.body = body; }
}
