package elnelio.backoff;

public final class retry_impl$fn__8346 extends NsRegistration
{
	public retry_impl$fn__8346()
	{
		// Registers elnelio.backoff.retry-impl in *loaded-libs* as its last step.
		super("elnelio.backoff.retry-impl");
	}
}
