package app.dialog

/** EventBus event posted once a stored user with a token is found: the user is signed in. */
class LoginStateEvent
