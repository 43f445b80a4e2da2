package elnelio.backoff;

public final class potemkin_ns$fn__203 extends NsRegistration
{
	public potemkin_ns$fn__203()
	{
		// Registers elnelio.backoff.potemkin-ns in *loaded-libs*, so require counts it as loaded.
		super("elnelio.backoff.potemkin-ns");
	}
}
