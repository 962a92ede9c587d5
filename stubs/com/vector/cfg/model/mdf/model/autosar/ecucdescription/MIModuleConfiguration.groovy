// Host API stand-in: a module configuration holding containers.
package com.vector.cfg.model.mdf.model.autosar.ecucdescription

import com.vector.cfg.model.mdf.commoncore.autosar.MIReferrable

class MIModuleConfiguration extends MIReferrable {

	List<MIContainer> subContainer = []
}
