/*
 * Loading step for protocols: refers clojure.core and requires no other namespace.
 */
package elnelio.backoff;

public final class protocols$loading__6789__auto____140 extends NsLoading
{
}
