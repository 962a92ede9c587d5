// Host API stand-in: the definitions of model elements.
package com.vector.cfg.model.access.ecucdefinition

import com.vector.cfg.model.access.ecucdefinition.elements.parameter.IEcucParameterDefinition
import com.vector.cfg.model.mdf.model.autosar.ecucdescription.MIParameterValue

interface IEcucDefinitionAccess {

	Optional<IEcucParameterDefinition> 'def'(MIParameterValue param)
}
