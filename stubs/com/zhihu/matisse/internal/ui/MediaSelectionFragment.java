// Stand-in for Matisse (com.zhihu.android:matisse, not served by the registry):
// the fragment type the app looks up by tag; this picker shows no grid fragment.
package com.zhihu.matisse.internal.ui;

import androidx.fragment.app.Fragment;

public class MediaSelectionFragment extends Fragment {
}
