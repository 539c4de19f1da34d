/*
 * Declares an empty class with no members.
 */
package app.loyaltypoint

class LoyaltyPointService
