package common

/**
 * The callback type MediaTaskCallback is handed as (kind 22 is a selector's state holder in
 * HitokotoDetailFragment). No member of it is called through this type in the tree.
 */
interface Callback
