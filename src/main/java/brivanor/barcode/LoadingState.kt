/*
 * Loading marker posted to the barcode view model; isLoading is always true.
 */
package brivanor.barcode

class LoadingState {
    val isLoading = true
}
