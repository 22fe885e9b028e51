package io.belvinor.android.update.exception

/**
 * 未调用 install 异常
 */
class UninstallException : RuntimeException("please call 'install()' first")
