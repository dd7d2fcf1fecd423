// Stand-in for the platform's logging.
package fleet.util.logging

object KLogger {
  fun info(message: String) = System.err.println(message)
  fun error(message: String) = info("ERROR $message")
}

fun <T> logger() = KLogger
