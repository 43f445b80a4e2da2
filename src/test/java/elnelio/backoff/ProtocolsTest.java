/*
 * Exercises the protocol functions end to end: dispatch through a reified interface, dispatch
 * through extend-protocol, the error for a class with no implementation, and registration in
 * loaded-libs.
 */
package elnelio.backoff;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import org.junit.jupiter.api.Test;

class ProtocolsTest
{
	/**
	 * Each test starts its forms with this ns form, so p/ resolves to the protocols namespace.
	 */
	static final String preamble = "(ns test.protocols (:require [elnelio.backoff.protocols :as p]))";
	
	@Test
	void backoffAndNxtDispatchToTheInterfaceAndToExtensions()
	{
		// b reifies the interface, so ProtocolFn calls its methods directly; the Long 5 has only
		// the extension, which gives 5 and (* 2 5) = 10.
		assertEquals(Clj.eval("[100 :next 5 10]"), Clj.eval(preamble + """
			(extend-protocol p/Backoff Long (backoff [n] n) (nxt [n] (* 2 n)))
			(def b (reify p/Backoff (backoff [_] 100) (nxt [_] :next)))
			[(p/backoff b) (p/nxt b) (p/backoff 5) (p/nxt 5)]"""));
	}
	
	@Test
	void nowDispatchesToTheInterfaceAndToExtensions()
	{
		assertEquals(Clj.eval("[42 7]"), Clj.eval(preamble + """
			(extend-protocol p/Clock java.util.Date (now [d] (.getTime d)))
			[(p/now (reify p/Clock (now [_] 42))) (p/now (java.util.Date. 7))]"""));
	}
	
	@Test
	void aValueWithNoImplementationIsAnIllegalArgument()
	{
		IllegalArgumentException e = assertThrows(IllegalArgumentException.class, () -> Clj.eval(preamble + "(p/backoff \"x\")"));
		// String neither implements Backoff nor has an extension, so -cache-protocol-fn throws
		// with this message.
		assertEquals("No implementation of method: :backoff of protocol: #'elnelio.backoff.protocols/Backoff found for class: java.lang.String", e.getMessage());
	}
	
	@Test
	void requireRegistersEachNamespaceInLoadedLibs()
	{
		// The filter keeps only this library's names, so other loaded namespaces don't change the
		// set.
		assertEquals(Clj.eval("#{'elnelio.backoff.potemkin-ns 'elnelio.backoff.protocols 'elnelio.backoff.tries 'elnelio.backoff.retry-impl}"), Clj.eval("""
			(require 'elnelio.backoff.potemkin-ns 'elnelio.backoff.protocols 'elnelio.backoff.tries 'elnelio.backoff.retry-impl)
			(set (filter #(.startsWith (name %) "elnelio.backoff") (loaded-libs)))"""));
	}
}
