/*
 * Plain mutable holder of dialog settings in public fields; DialogKeyListener reads its
 * cancelCallback each time Back is pressed.
 */
package app.dialog;

import android.view.View;

import java.util.ArrayList;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class DialogHolder {

    public boolean enabled;
    public float scaleX;
    public float scaleY;
    public String title;
    public String subtitle;
    public View view;
    public ArrayList items;
    public Function1 listener;
    public Function0 cancelCallback;

}
