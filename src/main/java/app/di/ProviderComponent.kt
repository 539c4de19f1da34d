package app.di

/** A module's injection graph as [GlobalHolder] keeps it; the promotion module puts its [IntegerProviderComponent] there. */
interface ProviderComponent
