/*
 * Draws an MBTI illustration for a 2x2 or 4x2 widget as one canvas step. draw reads the widget's
 * MBTI setting, picks one of four MbtiImageTable maps by size and style, and looks up the drawable
 * for the stored result, falling back to a default illustration.
 */
package app.mbti.image;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;

import com.bradalor.birth.R;

import java.util.Map;

import app.errors.AppUtils;

import app.widget.data.MBTIWidgetDbData;

import app.widget6.CanvasOperation;

import app.widget6.WidgetRenderData;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

public final class MbtiAvatarDrawer extends CanvasOperation {
    public final Context context;
    public final boolean is2x2;

    public MbtiAvatarDrawer(Context context, boolean is2x2) {
        this.context = context;
        this.is2x2 = is2x2;
    }

    @Override
    public final Object draw(Canvas canvas, WidgetRenderData widgetRenderData, Continuation continuation) {
        MBTIWidgetDbData mBTIWidgetDbData = (MBTIWidgetDbData) widgetRenderData.getSetting();
        // style 1 uses the "time" illustrations
        boolean timeStyle = mBTIWidgetDbData != null && mBTIWidgetDbData.getStyle() == 1;
        // Example: is2x2 true, style 1 and result INTJ give TIME_IMAGES_2X2 and its time 2x2 intj
        // drawable; with no setting the plain map for the size is used.
        Object map = this.is2x2
                ? timeStyle ? MbtiImageTable.TIME_IMAGES_2X2 : MbtiImageTable.IMAGES_2X2
                : timeStyle ? MbtiImageTable.TIME_IMAGES_4X2 : MbtiImageTable.IMAGES_4X2;
        int i = this.is2x2 ? R.drawable.ill_default_mbti_2x2 : R.drawable.ill_default_mbti_4x2;
        // A null setting looks up a null key, which no map holds, so the default chosen above
        // stays.
        Integer num = (Integer) ((Map) map).get(mBTIWidgetDbData != null ? mBTIWidgetDbData.getResult() : null);
        if (num != null) {
            i = num;
        }
        Context context = this.context;
        try {
            // The bitmap is stretched over the whole canvas; a decoding or drawing failure goes to
            // AppUtils.failure and draw still returns Unit.
            canvas.drawBitmap(BitmapFactory.decodeResource(context.getResources(), i), null, new Rect(0, 0, canvas.getWidth(), canvas.getHeight()), null);
        } catch (Throwable th) {
            AppUtils.failure(th);
        }
        return Unit.INSTANCE;
    }

    public final Context getContext() {
        return this.context;
    }
}
