// Host API stand-in: a project's services.
package com.vector.cfg.util

interface IProjectContext {

	public <T> T getService(Class<T> type)
}
