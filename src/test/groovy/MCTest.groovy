/*
 * Checks MC's helpers that find, and create, elements by definition path. Each test uses a fresh
 * Project with module M and container General.
 */
import com.vector.cfg.automation.api.Project
import com.vector.cfg.automation.api.ScriptApi
import com.vector.cfg.model.mdf.model.autosar.ecucdescription.*
import org.junit.jupiter.api.Test

import static org.junit.jupiter.api.Assertions.assertThrows

class MCTest {

	Project p = ScriptApi.activeProject = new Project()
	def module = p.add(null, MIModuleConfiguration, 'M')
	def general = p.add(module, MIContainer, 'General')

	@Test
	void lookupsFindTheSingleElementOfADefinition() {
		def param = p.add(general, MIParameterValue, 'P')
		assert MC.getParam('/M/General/P').is(param)
		// getSingle is called here with a DefRef, and below with a plain path string.
		assert MC.getSingle(MC.getDefRef('/M/General')).is(general)
		assert MC.getParent('/M/General/P').is(general)
		assert MC.getParam('/M/General/None') == null
		// A second General makes that definition ambiguous.
		p.add(module, MIContainer, 'General')
		assertThrows(IllegalStateException) { MC.getSingle('/M/General') }
	}

	@Test
	void createParamAddsUnderTheParentOrTheGivenContainer() {
		def other = p.add(module, MIContainer, 'Other')
		// Given only a path, the parameter is added to the single element of the parent
		// definition, General.
		def created = MC.createParam('/M/General/P')
		assert general.parameter == [created] && created.defPath == '/M/General/P'
		// An explicit container receives the parameter even though the path names General.
		assert other.parameter == [MC.createParam(other, '/M/General/P')]
	}

	@Test
	void getOrCreateParamCreatesOnlyWhenAbsent() {
		def created = MC.getOrCreateParam('/M/General/P')
		// The second call finds the first parameter, so General still holds exactly one.
		assert MC.getOrCreateParam('/M/General/P').is(created) && general.parameter == [created]
	}
}
