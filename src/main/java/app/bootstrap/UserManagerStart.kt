package app.bootstrap

import app.user.UserManager

// The names AppInitializer uses for the user manager (imported there as StatisticsModel):
// StatisticsModel.pool.get() is the one UserManager, and start() begins reporting the push tokens
// the app receives to the server (the same collection login starts), once the deferred start-up
// work runs.

/** The one UserManager, as [UserManager.getInstance] gives it. */
fun UserManager.Companion.get(): UserManager = getInstance()

/** Starts reporting each received push token to the server. */
fun UserManager.start() = syncUserData()
