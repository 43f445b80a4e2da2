/*
 * Loading step for tries: refers clojure.core, then requires elnelio.backoff.protocols.
 */
package elnelio.backoff;

public final class tries$loading__6789__auto____9504 extends NsLoading
{
	public tries$loading__6789__auto____9504()
	{
		super("elnelio.backoff.protocols");
	}
}
