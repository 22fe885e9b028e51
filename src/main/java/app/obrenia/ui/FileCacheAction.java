package app.obrenia.ui;

import java.io.File;

// Builds the log or toast message about a file; kind selects the message.
public final class FileCacheAction implements kotlin.jvm.functions.Function0 {
    public final int kind;
    public final File file;

    public FileCacheAction(File file, int kind) {
        this.kind = kind;
        this.file = file;
    }

    @Override
    public final Object invoke() {
        // Kinds 0 and 2 to 5 only build a message. Kind 1 also hands its text to
        // a toast (ToastUtils.show) and returns the unit value. Any other kind builds the
        // cache-path message.
        switch (kind) {
            case 0:
                return "saved to " + file;
            case 1:
                app.push.core.ToastUtils.show("下载成功：" + file);
                return kotlin.Unit.INSTANCE;
            case 2:
                return androidx.compose.material3.OooO00o_2.OooOooO("clearPictureCache ", file.getAbsoluteFile().getAbsolutePath());
            case 3:
                return androidx.compose.material3.OooO00o_2.OooOooO("clearPictureCache pictureCacheDir ", file.getAbsoluteFile().getAbsolutePath());
            case 4:
                return androidx.compose.material3.OooO00o_2.OooOooO("clear file ", file.getName());
            case 5:
                return "try lock or recreate => " + file;
            default:
                return androidx.compose.material3.OooO00o_2.OooOooO("音乐分享->  已缓存=", file.getAbsolutePath());
        }
    }
}
