/*
 * Checksum failure, built either around a cause or from a message that defaults to "md5 verify
 * fail!".
 */
package io.belvinor.android.update.exception

/**
 * 校验异常
 */
class MD5VerifyException : RuntimeException {

    constructor(throwable: Throwable) : super(throwable)

    constructor(errorMsg: String = "md5 verify fail!") : super(errorMsg)
}
