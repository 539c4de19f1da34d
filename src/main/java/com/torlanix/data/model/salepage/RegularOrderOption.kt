package com.torlanix.data.model.salepage

/** A regular sale page's option: regular delivery only, or also a one-time purchase. */
enum class RegularOrderOption { Regular, HasBuyOnce }
