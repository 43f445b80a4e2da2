/*
 * Loading step for potemkin-ns: refers clojure.core and requires no other namespace.
 */
package elnelio.backoff;

public final class potemkin_ns$loading__6789__auto____201 extends NsLoading
{
}
