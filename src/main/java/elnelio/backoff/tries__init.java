/*
 * Loads the elnelio.backoff.tries namespace and binds with-max-retries, whose arglist takes a
 * backoff b and max-retries. initConstants resolves the var and its metadata. load then switches
 * namespace and runs the loader steps, the transaction and one more function before setting the
 * var's metadata and root.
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

public class tries__init
{
	public static Var inNs;
	public static AFn nsName;
	public static AFn clojureCoreSym;
	public static Var withMaxRetriesVar;
	public static AFn withMaxRetriesMeta;
	
	static
	{
		initConstants();
		// Binds the namespace and loader so in-ns can set *ns*, and the finally block always pops
		// them.
		Compiler.pushNSandLoader(RT.classForName("elnelio.backoff.tries__init").getClassLoader());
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
			((IFn) new tries$loading__6789__auto____9504()).invoke();
			// The constant symbols differ, so the transaction always runs.
			if(!((Symbol) nsName).equals(clojureCoreSym))
			{
				LockingTransaction.runInTransaction(new tries$fn__9506());
			}
			((IFn) new tries$fn__9509()).invoke();
			// Metadata is set before bindRoot, so the function is installed on a var that already
			// carries its arglist and source position.
			withMaxRetriesVar.setMeta(((IPersistentMap) withMaxRetriesMeta));
			withMaxRetriesVar.bindRoot(new tries$with_max_retries());
		}
		catch(Throwable t)
		{
			// Rethrows any failure unwrapped, aborting class initialization.
			throw Util.sneakyThrow(t);
		}
	}
	
	static public void initConstants()
	{
		inNs = (Var) RT.var("clojure.core", "in-ns");
		nsName = (AFn) Symbol.intern(null, "elnelio.backoff.tries");
		clojureCoreSym = (AFn) Symbol.intern(null, "clojure.core");
		withMaxRetriesVar = (Var) RT.var("elnelio.backoff.tries", "with-max-retries");
		withMaxRetriesMeta = (AFn) RT.map(RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern(null, "b"), Symbol.intern(null, "max-retries")))), RT.keyword(null, "line"), 13, RT.keyword(null, "column"), 1, RT.keyword(null, "file"), "elnelio/backoff/tries.cljc");
	}
}
