package pribebex.listeners

/** The points-exchange list screen as its loader sees it (PribeBexExchangeListActivity). */
interface PointListView
