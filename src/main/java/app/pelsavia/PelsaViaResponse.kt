package app.pelsavia

import com.google.gson.annotations.SerializedName

/**
 * Gson does not enforce non-null, so pelsaVia can still be null at runtime if the key is
 * missing.
 */
data class PelsaViaResponse(
    @SerializedName("pelsaVia")
    var pelsaVia: PelsaViaEntity,
)
