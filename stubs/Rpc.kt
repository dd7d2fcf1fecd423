// Stand-in for the RPC client.
package fleet.rpc.client

val remoteApis = mutableListOf<Any>()

/**
 * Returns the first registered local instance, where the RPC client gives a proxy to the remote
 * side.
 */
inline fun <reified T> remoteApi() = remoteApis.filterIsInstance<T>().first()

suspend fun <T> durable(body: suspend () -> T) = body()
