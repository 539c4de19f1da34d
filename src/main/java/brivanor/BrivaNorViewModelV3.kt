package brivanor

/** The member zone's view model as its flow pieces name it (BrivaNorViewModel passes itself to them). */
typealias BrivaNorViewModelV3 = BrivaNorViewModel
