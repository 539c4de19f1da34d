package app.wallet.ui

import androidx.fragment.app.FragmentActivity

/** What the wallet error dialog's OK button runs with its activity (ErrorDialogFragment2.dialogListener, set by showErrorDialog). */
typealias DialogListener = (FragmentActivity) -> Unit
