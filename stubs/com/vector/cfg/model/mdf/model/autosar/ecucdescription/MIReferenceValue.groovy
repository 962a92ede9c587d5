// Host API stand-in: a parameter value pointing at an element.
package com.vector.cfg.model.mdf.model.autosar.ecucdescription

import com.vector.cfg.model.mdf.commoncore.autosar.MIReferrable

class MIReferenceValue extends MIParameterValue {

	MIReferrable target
}
