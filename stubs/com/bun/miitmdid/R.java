// Stand-in for the MSA OAID SDK (com.bun.miitmdid, vendor download, not served by the registry):
// the ids the app's code reads from its R class. They are the app's own ids of the same names
// (com.bradalor.birth.R), looked up when this class loads, so views are found in the app's layouts.
package com.bun.miitmdid;

public final class R {
    private R() {
    }

    public static final class id {
        public static int checkbox = appId("checkbox");
        public static int content = appId("content");
        public static int scrollView = appId("scrollView");

        private id() {
        }

        private static int appId(String name) {
            try {
                return Class.forName("com.bradalor.birth.R$id").getField(name).getInt(null);
            } catch (ReflectiveOperationException e) {
                return 0;
            }
        }
    }
}
