/*
 * Walks with-max-retries over a doubling backoff to check where it starts giving nil.
 */
package elnelio.backoff;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class TriesTest
{
	@Test
	void withMaxRetriesFollowsTheDelegateUntilMaxRetriesAreMade()
	{
		// With a maximum of 2, retries 0 and 1 give 10 and 20; at 2 it gives nil, and a maximum of
		// 0 gives nil at once.
		assertEquals(Clj.eval("[10 20 nil nil]"), Clj.eval("""
			(ns test.tries (:require [elnelio.backoff.protocols :as p] [elnelio.backoff.tries :refer [with-max-retries]]))
			(defn doubling [ms] (reify p/Backoff (backoff [_] ms) (nxt [_] (doubling (* 2 ms)))))
			(let [w (with-max-retries (doubling 10) 2)]
			  [(p/backoff w) (p/backoff (p/nxt w)) (p/backoff (p/nxt (p/nxt w))) (p/backoff (with-max-retries (doubling 10) 0))])"""));
	}
}
