/*
 * Defines two macros, import-def and import-vars, when the class is loaded. The static initializer
 * first builds the symbols, vars and metadata maps, then pushes a thread-binding frame and calls
 * load. load switches the current namespace and runs two generated functions. It then gives each
 * var its metadata, a root function and the macro flag.
 */
package elnelio.backoff;

import clojure.lang.AFn;
import clojure.lang.IFn;
import clojure.lang.IPersistentMap;
import clojure.lang.LockingTransaction;
import clojure.lang.PersistentList;
import clojure.lang.RT;
import clojure.lang.Symbol;
import clojure.lang.Tuple;
import clojure.lang.Var;

import java.util.Arrays;
import java.util.concurrent.Callable;

public class potemkin_ns__init {
   public static Var inNs;
   public static AFn nsName;
   public static AFn clojureCoreSym;
   public static Var importDefVar;
   public static AFn importDefMeta;
   public static Var importVarsVar;
   public static AFn importVarsMeta;

   public static void load() {
      try {
         ((IFn)inNs.getRawRoot()).invoke(nsName);
         ((IFn)(new potemkin_ns$loading__6789__auto____201())).invoke();
         // The transaction step is skipped when the namespace being loaded is clojure.core itself.
         if(!nsName.equals(clojureCoreSym)) {
            LockingTransaction.runInTransaction((Callable)(new potemkin_ns$fn__203()));
         }

         // setMeta replaces the whole metadata map, while setMacro adds its flag to that map, so
         // setMeta must come before setMacro or the flag would be lost.
         importDefVar.setMeta((IPersistentMap)importDefMeta);
         importDefVar.bindRoot(new potemkin_ns$import_def());
         importDefVar.setMacro();
         importVarsVar.setMeta((IPersistentMap)importVarsMeta);
         importVarsVar.bindRoot(new potemkin_ns$import_vars());
         importVarsVar.setMacro();
      } catch (Throwable thrown) {
         throw rethrow$(thrown);
      }
   }

   // Rethrows any throwable without declaring it as checked.
   private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
      // Because of erasure this unchecked cast does nothing at runtime, so the original throwable
      // propagates unchanged.
      throw (T)thrown;
   }

   public static void initConstants() {
      // RT.var interns each var, creating it in its namespace if it does not exist yet.
      inNs = RT.var("clojure.core", "in-ns");
      nsName = Symbol.intern(null, "elnelio.backoff.potemkin-ns");
      clojureCoreSym = Symbol.intern(null, "clojure.core");
      importDefVar = RT.var("elnelio.backoff.potemkin-ns", "import-def");
      importDefMeta = (AFn)RT.map(RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern(null, "from-ns"), Symbol.intern(null, "def-name")))), RT.keyword(null, "doc"), "import a single fn or var\n   (import-def a b) => (def b a/b)\n  ", RT.keyword(null, "line"), 5, RT.keyword(null, "column"), 1, RT.keyword(null, "file"), "elnelio/backoff/potemkin_ns.cljc");
      importVarsVar = RT.var("elnelio.backoff.potemkin-ns", "import-vars");
      importVarsMeta = (AFn)RT.map(RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern(null, "&"), Symbol.intern(null, "imports")))), RT.keyword(null, "doc"), "import multiple defs from multiple namespaces\n   works for vars and fns. not macros.\n   (same syntax as potemkin.namespaces/import-vars)\n   (import-vars\n     [m.n.ns1 a b]\n     [x.y.ns2 d e f]) =>\n   (def a m.n.ns1/a)\n   (def b m.n.ns1/b)\n    ...\n   (def d m.n.ns2/d)\n    ... etc\n  ", RT.keyword(null, "line"), 13, RT.keyword(null, "column"), 1, RT.keyword(null, "file"), "elnelio/backoff/potemkin_ns.cljc");
   }

   static {
      initConstants();
      // This pushes a thread-binding frame; the finally below pops it even when load throws.
      clojure.lang.Compiler.pushNSandLoader(RT.classForName("elnelio.backoff.potemkin_ns__init").getClassLoader());

      try {
         load();
      } finally {
         Var.popThreadBindings();
      }

   }
}
