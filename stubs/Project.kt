// Stand-in for the IDE platform's project.
package com.intellij.openapi.project

/**
 * A constructible class here, where the platform's Project is an interface.
 */
class Project(val name: String)
