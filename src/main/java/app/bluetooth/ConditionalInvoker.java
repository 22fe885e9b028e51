/*
 * Runs a BluetoothPermissionRequest only when the Permission it receives reports granted; a denied
 * permission does nothing. Both td branches are identical, and a value that is not a Permission
 * fails on the cast before the switch.
 */
package app.bluetooth;

import core.locator.Permission;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;

public final class ConditionalInvoker implements Function1 {
   public final int td;
   public final BluetoothPermissionRequest request;

   public ConditionalInvoker(BluetoothPermissionRequest request, int td) {
      this.td = td;
      this.request = request;
   }

   @Override
   public final Object invoke(Object value) {
      int kind = this.td;
      Permission permission = (Permission) value;
      switch (kind) {
         case 0:
            if (permission.getGranted()) {
               this.request.invoke();
            }

            return Unit.INSTANCE;

         default:
            if (permission.getGranted()) {
               this.request.invoke();
            }

            return Unit.INSTANCE;
      }
   }
}
