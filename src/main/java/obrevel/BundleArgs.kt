package obrevel

import android.os.Build
import android.os.Bundle
import androidx.annotation.RequiresApi
import java.math.BigDecimal

/** The point transfer sheet's arguments read in the form API 33 asks for. */
object BundleArgs {
    /** The points to move ("arg_transfer_point", a BigDecimal; null when absent). */
    @RequiresApi(Build.VERSION_CODES.TIRAMISU)
    fun getTransferPoint(args: Bundle): BigDecimal? = args.getSerializable("arg_transfer_point", BigDecimal::class.java)
}
