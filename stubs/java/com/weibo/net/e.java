// Stand-in for the Sina Weibo SDK's DialogError (com.weibo.net.DialogError): the sign-in dialog
// could not be shown.
package com.weibo.net;

public class e extends Throwable {
    public e(String message) {
        super(message);
    }
}
