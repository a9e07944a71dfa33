/*
 * A checked application exception with an optional detail message and no extra fields.
 */
package ir.cylabex.islamictraditions.error;

public final class AppException extends Exception
{

	public AppException()
	{
		super();
	}

	public AppException(String detailMessage)
	{
		super(detailMessage);
	}
}
