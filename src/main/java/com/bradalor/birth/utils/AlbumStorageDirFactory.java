/*
 * Abstract strategy that maps an album name to the directory where that album is stored.
 */
package com.bradalor.birth.utils;

import java.io.File;

public abstract class AlbumStorageDirFactory
{
    public abstract File getAlbumStorageDir(String albumName);
}
