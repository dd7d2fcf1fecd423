/*
 * Runs a client-side listener that receives host requests for one project over an RPC channel,
 * hands each to the registered request handler and sends the result back tagged with the request's
 * id. Every request runs in its own child coroutine, so slow handlers don't hold up the receive
 * loop. A handler that fails still yields a reply, with a null response.
 */
package com.intellij.javascript.debugger.frontend.rpc

import com.intellij.javascript.debugger.common.rpc.HostToClientCommunicationApi
import com.intellij.javascript.debugger.common.rpc.messaging.HostRequestHandler
import com.intellij.javascript.debugger.common.rpc.messaging.ReverseRequestMessage
import com.intellij.openapi.project.Project
import com.intellij.platform.project.projectId
import fleet.rpc.client.durable
import fleet.util.logging.logger
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.supervisorScope
import java.util.concurrent.CancellationException

internal class HostRequestListenerActivity {
  /**
   * Suspends until the listener loop finishes, because coroutineScope waits for its launched
   * child.
   */
  suspend fun execute(project: Project) = coroutineScope { launchHostRequestListener(project) }
}

private val LOG = logger<HostRequestListenerActivity>()

private fun CoroutineScope.launchHostRequestListener(project: Project) {
  launch(CoroutineName("Host request listener")) {
    val comm = durable {
      HostToClientCommunicationApi.getInstance().getHostToClientCommunication(project.projectId())
    }
    LOG.info("Connected to host")

    // Supervisor scope, so a failing handler, including the throw when no handler is registered,
    // fails only its own request and the loop keeps receiving.
    supervisorScope {
      for (serverRequest in comm.hostToClient) {
        LOG.info("Received request from server: $serverRequest")

        launch(CoroutineName("Request handler for ${serverRequest::class.simpleName}@${serverRequest.requestId}")) {
          // Cancellation is rethrown so that cancelling the scope stops the handler instead of
          // sending a reply. Any other failure is logged and replied to with null, so the host
          // still gets an answer for that requestId.
          val response = try {
            val handler = getRequestHandler()
            handler.handleRequest(project, serverRequest.payload)
          }
          catch (e: CancellationException) {
            throw e
          }
          catch (e: Exception) {
            LOG.error("$e")
            null
          }
          // Handlers run concurrently, so replies may leave in a different order than requests
          // arrived; the requestId lets the host pair them.
          comm.clientToHost.send(ReverseRequestMessage(serverRequest.requestId, response))
        }
      }
    }
  }
}

/**
 * Reads the extension list on every request. With no extensions it throws, which the caller turns
 * into a null reply.
 */
private fun getRequestHandler(): HostRequestHandler {
  val extensions = HostRequestHandler.EP.extensionList

  if (extensions.isEmpty()) {
    LOG.error("No request handler is registered")
    throw IllegalStateException()
  }

  // Extra handlers only cause an error log; the first in the list still serves the request.
  if (extensions.size > 1) {
    LOG.error("Only one request handler can be used to process a host requests. List of handlers: ${extensions.joinToString()}")
  }

  return extensions.first()
}
