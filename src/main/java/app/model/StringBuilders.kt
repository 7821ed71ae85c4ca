package app.model

/** Starts a StringBuilder with the given text, for building the strings the SDK signs. */
object StringBuilders {
    @JvmStatic
    fun create(start: String): StringBuilder = StringBuilder(start)
}
