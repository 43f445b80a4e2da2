package elnelio.backoff;

import clojure.lang.AFunction;
import clojure.lang.PersistentArrayMap;

/**
 * (defonce Backoff {}): binds the protocol's var only where it has no root yet, so that loading the
 * namespace again keeps what the var holds.
 */
public final class protocols$fn__148 extends AFunction
{
	public Object invoke()
	{
		// Only the first load binds the root. A reload keeps the existing map instead of resetting
		// it to {}.
		if(!protocols__init.backoffVar.hasRoot())
		{
			protocols__init.backoffVar.bindRoot(PersistentArrayMap.EMPTY);
		}
		return null;
	}
}
