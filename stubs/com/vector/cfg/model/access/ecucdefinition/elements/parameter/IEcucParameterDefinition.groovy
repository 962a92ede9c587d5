// Host API stand-in: a parameter definition.
package com.vector.cfg.model.access.ecucdefinition.elements.parameter

interface IEcucParameterDefinition {

	Multiplicity getMultiplicity()
}
