/*
 * Enum of two constants, TradesSum and OneDayTradesSum, with no other members.
 */
package app.brivanor.description;

public enum TradesSumType {
  TradesSum,
  OneDayTradesSum,
}
