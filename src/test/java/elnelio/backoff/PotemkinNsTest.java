/*
 * Checks the potemkin-ns macros by evaluating ns forms and macro calls through Clj, and compares
 * the results with expected values read from Clojure literals.
 */
package elnelio.backoff;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class PotemkinNsTest
{
	@Test
	void importDefDefinesTheVarInTheCallersNamespace()
	{
		// resolve must print a var of test.import-def, so def ran in the caller's namespace rather
		// than in clojure.string.
		assertEquals(Clj.eval("[\"#'test.import-def/join\" \"a,b\"]"), Clj.eval("""
			(ns test.import-def (:require [elnelio.backoff.potemkin-ns :refer [import-def]]))
			(import-def clojure.string join)
			[(str (resolve 'join)) (join "," ["a" "b"])]"""));
	}
	
	@Test
	void importVarsImportsEachNameOfEachNamespaceInOrder()
	{
		// macroexpand-1 shows fully qualified import-def calls in argument order, and the later
		// values show that each imported var works.
		assertEquals(Clj.eval("""
			['(do (elnelio.backoff.potemkin-ns/import-def a x) (elnelio.backoff.potemkin-ns/import-def a y)
			      (elnelio.backoff.potemkin-ns/import-def b z))
			 "#'test.import-vars/union" "A" "b" #{1 2}]"""), Clj.eval("""
			(ns test.import-vars (:require [elnelio.backoff.potemkin-ns :refer [import-vars]]))
			(import-vars [clojure.string upper-case lower-case] [clojure.set union])
			[(macroexpand-1 '(import-vars [a x y] [b z])) (str (resolve 'union)) (upper-case "a") (lower-case "B") (union #{1} #{2})]"""));
	}
}
