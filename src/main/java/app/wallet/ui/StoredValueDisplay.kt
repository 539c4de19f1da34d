/*
 * Holds a display string and an integer amount. Equality, hash and text form are all based on both
 * fields.
 */
package app.wallet.ui

internal class StoredValueDisplay constructor(
	val displayString: String,
	val amount: Int
) {
	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other !is StoredValueDisplay) return false

		if (displayString != other.displayString) return false
		return amount == other.amount
	}

	override fun hashCode(): Int {
		var result = displayString.hashCode()
		result = 31 * result + amount.hashCode()
		return result
	}

	override fun toString(): String {
		return "StoredValueDisplay(displayString=$displayString, amount=$amount)"
	}

}
