package app.product

import com.torlanix.product.ApplicableActivityItem

/**
 * The first screen's fan-reward points row (points for sharing the page); [animate] asks its
 * holder to show the points with an animation after a share.
 */
class RewardPointItem : ApplicableActivityItem {
    var animate = false
}
