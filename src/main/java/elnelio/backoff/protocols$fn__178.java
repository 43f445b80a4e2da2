package elnelio.backoff;

import clojure.lang.AFunction;

import elnelio.backoff.protocols.Clock;

/**
 * The method builder of now: -reset-methods calls it with the method's cache and binds the var now to
 * the protocol function it returns.
 */
public final class protocols$fn__178 extends AFunction
{
	public Object invoke(Object cache)
	{
		// An argument implementing Clock goes to now() directly; any other argument goes to
		// extend's implementation.
		return new ProtocolFn(cache, Clock.class, target -> ((Clock) target).now());
	}
}
