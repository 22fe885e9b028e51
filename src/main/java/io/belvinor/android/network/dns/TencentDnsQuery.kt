/*
 * Resolves a host through an HTTP DNS GET whose domain parameter is DES-encrypted and whose reply
 * is DES-encrypted hex. The decrypted reply is read as an IP list and a TTL separated by a comma,
 * with the IPs separated by semicolons. These become an IfDnsNode stored in the shared cache under
 * the host. Both cipher helpers use the same key, in ECB mode with PKCS5 padding.
 */
package io.belvinor.android.network.dns

import io.belvinor.android.network.IfNet
import io.belvinor.android.network.util.Logger
import java.net.InetAddress
import java.net.UnknownHostException
import java.util.concurrent.ConcurrentHashMap
import javax.crypto.Cipher
import javax.crypto.spec.SecretKeySpec
import okio.ByteString.Companion.decodeHex
import okio.ByteString.Companion.toByteString

/**
 * 使用腾讯http dns
 */
internal class TencentDnsQuery(
    cache: ConcurrentHashMap<String, IfDnsNode>
) : DnsQuery(cache) {

    private val encryptKey: String = "YOUR_KEY"
    private val encryptionAlgorithm = "DES/ECB/PKCS5Padding"

    @Throws(UnknownHostException::class)
    override fun query(host: String) {
        val resp = IfNet.client("dns")
            .get(
                url = HTTP_DNS,
                clazz = String::class
            )
            .param("ttl", "1")
            .param("dn", encryptHost(host))
            .param("id", "YOUR_DNS_ID")
            .exec()
        if (!resp.hasData()) {
            error("d+ body is null")
        }

        val decResp = decryptResponse(resp.data)
        Logger.d("host $host dns $decResp")
        val str = decResp.split(",")
        if (str.size < 2) {
            error("fetch d+ ip fail, host $host")
        }

        this.cache[host] = IfDnsNode.parse(
            ips = str[0].split(";").map { InetAddress.getByName(it) },
            ttlSecondStr = str[1]
        )
    }

    /**
     * @param hostname host
     * @return 加密后的 host
     */
    private fun encryptHost(hostname: String): String =
        try {
            val delegate = SecretKeySpec(encryptKey.toByteArray(charset("UTF-8")), "DES")
            val cipher = Cipher.getInstance(encryptionAlgorithm)
            cipher.init(Cipher.ENCRYPT_MODE, delegate)
            // The ciphertext is sent as lowercase hex, the same form decryptResponse decodes from
            // the reply.
            cipher.doFinal(hostname.toByteArray(charset("UTF-8"))).toByteString().hex()
        } catch (e: Exception) {
            throw Exception(String.format("encryptHost failed %s", hostname), e)
        }

    /**
     * @param response 解密请求
     * @return 解密后的返回值
     */
    private fun decryptResponse(response: String?): String {
        try {
            val delegate = SecretKeySpec(encryptKey.toByteArray(charset("UTF-8")), "DES")
            val cipher = Cipher.getInstance(encryptionAlgorithm)
            cipher.init(Cipher.DECRYPT_MODE, delegate)
            // A null body becomes an empty string, and decodeHex throws on odd-length or non-hex
            // text, which surfaces as the wrapped exception.
            return String(cipher.doFinal(response.orEmpty().decodeHex().toByteArray()))
        } catch (e: Exception) {
            throw Exception("decrypt response failed", e)
        }
    }

    companion object {
        // The JVM setting app.backend.url points HTTP DNS at the stand-in server (stubs/server) instead.
        private val HTTP_DNS = System.getProperty("app.backend.url", "http://119.29.29.29") + "/d"
    }
}
