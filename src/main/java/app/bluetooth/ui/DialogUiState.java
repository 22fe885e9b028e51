/*
 * Immutable record of which of six dialogs should be shown, with equality, hashing and text output
 * over all six flags. Changes go through copy$default, which builds a new instance. It takes each
 * flag either from the old state or from an argument, as a bit mask decides, so no shared instance
 * is ever mutated.
 */
package app.bluetooth.ui;

import androidx.compose.animation.core.OooO0O0_2;

public final class DialogUiState {
   public final boolean showCustomDeviceNameDialog;
   public final boolean showDeviceSelectDialog;
   public final boolean showImportWindowDialog;
   public final boolean showMatchingDialog;
   public final boolean showThemeSelectDialog;
   public final boolean showUploadMediaDialog;

   /**
    * The argument order differs from the field declaration order, since the device-select flag
    * comes first here.
    */
   public DialogUiState(boolean showDeviceSelectDialog, boolean showCustomDeviceNameDialog, boolean showUploadMediaDialog, boolean showThemeSelectDialog, boolean showImportWindowDialog, boolean showMatchingDialog) {
      this.showDeviceSelectDialog = showDeviceSelectDialog;
      this.showCustomDeviceNameDialog = showCustomDeviceNameDialog;
      this.showUploadMediaDialog = showUploadMediaDialog;
      this.showThemeSelectDialog = showThemeSelectDialog;
      this.showImportWindowDialog = showImportWindowDialog;
      this.showMatchingDialog = showMatchingDialog;
   }

   /**
    * The mask bits 1, 2, 4, 8, 16 and 32 cover the fields in constructor order. No argument exists
    * for the import-window flag, so when bit 16 is clear that flag becomes false. For example,
    * mask 5 keeps device-select and upload-media from state, takes custom-name, theme and matching
    * from the arguments, and sets import-window to false. Mask 63 returns a copy equal to state.
    */
   public static DialogUiState copy$default(DialogUiState state, boolean showDeviceSelectDialog, boolean showCustomDeviceNameDialog, boolean showUploadMediaDialog, boolean showThemeSelectDialog, boolean showMatchingDialog, int mask) {
      boolean deviceSelect;
      boolean customDeviceName;
      boolean uploadMedia;
      boolean themeSelect;
      boolean importWindow;
      boolean matching;

      // A set bit in the mask keeps the current value of that field.
      if ((mask & 1) != 0) {
         deviceSelect = state.showDeviceSelectDialog;
      } else {
         deviceSelect = showDeviceSelectDialog;
      }

      if ((mask & 2) != 0) {
         customDeviceName = state.showCustomDeviceNameDialog;
      } else {
         customDeviceName = showCustomDeviceNameDialog;
      }

      if ((mask & 4) != 0) {
         uploadMedia = state.showUploadMediaDialog;
      } else {
         uploadMedia = showUploadMediaDialog;
      }

      if ((mask & 8) != 0) {
         themeSelect = state.showThemeSelectDialog;
      } else {
         themeSelect = showThemeSelectDialog;
      }

      if ((mask & 16) != 0) {
         importWindow = state.showImportWindowDialog;
      } else {
         importWindow = false;
      }

      if ((mask & 32) != 0) {
         matching = state.showMatchingDialog;
      } else {
         matching = showMatchingDialog;
      }

      return new DialogUiState(deviceSelect, customDeviceName, uploadMedia, themeSelect, importWindow, matching);
   }

   /**
    * Compares the same six flags that hashCode folds in, so equal states always produce equal
    * hashes.
    */
   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof DialogUiState)) {
         return false;
      } else {
         DialogUiState state = (DialogUiState) other;
         if (this.showDeviceSelectDialog != state.showDeviceSelectDialog) {
            return false;
         } else if (this.showCustomDeviceNameDialog != state.showCustomDeviceNameDialog) {
            return false;
         } else if (this.showUploadMediaDialog != state.showUploadMediaDialog) {
            return false;
         } else if (this.showThemeSelectDialog != state.showThemeSelectDialog) {
            return false;
         } else if (this.showImportWindowDialog != state.showImportWindowDialog) {
            return false;
         } else {
            return this.showMatchingDialog == state.showMatchingDialog;
         }
      }
   }

   /**
    * The device-select hash is multiplied by 31, and the next four flags are folded in field order
    * through the helper, with 31 passed at each step. The matching flag's hash is added last, with
    * no multiplier.
    */
   @Override
   public final int hashCode() {
      int result = OooO0O0_2.OooO0o0(
         OooO0O0_2.OooO0o0(
            OooO0O0_2.OooO0o0(
               OooO0O0_2.OooO0o0(Boolean.hashCode(this.showDeviceSelectDialog) * 31, 31, this.showCustomDeviceNameDialog), 31, this.showUploadMediaDialog),
            31, this.showThemeSelectDialog
         ),
         31, this.showImportWindowDialog
      );
      return Boolean.hashCode(this.showMatchingDialog) + result;
   }

   @Override
   public final String toString() {
      // Lists every flag by name, in field order.
      return "DialogUiState(showDeviceSelectDialog=" + this.showDeviceSelectDialog + ", showCustomDeviceNameDialog=" + this.showCustomDeviceNameDialog + ", showUploadMediaDialog=" + this.showUploadMediaDialog + ", showThemeSelectDialog=" + this.showThemeSelectDialog + ", showImportWindowDialog=" + this.showImportWindowDialog + ", showMatchingDialog=" + this.showMatchingDialog + ")";
   }
}
