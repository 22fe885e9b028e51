/*
 * Continuation for BluetoothDevicesFragment.loadBondedDevices: on resume invokeSuspend keeps the
 * delivered value in continuation, sets bit 31 of result without touching its lower bits, and
 * calls loadBondedDevices again with this same object.
 */
package app.bluetooth;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ResumeContinuation extends ContinuationImpl {
   public Object continuation;
   public BluetoothDevicesFragment savedFragment;
   public int result;
   public final BluetoothDevicesFragment this0;

   public ResumeContinuation(BluetoothDevicesFragment this0, Continuation completion) {
      super(completion);
      this.this0 = this0;
   }

   @Override
   public final Object invokeSuspend(Object value) {
      this.continuation = value;
      // marks the state machine as resumed
      this.result |= Integer.MIN_VALUE;
      return this.this0.loadBondedDevices(this);
   }
}
