// Host API stand-in: references between elements.
package com.vector.cfg.model.access

import com.vector.cfg.model.mdf.commoncore.autosar.MIReferrable
import com.vector.cfg.model.mdf.model.autosar.ecucdescription.MIReferenceValue

interface IReferenceAccess {

	List<MIReferenceValue> getReferenceParametersPointingTo(MIReferrable target)

	List<MIReferrable> getReferenceTargets(MIReferenceValue ref)
}
