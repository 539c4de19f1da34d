package app.helper

/** A location fix handed to a [LocationListener]: latitude and longitude in degrees. */
class Location2(val latitude: Double, val longitude: Double)
