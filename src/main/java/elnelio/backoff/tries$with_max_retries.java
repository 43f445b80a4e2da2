package elnelio.backoff;

import clojure.lang.AFunction;

import elnelio.backoff.tries.MaxRetriesBackoff;

/**
 * (with-max-retries b max-retries): wraps backoff b so that at most max-retries retries are made.
 */
public final class tries$with_max_retries extends AFunction
{
	public Object invoke(Object b, Object maxRetries)
	{
		// Starts at zero retries, so a maxRetries of 0 gives nil at once.
		return new MaxRetriesBackoff(b, maxRetries, 0L);
	}
}
