package app.history;

import java.util.List;

import java.util.Arrays;

public abstract class ShoppingAppRegistry {
    public static final List supportedApps;

    static {
        // Lists every ShoppingApp except Unknown, in declaration order. The array size of 12 must
        // change when an entry is added.
        ShoppingApp[] shoppingAppArr = new ShoppingApp[12];
        ShoppingApp shoppingApp = ShoppingApp.MeituanWaimai2;
        ShoppingApp shoppingApp2 = ShoppingApp.Didi;
        shoppingAppArr[0] = ShoppingApp.Pdd;
        shoppingAppArr[1] = ShoppingApp.Jd;
        shoppingAppArr[2] = ShoppingApp.Taobao;
        shoppingAppArr[3] = ShoppingApp.Tmall;
        shoppingAppArr[4] = ShoppingApp.History;
        shoppingAppArr[5] = ShoppingApp.Elem;
        shoppingAppArr[6] = ShoppingApp.Elem2;
        shoppingAppArr[7] = ShoppingApp.Meituan;
        shoppingAppArr[8] = ShoppingApp.Meituan2;
        shoppingAppArr[9] = ShoppingApp.MeituanWaimai;
        shoppingAppArr[10] = shoppingApp;
        shoppingAppArr[11] = shoppingApp2;
        supportedApps = Arrays.asList(shoppingAppArr);
    }
}
