package app.birth.action;

import java.util.HashMap;

import kotlin.collections.MapsKt;
import kotlin.Pair;

/**
 * Two tables share the same 15 ids. remoteImages maps an id to a network URL, and localImages maps
 * it to a file packaged in the app's assets.
 */
public abstract class ExploreImageUrls {
    public static final HashMap localImages;
    public static final HashMap remoteImages;

    static {
        // Each remote query asks for webp output at height 800, whatever the stored .png or .gif
        // type. This matches the .webp extension the local copies use.
        Pair pair = new Pair("63903a3ac46a0a74dc88e896", "https://images.example/FnDzAz8nnyKsVl6NZNIkf3xW7SK-.png?imageView2/0/h/800/interlace/1/ignore-error/1/format/webp");
        Pair pair2 = new Pair("62fe04b865766adacd690faf", "https://images.example/FsSPuO9fxwDUJtmrzzqYD3HQW1p6.png?imageView2/0/h/800/interlace/1/ignore-error/1/format/webp");
        Pair pair3 = new Pair("6539d68ea126e9b44395a6ae", "https://images.example/FmVT0IgCEGJvOp12XJqIjaaCYe4z.png?imageView2/0/h/800/interlace/1/ignore-error/1/format/webp");
        Pair pair4 = new Pair("638715b963879c810423626e", "https://images.example/FuEZu_3F4jGzJEFmpukRcGVfYz3S.gif?imageView2/0/h/800/interlace/1/ignore-error/1/format/webp");
        Pair pair5 = new Pair("65015b345537e2d42b7431cd", "https://images.example/Fj-wRI3jSG7NiL-yrnGwFi-lo3N1.png?imageView2/0/h/800/interlace/1/ignore-error/1/format/webp");
        Pair pair6 = new Pair("638da9b8f03e01901c9a85e5", "https://images.example/FpEFzAsSc9486Vlu5c62NQmvrn-q.gif?imageView2/0/h/800/interlace/1/ignore-error/1/format/webp");
        Pair pair7 = new Pair("650161cc534ef53a9ef07f76", "https://images.example/Fl48-OTnh74ML6DuPbRJ296u86Wu.png?imageView2/0/h/800/interlace/1/ignore-error/1/format/webp");
        Pair pair8 = new Pair("6539da42967d17e9fb52dced", "https://images.example/FlBoUZyqZZ-j4CE27LNUIjFvQGDK.gif?imageView2/0/h/800/interlace/1/ignore-error/1/format/webp");
        Pair pair9 = new Pair("633fa736f06766e4d09c9abc", "https://images.example/FvUej_wYZR-C4g0m9Mhl8zRizA1d.png?imageView2/0/h/800/interlace/1/ignore-error/1/format/webp");
        Pair pair10 = new Pair("638da994f03e01901c9a85e4", "https://images.example/FjfyQn9ModmiiudfPOedFk1dd_FX.png?imageView2/0/h/800/interlace/1/ignore-error/1/format/webp");
        Pair pair11 = new Pair("64f9cd7b3f001b3afbbdd6b4", "https://images.example/FjbDgeeFuNKdQRos5k0k_WddKVLg.png?imageView2/0/h/800/interlace/1/ignore-error/1/format/webp");
        Pair pair12 = new Pair("65142bdf4f7133ceb65bffb2", "https://images.example/FssmwHGlsYuXMFVJXVH0B5euzlEC.gif?imageView2/0/h/800/interlace/1/ignore-error/1/format/webp");
        Pair pair13 = new Pair("62da1a45bdd2cb804523d0f9", "https://images.example/Fjias993GKeyYcqAQ6C0yw32M02Z.png?imageView2/0/h/800/interlace/1/ignore-error/1/format/webp");
        Pair pair14 = new Pair("64f05259c0d86ba2d79eef73", "https://images.example/FhCNyhqzzDhoOQoGFMfvWMYWN8UK.gif?imageView2/0/h/800/interlace/1/ignore-error/1/format/webp");
        // Keep this id set equal to the one in localImages. HashMap.get returns null for an id
        // missing from either map, so a lookup that works in one table would fail in the other.
        remoteImages = MapsKt.hashMapOf(new Pair[]{pair, pair2, pair3, pair4, pair5, pair6, pair7, pair8, pair9, pair10, pair11, pair12, pair13, pair14, new Pair("63ee2845501e656d29422ced", "https://images.example/FoID_-67lWmcwc2vTPUHackkPJ-j.gif?imageView2/0/h/800/interlace/1/ignore-error/1/format/webp")});
        String key1 = "63903a3ac46a0a74dc88e896";
        String url1 = "file:///android_asset/explore/image/" + key1 + ".webp";
        Pair pair15 = new Pair(key1, url1);
        String key2 = "62fe04b865766adacd690faf";
        String url2 = "file:///android_asset/explore/image/" + key2 + ".webp";
        Pair pair16 = new Pair(key2, url2);
        String key3 = "6539d68ea126e9b44395a6ae";
        String url3 = "file:///android_asset/explore/image/" + key3 + ".webp";
        Pair pair17 = new Pair(key3, url3);
        String key4 = "638715b963879c810423626e";
        String url4 = "file:///android_asset/explore/image/" + key4 + ".webp";
        Pair pair18 = new Pair(key4, url4);
        String key5 = "65015b345537e2d42b7431cd";
        String url5 = "file:///android_asset/explore/image/" + key5 + ".webp";
        Pair pair19 = new Pair(key5, url5);
        String key6 = "638da9b8f03e01901c9a85e5";
        String url6 = "file:///android_asset/explore/image/" + key6 + ".webp";
        Pair pair20 = new Pair(key6, url6);
        String key7 = "650161cc534ef53a9ef07f76";
        String url7 = "file:///android_asset/explore/image/" + key7 + ".webp";
        Pair pair21 = new Pair(key7, url7);
        String key8 = "6539da42967d17e9fb52dced";
        String url8 = "file:///android_asset/explore/image/" + key8 + ".webp";
        Pair pair22 = new Pair(key8, url8);
        String key9 = "633fa736f06766e4d09c9abc";
        String url9 = "file:///android_asset/explore/image/" + key9 + ".webp";
        Pair pair23 = new Pair(key9, url9);
        String key10 = "638da994f03e01901c9a85e4";
        String url10 = "file:///android_asset/explore/image/" + key10 + ".webp";
        Pair pair24 = new Pair(key10, url10);
        String key11 = "64f9cd7b3f001b3afbbdd6b4";
        String url11 = "file:///android_asset/explore/image/" + key11 + ".webp";
        Pair pair25 = new Pair(key11, url11);
        String key12 = "65142bdf4f7133ceb65bffb2";
        String url12 = "file:///android_asset/explore/image/" + key12 + ".webp";
        Pair pair26 = new Pair(key12, url12);
        String key13 = "62da1a45bdd2cb804523d0f9";
        String url13 = "file:///android_asset/explore/image/" + key13 + ".webp";
        Pair pair27 = new Pair(key13, url13);
        String key14 = "64f05259c0d86ba2d79eef73";
        String url14 = "file:///android_asset/explore/image/" + key14 + ".webp";
        Pair pair28 = new Pair(key14, url14);
        String key15 = "63ee2845501e656d29422ced";
        String url15 = "file:///android_asset/explore/image/" + key15 + ".webp";
        // These are the same fifteen ids, in the same order as remoteImages. Adding an image means
        // adding its id to both maps and bundling the matching webp asset.
        localImages = MapsKt.hashMapOf(new Pair[]{pair15, pair16, pair17, pair18, pair19, pair20, pair21, pair22, pair23, pair24, pair25, pair26, pair27, pair28, new Pair(key15, url15)});
    }
}
