// Host API stand-in: a parameter definition with its multiplicity (lower, upper).
package com.vector.cfg.model.access.ecucdefinition.elements.parameter

class Multiplicity implements IEcucParameterDefinition {

	int lower
	int upper

	Multiplicity getMultiplicity() {
		this
	}

	boolean isLowerEqualUpper() {
		lower == upper
	}

	boolean isOptional() {
		lower == 0
	}
}
