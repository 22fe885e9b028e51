// Stand-in for the GDT union ad SDK's R class (com.qq.e.union:union, not served by the registry):
// the string the app's code reads from it is the app's own string of the same name
// (com.bradalor.birth.R), looked up when this class loads.
package com.qq.e;

public final class R {
    private R() {
    }

    public static final class string {
        public static int app_name = appString("app_name");

        private string() {
        }

        private static int appString(String name) {
            try {
                return Class.forName("com.bradalor.birth.R$string").getField(name).getInt(null);
            } catch (ReflectiveOperationException e) {
                return 0;
            }
        }
    }
}
