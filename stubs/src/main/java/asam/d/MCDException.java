// Stand-in for the diagnostic server (ASAM MCD-3D API): the checked exception of every MCD call,
// carrying the MCDError that describes the failure.
package asam.d;

public class MCDException extends Exception
{
	private static final long serialVersionUID = 1L;

	private final transient MCDError error;

	public MCDException(String message)
	{
		this(message, null);
	}

	public MCDException(MCDError error)
	{
		this(error != null ? error.getCodeDescription() : null, error);
	}

	public MCDException(String message, MCDError error)
	{
		super(message);
		this.error = error;
	}

	public MCDError getError()
	{
		return error;
	}
}
