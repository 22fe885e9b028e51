/*
 * Returns the host activity's ViewModelStore when kind is 0, and its default creation extras for
 * any other kind.
 */
package app.home

class ActivityStoreProvider(private val fragment: HomeFragment, private val kind: Int) :
    Function0<Any> {
    override operator fun invoke(): Any {
        when (kind) {
            0 -> {
                return fragment.requireActivity().viewModelStore
            }
            else -> {
                return fragment.requireActivity().defaultViewModelCreationExtras
            }
        }
    }
}
