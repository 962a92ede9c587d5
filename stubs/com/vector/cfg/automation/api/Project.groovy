// Host API stand-in: an in-memory configuration model with its services.
package com.vector.cfg.automation.api

import com.vector.cfg.model.access.*
import com.vector.cfg.model.access.ecucdefinition.IEcucDefinitionAccess
import com.vector.cfg.model.access.ecucdefinition.elements.parameter.IEcucParameterDefinition
import com.vector.cfg.model.mdf.MIObject
import com.vector.cfg.model.mdf.commoncore.autosar.MIReferrable
import com.vector.cfg.model.mdf.model.autosar.ecucdescription.*
import com.vector.cfg.model.operations.IModelOperationsPublished
import com.vector.cfg.util.IProjectContext

class Project implements IProjectContext, IModelAccess, IReferenceAccess, IEcucDefinitionAccess, IModelOperationsPublished {

	/** Every element added, removed ones too. */
	List<MIObject> elements = []
	/** Parameter definitions by definition path. */
	Map<String, IEcucParameterDefinition> defs = [:]

	/** Adds an element of definition parent's path/defName under parent (null for a module). */
	public <T extends MIObject> T add(Map properties = [:], MIObject parent, Class<T> type, String defName) {
		T element = type.newInstance([defPath: (parent?.defPath ?: '') + '/' + defName, parent: parent] + properties)
		if (parent) siblings(element) << element
		elements << element
		element
	}

	private static List siblings(MIObject element) {
		element instanceof MIParameterValue ? element.parent.parameter : element.parent.subContainer
	}

	IProjectContext getProjectContext() {
		this
	}

	public <T> T getService(Class<T> type) {
		type.cast(this)
	}

	Map<String, DefRef> getSipDefRef() {
		[:].withDefault { String path -> new DefRef(path) }
	}

	List<MIObject> mdfModel(def defRef) {
		elements.findAll { it.defPath == defRef.toString() && !it.moIsRemoved() }
	}

	List<MIReferenceValue> getReferenceParametersPointingTo(MIReferrable target) {
		elements.findAll { it instanceof MIReferenceValue && it.target.is(target) && !it.moIsRemoved() }
	}

	List<MIReferrable> getReferenceTargets(MIReferenceValue ref) {
		ref.target ? [ref.target] : []
	}

	Optional<IEcucParameterDefinition> 'def'(MIParameterValue param) {
		Optional.ofNullable(defs[param.defPath])
	}

	void deleteFromModel(MIObject element) {
		element.removed = true
		if (element.parent) siblings(element).remove(element)
	}

	MIParameterValue createParameterByDefinition(MIContainer parent, DefRef defRef) {
		add(parent, MIParameterValue, null, defPath: defRef.path)
	}
}
