package elnelio.backoff;

import clojure.lang.AFunction;

import elnelio.backoff.protocols.Backoff;

/**
 * The method builder of nxt: -reset-methods calls it with the method's cache and binds the var nxt to
 * the protocol function it returns.
 */
public final class protocols$fn__162 extends AFunction
{
	public Object invoke(Object cache)
	{
		// An argument implementing Backoff goes to nxt() directly; any other argument goes to
		// extend's implementation.
		return new ProtocolFn(cache, Backoff.class, target -> ((Backoff) target).nxt());
	}
}
