// Stand-in for the IDE platform's extension point.
package com.intellij.openapi.extensions

class ExtensionPointName<T>(val name: String) {
  /**
   * A plain mutable list filled by callers, where the platform reads registered extensions.
   */
  val extensionList = mutableListOf<T>()
}
