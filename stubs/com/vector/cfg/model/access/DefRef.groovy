// Host API stand-in: a reference to a definition by its path.
package com.vector.cfg.model.access

import com.vector.cfg.model.mdf.MIObject
import groovy.transform.EqualsAndHashCode
import groovy.transform.TupleConstructor

@TupleConstructor
@EqualsAndHashCode
class DefRef {

	final String path

	static DefRef create(MIObject element) {
		new DefRef(element.defPath)
	}

	DefRef getParentDefRef() {
		new DefRef(path.substring(0, path.lastIndexOf('/')))
	}

	String toString() {
		path
	}
}
