package app.wallet.ui

class GetTransactionSuspend(
    private val repository: WalletRepo,
    private val firstArg: String,
    private val secondArg: String,
    private val thirdArg: String,
    private val fourthArg: String
) {
    /**
     * The API is resolved on every call, and the four arguments are passed in the order they were
     * captured.
     */
    suspend operator fun invoke() =
        repository.api.getApi().getTransactions(firstArg, secondArg, thirdArg, fourthArg)
}
