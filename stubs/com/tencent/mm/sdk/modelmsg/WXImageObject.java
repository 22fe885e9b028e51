// Stand-in for the legacy WeChat SDK (libammsdk.jar, com.tencent.mm.sdk; no Maven coordinate):
// an image file to share.
package com.tencent.mm.sdk.modelmsg;

public class WXImageObject implements WXMediaMessage.IMediaObject {
    private String imagePath;

    public void setImagePath(String path) {
        this.imagePath = path;
    }
}
