// Stand-in for the legacy WeChat SDK (libammsdk.jar, com.tencent.mm.sdk; no Maven coordinate):
// a message to share: title, description, thumbnail and its content object.
package com.tencent.mm.sdk.modelmsg;

public class WXMediaMessage {
    /** The content of a message: a web page or an image. */
    public interface IMediaObject {
    }

    public String title;
    public String description;
    public byte[] thumbData;
    public IMediaObject mediaObject;

    public WXMediaMessage() {
    }

    public WXMediaMessage(IMediaObject mediaObject) {
        this.mediaObject = mediaObject;
    }
}
