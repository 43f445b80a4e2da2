package elnelio.backoff;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.Keyword;
import clojure.lang.PersistentArrayMap;
import clojure.lang.RT;
import clojure.lang.Util;
import clojure.lang.Var;

/**
 * (retry<!! f b) / (retry<!! f b opts): runs retry* and blocks on its ret channel, then returns the
 * value of [:ok value] or throws the exception of [:err exception].
 */
public final class retry_impl$retry_LT__BANG__BANG_ extends AFunction
{
	public static final Var retryStar = RT.var("elnelio.backoff.retry-impl", "retry*");
	public static final Var takeBlocking = RT.var("clojure.core.async", "<!!");
	public static final Keyword okKeyword = RT.keyword(null, "ok");
	
	public Object invoke(Object f, Object b)
	{
		return invoke(f, b, PersistentArrayMap.EMPTY);
	}
	
	public Object invoke(Object f, Object b, Object opts)
	{
		// Only ret is kept and ctrl is dropped, so only a :ctrl passed in opts can stop these
		// retries.
		Object ret = RT.nth(((IFn) retryStar.getRawRoot()).invoke(f, b, opts), 0);
		// Blocks the calling thread until the worker puts its single message on ret.
		Object message = ((IFn) takeBlocking.getRawRoot()).invoke(ret);
		if(okKeyword.equals(RT.nth(message, 0)))
		{
			return RT.nth(message, 1);
		}
		// sneakyThrow rethrows without wrapping. Callers catch the exception f threw, or
		// InterruptedException when ctrl stopped the retries.
		throw Util.sneakyThrow((Throwable) RT.nth(message, 1));
	}
}
