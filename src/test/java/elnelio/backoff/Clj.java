package elnelio.backoff;

import clojure.java.api.Clojure;
import clojure.lang.IFn;
import clojure.lang.RT;
import clojure.lang.Var;

/**
 * Evaluates Clojure forms as a caller's code would, with *ns* bound so that ns and in-ns work.
 */
final class Clj
{
	static final IFn readString = Clojure.var("clojure.core", "read-string");
	static final IFn eval = Clojure.var("clojure.core", "eval");
	
	static Object eval(String forms)
	{
		// Binding *ns* to its own value lets ns and in-ns set! it, and the pop restores the
		// caller's namespace.
		Var.pushThreadBindings(RT.mapUniqueKeys(RT.CURRENT_NS, RT.CURRENT_NS.deref()));
		try
		{
			// eval runs a top-level do form by form, so an ns form takes effect before the next
			// form is compiled.
			return eval.invoke(readString.invoke("(do " + forms + ")"));
		}
		finally
		{
			Var.popThreadBindings();
		}
	}
}
