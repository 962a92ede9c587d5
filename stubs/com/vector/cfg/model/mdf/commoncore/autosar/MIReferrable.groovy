// Host API stand-in: an element that references can point at.
package com.vector.cfg.model.mdf.commoncore.autosar

import com.vector.cfg.model.mdf.MIObject

class MIReferrable extends MIObject {
}
