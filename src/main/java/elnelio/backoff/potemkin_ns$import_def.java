package elnelio.backoff;

import clojure.lang.AFunction;
import clojure.lang.RT;
import clojure.lang.Symbol;

/**
 * The macro import-def: (import-def a b) => (def b a/b). As a macro's function it takes &form and
 * &env before its own arguments.
 */
public final class potemkin_ns$import_def extends AFunction
{
	public static final Symbol defSym = Symbol.intern(null, "def");
	
	public Object invoke(Object form, Object env, Object fromNs, Object defName)
	{
		// For example, (import-def clojure.string join) expands to (def join clojure.string/join),
		// which defines join in the namespace being compiled.
		return RT.list(defSym, defName, Symbol.intern(fromNs.toString(), defName.toString()));
	}
}
