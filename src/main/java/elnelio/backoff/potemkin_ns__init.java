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
   public static Var const__0;
   public static AFn const__1;
   public static AFn const__2;
   public static Var const__3;
   public static AFn const__12;
   public static Var const__13;
   public static AFn const__16;

   public static void load() {
      try {
         ((IFn)const__0.getRawRoot()).invoke(const__1);
         ((IFn)(new potemkin_ns$loading__6789__auto____201())).invoke();
         // The namespace is only registered in the global namespace set when it is not
         // clojure.core, and that update runs inside a transaction because the set is held in a
         // ref.
         if(!((Symbol)const__1).equals(const__2)) {
            LockingTransaction.runInTransaction((Callable)(new potemkin_ns$fn__203()));
         }

         Var target;
         (target = const__3).setMeta((IPersistentMap)const__12);
         // The metadata is set before the root is bound so the var carries its arglists and doc
         // before the function is attached; setMacro then makes the compiler treat calls to it as
         // macro expansion.
         target.bindRoot(new potemkin_ns$import_def());
         ((Var)const__3).setMacro();
         target = (Var)const__3;
         (target = const__13).setMeta((IPersistentMap)const__16);
         target.bindRoot(new potemkin_ns$import_vars());
         ((Var)const__13).setMacro();
         target = (Var)const__13;
      } catch (Throwable thrown) {
         // Checked exceptions from the Clojure runtime pass through unchanged instead of being
         // wrapped.
         throw rethrow$(thrown);
      }
   }

   // Rethrows any throwable without declaring it as checked.
   private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
      throw (T)thrown;
   }

   /**
    * Every constant must be assigned here before load() runs, because load() dereferences them
    * directly and would fail with a NullPointerException otherwise.
    */
   public static void __init0() {
      const__0 = (Var)RT.var("clojure.core", "in-ns");
      const__1 = (AFn)Symbol.intern((String)null, "elnelio.backoff.potemkin-ns");
      const__2 = (AFn)Symbol.intern((String)null, "clojure.core");
      const__3 = (Var)RT.var("elnelio.backoff.potemkin-ns", "import-def");
      const__12 = (AFn)RT.map(new Object[]{RT.keyword((String)null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{Tuple.create(Symbol.intern((String)null, "from-ns"), Symbol.intern((String)null, "def-name"))})), RT.keyword((String)null, "doc"), "import a single fn or var\n   (import-def a b) => (def b a/b)\n  ", RT.keyword((String)null, "line"), Integer.valueOf(5), RT.keyword((String)null, "column"), Integer.valueOf(1), RT.keyword((String)null, "file"), "elnelio/backoff/potemkin_ns.cljc"});
      const__13 = (Var)RT.var("elnelio.backoff.potemkin-ns", "import-vars");
      const__16 = (AFn)RT.map(new Object[]{RT.keyword((String)null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{Tuple.create(Symbol.intern((String)null, "&"), Symbol.intern((String)null, "imports"))})), RT.keyword((String)null, "doc"), "import multiple defs from multiple namespaces\n   works for vars and fns. not macros.\n   (same syntax as potemkin.namespaces/import-vars)\n   (import-vars\n     [m.n.ns1 a b]\n     [x.y.ns2 d e f]) =>\n   (def a m.n.ns1/a)\n   (def b m.n.ns1/b)\n    ...\n   (def d m.n.ns2/d)\n    ... etc\n  ", RT.keyword((String)null, "line"), Integer.valueOf(13), RT.keyword((String)null, "column"), Integer.valueOf(1), RT.keyword((String)null, "file"), "elnelio/backoff/potemkin_ns.cljc"});
   }

   static {
      __init0();
      // Pushes the current namespace and this class's loader as thread bindings so that in-ns and
      // any nested loads resolve classes through the same loader; the finally block pops them even
      // if load() throws.
      clojure.lang.Compiler.pushNSandLoader(RT.classForName("elnelio.backoff.potemkin_ns__init").getClassLoader());

      try {
         load();
      } finally {
         Var.popThreadBindings();
      }

   }
}
