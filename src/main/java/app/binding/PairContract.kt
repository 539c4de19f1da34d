package app.binding

/** The cart module's component as [shoppingCartComponent] holds it ([PairHolder]: cart actions and launcher). */
interface PairContract
