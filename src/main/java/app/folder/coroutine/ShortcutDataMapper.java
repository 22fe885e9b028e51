/*
 * A suspend function that copies a ShortcutData, keeping its package and name but replacing its
 * icon with a local file source at the captured path.
 */
package app.folder.coroutine;

import io.belvinor.android.box.ui.folder.model.ShortcutData;

import app.errors.AppUtils;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import source.LocalPathSource;

public final class ShortcutDataMapper extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object item;
    public final String iconPath;

    public ShortcutDataMapper(String str, Continuation continuation) {
        super(2, continuation);
        this.iconPath = str;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        ShortcutDataMapper mapper = new ShortcutDataMapper(this.iconPath, continuation);
        // Each call gets its own instance holding its own item, so separate mappings do not
        // overwrite each other's input.
        mapper.item = obj;
        return mapper;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ShortcutDataMapper) create((ShortcutData) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        AppUtils.throwOnFailure(obj);
        ShortcutData shortcutData = (ShortcutData) this.item;
        // Example: an item for package p named N yields ShortcutData(p, N,
        // LocalPathSource(iconPath)), and the item's old icon is dropped.
        return new ShortcutData(shortcutData.getAppPackage(), shortcutData.getName(), new LocalPathSource(this.iconPath));
    }
}
