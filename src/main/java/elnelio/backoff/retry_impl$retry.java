package elnelio.backoff;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.PersistentArrayMap;
import clojure.lang.RT;
import clojure.lang.Var;

/**
 * (retry f b) / (retry f b opts): hands on to retry*, which returns [ret ctrl] at once.
 */
public final class retry_impl$retry extends AFunction
{
	public static final Var retryStar = RT.var("elnelio.backoff.retry-impl", "retry*");
	
	public Object invoke(Object f, Object b)
	{
		// An empty opts map gives retry* its defaults: a new ctrl channel and core.async timeout
		// as the timer.
		return invoke(f, b, PersistentArrayMap.EMPTY);
	}
	
	public Object invoke(Object f, Object b, Object opts)
	{
		return ((IFn) retryStar.getRawRoot()).invoke(f, b, opts);
	}
}
