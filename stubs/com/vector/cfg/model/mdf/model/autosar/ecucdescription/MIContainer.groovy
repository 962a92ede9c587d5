// Host API stand-in: a container of sub-containers and parameter values.
package com.vector.cfg.model.mdf.model.autosar.ecucdescription

import com.vector.cfg.model.mdf.commoncore.autosar.MIReferrable

class MIContainer extends MIReferrable {

	List<MIContainer> subContainer = []
	List<MIParameterValue> parameter = []
}
