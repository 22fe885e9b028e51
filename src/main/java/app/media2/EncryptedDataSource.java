/*
 * Decrypts another DataSource's bytes with AES/CBC/PKCS7Padding, using the key and IV given at
 * construction. open builds a fresh decrypting cipher and wraps the upstream in a
 * DataSourceInputStream and then a CipherInputStream. It reports an unknown length. read pulls
 * decrypted bytes from that stream, and close drops the stream and closes the upstream. URI,
 * response headers and transfer listeners pass straight through to the upstream.
 */
package app.media2;

import android.net.Uri;

import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DataSourceInputStream;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.TransferListener;


public final class EncryptedDataSource
implements DataSource {
    /**
     * Set by open and cleared by close. read requires it, and close uses it to decide whether the
     * upstream still needs closing.
     */
    public CipherInputStream cipherStream;
    public final DataSource upstream;
    public final byte[] key;
    public final byte[] iv;

    @Override
    public final void close() throws java.io.IOException {
        // A second close does nothing, so the upstream is closed at most once per open.
        if (this.cipherStream != null) {
            this.cipherStream = null;
            this.upstream.close();
        }
    }

    @Override
    public final Uri getUri() {
        return this.upstream.getUri();
    }

    public EncryptedDataSource(DataSource callback2, byte[] byArray, byte[] byArray2) {
        this.upstream = callback2;
        this.key = byArray;
        this.iv = byArray2;
    }

    @Override
    public final void addTransferListener(TransferListener itemContent) {
        // getClass() is used as a null check: a null listener throws NullPointerException before
        // reaching the upstream.
        itemContent.getClass();
        this.upstream.addTransferListener(itemContent);
    }

    @Override
    public final Map getResponseHeaders() {
        return this.upstream.getResponseHeaders();
    }

    @Override
    public final int read(byte[] byArray, int n, int n2) {
        try {
            CipherInputStream cipherInputStream = this.cipherStream;
            // Null check: calling read before open throws NullPointerException here.
            cipherInputStream.getClass();
            int n3 = cipherInputStream.read(byArray, n, n2);
            // Normalises any negative result to -1, the DataSource end-of-input value.
            return n3 >= 0 ? n3 : -1;
        }
        catch (Throwable throwable) {
            // Rethrows the original throwable, including a checked IOException, even though read
            // declares none.
            throw rethrow(throwable);
        }
    }

    @Override
    public final long open(DataSpec dataSpec) throws java.io.IOException {
        Cipher cipher;
        try {
            // A missing algorithm or padding is not recoverable here, so it is wrapped in an
            // unchecked RuntimeException.
            cipher = Cipher.getInstance("AES/CBC/PKCS7Padding");
        }
        catch (NoSuchAlgorithmException | NoSuchPaddingException exception) {
            throw new RuntimeException(exception);
        }
        SecretKeySpec secretKeySpec = new SecretKeySpec(this.key, "AES");
        IvParameterSpec ivParameterSpec = new IvParameterSpec(this.iv);
        try {
            // Mode 2 is Cipher.DECRYPT_MODE. Because the cipher is initialised on every open, each
            // open starts decryption from the IV again.
            cipher.init(2, secretKeySpec, ivParameterSpec);
        }
        catch (InvalidKeyException | InvalidAlgorithmParameterException exception) {
            throw new RuntimeException(exception);
        }
        // The stream is assigned before the upstream is opened, so close still closes the upstream
        // if opening throws.
        DataSourceInputStream dataSourceStream = new DataSourceInputStream(this.upstream, dataSpec);
        this.cipherStream = new CipherInputStream(dataSourceStream, cipher);
        dataSourceStream.open();
        // -1 is the unknown-length value, so callers read until read returns -1.
        return -1L;
    }

    // 不声明检查型异常，原样抛出读取时的异常
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the throwable is thrown unchanged, checked or
        // not. The return type only lets callers write throw rethrow(...).
        throw (T) thrown;
    }
}
