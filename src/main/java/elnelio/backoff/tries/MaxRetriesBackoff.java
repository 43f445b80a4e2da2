package elnelio.backoff.tries;

import clojure.lang.IFn;
import clojure.lang.Numbers;
import clojure.lang.RT;
import clojure.lang.Var;

import elnelio.backoff.protocols.Backoff;

/**
 * The backoff that with-max-retries returns: it gives the wrapped backoff's millis while fewer than
 * maxRetries retries were made, and nil after, so that no more retries are made.
 */
public final class MaxRetriesBackoff implements Backoff
{
	public static final Var backoff = RT.var("elnelio.backoff.protocols", "backoff");
	public static final Var nxt = RT.var("elnelio.backoff.protocols", "nxt");
	public final Object b;
	public final Object maxRetries;
	public final Object retries;
	
	public MaxRetriesBackoff(Object b, Object maxRetries, Object retries)
	{
		this.b = b;
		this.maxRetries = maxRetries;
		this.retries = retries;
	}
	
	public Object backoff()
	{
		// Numbers.lt compares any Clojure numbers. With maxRetries 2, retries 0 and 1 give the
		// wrapped millis and retries 2 gives nil.
		return Numbers.lt(retries, maxRetries) ? ((IFn) backoff.getRawRoot()).invoke(b) : null;
	}
	
	public Object nxt()
	{
		// Builds a new instance and leaves this one unchanged, so an earlier backoff can be asked
		// again.
		return new MaxRetriesBackoff(((IFn) nxt.getRawRoot()).invoke(b), maxRetries, Numbers.inc(retries));
	}
}
