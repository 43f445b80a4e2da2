package elnelio.backoff;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.RT;
import clojure.lang.Symbol;
import clojure.lang.Var;

/**
 * The last step of a namespace's ns form: adds the namespace's symbol to clojure.core/*loaded-libs*.
 * The init class runs it as the body of a transaction, which commute needs.
 */
public abstract class NsRegistration extends AFunction
{
	public static final Var commute = RT.var("clojure.core", "commute");
	public static final Var conj = RT.var("clojure.core", "conj");
	public static final Var loadedLibs = RT.var("clojure.core", "*loaded-libs*");
	private final Symbol nsName;
	
	protected NsRegistration(String nsName)
	{
		this.nsName = Symbol.intern(null, nsName);
	}
	
	public Object invoke()
	{
		// commute works only inside a running transaction, so this must run as a dosync body. Conj
		// onto the set makes a repeated registration a no-op.
		return ((IFn) commute.getRawRoot()).invoke(loadedLibs.deref(), conj.getRawRoot(), nsName);
	}
}
