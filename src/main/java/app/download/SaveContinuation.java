package app.download;

import o0o00o00.OooO0OO_2;

public final class SaveContinuation extends OooO0OO_2
{
    public Object result;
    public int label;
    public final MediaDownloader loader;

    public SaveContinuation(MediaDownloader mediaDownloader, OooO0OO_2 continuation)
    {
        super(continuation);
        loader = mediaDownloader;
    }

    @Override
    public final Object invokeSuspend(Object obj)
    {
        result = obj;
        // Sets the top bit of label, then re-enters downloadMp3Temp with null and this object
        // carrying the stored result.
        label = label | 0x80000000;
        return loader.downloadMp3Temp(null, this);
    }
}
