package app.home

class PlayerEventListener(
    private val firstItem: app.push.Ooooo0o_2,
    private val secondItem: app.push.Ooooo0o_2,
    private val controller: app.push.OooOooo_2
) : o0OOO0o.o0OOO0o_2 {

    override fun Oooo00O(
        reason: Int,
        oldPosition: o0OOO0o.o0Oo0oo_2,
        newPosition: o0OOO0o.o0Oo0oo_2
    ) {
        // Only reacts to a reason-0 change from the first item to the second
        if (oldPosition.OooO0oO == firstItem && newPosition.OooO0oO == secondItem && reason == 0) {
            // Any other reason or item pair is ignored. These two controller calls always run in
            // this order.
            controller.OoooooO(1)
            controller.OooOoO0(1, false, -9223372036854775807L)
        }
    }
}
