package elnelio.backoff;

import clojure.lang.AFunction;
import clojure.lang.AFn;
import clojure.lang.ArraySeq;
import clojure.lang.Compiler;
import clojure.lang.IFn;
import clojure.lang.RT;
import clojure.lang.Symbol;
import clojure.lang.Var;

/**
 * The loading step of a namespace's ns form, as with-loading-context runs it: with Compiler.LOADER
 * bound to the loader of the step's class, it refers clojure.core and requires the namespaces that
 * the ns form names. Each namespace's loading__6789__auto__ class extends it.
 */
public abstract class NsLoading extends AFunction
{
	public static final Var refer = RT.var("clojure.core", "refer");
	public static final Var require = RT.var("clojure.core", "require");
	public static final AFn clojureCoreSym = Symbol.intern(null, "clojure.core");
	private final Object[] requires;
	
	protected NsLoading(String... requires)
	{
		this.requires = new Object[requires.length];
		for(int i = 0; i < requires.length; i++)
		{
			this.requires[i] = Symbol.intern(null, requires[i]);
		}
	}
	
	public Object invoke()
	{
		// Binding Compiler.LOADER to this class's loader lets require load the named namespaces
		// through it. The finally pops the binding even when refer or require throws.
		Var.pushThreadBindings(RT.mapUniqueKeys(Compiler.LOADER, getClass().getClassLoader()));
		try
		{
			((IFn) refer.getRawRoot()).invoke(clojureCoreSym);
			// With no names, require is not called and the step gives nil. Otherwise applyTo
			// passes each symbol as a separate argument.
			return requires.length == 0 ? null : ((IFn) require.getRawRoot()).applyTo(ArraySeq.create(requires));
		}
		finally
		{
			Var.popThreadBindings();
		}
	}
}
