package hooks

import identity.IdentityManager

/**
 * The tracker's per-event properties (kind 14, the only one built): the device identity as it is
 * when the event is sent ("$uuid", "$android_id", "$oaid", "$vaid", "$aaid").
 */
class TrackerHook(private val kind: Int) : () -> Map<String, String> {
    override fun invoke(): Map<String, String> = IdentityManager.getIdentity().toQueryParams()
}
