package com.torlanix.event

/** Posted on the app's event bus when the shopper presses back in the content holder (ContentFragmentHolderActivity). */
class ContentHolderBackPressEvent
