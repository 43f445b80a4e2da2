package elnelio.backoff;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.Keyword;
import clojure.lang.RT;
import clojure.lang.Tuple;
import clojure.lang.Var;

/**
 * (retry* f b {:keys [notify timer permanent-error? ctrl]}): returns [ret ctrl] at once, with ctrl
 * the caller's channel or a new one, and leaves the tries to a worker on another thread.
 */
public final class retry_impl$retry_STAR_ extends AFunction
{
	public static final Var chan = RT.var("clojure.core.async", "chan");
	public static final Var timeout = RT.var("clojure.core.async", "timeout");
	public static final Var threadCall = RT.var("clojure.core.async", "thread-call");
	public static final Keyword notifyKeyword = RT.keyword(null, "notify");
	public static final Keyword timerKeyword = RT.keyword(null, "timer");
	public static final Keyword permanentErrorKeyword = RT.keyword(null, "permanent-error?");
	public static final Keyword ctrlKeyword = RT.keyword(null, "ctrl");
	
	public Object invoke(Object f, Object b, Object opts)
	{
		// Unbuffered, so the worker's one message stays pending until taken.
		Object ret = ((IFn) chan.getRawRoot()).invoke();
		// A ctrl the caller passes lets it stop the retries. ctrl is returned either way so the
		// caller can close it.
		Object ctrl = RT.get(opts, ctrlKeyword);
		if(ctrl == null)
		{
			ctrl = ((IFn) chan.getRawRoot()).invoke();
		}
		Object timer = RT.get(opts, timerKeyword);
		if(timer == null)
		{
			// By default the timer is core.async timeout: it takes millis and returns a channel
			// that closes after that many ms.
			timer = timeout.getRawRoot();
		}
		((IFn) threadCall.getRawRoot()).invoke(new retry_impl$retry_STAR_$fn__8351(f, b, RT.get(opts, notifyKeyword), timer, RT.get(opts, permanentErrorKeyword), ret, ctrl));
		// Returns before any try has run; the tries happen on the thread-call thread.
		return Tuple.create(ret, ctrl);
	}
}
