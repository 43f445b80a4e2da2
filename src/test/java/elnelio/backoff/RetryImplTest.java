/*
 * Drives retry and retry<!! with helpers from the preamble: constant always gives the same delay
 * and returns itself from nxt, and failing throws on its first n calls, then returns :done. Atoms
 * count calls and notifications, so each test can check how many tries and notices happened. The
 * class-level timeout bounds each test.
 */
package elnelio.backoff;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

@Timeout(20)
class RetryImplTest
{
	static final String preamble = """
		(ns test.retry-impl
		  (:require [clojure.core.async :as a] [elnelio.backoff.protocols :as p]
		            [elnelio.backoff.tries :refer [with-max-retries]] [elnelio.backoff.retry-impl :refer [retry retry<!!]]))
		(defn constant [ms] (reify p/Backoff (backoff [_] ms) (nxt [this] this)))
		(defn failing [n calls]
		  (fn [] (let [c (swap! calls inc)] (if (<= c n) (throw (ex-info (str "fail " c) {})) :done))))
		""";
	
	@Test
	void retryBlockingReturnsTheValueAfterFailuresWithOneNotifyPerRetry()
	{
		// failing 2 throws on calls 1 and 2, so there are 3 calls and notify runs twice, each time
		// with the nxt backoff, whose delay stays 1.
		assertEquals(Clj.eval("[:done 3 [[\"fail 1\" 1] [\"fail 2\" 1]]]"), Clj.eval(preamble + """
			(let [calls (atom 0) notified (atom [])
			      v (retry<!! (failing 2 calls) (constant 1) {:notify (fn [e nb] (swap! notified conj [(ex-message e) (p/backoff nb)]))})]
			  [v @calls @notified])"""));
	}
	
	@Test
	void retryBlockingThrowsTheLastExceptionOnceTheBackoffGivesNil()
	{
		// A maximum of 2 allows two retries: tries 1 and 2 fail and are retried, then try 3 fails,
		// backoff gives nil, and its exception is thrown.
		assertEquals(Clj.eval("[\"fail 3\" 3]"), Clj.eval(preamble + """
			(let [calls (atom 0)]
			  (try (retry<!! (failing 100 calls) (with-max-retries (constant 1) 2))
			    (catch clojure.lang.ExceptionInfo e [(ex-message e) @calls])))"""));
	}
	
	@Test
	void aPermanentErrorStopsWithoutNotifyOrWait()
	{
		// The second failure is permanent and is delivered at once, so notify ran only after the
		// first failure and the calls stop at 2.
		assertEquals(Clj.eval("[\"fail 2\" 2 1]"), Clj.eval(preamble + """
			(let [calls (atom 0) notified (atom 0)]
			  (try (retry<!! (failing 100 calls) (constant 1)
			                 {:permanent-error? #(= "fail 2" (ex-message %)) :notify (fn [_ _] (swap! notified inc))})
			    (catch clojure.lang.ExceptionInfo e [(ex-message e) @calls @notified])))"""));
	}
	
	@Test
	void retryDeliversOnRetAndTellsTheNotifyChannelAndTheTimer()
	{
		// The notify channel gets [e nb] and the timer gets 7, the constant's delay;
		// with-max-retries 0 gives nil at once, so err-ret carries the first failure.
		assertEquals(Clj.eval("[:ok :done \"fail 1\" 7 [7] :err \"fail 1\"]"), Clj.eval(preamble + """
			(let [notify (a/chan 10) timed (atom [])
			      [ret] (retry (failing 1 (atom 0)) (constant 7) {:notify notify :timer (fn [ms] (swap! timed conj ms) (a/timeout 1))})
			      [tag v] (a/<!! ret)
			      [e nb] (a/<!! notify)
			      [err-ret] (retry (failing 100 (atom 0)) (with-max-retries (constant 1) 0))
			      [err-tag err] (a/<!! err-ret)]
			  [tag v (ex-message e) (p/backoff nb) @timed err-tag (ex-message err)])"""));
	}
	
	@Test
	void closingCtrlStopsAWaitOrARunningTry()
	{
		// The first part closes ctrl while the worker waits on a 60000 ms timer; the second closes
		// it while f blocks on release, and ret gets InterruptedException after a single call.
		assertEquals(Clj.eval("[java.lang.InterruptedException 1 :err java.lang.InterruptedException 1]"), Clj.eval(preamble + """
			(let [ctrl (a/chan) calls (atom 0) waiting (promise)
			      waited (future (try (retry<!! (failing 100 calls) (constant 60000)
			                                    {:ctrl ctrl :timer (fn [ms] (deliver waiting ms) (a/timeout ms))})
			                       (catch InterruptedException e (class e))))]
			  @waiting
			  (a/close! ctrl)
			  (let [waited @waited
			        started (promise) release (promise) running-calls (atom 0)
			        [ret ctrl] (retry (fn [] (swap! running-calls inc) (deliver started true) @release :late) (constant 1))]
			    @started
			    (a/close! ctrl)
			    (let [[tag e] (a/<!! ret)]
			      (deliver release true)
			      [waited @calls tag (class e) @running-calls])))"""));
	}
}
