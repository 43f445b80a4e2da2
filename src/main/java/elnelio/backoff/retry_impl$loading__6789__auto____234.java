/*
 * Loading step for retry-impl: refers clojure.core, then requires clojure.core.async and
 * elnelio.backoff.protocols in one call.
 */
package elnelio.backoff;

public final class retry_impl$loading__6789__auto____234 extends NsLoading
{
	public retry_impl$loading__6789__auto____234()
	{
		super("clojure.core.async", "elnelio.backoff.protocols");
	}
}
