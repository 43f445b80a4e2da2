package elnelio.backoff.protocols;

/**
 * The interface behind the protocol elnelio.backoff.protocols/Backoff, as defprotocol generates it:
 * reify and deftype implement it, and the protocol functions call it.
 */
public interface Backoff
{
	/**
	 * Millis to wait before the next retry, or nil to stop.
	 */
	Object backoff();

	Object nxt();
}
