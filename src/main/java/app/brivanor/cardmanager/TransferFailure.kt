package app.brivanor.cardmanager

/** The point transfer was refused (the transfer call's API0002): the transfer-fail popup. */
object TransferFailure
