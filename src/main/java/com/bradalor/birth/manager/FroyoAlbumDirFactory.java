/*
 * Gives a File for an album folder, named by the caller, inside the public Pictures directory of
 * external storage; the folder is not created here.
 */
package com.bradalor.birth.manager;

import android.os.Environment;

import com.bradalor.birth.utils.AlbumStorageDirFactory;

import java.io.File;

public final class FroyoAlbumDirFactory extends AlbumStorageDirFactory {

    @Override
    public File getAlbumStorageDir(String albumName) {
        return new File(
                Environment
                        .getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                albumName);
    }
}
