/*
 * Holds one install step as a title string resource id, with value equality based on that id
 * alone.
 */
package app.pridero.ui;

import androidx.appcompat.view.menu.OooO00o_2;

import com.bradalor.birth.R;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class ThemeInstallData {
    /**
     * A shared, fixed list of two steps in which the entry with step 2's title comes first, so
     * index 0 shows that title.
     */
    public static final List steps = CollectionsKt.listOf(new ThemeInstallData[]{new ThemeInstallData(R.string.theme_install_step_2_title),
            new ThemeInstallData(R.string.theme_install_step_1_title)});
    public final int title;

    public ThemeInstallData(int n) {
        this.title = n;
    }

    /** The step's title string resource. */
    public final int getTitleRes() {
        return this.title;
    }

    @Override
    public final boolean equals(Object object) {
        // Two instances are equal when they are the same object or carry the same resource id, and
        // equal ids also give equal hash codes below.
        if (this != object) {
            if (object instanceof ThemeInstallData) {
                ThemeInstallData themeInstallData = (ThemeInstallData) object;
                if (this.title == themeInstallData.title) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(this.title);
    }

    @Override
    public final String toString() {
        return OooO00o_2.OooOO0(this.title, "ThemeInstallData(title=", ")");
    }
}
