/*
 * Singleton that exposes a ViewDimens, taken from BrandType.INSTANCE once when INSTANCE is
 * created.
 */
package core.locator;

import device.BrandType;
import device.ViewDimens;

public final class ServiceLocator {
    public static final ServiceLocator INSTANCE = new ServiceLocator();

    public final ViewDimens service = (ViewDimens) BrandType.INSTANCE.getValue();
}
