package obrevel

/** A card offered by the point transfer sheet, as TransferPointClick builds it (the sheet reads it back as ObreVelItemWrapper). */
typealias ObreVelItem = ObreVelItemWrapper
