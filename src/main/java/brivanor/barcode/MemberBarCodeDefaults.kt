/*
 * Stateless singleton used as the argument type of BarCodeLoadLambda.
 */
package brivanor.barcode

object MemberBarCodeDefaults
