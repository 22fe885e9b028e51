package app.wechat.auth

/**
 * Marks a WeChat sign-in waiting for its answer: WechatOAuth puts its handler into
 * WechatAuthHandler.listeners when it sends the request and takes it out when the answer came
 * or the screen came back without one.
 */
class WxHandler
