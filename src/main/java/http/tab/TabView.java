/*
 * Defines a tab page that builds its view, attaches it to a parent, gives a title, refreshes, and
 * receives visibility changes.
 */
package http.tab;

import android.view.View;
import android.view.ViewGroup;

import org.jetbrains.annotations.NotNull;

public interface TabView {
    void attachTo(@NotNull ViewGroup viewGroup);

    @NotNull
    View createView();

    @NotNull
    String title();

    void update();

    void setUserVisible(boolean visible);
}
