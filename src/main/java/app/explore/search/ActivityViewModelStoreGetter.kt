/*
 * Looks up, on each call, either the host activity's ViewModelStore or its default creation
 * extras, chosen by kind.
 */
package app.explore.search

class ActivityViewModelStoreGetter(
    private val fragment: MaterialSearchFragment,
    private val kind: Int
) : () -> Any {
    override operator fun invoke(): Any {
        // Only kind 0 yields the store; every other value yields the extras.
        return when (kind) {
            0 -> fragment.requireActivity().viewModelStore
            else -> fragment.requireActivity().defaultViewModelCreationExtras
        }
    }
}
