/*
 * Checks DeepRemove's cascading deletion on a fresh in-memory Project. Each test builds module A
 * holding container T and module B holding containers whose references point at T, removes
 * something, and compares the live elements in creation order. Multiplicities stored in the
 * project's definition map decide whether a referencing container loses just its reference or goes
 * as well. Ignore list and blacklist entries, given as DefRefs, change which references count and
 * which containers survive.
 */
import com.vector.cfg.automation.api.Project
import com.vector.cfg.automation.api.ScriptApi
import com.vector.cfg.model.access.DefRef
import com.vector.cfg.model.access.ecucdefinition.elements.parameter.Multiplicity
import com.vector.cfg.model.mdf.model.autosar.ecucdescription.*
import org.junit.jupiter.api.Test

class DeepRemoveTest {

	/**
	 * JUnit makes a new instance for each test by default, so every test gets its own Project,
	 * also set as the active one.
	 */
	Project p = ScriptApi.activeProject = new Project()
	def a = p.add(null, MIModuleConfiguration, 'A')
	def b = p.add(null, MIModuleConfiguration, 'B')
	def target = p.add(a, MIContainer, 'T')
	DeepRemove remover = new DeepRemove(p.projectContext)

	/** A container in B with one reference to target, of multiplicity lower..upper (null: no definition). */
	def owner(String defName, Integer lower, int upper = lower ?: 0) {
		def container = p.add(b, MIContainer, defName)
		def ref = p.add(container, MIReferenceValue, 'Ref', target: target)
		// upper defaults to lower, so owner('Fixed', 1) is 1..1; a null lower stores no definition
		// at all.
		if (lower != null) p.defs[ref.defPath] = new Multiplicity(lower: lower, upper: upper)
		container
	}

	def live() {
		// elements keeps removed entries in add order, so this yields the survivors in creation
		// order; an element inside a removed parent counts as removed.
		p.elements.findAll { !it.moIsRemoved() }
	}

	@Test
	void removeModuleRemovesItsContentsAndReferencesIntoIt() {
		p.add(target, MIParameterValue, 'P')
		owner('Fixed', 1)
		remover.remove(a)
		assert live() == [b]
	}

	@Test
	void removeContainerHandlesReferencesByMultiplicity() {
		['Fixed': 4, 'Optional': 0, 'Unknown': null, 'Many': 1, 'Last': 1].each { owner(it.key, it.value, 4) }
		def other = p.add(a, MIContainer, 'Other')
		// Indexes 0 and 3 are Fixed and Many, so Many keeps a second /B/Many/Ref that still meets
		// its lower bound of 1 once the reference to T goes.
		[0, 3].each { p.add(b.subContainer[it], MIReferenceValue, 'Ref', target: other) }
		remover.remove(target)
		// Expected gone: Fixed (4..4), Unknown (no definition) and Last (its only 1..4 reference),
		// with their contents; Optional (0..4) loses only its reference.
		assert live()*.defPath == ['/A', '/B', '/B/Optional', '/B/Many', '/A/Other', '/B/Many/Ref']
	}

	@Test
	void removeContainerEndsReferenceCyclesAndKeepsNonDeletable() {
		def other = p.add(b, MIContainer, 'C')
		p.add(target, MIReferenceValue, 'Ref', target: other)
		p.add(other, MIReferenceValue, 'Ref', target: target)
		// The chained assignment gives both reference definitions the same 1..1 object.
		p.defs['/A/T/Ref'] = p.defs['/B/C/Ref'] = new Multiplicity(lower: 1, upper: 1)
		def kept = p.add(b, MIContainer, 'Kept', deletable: false)
		p.add(kept, MIParameterValue, 'P')
		remover.remove(target)
		remover.remove(kept)
		// C is expected gone although T and C point at each other; Kept stays while its parameter
		// P goes.
		assert live() == [a, b, kept]
	}

	@Test
	void removeReferenceRemovesItsTargetUnlessAnotherReferenceKeepsIt() {
		// Both references are 0..0, so their containers may stay; only the target's fate is
		// checked.
		def first = owner('First', 0).parameter[0], second = owner('Second', 0).parameter[0]
		remover.remove(first)
		assert target in live() && !(first in live())
		remover.remove(second)
		assert !(target in live())
	}

	@Test
	void ignoredReferenceKeepsNoTargetAlive() {
		def ref = owner('First', 0).parameter[0]
		// The ignored definition is that of Ignored's reference, so that live reference is not
		// expected to keep T.
		remover.addToIgnorelist(DefRef.create(owner('Ignored', 0).parameter[0]))
		remover.remove(ref)
		assert !(target in live())
	}

	@Test
	void blacklistedContainerSurvivesWithItsContents() {
		def fixed = owner('Fixed', 1)
		// Fixed is 1..1 and would go with T, as in the first test; blacklisted, it keeps its now
		// dangling reference too.
		remover.addToBlacklist(DefRef.create(fixed))
		remover.remove(target)
		assert live() == [a, b, fixed, fixed.parameter[0]]
	}
}
