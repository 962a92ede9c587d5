/*
 * Static shortcuts for reading and creating configuration elements in the active project from
 * definition-path strings. getSingle resolves a definition to at most one model element, and the
 * parameter helpers build on it. getOrCreateParam looks a parameter up and, when absent, creates
 * it under the single instance of its parent definition.
 */
import com.vector.cfg.automation.api.ScriptApi
import com.vector.cfg.model.access.DefRef
import com.vector.cfg.model.mdf.model.autosar.ecucdescription.MIContainer
import com.vector.cfg.model.operations.IModelOperationsPublished

class MC {

	/**
	 * Fetches the model-operations service from the active project on every call.
	 */
	public static IModelOperationsPublished getMo() {
		ScriptApi.activeProject.getProjectContext().getService(IModelOperationsPublished.class)
	}

	public static DefRef getDefRef(String defRef){
		ScriptApi.activeProject{
			sipDefRef[defRef]
		}
	}

	public static def getSingle(def defRef) {
		ScriptApi.activeProject{
			// All elements of this definition; the closure yields the only one, throws for
			// several, and yields null for none.
			def req = mdfModel(defRef).asList()
			if(req.size() == 1) {
				return req.getFirst()
			} else if (req.size() > 1 ) {
				throw new IllegalStateException("Multiple occurrences of " + defRef + "found but at least once expected")
			}
		}
	}

	// returns null if the parent does not exist, throws if it occurs multiple times
	public static MIContainer getParent(String defRef){
		// The parent of the given definition, resolved through getSingle, so absence gives null.
		DefRef parentDef = MC.getDefRef(defRef).getParentDefRef()

		MC.getSingle(parentDef)
	}

	// returns null if the parameter does not exist, throws if it occurs multiple times
	public static def getParam(String defRef){
		MC.getSingle(defRef)
	}

	// the parent container is looked up via getParent
	public static def createParam(String defRef){
		MC.createParam(MC.getParent(defRef), defRef)
	}

	public static def createParam(MIContainer parent, String defRef) {
		return MC.getMo().createParameterByDefinition( parent, MC.getDefRef(defRef) )
	}

	public static def getOrCreateParam(String defRef){
		def param = MC.getParam(defRef)

		if(param == null){
			return createParam(defRef)
		}

		return param
	}
}
