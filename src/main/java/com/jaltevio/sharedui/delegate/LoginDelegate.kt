package com.jaltevio.sharedui.delegate

/**
 * Sign-in for a screen; the screens ask for it through Destination.Login.
 */
class LoginDelegate
