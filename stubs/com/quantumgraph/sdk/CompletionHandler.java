// Stand-in for the Appier/QGraph SDK (not served here): only the members this app calls.
package com.quantumgraph.sdk;

import org.json.JSONObject;

public interface CompletionHandler {
    void onResponse(JSONObject response, String msg, String status, String message);
}
