package app.client

/** The signed-in account id and its session token, as the default client's session store keeps them. */
class Credentials(@JvmField val openId: String, @JvmField val token: String)
