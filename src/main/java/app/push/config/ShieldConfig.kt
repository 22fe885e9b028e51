package app.push.config

/**
 * One shield rule of the push config; PushConfigInfo keeps them in its shield config list.
 */
class ShieldConfig
