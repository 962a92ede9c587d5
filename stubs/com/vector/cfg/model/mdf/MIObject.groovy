// Host API stand-in: a model element with its definition path.
package com.vector.cfg.model.mdf

class MIObject {

	String defPath
	MIObject parent
	boolean deletable = true
	boolean removed

	/** Removed itself or inside a removed parent. */
	boolean moIsRemoved() {
		removed || parent?.moIsRemoved()
	}

	Map getCeState() {
		[deletable: deletable]
	}
}
