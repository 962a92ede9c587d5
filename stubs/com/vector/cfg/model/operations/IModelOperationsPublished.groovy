// Host API stand-in: operations that change the model.
package com.vector.cfg.model.operations

import com.vector.cfg.model.access.DefRef
import com.vector.cfg.model.mdf.MIObject
import com.vector.cfg.model.mdf.model.autosar.ecucdescription.MIContainer
import com.vector.cfg.model.mdf.model.autosar.ecucdescription.MIParameterValue

interface IModelOperationsPublished {

	void deleteFromModel(MIObject element)

	MIParameterValue createParameterByDefinition(MIContainer parent, DefRef defRef)
}
