package app.count

/** Something that shows a count (the cart badge), as IntegerChangeObserver holds it. */
interface CountReceiver
