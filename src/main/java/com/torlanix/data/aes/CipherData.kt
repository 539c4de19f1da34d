package com.torlanix.data.aes

/**
 * An encrypted request body as the web API's push registration takes it: the cipher text
 * (Base64), the time stamp it was made at and the HMAC signature over both.
 */
class CipherData {
    var cipherText: String = ""
    var timeStamp: String = ""
    var signature: String = ""
}
