// Host API stand-in: the active project, and closures run against it.
package com.vector.cfg.automation.api

class ScriptApi {

	static Project activeProject = new Project()

	static activeProject(Closure code) {
		activeProject.with(code)
	}
}
