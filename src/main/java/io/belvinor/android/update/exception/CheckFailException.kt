package io.belvinor.android.update.exception

/**
 * 检查版本信息失败异常
 */
class CheckFailException(throwable: Throwable) : RuntimeException(throwable)
