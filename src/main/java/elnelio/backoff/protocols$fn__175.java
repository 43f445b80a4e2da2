package elnelio.backoff;

import clojure.lang.AFunction;
import clojure.lang.PersistentArrayMap;

/**
 * (defonce Clock {}): binds the protocol's var only where it has no root yet, so that loading the
 * namespace again keeps what the var holds.
 */
public final class protocols$fn__175 extends AFunction
{
	public Object invoke()
	{
		// Only the first load binds the root. A reload keeps the existing map instead of resetting
		// it to {}.
		if(!protocols__init.clockVar.hasRoot())
		{
			protocols__init.clockVar.bindRoot(PersistentArrayMap.EMPTY);
		}
		return null;
	}
}
