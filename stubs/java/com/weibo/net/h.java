// Stand-in for the Sina Weibo SDK's Oauth2AccessTokenHeader (com.weibo.net.Oauth2AccessTokenHeader):
// requests are signed with the OAuth2 access token once it is set (p.a).
package com.weibo.net;

public class h {
}
