package elnelio.backoff;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.MethodImplCache;
import clojure.lang.RT;
import clojure.lang.Util;
import clojure.lang.Var;

import java.util.function.Function;

/**
 * The function that a protocol method's var holds, as defprotocol's method builder makes it from the
 * MethodImplCache that clojure.core/-reset-methods hands it. It calls the interface method when its
 * argument implements the protocol's interface, and otherwise the implementation that extend
 * registered for the argument's class. clojure.core/-cache-protocol-fn finds either one and keeps it
 * in the cache, and throws IllegalArgumentException when there is none.
 */
public final class ProtocolFn extends AFunction
{
	public static final Var cacheProtocolFn = RT.var("clojure.core", "-cache-protocol-fn");
	private final Class onInterface;
	private final IFn viaInterface;
	
	public ProtocolFn(Object cache, Class onInterface, Function<Object, Object> interfaceMethod)
	{
		this.__methodImplCache = (MethodImplCache) cache;
		this.onInterface = onInterface;
		// The interface call is wrapped as an IFn because -cache-protocol-fn hands it back as the
		// function for classes implementing onInterface.
		this.viaInterface = new AFunction()
		{
			public Object invoke(Object target)
			{
				return interfaceMethod.apply(target);
			}
		};
	}
	
	public Object invoke(Object target)
	{
		// The cache is keyed by the argument's class, so a class seen before skips clojure.core
		// entirely.
		IFn f = __methodImplCache.fnFor(Util.classOf(target));
		if(f == null)
		{
			// On a miss, -cache-protocol-fn stores what it finds in this function's cache, and the
			// next call for that class takes the fast path.
			f = (IFn) ((IFn) cacheProtocolFn.getRawRoot()).invoke(this, target, onInterface, viaInterface);
		}
		return f.invoke(target);
	}
}
