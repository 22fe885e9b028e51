/*
 * Pairs a platform MediaCodec.CryptoInfo with public fields describing an encrypted sample. The
 * pattern holder wraps that same instance and is created only on SDK 24 or higher; on older
 * devices it stays null.
 */
package app.exception;

import android.media.MediaCodec;

import crypto.PatternHolder;
import util.VersionInfo;

public final class DecoderCryptoInfo {
    public final MediaCodec.CryptoInfo frameworkCryptoInfo;
    public final PatternHolder patternHolder;
    public int clearBlocks;
    public int[] numBytesOfClearData;
    public byte[] iv;
    public byte[] key;
    public int mode;
    public int encryptedBlocks;
    public int[] numBytesOfEncryptedData;
    public int numSubSamples;

    public DecoderCryptoInfo() {
        MediaCodec.CryptoInfo cryptoInfo = new MediaCodec.CryptoInfo();
        this.frameworkCryptoInfo = cryptoInfo;
        this.patternHolder = VersionInfo.sdkInt >= 24 ? new PatternHolder(cryptoInfo) : null;
    }
}
