/*
 * Shares a link, the app or a local image to WeChat chats or Moments through the WeChat SDK. Each
 * share first checks that WeChat is installed and supports the API. It then logs an analytics
 * event and registers an API object under WECHAT_APP_KEY. It builds a media message with a
 * thumbnail compressed at quality 30 and sends it with the scene chosen by the boolean. The link
 * share downloads its thumbnail with Volley and sends only when the image arrives. The other two
 * send at once. isQQSupport only checks that the QQ package is present.
 */
package com.bradalor.birth.manager;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.ImageRequest;
import com.bradalor.birth.R;
import com.bradalor.birth.api.AppClientManager;
import com.bradalor.birth.utils.BitmapUtils;
import com.bradalor.birth.utils.PackageUtils;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXImageObject;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;

import java.io.File;

public class ShareManager {

    /**
     * The app id used both to create and to register every WeChat API instance in this class.
     */
    public static final String WECHAT_APP_KEY = "WECHAT_APP_ID_PLACEHOLDER";
    /**
     * Side in pixels of the square link and app thumbnails. It is also the maximum size asked of
     * the Volley image request.
     */
    private static final int THUMB_SIZE = 150;

    public static void shareToWechat(final Activity activity, final String title, final String content, final String targetUrl, String thumbUrl, final boolean isTimeLine) {
        if (!isWechatSupport(activity)) return;
        MobclickAgent.onEvent(activity, isTimeLine ? "share_to_wxtimeline" : "share_to_wxsession");
        // Declared final so the anonymous listener below can send through this instance once the
        // download finishes.
        final IWXAPI api = WXAPIFactory.createWXAPI(activity, WECHAT_APP_KEY, true);
        api.registerApp(WECHAT_APP_KEY);

        try {
            // The listener runs only after the thumbnail downloads. A null bitmap sends nothing.
            // The error listener is null, so a failed download ends the share without notice.
            Request<Bitmap> request = new ImageRequest(thumbUrl, new Response.Listener<Bitmap>() {
                @Override
                public void onResponse(Bitmap bitmap) {
                    if (bitmap != null) {
                        WXWebpageObject webpage = new WXWebpageObject();
                        webpage.webpageUrl = targetUrl;
                        WXMediaMessage msg = new WXMediaMessage(webpage);
                        msg.title = title;
                        msg.description = content;
                        // Cropping to a square first lets the scale to 150 by 150 keep the image's
                        // proportions.
                        Bitmap thumbBmp = BitmapUtils.cropSquare(bitmap, true);
                        Bitmap scaledBitmap = Bitmap.createScaledBitmap(thumbBmp, THUMB_SIZE, THUMB_SIZE, true);
                        // createScaledBitmap returns the source itself when the size already
                        // matches. The source is recycled only when a new bitmap was made, so the
                        // one still used stays valid.
                        if (thumbBmp != null && scaledBitmap != thumbBmp) {
                            thumbBmp.recycle();
                        }
                        msg.thumbData = BitmapUtils.compressToByteArrayByQuality(scaledBitmap, 30);

                        SendMessageToWX.Req req = new SendMessageToWX.Req();
                        // The current millis, as a string, tags this request so it can be told
                        // apart from others.
                        req.transaction = String.valueOf(System.currentTimeMillis());
                        req.message = msg;
                        req.scene = isTimeLine ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
                        api.sendReq(req);
                    }
                }
            }, THUMB_SIZE, THUMB_SIZE, ImageView.ScaleType.CENTER_CROP, Bitmap.Config.ARGB_8888, null);
            // Queues the download on the app's shared Volley queue under the tag "getsharePic". An
            // exception while building or queuing is printed, and nothing is shared.
            AppClientManager.addToRequestQueue(request, "getsharePic");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void shareAppToWeChat(Activity activity, String title, String content,
                                        String url, String imgUrl, boolean timeLine) {
        if (!isWechatSupport(activity)) return;
        MobclickAgent.onEvent(activity, timeLine ? "moment" : "friends");
        IWXAPI api = WXAPIFactory.createWXAPI(activity, WECHAT_APP_KEY, true);
        api.registerApp(WECHAT_APP_KEY);
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = url;

        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = title;
        msg.description = content;
        // The thumbnail always comes from the bundled app_share_icon drawable, not from imgUrl.
        Bitmap thumbBmp = BitmapFactory.decodeResource(activity.getResources(), R.drawable.app_share_icon);
        Bitmap scaledBitmap = Bitmap.createScaledBitmap(thumbBmp, THUMB_SIZE, THUMB_SIZE, true);
        if (thumbBmp != null && scaledBitmap != thumbBmp) {
            thumbBmp.recycle();
        }
        msg.thumbData = BitmapUtils.compressToByteArrayByQuality(scaledBitmap, 30);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;
        req.scene = timeLine ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        api.sendReq(req);
    }

    public static void shareAppToWeChat(Activity activity, File file, boolean timeLine) {
        if (!isWechatSupport(activity)) return;
        MobclickAgent.onEvent(activity, timeLine ? "moment" : "friends");
        IWXAPI api = WXAPIFactory.createWXAPI(activity, WECHAT_APP_KEY, true);
        api.registerApp(WECHAT_APP_KEY);

        WXImageObject imgObj = new WXImageObject();
        // The image object points to the file by path. The thumbnail below is built separately
        // from a decoded copy.
        imgObj.setImagePath(file.getPath());

        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = imgObj;

        Bitmap bmp = BitmapFactory.decodeFile(file.getPath());
        // A file that cannot be decoded as an image stops the share before anything is sent.
        if(bmp == null) return;
        // Target width is 1080 and height keeps the aspect ratio, each capped at the original
        // size. 2160x3840 gives height 3840/2160*1080 = 1920, so 1080x1920. A 720x1280 image gives
        // caps of 720 and 1280, so it stays 720x1280 and is not recycled.
        float widthCompress = 1080;
        float heightCompress = bmp.getHeight() * 1.0f / bmp.getWidth() * widthCompress;
        //限制图片最大不超过原图
        widthCompress = Math.min(bmp.getWidth(), (int) widthCompress);
        heightCompress = Math.min(bmp.getHeight(), (int) heightCompress);
        Bitmap scaledBitmap = Bitmap.createScaledBitmap(bmp, (int) widthCompress, (int) heightCompress, true);
        if (bmp != null && scaledBitmap != bmp) {
            bmp.recycle();
        }
        msg.thumbData = BitmapUtils.compressToByteArrayByQuality(scaledBitmap, 30);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;
        req.scene = timeLine ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        api.sendReq(req);
    }

    /**
     * A new API object is created and registered on each check. The result is true only when
     * WeChat is installed and supports the API.
     */
    public static boolean isWechatSupport(Activity activity) {
        IWXAPI api = WXAPIFactory.createWXAPI(activity, WECHAT_APP_KEY, true);
        api.registerApp(WECHAT_APP_KEY);
        return api.isWXAppInstalled() && api.isWXAppSupportAPI();
    }

    public static boolean isQQSupport(Activity activity) {
        return PackageUtils.isPackageAvailable(activity, "com.tencent.mobileqq");
    }
}
