// Stand-in for the sign-in service: there are no accounts here, so every sign-in is refused.
package signin

object SignInClient {

    sealed class Result {
        data class Refused(val reason: String) : Result()
    }

    /** The origins sign-in was asked from, most recent last. */
    val requests = mutableListOf<String>()

    fun signIn(origin: String): Result {
        requests += origin
        return Result.Refused("No account can sign in here")
    }
}
