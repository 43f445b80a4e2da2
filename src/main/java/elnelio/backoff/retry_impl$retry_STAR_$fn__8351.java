package elnelio.backoff;

import clojure.lang.AFunction;
import clojure.lang.Fn;
import clojure.lang.IFn;
import clojure.lang.Keyword;
import clojure.lang.RT;
import clojure.lang.Tuple;
import clojure.lang.Var;

/**
 * retry*'s worker. Each try runs f on a thread of its own while the worker waits on it and on ctrl;
 * between tries it waits on the timer's channel and on ctrl. When ctrl closes first, no new try
 * starts and ret gets [:err InterruptedException]. ret gets one message only.
 */
public final class retry_impl$retry_STAR_$fn__8351 extends AFunction
{
	public static final Var threadCall = RT.var("clojure.core.async", "thread-call");
	public static final Var alts = RT.var("clojure.core.async", "alts!!");
	public static final Var put = RT.var("clojure.core.async", "put!");
	public static final Var backoff = RT.var("elnelio.backoff.protocols", "backoff");
	public static final Var nxt = RT.var("elnelio.backoff.protocols", "nxt");
	public static final Keyword priorityKeyword = RT.keyword(null, "priority");
	public static final Keyword okKeyword = RT.keyword(null, "ok");
	public static final Keyword errKeyword = RT.keyword(null, "err");
	public final Object f;
	public final Object b;
	public final Object notify;
	public final Object timer;
	public final Object permanentError;
	public final Object ret;
	public final Object ctrl;
	
	public retry_impl$retry_STAR_$fn__8351(Object f, Object b, Object notify, Object timer, Object permanentError, Object ret, Object ctrl)
	{
		this.f = f;
		this.b = b;
		this.notify = notify;
		this.timer = timer;
		this.permanentError = permanentError;
		this.ret = ret;
		this.ctrl = ctrl;
	}
	
	public Object invoke()
	{
		// b is advanced locally, and the field keeps the backoff retry* was given.
		Object b = this.b;
		while(true)
		{
			// A fresh thread per try keeps a blocked f from stopping the worker from seeing ctrl.
			Object tried = ((IFn) threadCall.getRawRoot()).invoke(new retry_impl$retry_STAR_$fn__8351$fn__8353(f));
			Object outcome = awaitUnlessStopped(tried);
			// When ctrl wins, the running try is abandoned: its thread keeps going, but its result
			// is never taken.
			if(outcome == ctrl)
			{
				return deliver(Tuple.create(errKeyword, new InterruptedException()));
			}
			if(okKeyword.equals(RT.nth(outcome, 0)))
			{
				return deliver(outcome);
			}
			Object e = RT.nth(outcome, 1);
			// A permanent error is delivered as it is, without asking backoff, notifying or
			// waiting.
			if(permanentError != null && RT.booleanCast(((IFn) permanentError).invoke(e)))
			{
				return deliver(outcome);
			}
			// backoff is asked before nxt, so the first retry waits the millis of the backoff
			// passed in. nil means no retries are left, and the last [:err e] is delivered.
			Object millis = ((IFn) backoff.getRawRoot()).invoke(b);
			if(millis == null)
			{
				return deliver(outcome);
			}
			b = ((IFn) nxt.getRawRoot()).invoke(b);
			// A function notify runs on this worker thread, so a slow notify delays the wait. Any
			// other non-nil value is put! to as a channel, which does not wait for a taker.
			if(notify instanceof Fn)
			{
				((IFn) notify).invoke(e, b);
			}
			else if(notify != null)
			{
				((IFn) put.getRawRoot()).invoke(notify, Tuple.create(e, b));
			}
			// The timer must return a port. Stopping during the wait ends with
			// InterruptedException before another try starts.
			if(awaitUnlessStopped(((IFn) timer).invoke(millis)) == ctrl)
			{
				return deliver(Tuple.create(errKeyword, new InterruptedException()));
			}
		}
	}
	
	/**
	 * Waits for port, or for ctrl, which wins when both are ready. Returns ctrl when ctrl came first,
	 * else what port gave.
	 */
	private Object awaitUnlessStopped(Object port)
	{
		Object taken = ((IFn) alts.getRawRoot()).invoke(Tuple.create(ctrl, port), priorityKeyword, Boolean.TRUE);
		// A closed ctrl is always ready, with value nil, so the port is compared rather than the
		// value. A value put on ctrl stops the retries the same way.
		return RT.nth(taken, 1) == ctrl ? ctrl : RT.nth(taken, 0);
	}
	
	private Object deliver(Object message)
	{
		// put! does not block on the unbuffered ret; the message waits there until retry<!! or the
		// caller takes it.
		return ((IFn) put.getRawRoot()).invoke(ret, message);
	}
}
