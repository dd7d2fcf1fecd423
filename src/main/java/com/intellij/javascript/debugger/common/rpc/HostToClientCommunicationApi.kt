/*
 * Declares the RPC call that gives a client, per project id, one channel of host requests and one
 * channel for its replies.
 */
package com.intellij.javascript.debugger.common.rpc

import com.intellij.javascript.debugger.common.rpc.messaging.ReverseRequestMessage
import fleet.rpc.client.remoteApi
import kotlinx.coroutines.channels.Channel

class HostToClientCommunication(val hostToClient: Channel<ReverseRequestMessage>, val clientToHost: Channel<ReverseRequestMessage>)

fun interface HostToClientCommunicationApi {
  suspend fun getHostToClientCommunication(projectId: String): HostToClientCommunication

  companion object {
    /**
     * Looked up through the RPC client rather than constructed here.
     */
    fun getInstance(): HostToClientCommunicationApi = remoteApi()
  }
}
