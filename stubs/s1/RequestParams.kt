// Stand-in for the LINE SDK's internal request parameters (not served here; the shrunk build's
// s1.RequestParams): the member's tokens.
package s1

class RequestParams(val accessToken: String, val refreshToken: String)
