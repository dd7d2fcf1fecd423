/*
 * Feeds two payloads through the host entry point and checks the replies it prints.
 */
import java.io.ByteArrayOutputStream
import java.io.PrintStream
import org.junit.Assert.assertEquals
import org.junit.Test

class HostRequestListenerActivityTest {
  @Test
  fun `answers each host request through the handler`() {
    val out = ByteArrayOutputStream()
    System.setOut(PrintStream(out))
    main(arrayOf("ab", "cd"))
    // Each reply keeps its argument's index as id, so "ab" at index 0 becomes "example: ba".
    assertEquals("ReverseRequestMessage(requestId=0, payload=example: ba)\nReverseRequestMessage(requestId=1, payload=example: dc)\n", out.toString())
  }
}
