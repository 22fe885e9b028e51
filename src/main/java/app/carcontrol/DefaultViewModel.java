/*
 * A ViewModel with no fields or methods of its own.
 */
package app.carcontrol;

import androidx.lifecycle.ViewModel;

public final class DefaultViewModel extends ViewModel {
}
