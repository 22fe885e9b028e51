/*
 * An abstract TabLayout.OnTabSelectedListener that declares nothing itself, leaving every callback
 * to subclasses.
 */
package app.tabs;

import com.google.android.material.tabs.TabLayout;

public abstract class TabSelectionListener implements TabLayout.OnTabSelectedListener {}
