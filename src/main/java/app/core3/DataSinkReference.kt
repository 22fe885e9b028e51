/*
 * Forwards countdown data into a producer channel via trySend, which never suspends; if the
 * channel is full or closed, the value is not delivered.
 */
package app.core3

import kotlinx.coroutines.channels.ProducerScope

class DataSinkReference(
    private val receiver: ProducerScope<FishWorkCountdownData>,
) : (FishWorkCountdownData) -> Unit {
  override fun invoke(data: FishWorkCountdownData) {
    receiver.trySend(data)
  }
}
