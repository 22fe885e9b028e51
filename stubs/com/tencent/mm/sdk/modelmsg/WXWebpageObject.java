// Stand-in for the legacy WeChat SDK (libammsdk.jar, com.tencent.mm.sdk; no Maven coordinate):
// a web page to share.
package com.tencent.mm.sdk.modelmsg;

public class WXWebpageObject implements WXMediaMessage.IMediaObject {
    public String webpageUrl;
}
