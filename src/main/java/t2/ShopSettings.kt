package t2

/**
 * The shop's settings section of raw/info, parsed by Gson; fields are added as the files reading it
 * come into the build.
 */
class ShopSettings
