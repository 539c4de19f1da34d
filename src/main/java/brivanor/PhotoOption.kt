/*
 * Lists the three photo actions PhotoOptionHandler can carry out.
 */
package brivanor

enum class PhotoOption { Camera, Gallery, Delete }
