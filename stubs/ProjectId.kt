// Stand-in for the IDE platform's project id.
package com.intellij.platform.project

/**
 * Returns the name string, where the platform returns a ProjectId value.
 */
fun com.intellij.openapi.project.Project.projectId() = name
