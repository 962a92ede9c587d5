/*
 * Deletes a module configuration or container together with everything that depends on it. Removal
 * recurses depth-first through sub-containers and parameters. It then handles reference values
 * elsewhere that point at the removed element, deleting either the reference or its owning
 * container. Finally it deletes the element itself if its state marks it deletable. Deleting a
 * reference parameter can cascade to its target container when no other counting reference points
 * there. One visited set, shared across calls, stops cycles; the blacklist shields containers of
 * given definitions; the ignorelist names reference definitions that don't keep a target alive.
 */
import com.vector.cfg.model.access.DefRef
import com.vector.cfg.model.access.IModelAccess
import com.vector.cfg.model.access.IReferenceAccess
import com.vector.cfg.model.access.ecucdefinition.IEcucDefinitionAccess
import com.vector.cfg.model.access.ecucdefinition.elements.parameter.IEcucParameterDefinition
import com.vector.cfg.model.mdf.MIObject
import com.vector.cfg.model.mdf.commoncore.autosar.MIReferrable
import com.vector.cfg.model.mdf.model.autosar.ecucdescription.MIContainer
import com.vector.cfg.model.mdf.model.autosar.ecucdescription.MIModuleConfiguration
import com.vector.cfg.model.mdf.model.autosar.ecucdescription.MIParameterValue
import com.vector.cfg.model.mdf.model.autosar.ecucdescription.MIReferenceValue
import com.vector.cfg.model.operations.IModelOperationsPublished
import com.vector.cfg.model.query.modelcheckedaccess.IModelCheckedAccess
import com.vector.cfg.model.query.modelcheckedaccess.IModelSimpleAccess
import com.vector.cfg.util.IProjectContext

class DeepRemove {

	IModelCheckedAccess mca
	IModelSimpleAccess msa
	protected IModelAccess ma
	protected IReferenceAccess ra
	protected IModelOperationsPublished mo
	protected IEcucDefinitionAccess eda

	/**
	 * Containers already entered by remove(MIContainer); stops endless recursion when references
	 * form cycles.
	 */
	private Set<MIObject> loopProtection
	/**
	 * Container definitions that are never removed, and neither is anything inside them.
	 */
	private Set<DefRef> blacklist
	/**
	 * Reference definitions that do not count as keeping a target container alive in
	 * remove(MIParameterValue).
	 */
	private Set<DefRef> ignorelist

	DeepRemove(IProjectContext project) {
		this.mo = project.getService IModelOperationsPublished.class
		this.ma = project.getService IModelAccess.class
		this.ra = project.getService IReferenceAccess.class
		this.eda = project.getService IEcucDefinitionAccess.class

		loopProtection = new HashSet<>()
		blacklist = new HashSet<>()
		ignorelist = new HashSet<>()
	}

	void addToBlacklist(DefRef defRef){
		blacklist.add(defRef)
	}

	void addToIgnorelist(DefRef defRef){
		ignorelist.add(defRef)
	}

	void remove(MIModuleConfiguration module){
		// Snapshot of the children, so deleting them doesn't change the list the loop is walking.
		ArrayList containers = new ArrayList(module.getSubContainer())
		for (MIContainer subContainer in containers) {
			remove(subContainer)
		}

		removeReverseReferences(module)
		mo.deleteFromModel(module)
	}

	void remove(MIContainer container){
		// add returns false for a container already being processed, so reentry through a
		// reference cycle stops here.
		if(container.moIsRemoved() || !loopProtection.add(container)){
			return
		}
		if(blacklist.contains(DefRef.create(container))){
			return
		}

		ArrayList subContainers = new ArrayList(container.getSubContainer())
		for (MIContainer sub in subContainers) {
			remove(sub)
		}

		ArrayList parameters = new ArrayList(container.getParameter())
		for (MIParameterValue param in parameters) {
			remove(param)
		}

		removeReverseReferences(container)
		if(container.getCeState().deletable){
			try {
				// Dropped from the visited set before deleting; if deletion throws, it is put back
				// so later calls skip it instead of retrying.
				loopProtection.remove(container)
				mo.deleteFromModel(container)
			} catch (Exception e) {
				loopProtection.add(container)
			}
		}
	}

	private void removeReverseReferences(MIReferrable referable) {
		List referenceParametersPointingTo = new ArrayList(ra.getReferenceParametersPointingTo(referable))
		for (MIReferenceValue ref in referenceParametersPointingTo) {
			if(eda.def(ref).isPresent()){
				IEcucParameterDefinition paramDef = eda.def(ref).get()
				// Fixed multiplicity (lower equals upper): deleting just the reference would break
				// the required count, so the owning container is removed instead.
				if(paramDef.getMultiplicity().isLowerEqualUpper()){
					remove(ref.getParent())
				} else if(paramDef.getMultiplicity().isOptional()){
					remove(ref)
				} else {
					// remove the parent if this is its only reference of that definition
					int count = 0
					DefRef refDefRef = DefRef.create(ref)
					for (MIParameterValue param in ref.getParent().getParameter()) {
						if(refDefRef.equals(DefRef.create(param))){
							count++
						}
					}
					// E.g. a parent holding three values of this definition gives count 3, so only
					// this reference is deleted; with count 1 the parent goes.
					if(count == 1){
						remove(ref.getParent())
					} else {
						remove(ref)
					}
				}
			} else {
				// Without a known definition the multiplicity can't be checked, so the owning
				// container is removed.
				remove(ref.getParent())
			}
		}
	}

	void remove(MIParameterValue param){
		// also delete targeted container
		if(param instanceof MIReferenceValue){
			ArrayList targets = new ArrayList(ra.getReferenceTargets(param))
			for (MIReferrable target in targets) {
				if(target instanceof MIContainer){
					boolean delete = true
					List referenceParametersPointingTo = ra.getReferenceParametersPointingTo(target)
					for (MIReferenceValue ref in referenceParametersPointingTo) {
						// The target survives if any reference other than this one still points to
						// it, unless that reference's definition is on the ignorelist.
						if(!ignorelist.contains(DefRef.create(ref)) && !ref.equals(param)){
							delete = false
							break
						}
					}
					if(delete){
						remove(target)
					}
				}
			}
		}

		if(param.getCeState().deletable){
			mo.deleteFromModel(param)
		}
	}
}
