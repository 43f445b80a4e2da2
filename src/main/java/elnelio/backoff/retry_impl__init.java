/*
 * Loads the elnelio.backoff.retry-impl namespace and binds three function vars: the private
 * retry*, retry, and the blocking retry<!!. The static initializer calls initConstants to resolve
 * the vars and build their metadata maps. load then switches namespace, runs the loader steps and
 * a transaction, and gives each var its metadata before binding its root function.
 */
package elnelio.backoff;

import clojure.lang.AFn;
import clojure.lang.Compiler;
import clojure.lang.IFn;
import clojure.lang.IPersistentMap;
import clojure.lang.LockingTransaction;
import clojure.lang.PersistentList;
import clojure.lang.RT;
import clojure.lang.Symbol;
import clojure.lang.Tuple;
import clojure.lang.Util;
import clojure.lang.Var;

import java.util.Arrays;

public class retry_impl__init
{
	public static Var inNs;
	public static AFn nsName;
	public static AFn clojureCoreSym;
	/**
	 * Metadata marks retry* private and records one arglist: f, b and an options map that
	 * destructures notify, timer, permanent-error? and ctrl.
	 */
	public static Var retryStarVar;
	public static AFn retryStarMeta;
	public static Var retryVar;
	/**
	 * Metadata gives retry two arities, [f b] and [f b opts], and a doc describing the returned
	 * [ret ctrl] channels and the notify, timer and permanent-error? options; ctrl is not among
	 * its destructured keys.
	 */
	public static AFn retryMeta;
	public static Var retryBangBangVar;
	/**
	 * retry<!! has the same two arities as retry, but its options also destructure ctrl.
	 */
	public static AFn retryBlockingMeta;
	
	static
	{
		initConstants();
		// Binds the namespace and loader for this thread so in-ns can set *ns*; the finally block
		// pops them even if load throws.
		Compiler.pushNSandLoader(RT.classForName("elnelio.backoff.retry_impl__init").getClassLoader());
		try
		{
			load();
		}
		finally
		{
			Var.popThreadBindings();
		}
	}
	
	
	static public void load()
	{
		try
		{
			((IFn) inNs.getRawRoot()).invoke(nsName);
			((IFn) new retry_impl$loading__6789__auto____234()).invoke();
			// The two constant symbols differ, so the transaction always runs.
			if(!((Symbol) nsName).equals(clojureCoreSym))
			{
				LockingTransaction.runInTransaction(new retry_impl$fn__8346());
			}
			// setMeta replaces the var's whole metadata map, and each var gets its metadata just
			// before its root is bound.
			retryStarVar.setMeta(((IPersistentMap) retryStarMeta));
			retryStarVar.bindRoot(new retry_impl$retry_STAR_());
			retryVar.setMeta(((IPersistentMap) retryMeta));
			retryVar.bindRoot(new retry_impl$retry());
			retryBangBangVar.setMeta(((IPersistentMap) retryBlockingMeta));
			retryBangBangVar.bindRoot(new retry_impl$retry_LT__BANG__BANG_());
		}
		catch(Throwable t)
		{
			// Any Throwable is rethrown unwrapped and escapes class initialization.
			throw Util.sneakyThrow(t);
		}
	}
	
	static public void initConstants()
	{
		inNs = (Var) RT.var("clojure.core", "in-ns");
		nsName = (AFn) Symbol.intern(null, "elnelio.backoff.retry-impl");
		clojureCoreSym = (AFn) Symbol.intern(null, "clojure.core");
		retryStarVar = (Var) RT.var("elnelio.backoff.retry-impl", "retry*");
		// The :line, :column and :file entries record where each definition sits in the .cljc
		// source.
		retryStarMeta = (AFn) RT.map(RT.keyword(null, "private"), Boolean.TRUE, RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern(null, "f"), Symbol.intern(null, "b"), RT.map(RT.keyword(null, "keys"), Tuple.create(Symbol.intern(null, "notify"), Symbol.intern(null, "timer"), Symbol.intern(null, "permanent-error?"), Symbol.intern(null, "ctrl")), RT.keyword(null, "as"), Symbol.intern(null, "opts"))))), RT.keyword(null, "line"), 6, RT.keyword(null, "column"), 1, RT.keyword(null, "file"), "elnelio/backoff/retry_impl.cljc");
		retryVar = (Var) RT.var("elnelio.backoff.retry-impl", "retry");
		retryMeta = (AFn) RT.map(RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern(null, "f"), Symbol.intern(null, "b")), Tuple.create(Symbol.intern(null, "f"), Symbol.intern(null, "b"), RT.map(RT.keyword(null, "keys"), Tuple.create(Symbol.intern(null, "notify"), Symbol.intern(null, "timer"), Symbol.intern(null, "permanent-error?")), RT.keyword(null, "as"), Symbol.intern(null, "opts"))))), RT.keyword(null, "doc"), "Retry given operation `f` with backoff `b`.\n\n   Returns two channels: [`ret` `ctrl`]\n\n   - `ret` delivers two types of message\n       - [`:err` `exception`]\n       - [`:ok` `success-response`]\n   - `ctrl` closes the channel stops the retrying process immediatelly.\n\n  `opts`:\n  - `notify` can be one of\n      - (fn [exception next-backoff] ...)\n      - a channel delivers [exception next-backoff]\n  - `timer` (fn [^long msec] ...) a function that returns a channel that will\n    close after msecs, defaults to be `clojure.core.async/timeout`.\n  - `permanent-error?` (fn [ex] ...) checks if given exception is a permanent\n    error. The retry process will stop on permanent error immediately.", RT.keyword(null, "line"), 46, RT.keyword(null, "column"), 1, RT.keyword(null, "file"), "elnelio/backoff/retry_impl.cljc");
		retryBangBangVar = (Var) RT.var("elnelio.backoff.retry-impl", "retry<!!");
		retryBlockingMeta = (AFn) RT.map(RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern(null, "f"), Symbol.intern(null, "b")), Tuple.create(Symbol.intern(null, "f"), Symbol.intern(null, "b"), RT.map(RT.keyword(null, "keys"), Tuple.create(Symbol.intern(null, "notify"), Symbol.intern(null, "timer"), Symbol.intern(null, "permanent-error?"), Symbol.intern(null, "ctrl")), RT.keyword(null, "as"), Symbol.intern(null, "opts"))))), RT.keyword(null, "doc"), "Blocking wait `retry`'s result.", RT.keyword(null, "line"), 69, RT.keyword(null, "column"), 1, RT.keyword(null, "file"), "elnelio/backoff/retry_impl.cljc");
	}
}
