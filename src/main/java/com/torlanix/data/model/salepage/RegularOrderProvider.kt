package com.torlanix.data.model.salepage

/** Who runs a regular (subscription) order: the shop's own (Nine1) or GameBall. */
enum class RegularOrderProvider { Nine1, GameBall }
