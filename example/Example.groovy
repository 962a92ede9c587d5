// Runs the jobs of DeepRemove and MC on a model built through the stand-in in stubs/, printing what is
// left after each step: an element as its definition's name and number, a reference with its target.
import com.vector.cfg.automation.api.ScriptApi
import com.vector.cfg.model.access.ecucdefinition.elements.parameter.Multiplicity
import com.vector.cfg.model.mdf.model.autosar.ecucdescription.*

void show(String step) {
	println "-- $step"
	// Removed elements stay in this list, so indexOf numbers hold across steps: ComSignal #3 keeps
	// its number after ComSignal #2 goes.
	def elements = ScriptApi.activeProject.elements
	// For example, the second element added as '/Com/ComConfig/ComSignal' prints as 'ComSignal
	// #3'.
	def name = { it.defPath.tokenize('/').last() + ' #' + elements.indexOf(it) }
	// Declared before assignment so the closure body can call tree recursively.
	def tree
	// Children are read through the properties map, so a type without subContainer or parameter
	// yields null, which each skips instead of throwing; sub-containers print before parameters.
	tree = { e, String indent ->
		println indent + name(e) + (e instanceof MIReferenceValue ? ' -> ' + name(e.target) : '')
		for (children in [e.properties.subContainer, e.properties.parameter]) children.each { tree(it, indent + '  ') }
	}
	// Only modules are roots; a removed module leaves no parent list, so it is filtered here.
	elements.findAll { it instanceof MIModuleConfiguration && !it.moIsRemoved() }.each { tree(it, '  ') }
}

def p = ScriptApi.activeProject
def com = p.add(null, MIModuleConfiguration, 'Com')
def config = p.add(com, MIContainer, 'ComConfig')
def signalA = p.add(config, MIContainer, 'ComSignal')
// Two ComSignal elements share one definition, so createParam below needs an explicit container
// and getSingle on ComSignal fails.
def signalB = p.add(config, MIContainer, 'ComSignal')
def group = p.add(config, MIContainer, 'ComSignalGroup')
// target: goes into add's properties map and sets the reference's target.
def groupRef = p.add(group, MIReferenceValue, 'ComGroupSignalRef', target: signalA)
p.add(group, MIReferenceValue, 'ComGroupSignalRef', target: signalB)
def general = p.add(com, MIContainer, 'ComGeneral')
def mainRef = p.add(general, MIReferenceValue, 'ComMainRef', target: signalB)
def path = p.add(p.add(p.add(null, MIModuleConfiguration, 'PduR'), MIContainer, 'PduRRoutingPaths'), MIContainer, 'PduRRoutingPath')
def srcRef = p.add(path, MIReferenceValue, 'PduRSrcRef', target: signalA)
// Only reference definitions get a multiplicity: the two group references under 1..8, ComMainRef
// optional at 0..1, PduRSrcRef fixed at 1..1.
p.defs[groupRef.defPath] = new Multiplicity(lower: 1, upper: 8)
p.defs[mainRef.defPath] = new Multiplicity(lower: 0, upper: 1)
p.defs[srcRef.defPath] = new Multiplicity(lower: 1, upper: 1)
show 'model'

def timeBase = MC.getOrCreateParam('/Com/ComGeneral/ComTimeBase')
// The second call returns the first parameter instead of adding another.
assert MC.getOrCreateParam('/Com/ComGeneral/ComTimeBase').is(timeBase)
MC.createParam(signalA, '/Com/ComConfig/ComSignal/ComBitSize')
show 'getOrCreateParam ComTimeBase (twice), createParam ComBitSize in ComSignal #2'

println "getParent ComTimeBase: ${MC.getParent('/Com/ComGeneral/ComTimeBase').is(general)}"
// ComTimeOut was never created; MCTest expects null for such a path.
println "getParam ComTimeOut: ${MC.getParam('/Com/ComGeneral/ComTimeOut')}"
try {
	// MCTest expects IllegalStateException when a definition has two elements, as ComSignal does
	// here.
	MC.getSingle(MC.getDefRef('/Com/ComConfig/ComSignal'))
} catch (IllegalStateException e) {
	println "getSingle ComSignal: $e.message"
}

def remover = new DeepRemove(p.projectContext)
// ComGroupSignalRef #6 also points at ComSignal #3; ignored, it is not expected to keep that
// target alive, as DeepRemoveTest checks.
remover.addToIgnorelist(MC.getDefRef(groupRef.defPath))
remover.remove(mainRef)
show 'ignore ComGroupSignalRef, remove ComMainRef: its target ComSignal #3 and the reference to it go'

remover.addToBlacklist(MC.getDefRef('/PduR/PduRRoutingPaths/PduRRoutingPath'))
// PduRSrcRef is 1..1 and points at ComSignal #2 inside ComConfig, so the routing path stays only
// because of the blacklist.
remover.remove(config)
show 'blacklist PduRRoutingPath, remove ComConfig: the routing path stays'

remover.remove(com)
show 'remove module Com'
