// Stand-in for the host.
import com.intellij.javascript.debugger.common.rpc.*
import com.intellij.javascript.debugger.common.rpc.messaging.*
import com.intellij.javascript.debugger.frontend.rpc.HostRequestListenerActivity
import com.intellij.openapi.project.Project
import fleet.rpc.client.remoteApis
import kotlinx.coroutines.*
import kotlinx.coroutines.channels.Channel

fun main(args: Array<String>) = runBlocking<Unit> {
  val comm = HostToClientCommunication(Channel(), Channel())
  remoteApis.add(HostToClientCommunicationApi { comm })
  HostRequestHandler.EP.extensionList.add(HostRequestHandler { project, payload -> "${project.name}: ${payload?.reversed()}" })
  launch { HostRequestListenerActivity().execute(Project("example")) }
  args.forEachIndexed { index, argument ->
    comm.hostToClient.send(ReverseRequestMessage(index, argument))
    println(comm.clientToHost.receive())
  }
  comm.hostToClient.close()
}
