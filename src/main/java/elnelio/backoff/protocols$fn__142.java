package elnelio.backoff;

public final class protocols$fn__142 extends NsRegistration
{
	public protocols$fn__142()
	{
		// Registers elnelio.backoff.protocols in *loaded-libs* as the namespace's last step.
		super("elnelio.backoff.protocols");
	}
}
