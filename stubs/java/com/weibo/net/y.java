// Stand-in for the Sina Weibo SDK's WeiboParameters (com.weibo.net.WeiboParameters): the
// parameters of an API request, in the order added.
package com.weibo.net;

import java.util.LinkedHashMap;
import java.util.Map;

public class y {
    final Map<String, String> values = new LinkedHashMap<String, String>();

    public void a(String key, String value) {
        values.put(key, value);
    }
}
