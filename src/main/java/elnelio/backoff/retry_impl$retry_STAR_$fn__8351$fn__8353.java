package elnelio.backoff;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.Keyword;
import clojure.lang.RT;
import clojure.lang.Tuple;

/**
 * One try: calls f and gives [:ok value], or [:err exception] when f throws an Exception.
 */
public final class retry_impl$retry_STAR_$fn__8351$fn__8353 extends AFunction
{
	public static final Keyword okKeyword = RT.keyword(null, "ok");
	public static final Keyword errKeyword = RT.keyword(null, "err");
	public final Object f;
	
	public retry_impl$retry_STAR_$fn__8351$fn__8353(Object f)
	{
		this.f = f;
	}
	
	public Object invoke()
	{
		try
		{
			// This runs on its own thread-call thread. The tuple becomes that thread's channel
			// value, which the worker takes.
			return Tuple.create(okKeyword, ((IFn) f).invoke());
		}
		catch(Exception e)
		{
			// Only Exception becomes [:err e]. An Error propagates out of f's thread.
			return Tuple.create(errKeyword, e);
		}
	}
}
