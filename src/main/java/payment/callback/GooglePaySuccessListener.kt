package payment.callback

import payment.model.CardInfo

/** The Google Pay prime request succeeded: the prime and the paying card's details. */
fun interface GooglePaySuccessListener {
    fun onSuccess(prime: String?, cardInfo: CardInfo?)
}
