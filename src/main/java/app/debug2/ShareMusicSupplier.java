/*
 * Builds a debug message about a file and a path on demand. Type 0 computes the file's MD5 through
 * DeviceUtils and reports a simulated upload; any other type reports a music share with the cover
 * path and the file's absolute local path.
 */
package app.debug2;

import kotlin.jvm.functions.Function0;
import app.widget4.DeviceUtils;

import java.io.File;

public final class ShareMusicSupplier implements Function0 {
    public final int type;
    public final File file;
    public final String path;

    @Override
    public final Object invoke() {
        switch (this.type) {
            case 0:
                // Hashing reads the whole file, and it only happens when the supplier is invoked,
                // not when it is constructed.
                String fileMd5 = DeviceUtils.fileMd5(this.file);
                return androidx.compose.material3.OooO00o_2.concat("模拟上传成功path=", this.path, "->MD5Utils(", fileMd5, ")");
            default:
                String absolutePath = this.file.getAbsolutePath();
                return androidx.databinding.OooO00o_2.OooO0oO("音乐分享-> 封面:", this.path, " local=", absolutePath);
        }
    }

    public ShareMusicSupplier(File file, String str, int type) {
        this.type = type;
        this.path = str;
        this.file = file;
    }
}
