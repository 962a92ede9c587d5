// Host API stand-in: a parameter value in a container.
package com.vector.cfg.model.mdf.model.autosar.ecucdescription

import com.vector.cfg.model.mdf.MIObject

class MIParameterValue extends MIObject {
}
