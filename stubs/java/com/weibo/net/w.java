// Stand-in for the Sina Weibo SDK's WeiboDialogListener (com.weibo.net.WeiboDialogListener): the
// outcome of Weibo sign-in.
package com.weibo.net;

import android.os.Bundle;

public interface w {
    /** Signed in: access_token, expires_in and uid. */
    void a(Bundle values);

    /** Sign-in cancelled by the user. */
    void a();

    /** The sign-in dialog failed. */
    void a(e error);

    /** The sign-in service refused. */
    void a(x error);
}
