package elnelio.backoff;

import clojure.lang.AFunction;
import clojure.lang.Namespace;
import clojure.lang.RT;

import elnelio.backoff.tries.MaxRetriesBackoff;

/**
 * The top-level step of the type that with-max-retries returns: imports it into the namespace, as a
 * deftype's top-level form does with the class it defines.
 */
public final class tries$fn__9509 extends AFunction
{
	public Object invoke()
	{
		// Lets code in the current namespace name MaxRetriesBackoff without its package.
		return ((Namespace) RT.CURRENT_NS.deref()).importClass(MaxRetriesBackoff.class);
	}
}
