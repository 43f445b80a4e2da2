package elnelio.backoff;

import clojure.lang.ISeq;
import clojure.lang.PersistentList;
import clojure.lang.RT;
import clojure.lang.RestFn;
import clojure.lang.Symbol;

import java.util.ArrayList;

/**
 * The macro import-vars: each import is a vector of a namespace symbol followed by names, and the
 * expansion is one import-def per name, in order, inside one do. As a macro's function it takes &form
 * and &env before the imports.
 */
public final class potemkin_ns$import_vars extends RestFn
{
	public static final Symbol doSym = Symbol.intern(null, "do");
	public static final Symbol importDefSym = Symbol.intern("elnelio.backoff.potemkin-ns", "import-def");
	
	public int getRequiredArity()
	{
		// This count covers &form and &env. The imports are the rest arguments and may be empty.
		return 2;
	}
	
	protected Object doInvoke(Object form, Object env, Object imports)
	{
		ArrayList<Object> expansion = new ArrayList<>();
		expansion.add(doSym);
		for(ISeq i = RT.seq(imports); i != null; i = i.next())
		{
			// The first element of each vector is the namespace. A vector holding only that symbol
			// adds no import-def.
			ISeq names = RT.seq(i.first());
			Object fromNs = names.first();
			for(names = names.next(); names != null; names = names.next())
			{
				expansion.add(RT.list(importDefSym, fromNs, names.first()));
			}
		}
		// With no imports, the expansion is just (do), which evaluates to nil.
		return PersistentList.create(expansion);
	}
}
