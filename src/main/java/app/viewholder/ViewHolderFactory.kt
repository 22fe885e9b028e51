package app.viewholder

/**
 * The holder factories ExploreItemAdapter registers per view type: kinds 8, 9 and 10 of
 * RenleVelUiActions build the small, medium and large "my subscribed widget" holders from the
 * parent ViewGroup.
 */
typealias ViewHolderFactory = app.renlevel.RenleVelUiActions
