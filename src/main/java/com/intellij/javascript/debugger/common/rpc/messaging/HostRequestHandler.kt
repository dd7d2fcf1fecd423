/*
 * Defines the reverse-request message, an id plus an optional payload, and an extension point of
 * handlers that turn a project and a payload into a reply string.
 */
package com.intellij.javascript.debugger.common.rpc.messaging

import com.intellij.openapi.extensions.ExtensionPointName
import com.intellij.openapi.project.Project

data class ReverseRequestMessage(val requestId: Int, val payload: String?)

fun interface HostRequestHandler {
  suspend fun handleRequest(project: Project, payload: String?): String

  companion object {
    val EP = ExtensionPointName<HostRequestHandler>("com.intellij.javascript.debugger.hostRequestHandler")
  }
}
