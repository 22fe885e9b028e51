/*
 * Maps payment result status codes, held as strings, to user-facing messages. The seven entries
 * are fixed in the static initializer, and HashMap.get returns null for any other code.
 */
package pay.alipay;

import java.util.HashMap;

public abstract class PayResultMessages  {

    public static final HashMap<String, String> messages;

    static {
        HashMap<String, String> hashMap = new HashMap<>();
        messages = hashMap;
        hashMap.put("9000", "订单支付成功");
        messages.put("8000", "正在处理中");
        messages.put("4000", "订单支付失败");
        messages.put("5000", "重复请求");
        messages.put("6001", "用户中途取消");
        messages.put("6002", "网络连接出错");
        messages.put("6004", "支付结果未知");
    }
}
