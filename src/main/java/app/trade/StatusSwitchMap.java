/*
 * Maps each InitStatus ordinal to a case number from 1 to 4. For example, success has ordinal 2
 * and maps to 3. Each store has its own try, so a missing constant leaves its slot at 0 and the
 * class still loads.
 */
package app.trade;

public abstract class StatusSwitchMap {
    public static final int[] $SwitchMap$app$trade$InitStatus;

    static {
        // The array length comes from values(), so it always has one slot per constant.
        final int[] $switchMap = new int[InitStatus.values().length];
        try {
            $switchMap[InitStatus.idle.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $switchMap[InitStatus.initializing.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $switchMap[InitStatus.success.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $switchMap[InitStatus.failure.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$trade$InitStatus = $switchMap;
    }
}
