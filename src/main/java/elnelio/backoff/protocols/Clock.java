package elnelio.backoff.protocols;

/**
 * The interface behind the protocol elnelio.backoff.protocols/Clock, as defprotocol generates it.
 */
public interface Clock
{
	/**
	 * Called through the var now, which also reaches extend's implementations.
	 */
	Object now();
}
