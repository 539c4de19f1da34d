/*
 * Kinds of point entry; only Transaction rows open an order on click.
 */
package app.loyaltypoint;

public enum LoyaltyPointType {
    Transaction,
    CustomerService,
    Promotion,
    OthersTransaction,
    EValleLor,
    SystemSchedule,
    TransactionNoDetail
}
