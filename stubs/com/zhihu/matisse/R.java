// Stand-in for Matisse's R class (com.zhihu.android:matisse, not served by the registry):
// the resources the app's code reads from it are the app's own of the same names
// (com.bradalor.birth.R), looked up when this class loads.
package com.zhihu.matisse;

public final class R {
    private R() {
    }

    static int appRes(String type, String name) {
        try {
            return Class.forName("com.bradalor.birth.R$" + type).getField(name).getInt(null);
        } catch (ReflectiveOperationException e) {
            return 0;
        }
    }

    public static final class dimen {
        public static int album_item_height = appRes("dimen", "album_item_height");

        private dimen() {
        }
    }

    public static final class string {
        public static int error_no_video_activity = appRes("string", "error_no_video_activity");

        private string() {
        }
    }
}
