/*
 * Loads the elnelio.backoff.protocols namespace and installs two protocols in its vars: Backoff,
 * with methods backoff and nxt, and Clock, with method now. Class initialization first fills the
 * static fields through initConstants, then load switches to the namespace and runs the loader
 * steps. For each protocol, load clears the var's doc, checks its signatures, merges a description
 * map into the var's root and rebuilds its dispatch with -reset-methods. The fields are shared
 * only by these two methods and stay null until initConstants has run.
 */
package elnelio.backoff;

import clojure.lang.AFn;
import clojure.lang.Compiler;
import clojure.lang.IFn;
import clojure.lang.IObj;
import clojure.lang.IPersistentMap;
import clojure.lang.ISeq;
import clojure.lang.Keyword;
import clojure.lang.LockingTransaction;
import clojure.lang.PersistentList;
import clojure.lang.RT;
import clojure.lang.Symbol;
import clojure.lang.Tuple;
import clojure.lang.Util;
import clojure.lang.Var;

import java.util.Arrays;

/**
 * Holds no instance state; all of its work happens once, in the static initializer, when the class
 * is first initialized.
 */
public class protocols__init
{
	/**
	 * Vars resolved by name from clojure.core; load calls their root values through getRawRoot,
	 * which ignores any thread binding.
	 */
	public static Var inNs;
	public static AFn nsName;
	public static AFn clojureCoreSym;
	public static Var alterMeta;
	public static Var backoffVar;
	public static Var assoc;
	public static Keyword docKeyword;
	public static Var assertSameProtocol;
	/**
	 * List of the two method symbols, each carrying its doc string and a single arglist [_],
	 * passed to assert-same-protocol.
	 */
	public static ISeq backoffSigs;
	public static Var alterVarRoot;
	public static Var merge;
	/**
	 * Base protocol map naming the Backoff interface both as a symbol and as a class; because
	 * RT.classForName is used, initConstants fails if that interface class cannot be loaded.
	 */
	public static AFn protocolMap;
	public static Keyword sigsKeyword;
	/**
	 * Maps each method keyword to its :tag (nil), :name symbol, :arglists and :doc, and is stored
	 * under :sigs.
	 */
	public static AFn sigsMap;
	public static Keyword varKeyword;
	public static Keyword methodMapKeyword;
	/**
	 * Maps each method keyword to the same keyword, so each protocol function lines up with the
	 * interface method of the same name; it is stored under :method-map.
	 */
	public static AFn methodBuilders;
	public static Keyword methodBuildersKeyword;
	public static Var intern;
	/**
	 * Read with get rather than getRawRoot, so intern uses the namespace that in-ns bound for this
	 * thread during loading.
	 */
	public static Var nsVar;
	public static Var withMeta;
	/**
	 * Symbol and metadata map used to intern the backoff function var; before attaching the map,
	 * load merges {:protocol <Backoff var>} into it.
	 */
	public static AFn backoffSymWithMeta;
	public static AFn backoffBuilderMap;
	public static Keyword protocolKeyword;
	/**
	 * Same pairing for the nxt function var, which also gets {:protocol <Backoff var>} merged in.
	 */
	public static AFn nxtSymWithMeta;
	public static AFn nxtBuilderMap;
	public static Var resetMethods;
	/**
	 * The Clock fields mirror the Backoff ones, but cover the single method now.
	 */
	public static Var clockVar;
	public static ISeq clockSigs;
	public static AFn clockProtocolMap;
	public static AFn clockSigsMap;
	public static AFn clockMethodBuilders;
	public static AFn nowSymWithMeta;
	public static AFn nowBuilderMap;
	
	/**
	 * Runs once per class initialization, and initConstants comes first because load reads every
	 * field.
	 */
	static
	{
		initConstants();
		// Pushes thread bindings for the namespace and loader, which in-ns needs in order to set
		// *ns*; the finally block pops them even when load throws, so the thread's binding stack
		// stays balanced.
		Compiler.pushNSandLoader(RT.classForName("elnelio.backoff.protocols__init").getClassLoader());
		try
		{
			load();
		}
		finally
		{
			Var.popThreadBindings();
		}
	}
	
	
	/**
	 * Order matters: each protocol var passes through assert-same-protocol before alter-var-root
	 * merges the new map, and -reset-methods comes last because it rebuilds dispatch from the
	 * :method-builders just stored.
	 */
	static public void load()
	{
		// Each protocol map is the base map plus :sigs, :var, :method-map and :method-builders.
		// The builders map has vars interned under *ns* (backoff and nxt, or now) as its keys and
		// builder function instances as its values.
		try
		{
			((IFn) inNs.getRawRoot()).invoke(nsName);
			((IFn) new protocols$loading__6789__auto____140()).invoke();
			// Both symbols are fixed constants that differ, so this branch always runs.
			if(!((Symbol) nsName).equals(clojureCoreSym))
			{
				// Runs the given function inside an STM transaction.
				LockingTransaction.runInTransaction(new protocols$fn__142());
			}
			((IFn) new protocols$fn__148()).invoke();
			((IFn) alterMeta.getRawRoot()).invoke(backoffVar, assoc.getRawRoot(), docKeyword, null);
			((IFn) assertSameProtocol).invoke(backoffVar, backoffSigs);
			((IFn) alterVarRoot.getRawRoot()).invoke(backoffVar, merge.getRawRoot(), ((IFn) assoc.getRawRoot()).invoke(protocolMap, sigsKeyword, sigsMap, varKeyword, backoffVar, methodMapKeyword, methodBuilders, methodBuildersKeyword, RT.map(((IFn) intern.getRawRoot()).invoke(nsVar.get(), ((IFn) withMeta.getRawRoot()).invoke(backoffSymWithMeta, ((IFn) merge.getRawRoot()).invoke(backoffBuilderMap, RT.mapUniqueKeys(protocolKeyword, backoffVar)))), (new protocols$fn__151()), ((IFn) intern.getRawRoot()).invoke(nsVar.get(), ((IFn) withMeta.getRawRoot()).invoke(nxtSymWithMeta, ((IFn) merge.getRawRoot()).invoke(nxtBuilderMap, RT.mapUniqueKeys(protocolKeyword, backoffVar)))), (new protocols$fn__162()))));
			((IFn) resetMethods.getRawRoot()).invoke(backoffVar.getRawRoot());
			((IFn) new protocols$fn__175()).invoke();
			((IFn) alterMeta.getRawRoot()).invoke(clockVar, assoc.getRawRoot(), docKeyword, null);
			((IFn) assertSameProtocol).invoke(clockVar, clockSigs);
			((IFn) alterVarRoot.getRawRoot()).invoke(clockVar, merge.getRawRoot(), ((IFn) assoc.getRawRoot()).invoke(clockProtocolMap, sigsKeyword, clockSigsMap, varKeyword, clockVar, methodMapKeyword, clockMethodBuilders, methodBuildersKeyword, RT.mapUniqueKeys(((IFn) intern.getRawRoot()).invoke(nsVar.get(), ((IFn) withMeta.getRawRoot()).invoke(nowSymWithMeta, ((IFn) merge.getRawRoot()).invoke(nowBuilderMap, RT.mapUniqueKeys(protocolKeyword, clockVar)))), (new protocols$fn__178()))));
			((IFn) resetMethods.getRawRoot()).invoke(clockVar.getRawRoot());
		}
		catch(Throwable t)
		{
			// sneakyThrow rethrows any Throwable, checked or not, without wrapping, so a failure
			// in any step escapes the static initializer.
			throw Util.sneakyThrow(t);
		}
	}
	
	/**
	 * Resolves every var, symbol and keyword and builds the constant maps; RT.var interns any var
	 * that does not yet exist, so the Backoff and Clock vars are created here if they are missing.
	 */
	static public void initConstants()
	{
		inNs = (Var) RT.var("clojure.core", "in-ns");
		nsName = (AFn) Symbol.intern(null, "elnelio.backoff.protocols");
		clojureCoreSym = (AFn) Symbol.intern(null, "clojure.core");
		alterMeta = (Var) RT.var("clojure.core", "alter-meta!");
		backoffVar = (Var) RT.var("elnelio.backoff.protocols", "Backoff");
		assoc = (Var) RT.var("clojure.core", "assoc");
		docKeyword = (Keyword) RT.keyword(null, "doc");
		assertSameProtocol = (Var) RT.var("clojure.core", "assert-same-protocol");
		// The same doc strings and arglists are repeated in backoffSigs, sigsMap and the
		// per-method maps, so changing one method's doc means editing every copy.
		backoffSigs = (ISeq) PersistentList.create(Arrays.asList(((IObj) Symbol.intern(null, "backoff")).withMeta((IPersistentMap) RT.map(RT.keyword(null, "doc"), "Returns a `long` value represents the millis duration to wait before trying\n     the operation, or backoff. `nil` to indicate that no more retries should be\n     made", RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern(null, "_")))))), ((IObj) Symbol.intern(null, "nxt")).withMeta((IPersistentMap) RT.map(RT.keyword(null, "doc"), "Next backoff for next retry.", RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern(null, "_"))))))));
		alterVarRoot = (Var) RT.var("clojure.core", "alter-var-root");
		merge = (Var) RT.var("clojure.core", "merge");
		protocolMap = (AFn) RT.map(RT.keyword(null, "on"), Symbol.intern(null, "elnelio.backoff.protocols.Backoff"), RT.keyword(null, "on-interface"), RT.classForName("elnelio.backoff.protocols.Backoff"));
		sigsKeyword = (Keyword) RT.keyword(null, "sigs");
		sigsMap = (AFn) RT.map(RT.keyword(null, "backoff"), RT.map(RT.keyword(null, "tag"), null, RT.keyword(null, "name"), ((IObj) Symbol.intern(null, "backoff")).withMeta((IPersistentMap) RT.map(RT.keyword(null, "doc"), "Returns a `long` value represents the millis duration to wait before trying\n     the operation, or backoff. `nil` to indicate that no more retries should be\n     made", RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern(null, "_")))))), RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern(null, "_")))), RT.keyword(null, "doc"), "Returns a `long` value represents the millis duration to wait before trying\n     the operation, or backoff. `nil` to indicate that no more retries should be\n     made"), RT.keyword(null, "nxt"), RT.map(RT.keyword(null, "tag"), null, RT.keyword(null, "name"), ((IObj) Symbol.intern(null, "nxt")).withMeta((IPersistentMap) RT.map(RT.keyword(null, "doc"), "Next backoff for next retry.", RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern(null, "_")))))), RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern(null, "_")))), RT.keyword(null, "doc"), "Next backoff for next retry."));
		varKeyword = (Keyword) RT.keyword(null, "var");
		methodMapKeyword = (Keyword) RT.keyword(null, "method-map");
		methodBuilders = (AFn) RT.map(RT.keyword(null, "nxt"), RT.keyword(null, "nxt"), RT.keyword(null, "backoff"), RT.keyword(null, "backoff"));
		methodBuildersKeyword = (Keyword) RT.keyword(null, "method-builders");
		intern = (Var) RT.var("clojure.core", "intern");
		nsVar = (Var) RT.var("clojure.core", "*ns*");
		withMeta = (Var) RT.var("clojure.core", "with-meta");
		backoffSymWithMeta = (AFn) ((IObj) Symbol.intern(null, "backoff")).withMeta((IPersistentMap) RT.map(RT.keyword(null, "doc"), "Returns a `long` value represents the millis duration to wait before trying\n     the operation, or backoff. `nil` to indicate that no more retries should be\n     made", RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern(null, "_"))))));
		backoffBuilderMap = (AFn) RT.map(RT.keyword(null, "tag"), null, RT.keyword(null, "name"), ((IObj) Symbol.intern(null, "backoff")).withMeta((IPersistentMap) RT.map(RT.keyword(null, "doc"), "Returns a `long` value represents the millis duration to wait before trying\n     the operation, or backoff. `nil` to indicate that no more retries should be\n     made", RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern(null, "_")))))), RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern(null, "_")))), RT.keyword(null, "doc"), "Returns a `long` value represents the millis duration to wait before trying\n     the operation, or backoff. `nil` to indicate that no more retries should be\n     made");
		protocolKeyword = (Keyword) RT.keyword(null, "protocol");
		nxtSymWithMeta = (AFn) ((IObj) Symbol.intern(null, "nxt")).withMeta((IPersistentMap) RT.map(RT.keyword(null, "doc"), "Next backoff for next retry.", RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern(null, "_"))))));
		nxtBuilderMap = (AFn) RT.map(RT.keyword(null, "tag"), null, RT.keyword(null, "name"), ((IObj) Symbol.intern(null, "nxt")).withMeta((IPersistentMap) RT.map(RT.keyword(null, "doc"), "Next backoff for next retry.", RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern(null, "_")))))), RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern(null, "_")))), RT.keyword(null, "doc"), "Next backoff for next retry.");
		// -reset-methods is resolved by name and is later given each protocol var's root map, so
		// it must run after alter-var-root.
		resetMethods = (Var) RT.var("clojure.core", "-reset-methods");
		clockVar = (Var) RT.var("elnelio.backoff.protocols", "Clock");
		clockSigs = (ISeq) PersistentList.create(Arrays.asList(((IObj) Symbol.intern(null, "now")).withMeta((IPersistentMap) RT.map(RT.keyword(null, "doc"), "Returns current timestamp in millis (`long`).", RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern(null, "_"))))))));
		clockProtocolMap = (AFn) RT.map(RT.keyword(null, "on"), Symbol.intern(null, "elnelio.backoff.protocols.Clock"), RT.keyword(null, "on-interface"), RT.classForName("elnelio.backoff.protocols.Clock"));
		clockSigsMap = (AFn) RT.map(RT.keyword(null, "now"), RT.map(RT.keyword(null, "tag"), null, RT.keyword(null, "name"), ((IObj) Symbol.intern(null, "now")).withMeta((IPersistentMap) RT.map(RT.keyword(null, "doc"), "Returns current timestamp in millis (`long`).", RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern(null, "_")))))), RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern(null, "_")))), RT.keyword(null, "doc"), "Returns current timestamp in millis (`long`)."));
		clockMethodBuilders = (AFn) RT.map(RT.keyword(null, "now"), RT.keyword(null, "now"));
		nowSymWithMeta = (AFn) ((IObj) Symbol.intern(null, "now")).withMeta((IPersistentMap) RT.map(RT.keyword(null, "doc"), "Returns current timestamp in millis (`long`).", RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern(null, "_"))))));
		nowBuilderMap = (AFn) RT.map(RT.keyword(null, "tag"), null, RT.keyword(null, "name"), ((IObj) Symbol.intern(null, "now")).withMeta((IPersistentMap) RT.map(RT.keyword(null, "doc"), "Returns current timestamp in millis (`long`).", RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern(null, "_")))))), RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern(null, "_")))), RT.keyword(null, "doc"), "Returns current timestamp in millis (`long`).");
	}
}
