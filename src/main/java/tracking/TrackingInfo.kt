package tracking

/** The recommended list's tracking data ([recommend.TrackingInfo]) under the name the lists' click callbacks use. */
typealias TrackingInfo = recommend.TrackingInfo
