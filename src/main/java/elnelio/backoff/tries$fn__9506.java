package elnelio.backoff;

public final class tries$fn__9506 extends NsRegistration
{
	public tries$fn__9506()
	{
		// Registers elnelio.backoff.tries in *loaded-libs* as its last step.
		super("elnelio.backoff.tries");
	}
}
